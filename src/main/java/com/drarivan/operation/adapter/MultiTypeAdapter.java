/*
 * RecyclerView adapter for a mixed list of IItem rows, each supplying its own data-binding layout.
 * The layout resource id doubles as the view type, so onCreateViewHolder inflates exactly the
 * layout the item named. On each bind the item receives its position and binding, then a reference
 * to the adapter, and only then is set as the layout's variable and the bindings run. Only
 * clearItems notifies RecyclerView; the other list methods leave notification to the caller.
 */
package com.drarivan.operation.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.ItemViewHolder> {

    //监听ItemView附加到窗口、从窗口分离事件接口
    public interface OnViewChange {
        void onViewAttachedToWindow(ItemViewHolder holder);
        void onViewDetachedFromWindow(ItemViewHolder holder);
    }
    //Adapter条目点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;
    private OnViewChange onViewChange;
    /**
     * Live backing list; getItems hands out this same list, so changes made through it also need a
     * notify call.
     */
    private List<IItem> items = new ArrayList<>();

    /**
     * 添加ItemView的点击事件
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置监听ItemView附加到窗口、从窗口分离事件
     * @param onViewChange
     */
    public void setOnViewChange(OnViewChange onViewChange) {
        this.onViewChange = onViewChange;
    }

    public List<IItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id means items with the same layout share recycled view holders.
        return items.get(position).getLayout();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        //添加IItem的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        //在IItem中获得ViewDataBinding
        items.get(position).onBinding(position,holder.getBinding());
        //在IItem中获得该Adapter的引用
        items.get(position).setAdapter(this);
        //holder中设置ViewDataBinding变量
        holder.bindTo(items.get(position));

    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (onViewChange != null) {
            onViewChange.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (onViewChange != null) {
            onViewChange.onViewDetachedFromWindow(holder);
        }
    }

    /********************* 以下提供 增删改 等操作的方法 **********************/

    public void setItem(IItem item) {
        clearItems();
        addItem(item);
    }

    public void setItems(List<IItem> items) {
        clearItems();
        addItems(items);
    }

    /**
     * No notify here; callers must call notifyDataSetChanged or a range notify themselves.
     */
    public void addItem(IItem item) {
        items.add(item);
    }

    /**
     * Throws IndexOutOfBoundsException if i is negative or greater than the current size.
     */
    public void addItem(IItem item, int i) {
        items.add(i, item);
    }

    public IItem getItem(int position) {
        return items.get(position);
    }

    public void setItem(IItem item, int position){
        items.set(position, item);
    }

    public void addItems(List<IItem> items) {
        this.items.addAll(items);
    }

    public int removeItem(IItem item) {
        // The index is taken before removal; it is -1 when the item is absent, and then nothing is
        // removed.
        int pos = findPos(item);
        items.remove(item);
        return pos;
    }

    public void removeItem(int i) {
        items.remove(i);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public int findPos(IItem item) {
        return items.indexOf(item);
    }

    /**************************ItemViewHolder************************************/

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;
        private IItem iItem;

        //创建ItemViewHolder，将ViewDataBinding传入实现
        public static ItemViewHolder create(ViewGroup parent, int viewType) {
            // viewType is a layout id here, and the root is not attached to parent because
            // RecyclerView attaches it itself.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
            return new ItemViewHolder(binding);
        }

        public ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindTo(IItem item) {
            this.iItem = item;
            //设置 对应的ViewDataBinding变量
            binding.setVariable(item.getVariableId(), item);
            // Running pending bindings now makes the view show the new item at once instead of on
            // the next frame, which matters for recycled holders that are measured immediately.
            binding.executePendingBindings();
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
        public IItem getItem() {
            return iItem;
        }

    }

    //Adapter中的IItem接口
    public interface IItem {
        int getLayout();
        int getVariableId();
        void onBinding(int position, ViewDataBinding viewDataBinding);
        void setAdapter(MultiTypeAdapter adapter);
    }
}
