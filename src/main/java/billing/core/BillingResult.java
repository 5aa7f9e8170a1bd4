/*
 * Holds a mutable pair of a numeric response code and a debug message for a billing operation's
 * outcome. toString renders both, e.g. an unset instance prints "Response Code: 0, Debug Message:
 * null".
 */
package billing.core;

import androidx.annotation.NonNull;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    @Override
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Response Code: ");
        stringBuilder.append(this.responseCode);
        stringBuilder.append(", Debug Message: ");
        stringBuilder.append(this.debugMessage);
        return stringBuilder.toString();
    }
}
