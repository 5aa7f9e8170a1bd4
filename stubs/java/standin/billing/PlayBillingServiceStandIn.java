package standin.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play Store's in-app billing service (com.android.vending's
 * IInAppBillingService), which can't be had here. It stands in at the level the real billing
 * 4.0.0 BillingClient talks to: a Binder answering the service's AIDL transactions, so the app's
 * purchase code runs through the real library. The host binds it (PlayStoreHost in the tests).
 *
 * It answers unpaid: it lists the plans asked for (SkuDetails built from the requested SKU ids,
 * the price read from the id's last part, "1_year_8.9" costs $8.90), answers every purchase attempt
 * with USER_CANCELED and owns no purchases. Only a test's own call to addPurchase makes it report
 * one.
 */
public class PlayBillingServiceStandIn extends Binder {
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    // IInAppBillingService's transaction codes (the ones billing 4.0.0 calls)
    static final int IS_BILLING_SUPPORTED = 1;
    static final int GET_SKU_DETAILS = 2;
    static final int GET_BUY_INTENT = 3;
    static final int GET_PURCHASES = 4;
    static final int GET_BUY_INTENT_EXTRA_PARAMS = 8;
    static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;
    static final int GET_PURCHASES_EXTRA_PARAMS = 11;
    static final int GET_SKU_DETAILS_EXTRA_PARAMS = 901;
    static final int ACKNOWLEDGE_PURCHASE_EXTRA_PARAMS = 902;

    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_NOT_OWNED = 8;

    /** Owned purchases as {sku type, original JSON}; empty unless a test adds one. */
    private final List<String[]> purchases = new ArrayList<>();

    /**
     * For tests only: from now on the store owns this purchase (its JSON as the store gives it:
     * orderId, productId, purchaseToken, purchaseState, ...).
     */
    public synchronized void addPurchase(String skuType, String originalJson) {
        purchases.add(new String[]{skuType, originalJson});
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case IS_BILLING_SUPPORTED:
            case IS_BILLING_SUPPORTED_EXTRA_PARAMS:
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case GET_SKU_DETAILS:
            case GET_SKU_DETAILS_EXTRA_PARAMS: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readString();
                String skuType = data.readString();
                Bundle skus = readBundle(data);
                writeBundle(reply, skuDetails(skuType, skus.getStringArrayList("ITEM_ID_LIST")));
                return true;
            }
            case GET_BUY_INTENT:
            case GET_BUY_INTENT_EXTRA_PARAMS: {
                data.enforceInterface(DESCRIPTOR);
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", USER_CANCELED);
                answer.putString("DEBUG_MESSAGE", "The stand-in store takes no payment.");
                writeBundle(reply, answer);
                return true;
            }
            case GET_PURCHASES:
            case GET_PURCHASES_EXTRA_PARAMS: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readString();
                writeBundle(reply, ownedPurchases(data.readString()));
                return true;
            }
            case ACKNOWLEDGE_PURCHASE_EXTRA_PARAMS: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readString();
                String token = data.readString();
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", ownsToken(token) ? OK : ITEM_NOT_OWNED);
                writeBundle(reply, answer);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /** A plan for each requested id whose last part is a price; other ids are unknown here. */
    static Bundle skuDetails(String skuType, List<String> ids) {
        ArrayList<String> details = new ArrayList<>();
        for (String id : ids) {
            BigDecimal price;
            try {
                price = new BigDecimal(id.substring(id.lastIndexOf('_') + 1));
            } catch (NumberFormatException e) {
                continue;
            }
            try {
                JSONObject sku = new JSONObject();
                sku.put("productId", id);
                sku.put("type", skuType);
                sku.put("title", id);
                sku.put("description", "");
                sku.put("price", String.format(Locale.US, "$%.2f", price));
                sku.put("price_amount_micros", price.movePointRight(6).longValue());
                sku.put("price_currency_code", "USD");
                sku.put("skuDetailsToken", "standin-" + id);
                details.add(sku.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    synchronized Bundle ownedPurchases(String skuType) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> jsons = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String[] purchase : purchases) {
            if (purchase[0].equals(skuType)) {
                try {
                    skus.add(new JSONObject(purchase[1]).optString("productId"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                jsons.add(purchase[1]);
                signatures.add("");
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", jsons);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    synchronized boolean ownsToken(String token) {
        for (String[] purchase : purchases) {
            try {
                if (new JSONObject(purchase[1]).optString("purchaseToken").equals(token)) {
                    return true;
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
    }

    static void writeBundle(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
    }
}
