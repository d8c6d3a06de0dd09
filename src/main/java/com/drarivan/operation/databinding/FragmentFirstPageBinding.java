/*
 * Holds fragment_first_page's views, found once by id and kept in final fields; with no variables
 * the binding never writes them.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.Banner;
import com.drarivan.operation.widget.IconTextButton;
import com.drarivan.operation.widget.MyRecyclerview;

// Binding of layout fragment_first_page (what the data binding compiler would generate): its views by id.
public abstract class FragmentFirstPageBinding extends BaseBinding {
    public final Banner banner;
    public final RelativeLayout rlYc;
    public final TextView tvMore;
    public final MyRecyclerview rvYc;
    public final MyRecyclerview rvQiandao;
    public final IconTextButton btnXunGang;
    /**
     * Typed as plain View, so any view class under this id is accepted.
     */
    public final View layoutManager;

    protected FragmentFirstPageBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup is cast to its field's type: a mismatched view class throws
        // ClassCastException while constructing, and a missing id leaves the field null.
        banner = root.findViewById(R.id.banner);
        rlYc = root.findViewById(R.id.rl_yc);
        tvMore = root.findViewById(R.id.tv_more);
        rvYc = root.findViewById(R.id.rv_yc);
        rvQiandao = root.findViewById(R.id.rv_qiandao);
        btnXunGang = root.findViewById(R.id.btn_xun_gang);
        layoutManager = root.findViewById(R.id.layout_manager);
    }
}
