package billing.core;

/**
 * Receives a query's failure; the app's is GPayHelper.ResultCallback.
 */
public interface ErrorListener {
}
