package app.pay;

/**
 * Query result for the one-time products, asked for when a purchase answers that the item is
 * already owned. Handled like the subscription query at start: purchased ones are acknowledged
 * and the owned order is passed on.
 */
public class InAppPurchasesListener extends SubPurchasesListener {

    public InAppPurchasesListener(GooglePayManager googlePayManager) {
        super(googlePayManager);
    }
}
