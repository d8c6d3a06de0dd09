/*
 * Shows a list of lines one at a time in a two-child TextSwitcher. A posted Runnable calls next()
 * and then reposts itself every still-plus-anim time. next() writes the following line into the
 * hidden child and swaps it in with the slide-up animations. mIndex is -1 while no line is shown
 * yet. The click listener and startAutoScroll read mIndex to tell whether a line is showing.
 */
package com.drarivan.operation.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 垂直滚动的文字: shows the lines one at a time, each sliding up into place (anim time) and then
 * staying for the still time. A tap reports the index of the line shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private float mTextSize = 14;
    private int mPadding;
    private int mTextColor = Color.BLACK;
    private long mStillTime = 3000;
    private long mAnimTime = 500;
    private final ArrayList<String> mTexts = new ArrayList<>();
    private int mIndex = -1;
    private OnItemClickListener mListener;

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            next();
            // With the defaults the period is 3000 + 500 = 3500 ms. The slide plays at the start
            // of each period, so a line rests for about 3000 ms.
            postDelayed(this, mStillTime + mAnimTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView once for each of the switcher's two children, styled with the
        // current field values.
        setFactory(this);
        setAnimTime(mAnimTime);
        setOnClickListener(v -> {
            // While mIndex is -1 nothing has been shown, so a tap reports nothing.
            if (mListener != null && mIndex >= 0) {
                mListener.onItemClick(mIndex);
            }
        });
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        style(t);
        return t;
    }

    private void style(TextView t) {
        t.setTextSize(mTextSize);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(mTextColor);
    }

    /**
     * @param size    text size in sp
     * @param padding padding in px
     */
    public void setText(float size, int padding, int color) {
        mTextSize = size;
        mPadding = padding;
        mTextColor = color;
        // The existing children would otherwise keep their old style; makeView applies the fields
        // only when a child is created.
        for (int i = 0; i < getChildCount(); i++) {
            style((TextView) getChildAt(i));
        }
    }

    public void setAnimTime(long animTime) {
        mAnimTime = animTime;
        // The incoming line starts one of its own heights below its place and the outgoing one
        // leaves one height upward, both over mAnimTime.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(mAnimTime);
        return a;
    }

    public void setTextStillTime(long time) {
        // Read when the next tick is posted, so a tick already waiting keeps its old delay.
        mStillTime = time;
    }

    /**
     * The lines are copied; the next startAutoScroll begins with the first.
     */
    public void setTextList(ArrayList<String> texts) {
        mTexts.clear();
        mTexts.addAll(texts);
        // If scrolling is already running, the next tick moves from -1 to 0, so the new list
        // starts at its first line.
        mIndex = -1;
    }

    // A single line is shown once and then stays.
    private void next() {
        // An empty list shows nothing.
        if (mTexts.isEmpty() || (mIndex >= 0 && mTexts.size() == 1)) {
            return;
        }
        // Wraps around: with three lines, index 2 becomes 0.
        mIndex = (mIndex + 1) % mTexts.size();
        // The hidden child takes the line, picked by getDisplayedChild() (unlike
        // TextSwitcher.setText, this also holds under Robolectric's ViewAnimator shadow).
        ((TextView) getChildAt(1 - getDisplayedChild())).setText(mTexts.get(mIndex));
        // Makes the child that was just filled the displayed one and runs the in and out
        // animations.
        showNext();
    }

    public void startAutoScroll() {
        // Drops any pending tick so that calling start twice does not double the scroll rate.
        removeCallbacks(mScroll);
        // Only the first start shows a line at once. Restarting after stopAutoScroll keeps the
        // current line and waits a full period.
        if (mIndex < 0) {
            next();
        }
        postDelayed(mScroll, mStillTime + mAnimTime);
    }

    public void stopAutoScroll() {
        removeCallbacks(mScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the Runnable would keep reposting itself for a view that is no longer on
        // screen.
        stopAutoScroll();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
