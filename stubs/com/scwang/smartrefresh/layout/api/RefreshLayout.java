// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout: the layout as its
// listeners receive it (the app calls the layout's members on SmartRefreshLayout itself).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
