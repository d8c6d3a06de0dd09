package com.drarivan.operation.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class ViewUtils {

    /**
     * 扩大点击范围: the parent passes touches up to expand px around the view on to it. A parent
     * keeps one TouchDelegate only.
     */
    public static void expandViewTouchDelegate(final View view, final int expand) {
        final View parent = (View) view.getParent();
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.left -= expand;
            bounds.top -= expand;
            bounds.right += expand;
            bounds.bottom += expand;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
