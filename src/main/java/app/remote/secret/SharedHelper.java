package app.remote.secret;

/**
 * Class with no members of its own, shared as a single instance through InstanceHolder.
 */
public class SharedHelper {

    public static class InstanceHolder {
        public static SharedHelper instance = new SharedHelper();
    }

}
