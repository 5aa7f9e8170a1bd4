/*
 * Wraps a DeletedFeedsTask as a Task, which LoadPostsTask passes to
 * CompareRepository.loadCommentMeUsers for type 16; execute() submits a runnable to AppExecutors
 * that in turn submits the DeletedFeedsTask.
 */
package app.post;

import app.thread.AppExecutors;
import app.ui.listener.OneArgCallback;
import app.ui.listener.Task;

public class DeletedFeedLoader extends Task {
    public final FeedComparators comparators;
    public final int type;
    public final OneArgCallback callback;

    public DeletedFeedLoader(FeedComparators comparators, int type, OneArgCallback callback) {
        this.comparators = comparators;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void execute() {
        AppExecutors.execute(new Runnable() {
            @Override
            public void run() {
                // The callback is invoked later by DeletedFeedsTask through the shared handler,
                // not here.
                AppExecutors.execute(new DeletedFeedsTask(comparators, type, callback));
            }
        });
    }
}
