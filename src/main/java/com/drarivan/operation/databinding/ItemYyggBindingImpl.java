/*
 * Fills a notice row with the title, author and time copied from the NoticeItem's data.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// ItemYyggBinding: variable item (NoticeItem); binding shows the notice's title, author and time.
public class ItemYyggBindingImpl extends ItemYyggBinding {
    public ItemYyggBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null item returns after the pending flag is cleared, so the row keeps whatever text it
        // showed.
        if (item == null) {
            return;
        }
        tvTitle.setText(item.data.noticeTitle);
        tvUser.setText(item.data.noticeUser);
        tvTime.setText(item.data.noticeTime);
    }
}
