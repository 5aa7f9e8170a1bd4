package billing.internal;

import billing.core.BillingResult;

/**
 * One billing log event: the operation's type number and its result.
 */
public class BillingLogEvent extends MessageBuilder.Message {
    public BillingResultLog result;
    public int operationType;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new BillingLogEvent());
    }

    public static void setResult(BillingLogEvent event, BillingResultLog result) {
        event.result = result;
    }

    public static void setOperationType(BillingLogEvent event, int operationType) {
        event.operationType = operationType;
    }

    /**
     * The event for a failed operation: the result's code and message with the reason number.
     */
    public static BillingLogEvent failure(int reason, int operationType, BillingResult billingResult) {
        BillingResultLog log = new BillingResultLog();
        BillingResultLog.setResponseCode(log, billingResult.responseCode);
        BillingResultLog.setDebugMessage(log, billingResult.debugMessage);
        BillingResultLog.setReason(log, reason);
        BillingLogEvent event = new BillingLogEvent();
        setResult(event, log);
        setOperationType(event, operationType);
        return event;
    }

    @Override
    public String toString() {
        return "{operation: " + operationType + ", result: " + result + "}";
    }
}
