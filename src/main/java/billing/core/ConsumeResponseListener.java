package billing.core;

/**
 * Receives the outcome of a consume request; the app's is GPayConsumeListener.
 */
public interface ConsumeResponseListener {
}
