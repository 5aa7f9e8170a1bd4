package app.main.core.feed.remote.api.status;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counter starts at count and is atomic; isHandled is a plain boolean with no such guarantee.
 */
public class FollowAndFlowingCompleteStatus {
    public AtomicInteger atomicInteger;
    public boolean isHandled;

    public FollowAndFlowingCompleteStatus(int count) {
        this.atomicInteger = new AtomicInteger(count);
    }

    @Override
    public String toString() {
        return "APIFollowAndFlowingCompleteStatus{" +
                "mAtomicInteger=" + atomicInteger.get() +
                ", isHandled=" + isHandled +
                '}';
    }
}
