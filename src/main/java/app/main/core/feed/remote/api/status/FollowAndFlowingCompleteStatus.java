/*
 * Carries one countdown counter for a batch of fetches, reachable under three field names, plus a
 * done flag, both shown by toString.
 */
package app.main.core.feed.remote.api.status;

import java.util.concurrent.atomic.AtomicInteger;

public class FollowAndFlowingCompleteStatus {
    public AtomicInteger atomicInteger;
    // the same counter under the names the fetch callbacks use
    public AtomicInteger count, remaining;
    /**
     * Plain boolean, false until a caller sets it; toString prints it as isHandled.
     */
    public boolean done;

    public FollowAndFlowingCompleteStatus(int count) {
        this.atomicInteger = new AtomicInteger(count);
        this.count = remaining = atomicInteger;
    }

    @Override
    public String toString() {
        return "APIFollowAndFlowingCompleteStatus{" +
                "mAtomicInteger=" + atomicInteger.get() +
                ", isHandled=" + done +
                '}';
    }
}
