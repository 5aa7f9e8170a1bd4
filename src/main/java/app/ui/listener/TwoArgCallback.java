/*
 * Base class for callbacks that receive a result and a message, such as a purchase's success flag
 * and detail.
 */
package app.ui.listener;

public abstract class TwoArgCallback<R,M> {
    public abstract void accept(R result, M message);
}
