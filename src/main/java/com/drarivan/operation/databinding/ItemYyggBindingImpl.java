package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;
import com.drarivan.operation.adapter.NoticeItem;

// ItemYyggBinding: variable item (NoticeItem); binding shows the notice's title, author and time.
public class ItemYyggBindingImpl extends ItemYyggBinding {
    private boolean dirty;
    private NoticeItem item;

    public ItemYyggBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.item) {
            return false;
        }
        item = (NoticeItem) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (item == null) {
            return;
        }
        tvTitle.setText(item.data.noticeTitle);
        tvUser.setText(item.data.noticeUser);
        tvTime.setText(item.data.noticeTime);
    }
}
