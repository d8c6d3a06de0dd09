package com.drarivan.operation.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtils {

    /**
     * With a translucent status bar the view lies under it: grow the view by the status bar's
     * height and pad its content down by as much.
     */
    public static void changeHeight(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
