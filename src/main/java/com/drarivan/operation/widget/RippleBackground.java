/*
 * Shows a pulsing backdrop of four same-coloured discs stacked at the layout's centre behind its
 * children. The constructor builds each 64 dp disc and three animators for it: scale 1 to 6 on
 * each axis, and alpha 1 to 0, over 3000 ms. All twelve animators play together in one set.
 * Staggered start delays keep the discs a quarter cycle apart, so one ring leaves the centre every
 * 750 ms. The discs stay invisible until startRippleAnimation runs, and stopRippleAnimation hides
 * them again. The mRunning flag makes repeated start or stop calls do nothing.
 */
package com.drarivan.operation.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.drarivan.operation.R;
import com.drarivan.operation.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹: a few circles behind the children, growing from the centre and fading, one after another.
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 4;
    private static final int DURATION = 3000;
    private static final float SCALE = 6f;

    private final List<View> mRipples = new ArrayList<>();
    private final AnimatorSet mAnimatorSet = new AnimatorSet();
    private boolean mRunning;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.mainColor));
        int size = DensityUtil.dp2px(context, 64);
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            View ripple = new View(context) {
                @Override
                protected void onDraw(Canvas canvas) {
                    // The radius is half the shorter side, so the disc stays a full circle even if
                    // the view is not square.
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
                }
            };
            // Hidden until the animation starts, so no static circle shows while the layout sits
            // idle.
            ripple.setVisibility(INVISIBLE);
            LayoutParams lp = new LayoutParams(size, size);
            lp.addRule(CENTER_IN_PARENT);
            addView(ripple, lp);
            mRipples.add(ripple);
            // Spreads the starts evenly over one cycle: for i = 2 the delay is 2 * 3000 / 4 = 1500
            // ms, giving delays of 0, 750, 1500 and 2250 ms.
            long delay = (long) i * DURATION / RIPPLE_COUNT;
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, View.SCALE_X, 1f, SCALE), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, View.SCALE_Y, 1f, SCALE), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, View.ALPHA, 1f, 0f), delay));
        }
        // An interpolator set on an AnimatorSet is passed to every child animator.
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.playTogether(animators);
    }

    /**
     * The start delay applies only before the first run, not to each repeat. Each ring therefore
     * keeps its stagger while restarting from full size and opacity every 3000 ms.
     */
    private static Animator repeat(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    public boolean isRippleRunning() {
        return mRunning;
    }

    public void startRippleAnimation() {
        if (mRunning) {
            return;
        }
        for (View ripple : mRipples) {
            ripple.setVisibility(VISIBLE);
        }
        mAnimatorSet.start();
        mRunning = true;
    }

    public void stopRippleAnimation() {
        if (!mRunning) {
            return;
        }
        // end() stops the infinite animators so the set can be started again later.
        mAnimatorSet.end();
        for (View ripple : mRipples) {
            ripple.setVisibility(INVISIBLE);
        }
        mRunning = false;
    }
}
