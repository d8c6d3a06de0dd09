/*
 * Base for rows in MultiTypeAdapter: it records the adapter, binding and position handed over on
 * each bind, and names BR.item as the binding variable, so every subclass layout must declare a
 * variable called item. Subclasses supply getLayout, and any override of onBinding should call
 * super first so getPosition and getViewDataBinding stay current.
 */
package com.drarivan.operation.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.drarivan.operation.BR;

public abstract class BaseItem implements MultiTypeAdapter.IItem {
    private MultiTypeAdapter adapter;
    private ViewDataBinding viewDataBinding;
    private int mPosition;
    public View.OnClickListener onClickListener;

    @Override
    public void setAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onBinding(int position, ViewDataBinding viewDataBinding) {
        this.viewDataBinding = viewDataBinding;
        this.mPosition = position;
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }

    /**
     * Unchecked cast; asking for the wrong binding type throws ClassCastException where the result
     * is assigned.
     */
    public <T extends ViewDataBinding> T getViewDataBinding() {
        return (T) viewDataBinding;
    }

    public int getPosition() {
        return mPosition;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
