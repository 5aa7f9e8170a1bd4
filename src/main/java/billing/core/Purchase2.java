/*
 * Parses a purchase from its JSON string and keeps both the raw text and the parsed JSONObject.
 * The constructor throws JSONException when the string is not a JSON object. A missing products
 * array or non-object entries are tolerated. Each product entry is read into a Product value whose
 * equality and hash cover id, type and offer token.
 */
package billing.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase2 {
    public final String originalJson;
    public final JSONObject jsonObject;

    public Purchase2(String str) throws JSONException {
        this.originalJson = str;
        this.jsonObject = new JSONObject(str);
        // optJSONArray yields null when products is absent or not an array, so the loop is
        // skipped. Entries that are not objects are dropped by the null check.
        JSONArray optJSONArray = this.jsonObject.optJSONArray("products");
        ArrayList arrayList = new ArrayList<>();
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    arrayList.add(new Product(optJSONObject));
                }
            }
        }
    }

    public static class Product {
        public final String productId;
        public final String productType;
        @Nullable
        public final String offerToken;

        /**
         * optString returns an empty string for a missing key, so id and type are never null, and
         * an empty offer token is stored as null. For example, {"productId":"a"} gives id "a",
         * type "" and offerToken null.
         */
        public Product(JSONObject jSONObject) {
            this.productId = jSONObject.optString("productId");
            this.productType = jSONObject.optString("productType");
            String optString = jSONObject.optString("offerToken");
            this.offerToken = true == optString.isEmpty() ? null : optString;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            boolean z = false;
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Product)) {
                return false;
            }
            Product product = (Product) obj;
            // Id and type are compared with equals, while the offer-token check is null-safe, so
            // two products that both lack an offer token can be equal.
            if (this.productId.equals(product.productId) && this.productType.equals(product.productType)) {
                String str = this.offerToken;
                String str2 = product.offerToken;
                if (str == str2 || (str != null && str.equals(str2))) {
                    z = true;
                }
            }
            return z;
        }

        @Override
        public final int hashCode() {
            // Hashes the same three fields that equals compares, so equal products produce equal
            // hashes.
            return Arrays.hashCode(new Object[]{this.productId, this.productType, this.offerToken});
        }

        @Override
        @NonNull
        public final String toString() {
            return String.format("{id: %s, type: %s, offer token: %s}", new Object[]{this.productId, this.productType, this.offerToken});
        }
    }
}
