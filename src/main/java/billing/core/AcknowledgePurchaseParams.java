package billing.core;

/**
 * The purchase an acknowledge request is for.
 */
public class AcknowledgePurchaseParams {
    public String purchaseToken;
}
