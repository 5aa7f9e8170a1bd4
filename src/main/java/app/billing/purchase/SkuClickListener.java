/*
 * Moves the single selection in SubscribeDialog's SKU list to the tapped item. It scans the
 * dialog's shared skus list for the currently flagged entry. If the tap is on a different
 * position, it clears the old row's background, checkbox and selected flag and asks the adapter to
 * refresh both rows. It then stores the tapped ShowSkus as the dialog's selectedSku and marks its
 * own row as selected. The position and holder are the ones captured when the listener was
 * created.
 */
package app.billing.purchase;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import app.logger.LogUtil;
import app.ui.adapter.BaseViewHolder;
import me.analy.in.R;
import me.lib.bsi.service.config.data.ShowSkus;

/************************************
 * 物品点击事件,选中
 ************************************/
public class SkuClickListener implements View.OnClickListener {

    public final ShowSkus sku;
    public final BaseViewHolder holder;
    public final int position;
    public final SkuAdapter adapter;

    public SkuClickListener(SkuAdapter skuAdapter, int adapterPosition, ShowSkus item, BaseViewHolder baseViewHolder) {
        adapter = skuAdapter;
        position = adapterPosition;
        sku = item;
        holder = baseViewHolder;
    }

    @Override
    public void onClick(View v) {
        // 上次选中的位置
        int selectedPosition = -1;
        final List<ShowSkus> skus = adapter.dialog.skus;
        // If more than one entry is flagged, the last one wins. With none flagged,
        // selectedPosition stays -1.
        for (int i = 0, size = skus.size(); i < size; i++) {
            if (skus.get(i).isSelected())
                selectedPosition = i;
        }
        LogUtil.debug("SubscribeDialog","selectedPosition = " + selectedPosition);
        LogUtil.debug("SubscribeDialog","Click position = " + position);

        // Tapping the already selected row changes nothing. For example, with row 1 selected,
        // tapping row 2 clears row 1 and selects row 2.
        if (selectedPosition != position) {
            // findViewHolderForLayoutPosition returns null for -1 or for a row not currently laid
            // out. In that case the whole block is skipped, including clearing the old entry's
            // flag and both refreshes.
            BaseViewHolder lastSelectedHolder = (BaseViewHolder) adapter.recyclerView.findViewHolderForLayoutPosition(selectedPosition);
            if (lastSelectedHolder != null) {
                lastSelectedHolder.itemView.setBackgroundResource(R.drawable.shape_bg_unselected_sku_item);
                CheckBox checkBox = (CheckBox) lastSelectedHolder.findView(R.id.tag_select);
                checkBox.setChecked(false);

                adapter.dialog.skus.get(selectedPosition).setSelected(false);
                // 在为 false 的时候收回布局
                adapter.refreshItem(selectedPosition);
                // 在为 true 的时候展开布局
                adapter.refreshItem(position);
            }

            // selectedSku is the dialog field that BuyClickListener reads when the buy button is
            // pressed.
            adapter.dialog.selectedSku = sku;
            adapter.dialog.selectedSku.setSelected(true);

            holder.itemView.setBackgroundResource(R.drawable.shape_bg_selected_sku_item);
            CheckBox checkBox1 = (CheckBox) holder.findView(R.id.tag_select);
            checkBox1.setChecked(true);

        }
    }
}
