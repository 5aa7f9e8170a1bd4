package billing.core;

/**
 * The fixed results the callables report when the service call fails or times out.
 */
public class BillingResponse {
    public static final BillingResult SERVICE_ERROR = result(-1, "Service connection is disconnected.");
    public static final BillingResult TIMEOUT = result(-3, "Timeout communicating with service.");

    static BillingResult result(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
