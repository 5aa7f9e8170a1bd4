/*
 * Wraps a FeedSortTask as a Task for the comparator-based lists; LoadPostsTask hands it to
 * CompareRepository.loadCommentMeUsers for types 12 and 13.
 */
package app.post;

import app.thread.AppExecutors;
import app.ui.listener.OneArgCallback;
import app.ui.listener.Task;

//通过比较器加载排序的，如最多评论
public class SortedFeedLoader extends Task {
    public final FeedComparators comparators;
    public final int type;
    public final OneArgCallback callback;

    public SortedFeedLoader(FeedComparators comparators, int type, OneArgCallback callback) {
        this.comparators = comparators;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void execute() {
        //1.使用线程池
        AppExecutors.execute(new Runnable() {
            @Override
            public void run() {
                // The outer runnable only submits this second task; filtering, sorting and the
                // callback happen inside FeedSortTask.
                AppExecutors.execute(new FeedSortTask(comparators, type, callback));
            }
        });
    }
}
