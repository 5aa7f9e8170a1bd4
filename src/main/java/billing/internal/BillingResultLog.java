package billing.internal;

/**
 * A billing result as a log event holds it: the code, the debug message and the reason number.
 */
public class BillingResultLog extends MessageBuilder.Message {
    public int responseCode;
    public String debugMessage;
    public int reason;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new BillingResultLog());
    }

    public static void setResponseCode(BillingResultLog log, int responseCode) {
        log.responseCode = responseCode;
    }

    public static void setDebugMessage(BillingResultLog log, String debugMessage) {
        log.debugMessage = debugMessage;
    }

    public static void setReason(BillingResultLog log, int reason) {
        log.reason = reason;
    }

    @Override
    public String toString() {
        return "{code: " + responseCode + ", message: " + debugMessage + ", reason: " + reason + "}";
    }
}
