package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.BR;
import com.drarivan.operation.adapter.NoticeItem;

// ItemYyggBinding: variable item (NoticeItem); binding shows the notice's title, author and time.
public class ItemYyggBindingImpl extends ItemYyggBinding {
    private NoticeItem item;

    public ItemYyggBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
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
    protected void executeBindings() {
        super.executeBindings();
        if (item == null) {
            return;
        }
        tvTitle.setText(item.data.noticeTitle);
        tvUser.setText(item.data.noticeUser);
        tvTime.setText(item.data.noticeTime);
    }
}
