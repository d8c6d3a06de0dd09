// Stand-in for JPTabBar's com.jpeng.jptabbar.BadgeDismissListener: the tab badge dismiss callback
// (this app shows no badges).
package com.jpeng.jptabbar;

public interface BadgeDismissListener {
    void onDismiss(int position);
}
