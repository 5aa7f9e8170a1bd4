/*
 * Counts down two batches of calls, one for likers and one for comments, and reports readiness
 * when both reach zero.
 */
package app.main.core.feed.remote.api.status;

import java.util.concurrent.atomic.AtomicInteger;

public class LikeAndCommentCompleteStatus {

    public AtomicInteger feedLikersAtomicInteger;
    public AtomicInteger feedCommentsAtomicInteger;
    // the two counters under the names the feed callbacks use
    public AtomicInteger remaining, pending;
    /**
     * Plain boolean, false until set and printed by toString as isHandled; isReady does not read
     * it.
     */
    public boolean averaged;

    public LikeAndCommentCompleteStatus(int getFeedLikersAPICount, int getFeedCommentsAPICount) {
        feedLikersAtomicInteger = new AtomicInteger(getFeedLikersAPICount);
        feedCommentsAtomicInteger = new AtomicInteger(getFeedCommentsAPICount);
        remaining = feedLikersAtomicInteger;
        pending = feedCommentsAtomicInteger;
    }

    /**
     * With counts 3 and 2, five decrements in total are needed before this returns true; a counter
     * pushed below zero never reads 0, so the result stays false.
     */
    public boolean isReady() {
        boolean likersComplete = feedLikersAtomicInteger.get() == 0;
        boolean commentsComplete = feedCommentsAtomicInteger.get() == 0;
        return likersComplete && commentsComplete;
    }

    @Override
    public String toString() {
        return "APILikeAndCommentOfFeedCompleteStatus{" +
                "mGetFeedLikersAPIAtomicInteger=" + feedLikersAtomicInteger.get() +
                ", mGetFeedCommentsAPIAtomicInteger=" + feedCommentsAtomicInteger.get() +
                ", isHandled=" + averaged +
                '}';
    }
}
