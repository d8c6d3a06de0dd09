package com.drarivan.operation.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * With a translucent status bar, adjustResize no longer shrinks the window for the soft keyboard
 * (Android issue 5497): this sizes the content view to the visible part of the window instead.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The content starts under the status bar, so the usable height reaches down to r.bottom.
        int usableHeightNow = r.bottom;
        int rootHeight = mChildOfContent.getRootView().getHeight();
        if (usableHeightNow == usableHeightPrevious || usableHeightNow <= 0 || rootHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = mChildOfContent.getLayoutParams();
        // A difference of more than a quarter of the screen is the keyboard.
        lp.height = rootHeight - usableHeightNow > rootHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
