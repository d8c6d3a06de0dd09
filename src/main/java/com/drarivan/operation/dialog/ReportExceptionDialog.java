package com.drarivan.operation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.drarivan.operation.R;
import com.drarivan.operation.bean.XungangZhibiaoBean;
import com.drarivan.operation.databinding.DialogReportExceptionBinding;

/**
 * Shown when an inspection row fails: level 1 (normal) or 2 (urgent) and a description.
 * "Already reported" and "close" answer and close it; "report" leaves it open, the caller
 * dismisses it once the report succeeded.
 */
public class ReportExceptionDialog extends Dialog {
    private int mPos;
    private XungangZhibiaoBean mBean;
    private ReportListener mListener;
    private DialogReportExceptionBinding binding;

    public ReportExceptionDialog(Context context, int pos, XungangZhibiaoBean bean) {
        super(context, R.style.centerDialog);
        mPos = pos;
        mBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_report_exception, null, false);
        setContentView(binding.getRoot());
        binding.tvName.setText(mBean.getName() + "\n异常类型：" + mBean.getAbnormalName());
        binding.btnReport.setOnClickListener(v -> {
            if (mListener != null) mListener.onReport(mPos, level(), content(), mBean);
        });
        binding.btnHasReport.setOnClickListener(v -> {
            if (mListener != null) mListener.onHasReport(mPos, level(), content(), mBean);
            dismiss();
        });
        binding.btnClose.setOnClickListener(v -> {
            if (mListener != null) mListener.onClose(mPos, level(), content(), mBean);
            dismiss();
        });
    }

    private int level() {
        return binding.rbUrgent.isChecked() ? 2 : 1;
    }

    private String content() {
        return binding.etContent.getText().toString().trim();
    }

    public void setReportListener(ReportListener listener) {
        mListener = listener;
    }

    public interface ReportListener {
        void onReport(int pos, int level, String content, XungangZhibiaoBean bean);

        void onHasReport(int pos, int level, String content, XungangZhibiaoBean bean);

        void onClose(int pos, int level, String content, XungangZhibiaoBean bean);
    }
}
