/*
 * Dispatches one integer action code to a RelationUserCalculator computation and returns the
 * result through the callback. Depending on the code, the work runs on the calling thread, goes to
 * the shared handler as a RelationCalcTask, or first waits for CompareRepository's comment-me load
 * and then hops through AppExecutors. Any code outside 1 to 12 still answers, with an empty list.
 * The three fields are fixed in the constructor and captured by the anonymous tasks.
 */
package app.relation;

import compare.observer.CompareRepository;
import app.global.AppGlobals;
import app.thread.AppExecutors;
import app.ui.listener.OneArgCallback;
import app.ui.listener.Task;

import java.util.ArrayList;

public class ActionRunnable implements Runnable {
    /**
     * The anonymous tasks below read host and callback after run() returns, so both must still be
     * usable when the deferred work finally runs.
     */
    public final RelationUserCalculator host;
    public final int action;
    public final OneArgCallback callback;

    public ActionRunnable(RelationUserCalculator host, int action,
        OneArgCallback callback) {
        this.host = host;
        this.action = action;
        this.callback = callback;
    }

    @Override public void run() {
        // Codes 1 and 3 run TYPE_LIKE_ME on the current thread, with the flag true or false.
        // Codes 2 and 4 run TYPE_COMMENT_ME the same way, but first wait on CompareRepository.
        int type = action;
        // some actions first wait for the comparison data to be scheduled, then run on a worker thread
        switch (type) {
            case 1:
                RelationUserCalculator.start(host, RelationUserCalculator.TYPE_LIKE_ME, true, callback);
                break;
            case 2:
                // The Task is only a continuation: nothing is computed until CompareRepository
                // calls execute(), and if it is not called, the callback is not reached.
                CompareRepository.getInstance().loadCommentMeUsers(new Task() {
                    @Override
                    public void execute() {
                        AppExecutors.execute(new Runnable() {
                            @Override
                            public void run() {
                                RelationUserCalculator.start(host, RelationUserCalculator.TYPE_COMMENT_ME, true, callback);
                            }
                        });
                    }
                });
                break;
            case 3:
                RelationUserCalculator.start(host, RelationUserCalculator.TYPE_LIKE_ME, false, callback);
                break;
            case 4:
                CompareRepository.getInstance().loadCommentMeUsers(new Task() {
                    @Override
                    public void execute() {
                        AppExecutors.execute(new Runnable() {
                            @Override
                            public void run() {
                                RelationUserCalculator.start(host, RelationUserCalculator.TYPE_COMMENT_ME, false, callback);
                            }
                        });
                    }
                });
                break;
            // RelationCalcTask gets the raw code and decides what it means; posting moves the work
            // onto the shared handler's thread instead of running it here.
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
                AppGlobals.HandlerHolder.handler.post(new RelationCalcTask(host, type, callback));
                break;
            case 7:
            case 9:
            case 12:
                CompareRepository.getInstance().loadCommentMeUsers(new Task() {
                    @Override
                    public void execute() {
                        AppExecutors.execute(new Runnable() {
                            @Override
                            public void run() {
                                // After the comment-me load, this posts back from the executor, so
                                // RelationCalcTask runs on the handler's thread, as it does for
                                // codes 5, 6, 8, 10 and 11; action equals type here.
                                AppGlobals.HandlerHolder.handler.post(
                                    new RelationCalcTask(host, action, callback));
                            }
                        });
                    }
                });
                break;
            // For an unknown code such as 0 or 13, the callback still fires, with an empty
            // ArrayList posted on the shared handler.
            default:
                AppGlobals.HandlerHolder.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.accept(new ArrayList<>(0));
                    }
                });
                break;
        }
    }
}
