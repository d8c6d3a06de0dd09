/*
 * Integer mode constants for item decorations: horizontal, vertical, grid, and -1 for unknown.
 */
package com.drarivan.operation.widget;

public class RVItemDecorationConst {
    public static final int MODE_HORIZONTAL=0;//水平
    public static final int MODE_VERTICAL=1;//垂直
    public static final int MODE_GRID=2;//网格布局，即水平和垂直同时存在留白线
    public static final int MODE_UNKNOWN=-1;
}
