package com.drarivan.operation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarivan.operation.R;
import com.drarivan.operation.databinding.DialogCommonTipsBinding;

/**
 * Centered tip with an optional title and up to two buttons; an empty title or button text hides
 * that view. A button click calls the listener, then closes the dialog.
 */
public class CommonTipsDialog extends Dialog {
    private String mTitle, mContent, mLeftText, mRightText;
    private OnCommonTipsClickListener mListener;

    public CommonTipsDialog(Context context, String title, String content, String leftText, String rightText) {
        super(context, R.style.centerDialog);
        mTitle = title;
        mContent = content;
        mLeftText = leftText;
        mRightText = rightText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no parent, the layout root's own layout_ attributes are not applied by inflation.
        DialogCommonTipsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_common_tips, null, false);
        setContentView(binding.getRoot());
        setText(binding.tvTitle, mTitle);
        // Content is never hidden, even when empty.
        binding.tvContent.setText(mContent);
        setText(binding.tvLeft, mLeftText);
        // With both button texts empty, no button shows, and only cancelling closes the dialog.
        setText(binding.tvRight, mRightText);
        binding.tvLeft.setOnClickListener(v -> {
            if (mListener != null) mListener.onLeftClick();
            // The listener runs before dismiss, while the dialog is still showing.
            dismiss();
        });
        binding.tvRight.setOnClickListener(v -> {
            if (mListener != null) mListener.onRightClick();
            dismiss();
        });
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either hides the view.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    // The callers set the listener after show(), so the clicks read it when they happen.
    public void setOnCommonTipsClickListener(OnCommonTipsClickListener listener) {
        mListener = listener;
    }

    public interface OnCommonTipsClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
