package app.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础 ViewHolder
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * ViewHolder 对应的 root view
     */
    public final View rootView;

    /**
     * ViewHolder 内部的 view 的集合
     */
    public final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);

        rootView = itemView;
    }

    /**
     * 根据 id 查找 itemView 内部包涵的 view
     *
     * @param id 子 view id
     * @param <T> subtype of View
     * @return the subView if it exists, or null if it doesn't exist
     */
    public  <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
