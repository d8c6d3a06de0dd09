package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.adapter.NoticeItem;

// Binding of layout item_yygg (what the data binding compiler would generate): its views by id.
public abstract class ItemYyggBinding extends ItemBinding<NoticeItem> {
    public final TextView tvTitle;
    public final TextView tvUser;
    public final TextView tvTime;

    /**
     * All three ids must be TextViews or subclasses; a missing one leaves its field null.
     */
    protected ItemYyggBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvUser = root.findViewById(R.id.tv_user);
        tvTime = root.findViewById(R.id.tv_time);
    }
}
