/*
 * Holder.instance creates an InstanceHolder when the nested Holder class first initializes.
 */
package app.billing.purchase;

public class InstanceHolder {

    public static class Holder {
        public static InstanceHolder instance = new InstanceHolder();
    }

}
