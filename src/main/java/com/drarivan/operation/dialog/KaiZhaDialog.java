package com.drarivan.operation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.drarivan.operation.R;
import com.drarivan.operation.databinding.DialogKaizhaBinding;
import com.drarivan.operation.manager.ToastManager;

/**
 * Asks why a gate is opened remotely. The listener gets the reason only when one is given; an empty
 * reason is refused with a message and the dialog stays open.
 */
public class KaiZhaDialog extends Dialog {
    private KaizhaListener mListener;

    public KaiZhaDialog(Context context) {
        super(context, R.style.centerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogKaizhaBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_kaizha, null, false);
        setContentView(binding.getRoot());
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnSure.setOnClickListener(v -> {
            String reason = binding.etReason.getText().toString().trim();
            if (reason.isEmpty()) {
                ToastManager.showMessage(getContext(), "请输入开闸原因");
                return;
            }
            if (mListener != null) mListener.kaizha(reason);
            dismiss();
        });
    }

    public void setKaizhaListener(KaizhaListener listener) {
        mListener = listener;
    }

    public interface KaizhaListener {
        void kaizha(String reason);
    }
}
