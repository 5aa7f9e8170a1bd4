/*
 * Base class for callbacks with separate success (R) and failure (E) paths.
 */
package app.ui.listener;

public abstract class ResultCallback<R,E> {
    public abstract void onSuccess(R result);
    public abstract void onFailure(E error);
}
