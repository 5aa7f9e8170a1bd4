/*
 * Lazily creates one shared SingletonHolder on the first getInstance call and returns that
 * instance afterwards.
 */
package app.feed.remote;

public class SingletonHolder {
  public static SingletonHolder instance;

  public static SingletonHolder getInstance() {
    if (instance == null) {
      instance = new SingletonHolder();
    }
    return instance;
  }
}
