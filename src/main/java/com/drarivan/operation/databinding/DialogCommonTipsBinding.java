/*
 * Holds dialog_common_tips' four text views, found once by id; CommonTipsDialog fills them and
 * hides the title or either button when its text is empty.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;
import com.drarivan.operation.R;

// Binding of layout dialog_common_tips (what the data binding compiler would generate): its views by id.
public abstract class DialogCommonTipsBinding extends BaseBinding {
    public final TextView tvTitle;
    public final TextView tvContent;
    /**
     * tvLeft and tvRight act as buttons: each click calls the dialog's listener, then dismisses
     * the dialog.
     */
    public final TextView tvLeft;
    public final TextView tvRight;

    protected DialogCommonTipsBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvContent = root.findViewById(R.id.tv_content);
        tvLeft = root.findViewById(R.id.tv_left);
        tvRight = root.findViewById(R.id.tv_right);
    }
}
