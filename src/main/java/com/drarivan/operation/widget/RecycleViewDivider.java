package com.drarivan.operation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarivan.operation.R;
import com.drarivan.operation.utils.DensityUtil;

import static com.drarivan.operation.widget.RVItemDecorationConst.MODE_GRID;
import static com.drarivan.operation.widget.RVItemDecorationConst.MODE_HORIZONTAL;
import static com.drarivan.operation.widget.RVItemDecorationConst.MODE_UNKNOWN;
import static com.drarivan.operation.widget.RVItemDecorationConst.MODE_VERTICAL;

/**
 * 分割线. Linear lists (MODE_VERTICAL / MODE_HORIZONTAL by orientation): a line of the colour and
 * thickness after each item, inset by paddingStart/paddingEnd, plus switches for a line before the
 * first and after the last item. Grids (MODE_GRID: a GridLayoutManager, or grid spacing set):
 * transparent spacing between cells, with switches for the four outer edges.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Builder builder;
    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();

    private RecycleViewDivider(Builder builder) {
        this.builder = builder;
        mPaint.setColor(builder.color);
    }

    private int getMode(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager || builder.gridHorizontalSpacing > 0 || builder.gridVerticalSpacing > 0) {
            return MODE_GRID;
        }
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL ? MODE_HORIZONTAL : MODE_VERTICAL;
        }
        return MODE_UNKNOWN;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int mode = getMode(parent);
        if (pos == RecyclerView.NO_POSITION || mode == MODE_UNKNOWN) {
            return;
        }
        int count = state.getItemCount();
        if (mode == MODE_GRID) {
            gridOffsets(outRect, parent.getLayoutManager(), pos, count);
            return;
        }
        int before = pos == 0 && builder.firstLineVisible ? builder.thickness : 0;
        int after = pos < count - 1 || builder.lastLineVisible ? builder.thickness : 0;
        if (mode == MODE_VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    private void gridOffsets(Rect outRect, RecyclerView.LayoutManager lm, int pos, int count) {
        int spans = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int h = builder.gridHorizontalSpacing;
        int v = builder.gridVerticalSpacing;
        // "along" counts rows of a vertical grid (columns of a horizontal one), "cross" the span.
        int cross = pos % spans;
        int along = pos / spans;
        boolean lastAlong = along == (count - 1) / spans;
        if (!(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL) {
            int[] lr = share(cross, spans, h, builder.gridLeftVisible, builder.gridRightVisible);
            outRect.set(lr[0], along > 0 || builder.gridTopVisible ? v : 0, lr[1], lastAlong && builder.gridBottomVisible ? v : 0);
        } else {
            int[] tb = share(cross, spans, v, builder.gridTopVisible, builder.gridBottomVisible);
            outRect.set(along > 0 || builder.gridLeftVisible ? h : 0, tb[0], lastAlong && builder.gridRightVisible ? h : 0, tb[1]);
        }
    }

    // Offsets across the spans, the same total for every cell so the cells keep equal sizes.
    private static int[] share(int index, int spans, int spacing, boolean startEdge, boolean endEdge) {
        float s = startEdge ? spacing : 0;
        float per = (s + (endEdge ? spacing : 0) + (spans - 1) * spacing) / spans;
        float start = s + index * (spacing - per);
        return new int[]{Math.round(start), Math.round(per - start)};
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int mode = getMode(parent);
        if (builder.thickness <= 0 || (mode != MODE_VERTICAL && mode != MODE_HORIZONTAL)) {
            return;
        }
        boolean vertical = mode == MODE_VERTICAL;
        int count = state.getItemCount();
        int start = (vertical ? parent.getPaddingLeft() : parent.getPaddingTop()) + builder.paddingStart;
        int end = (vertical ? parent.getWidth() - parent.getPaddingRight() : parent.getHeight() - parent.getPaddingBottom()) - builder.paddingEnd;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            int first = vertical ? mBounds.top + Math.round(child.getTranslationY()) : mBounds.left + Math.round(child.getTranslationX());
            int last = vertical ? mBounds.bottom + Math.round(child.getTranslationY()) : mBounds.right + Math.round(child.getTranslationX());
            if (pos == 0 && builder.firstLineVisible) {
                drawLine(c, vertical, start, end, first, first + builder.thickness);
            }
            if (pos < count - 1 || builder.lastLineVisible) {
                drawLine(c, vertical, start, end, last - builder.thickness, last);
            }
        }
    }

    private void drawLine(Canvas c, boolean vertical, int start, int end, int from, int to) {
        if (vertical) {
            c.drawRect(start, from, end, to, mPaint);
        } else {
            c.drawRect(from, start, to, end, mPaint);
        }
    }

    public static class Builder {
        private int color;
        private int thickness;
        private int paddingStart;
        private int paddingEnd;
        private boolean firstLineVisible;
        private boolean lastLineVisible;
        private boolean gridTopVisible;
        private boolean gridBottomVisible;
        private boolean gridLeftVisible;
        private boolean gridRightVisible;
        private int gridHorizontalSpacing;
        private int gridVerticalSpacing;

        public Builder(Context context) {
            color = ContextCompat.getColor(context, R.color.line_color);
            thickness = DensityUtil.dp2px(context, 1);
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public Builder paddingStart(int paddingStart) {
            this.paddingStart = paddingStart;
            return this;
        }

        public Builder paddingEnd(int paddingEnd) {
            this.paddingEnd = paddingEnd;
            return this;
        }

        public Builder firstLineVisible(boolean visible) {
            this.firstLineVisible = visible;
            return this;
        }

        public Builder lastLineVisible(boolean visible) {
            this.lastLineVisible = visible;
            return this;
        }

        public Builder gridTopVisible(boolean visible) {
            this.gridTopVisible = visible;
            return this;
        }

        public Builder gridBottomVisible(boolean visible) {
            this.gridBottomVisible = visible;
            return this;
        }

        public Builder gridLeftVisible(boolean visible) {
            this.gridLeftVisible = visible;
            return this;
        }

        public Builder gridRightVisible(boolean visible) {
            this.gridRightVisible = visible;
            return this;
        }

        public Builder gridHorizontalSpacing(int spacing) {
            this.gridHorizontalSpacing = spacing;
            return this;
        }

        public Builder gridVerticalSpacing(int spacing) {
            this.gridVerticalSpacing = spacing;
            return this;
        }

        public RecycleViewDivider create() {
            return new RecycleViewDivider(this);
        }
    }
}
