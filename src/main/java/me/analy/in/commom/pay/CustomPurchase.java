package me.analy.in.commom.pay;

import androidx.annotation.Keep;

/**
 * The part of a store purchase's original JSON that the app reads.
 */
@Keep
public class CustomPurchase {
    private String productId;

    public String getProductId() {
        return productId;
    }
}
