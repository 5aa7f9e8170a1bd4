package common.reporting;

import android.content.Context;

import me.lib.bsi.service.config.data.ShowSkus;

/**
 * Plan texts for a restored purchase.
 */
public class BillingReporter {

    /**
     * Names the plan with the given string resource.
     */
    public static void applyText(Context context, int nameResId, ShowSkus skus) {
        skus.setName(context.getString(nameResId));
    }
}
