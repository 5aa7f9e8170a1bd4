/*
 * Posted to the main-thread handler; delivers the holder's model, already carrying the computed
 * change, to the caller's original callback.
 */
package app.insight.data.compare;

public class ComparerResultTask implements Runnable {
    public final AbstractComparer.CompareCallbackHolder task;

    public ComparerResultTask(AbstractComparer.CompareCallbackHolder holder) {
        this.task = holder;
    }

    @Override
    public void run() {
        task.callback.accept(task.model);
    }
}
