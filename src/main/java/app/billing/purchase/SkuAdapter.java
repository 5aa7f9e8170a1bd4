/*
 * Shows each subscription option as a RecyclerView row in the purchase sheet. Each row takes its
 * name, per-period price and full price from a ShowSkus item, and the selected item gets a
 * different background and a checked box. Every bind attaches new click listeners that carry the
 * row's position, item and holder. refreshItem redraws a single row.
 */
package app.billing.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.logger.LogUtil;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.lib.bsi.service.config.data.ShowSkus;

public class SkuAdapter extends BaseRecyclerAdapter {
    public final SubscribeDialog dialog;
    public final RecyclerView recyclerView;

    /**
     * dataList starts as the dialog's own skus list, which SkuFetchCallback later replaces and
     * passes to setItems.
     */
    public SkuAdapter(SubscribeDialog dialog, List dataList, RecyclerView recyclerView) {
        super(dataList);
        this.dialog = dialog;
        this.recyclerView = recyclerView;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        Context context = InsApplication.appContext;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params are resolved.
        return inflater.inflate(R.layout.ll_billing_item, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, Object data, int position) {
        final ShowSkus sku = (ShowSkus) data;
        LogUtil.d(SubscribeDialog.TAG, "onBindData");
        final CheckBox checkBox = (CheckBox) holder.findView(R.id.checkBox);
        final TextView tvName = (TextView) holder.findView(R.id.tvName);
        final TextView tvPerMonthPrice = (TextView) holder.findView(R.id.perPriceByMonth);
        final TextView tvPrice = (TextView) holder.findView(R.id.skuPriceTextView);
        tvName.setText(sku.getName());
        tvPerMonthPrice.setText(sku.getPerMonthPrice());
        tvPrice.setText(sku.getPrice());
        LogUtil.d(SubscribeDialog.TAG, "position = " + position);
        LogUtil.d(SubscribeDialog.TAG, "sku.isSelected = " + sku.isSelected());
        // Both branches set the background and check state because rows are reused: without the
        // else, a recycled row could keep the look of an item that was selected before.
        if (sku.isSelected()) {
            holder.rootView.setBackgroundResource(R.drawable.shape_item_sub_billing_item_config);
            checkBox.setChecked(true);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.shape_item_sub_billing_item_nornal);
            checkBox.setChecked(false);
        }
        // Listeners are replaced on every bind, so the position they hold matches the item just
        // bound.
        checkBox.setOnClickListener(new SkuClickListener(this, position, sku, holder));
        holder.rootView.setOnClickListener(new SkuSelectListener(this, position, sku, holder));
    }

    /**
     * Draws the row at this position again from its item.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

}
