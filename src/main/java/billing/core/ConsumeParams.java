package billing.core;

/**
 * The purchase a consume request is for.
 */
public class ConsumeParams {
    public String purchaseToken;
}
