package billing.core;

/**
 * Receives the one result of an acknowledge request.
 */
public interface AcknowledgeResponseListener {
    void onAcknowledgeResponse(BillingResult billingResult);
}
