/*
 * Builds a modal tip dialog that shows a Lottie animation picked by icon type, with an optional
 * line of text. Builder collects the context, icon type and tip word. create() inflates one layout
 * per type, hooks the animation's end so that success and fail dialogs call the dialog's
 * AnimationListener and then dismiss themselves, and fills in the text. The dialog ignores back
 * presses and outside taps, and onCreate sizes its window to wrap its content.
 */
package com.drarivan.operation.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.drarivan.operation.R;
import com.drarivan.operation.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TipDialog extends Dialog {
    /**
     * Each dialog's own listener, told when its success or fail animation ends.
     */
    private AnimationListener animationListener;

    public TipDialog(Context context) {
        // Delegates with the centerDialog style, so both constructors share the non-cancelable
        // setup below.
        this(context, R.style.centerDialog);
    }

    public TipDialog(Context context, int themeId) {
        super(context, themeId);
        // Neither an outside touch nor the back key closes the dialog, so a tip stays until code
        // dismisses it or, for success and fail, its animation ends.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjusts the window once the dialog is being created, after the theme has supplied its
        // attributes.
        initDialogWidth();
    }

    /**
     * Overrides only the width, setting it to WRAP_CONTENT and keeping the theme's height and
     * other attributes; nothing happens when there is no window.
     */
    private void initDialogWidth() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Can be called after create(), because the animator callback reads the field when the
     * animation ends, not when the listener is attached.
     */
    public void setAnimationListener(AnimationListener listener) {
        animationListener = listener;
    }

    /**
     * Invoked from create()'s animator listener just before the dialog dismisses itself:
     * onSuccessEnd for SUCCESS, onFailEnd for FAIL.
     */
    public interface AnimationListener {
        void onSuccessEnd();

        void onFailEnd();
    }

    public static class Builder {

        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        /**
         * A source-only annotation that marks the int field holding one of the five constants; it
         * is not kept at runtime.
         */
        @IntDef({ICON_TYPE_NOTHING, ICON_TYPE_LOADING, ICON_TYPE_SUCCESS, ICON_TYPE_FAIL, ICON_TYPE_INFO})
        @Retention(RetentionPolicy.SOURCE)
        public @interface IconType {
        }

        private Context mContext;
        private String mTipWord;
        /**
         * Defaults to NOTHING, so a builder given no icon type inflates the tip-info layout.
         */
        @IconType
        private int mCurrentIconType = ICON_TYPE_NOTHING;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Stores the value as given; create() matches it only against the five constants.
         */
        public Builder setIconType(int iconType) {
            mCurrentIconType = iconType;
            return this;
        }

        public Builder setTipWord(String word) {
            mTipWord = word;
            return this;
        }

        /**
         * Inflates the layout for the chosen icon type and wires auto-dismiss for success and
         * fail; NOTHING and INFO show the tip word alone.
         */
        public TipDialog create() {
            // Every dialog built here uses the default centerDialog theme and is non-cancelable.
            final TipDialog dialog = new TipDialog(mContext);
            View lottieLayout = null;
            // NOTHING and INFO inflate the same layout_tip_info, while LOADING, SUCCESS and FAIL
            // each have their own Lottie layout; each layout is inflated with no parent and then
            // becomes the dialog's content.
            switch (mCurrentIconType) {
                case ICON_TYPE_NOTHING:
                    lottieLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_tip_info,null);
                    break;
                case ICON_TYPE_LOADING:
                    lottieLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_lottie_loading,null);
                    break;
                case ICON_TYPE_SUCCESS:
                    lottieLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_lottie_right,null);
                    break;
                case ICON_TYPE_FAIL:
                    lottieLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_lottie_wrong,null);
                    break;
                case ICON_TYPE_INFO:
                    lottieLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_tip_info,null);
                    break;

            }

            // The animator listener is attached to whichever animation_view the inflated layout
            // holds.
            LottieAnimationView animationView = (LottieAnimationView) lottieLayout.findViewById(R.id.animation_view);

            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // mCurrentIconType is read when the animation ends, so the builder's value at
                    // that moment decides the outcome; for NOTHING, LOADING and INFO the end does
                    // nothing and the dialog stays open.
                    switch (mCurrentIconType) {

                        case ICON_TYPE_SUCCESS:
                            // The listener runs before dismiss, so its callback fires while the
                            // dialog is still showing.
                            if (dialog.animationListener != null) dialog.animationListener.onSuccessEnd();
                            dialog.dismiss();
                            break;
                        case ICON_TYPE_FAIL:
                            if (dialog.animationListener != null) dialog.animationListener.onFailEnd();
                            dialog.dismiss();
                            break;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            // A layout without tv_tips is tolerated; when the view exists and StringUtils.isEmpty
            // reports the word empty, the view is hidden so only the animation shows.
            TextView tipTextView = (TextView) lottieLayout.findViewById(R.id.tv_tips);
            if (tipTextView != null) {
                tipTextView.setText(mTipWord);
                tipTextView.setVisibility(StringUtils.isEmpty(mTipWord) ? View.GONE : View.VISIBLE);
            }
            // The content is set here, so onCreate only has to adjust the width and show()
            // displays the prepared layout.
            dialog.setContentView(lottieLayout);
            return dialog;
        }
    }
}
