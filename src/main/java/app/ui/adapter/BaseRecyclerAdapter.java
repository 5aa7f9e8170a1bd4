/*
 * RecyclerView adapter base that keeps its own copy of the items and leaves view creation and
 * binding to subclasses. onCreateViewHolder wraps createItemView's view in a BaseViewHolder, and
 * onBindViewHolder passes that holder with the item at its position to bindView.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，子类负责创建 item view 并绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    @NonNull
    public final List<T> items;

    public BaseRecyclerAdapter(List<T> data) {
        // Copies the given list, with null giving an empty list, so later changes to the caller's
        // list never reach the adapter.
        items = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    /**
     * 在这里 inflate 你的 view
     *
     * @param parent 必传参数,一般是RecyclerView本身
     */
    public abstract View createItemView(ViewGroup parent, int viewType);

    /**
     * ViewHolder、数据与视图绑定（一对一）
     *
     * @param holder ViewHolder
     * @param data holder 对应的 itemView 绑定的数据对象
     */
    public abstract void bindView(BaseViewHolder holder, T data, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BaseViewHolder instances.
        bindView((BaseViewHolder) holder, items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<T>(createItemView(parent, viewType));
    }

    /**
     * Refills the final list in place and rebinds everything; list must be non-null, since addAll
     * rejects null.
     */
    public void setItems(List<T> list){
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
