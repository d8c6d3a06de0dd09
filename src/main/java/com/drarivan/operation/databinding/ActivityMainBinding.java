package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.drarivan.operation.R;
import com.drarivan.operation.widget.NoScrollViewPager;
import com.jpeng.jptabbar.JPTabBar;

// Binding of layout activity_main (what the data binding compiler would generate): its views by id.
public abstract class ActivityMainBinding extends BaseBinding {
    public final NoScrollViewPager viewpager;
    public final JPTabBar tabbar;

    /**
     * Both views are found once. A missing viewpager or tabbar id leaves that field null.
     */
    protected ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewpager = root.findViewById(R.id.viewpager);
        tabbar = root.findViewById(R.id.tabbar);
    }
}
