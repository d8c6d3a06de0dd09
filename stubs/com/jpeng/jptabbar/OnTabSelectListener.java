// Stand-in for JPTabBar's com.jpeng.jptabbar.OnTabSelectListener: told of a tab tap; returning
// true from onInterruptSelect consumes the tap and keeps the selection.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    boolean onInterruptSelect(int index);
}
