/*
 * Base class for callbacks that receive one value of type R.
 */
package app.ui.listener;

public abstract class OneArgCallback<R> {
    abstract public void accept(R r);
}
