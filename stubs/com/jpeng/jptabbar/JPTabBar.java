// Stand-in for JPTabBar's com.jpeng.jptabbar.JPTabBar (the library is not served in a
// support-library version): a bottom bar of tabs, an icon above a title, taken from the hosting
// activity's @Titles, @SeleIcons and @NorIcons fields; it selects a tab on a tap (unless the
// listener interrupts it) and keeps step with its container ViewPager.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

public class JPTabBar extends LinearLayout {
    private String[] titles = {};
    private int[] seleIcons;
    private int[] norIcons;
    private int selectedColor = Color.BLACK;
    private int normalColor = Color.GRAY;
    private int selected;
    private boolean pageAnimate = true;
    private OnTabSelectListener listener;
    private ViewPager container;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object host = context;
        while (!(host instanceof Activity) && host instanceof ContextWrapper) {
            host = ((ContextWrapper) host).getBaseContext();
        }
        try {
            for (Class<?> c = host.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getDeclaredAnnotations().length == 0) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (f.isAnnotationPresent(Titles.class)) {
                        titles = (String[]) f.get(host);
                    } else if (f.isAnnotationPresent(SeleIcons.class)) {
                        seleIcons = (int[]) f.get(host);
                    } else if (f.isAnnotationPresent(NorIcons.class)) {
                        norIcons = (int[]) f.get(host);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(context), new LayoutParams((int) (24 * dp), (int) (24 * dp)));
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setTextSize(12);
            tab.addView(title);
            final int index = i;
            tab.setOnClickListener(v -> onTap(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    private void onTap(int index) {
        if (listener != null && listener.onInterruptSelect(index)) {
            return;
        }
        select(index);
        if (container != null && index < container.getAdapter().getCount()) {
            container.setCurrentItem(index, pageAnimate);
        }
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) getChildAt(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == selected ? seleIcons[i] : norIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(i == selected ? selectedColor : normalColor);
        }
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        select(selected);
    }

    public void setNormalColor(int color) {
        normalColor = color;
        select(selected);
    }

    // Colours shift while a page is dragged; the app's pager doesn't scroll, so nothing to do.
    public void setGradientEnable(boolean enable) {
    }

    public void setPageAnimateEnable(boolean enable) {
        pageAnimate = enable;
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    // No badges are shown in this app, so nothing is ever dismissed.
    public void setDismissListener(BadgeDismissListener listener) {
    }

    public void setContainer(ViewPager pager) {
        container = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }
}
