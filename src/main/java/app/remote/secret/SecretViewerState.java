/*
 * Holds the state of a secret-viewer request: the target count, the callback to deliver to, and
 * the set being built. A shared instance is available through InstanceHolder.
 */
package app.remote.secret;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import app.ui.listener.ResultCallback;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class SecretViewerState {
    public int count;
    public ResultCallback<Set<CommonUser>, String> callback;
    public Set<CommonUser> secretViewers;

    public SecretViewerState() {
        secretViewers = new HashSet<>();
    }

    /**
     * Returns a value from x to y, with both ends included; for example, (3, 5) yields 3, 4 or 5.
     * When y is less than x, the bound y - x + 1 is not positive and nextInt throws
     * IllegalArgumentException.
     */
    public static int randomBetween(int x, int y) {
        Random random = new Random();
        return random.nextInt(y - x + 1) + x;
    }

    public static class InstanceHolder {
        public static SecretViewerState instance = new SecretViewerState();
    }
}
