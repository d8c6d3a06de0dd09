/*
 * Abstract binding for the top-bar base layout. After the base constructor, it resolves eleven
 * views by id: the toolbar with its back button, title and right-side text and image, a top line,
 * the tips row with its vertical and plain tip texts and count, and the viewContent frame.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.VerticalTextview;

// Binding of layout activity_top_bar_base (what the data binding compiler would generate): its views by id.
public abstract class ActivityTopBarBaseBinding extends BaseBinding {
    public final RelativeLayout toolbar;
    public final Button btnBack;
    public final TextView tvTitle;
    public final TextView btnRightText;
    public final ImageView btnRightImg;
    public final View topLine;
    public final LinearLayout llTips;
    public final VerticalTextview tvTips;
    public final TextView tvTips1;
    public final TextView tvCount;
    public final FrameLayout viewContent;

    protected ActivityTopBarBaseBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        btnBack = root.findViewById(R.id.btn_back);
        tvTitle = root.findViewById(R.id.tv_title);
        // btnRightText is typed as a TextView, so only TextView methods are available on it.
        btnRightText = root.findViewById(R.id.btn_right_text);
        btnRightImg = root.findViewById(R.id.btn_right_img);
        // topLine is held as a plain View, and any id that is not found leaves its field null.
        topLine = root.findViewById(R.id.top_line);
        llTips = root.findViewById(R.id.ll_tips);
        tvTips = root.findViewById(R.id.tv_tips);
        tvTips1 = root.findViewById(R.id.tv_tips1);
        tvCount = root.findViewById(R.id.tv_count);
        viewContent = root.findViewById(R.id.view_content);
    }
}
