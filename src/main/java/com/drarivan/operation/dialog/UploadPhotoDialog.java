/*
 * Bottom sheet that lets the user pick a photo from the album or the camera, or cancel. The
 * caller's IOnClickListener receives openPicture or openCamera, and the dialog then dismisses
 * itself. The camera choice first requests the CAMERA permission through RxPermissions. onCreate
 * inflates the data-bound layout, wires the three buttons and stretches the window along the
 * bottom of the screen.
 */
package com.drarivan.operation.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.drarivan.operation.R;
import com.drarivan.operation.databinding.ViewPictrueBinding;

import rx.functions.Action1;

/**
 * 选择照片对话框
 */

public class UploadPhotoDialog extends Dialog {

    /**
     * Cast to Activity for the permission request, so the dialog must be built with an Activity
     * context.
     */
    Context mContext;
    /**
     * Both choices call this listener without a null check, so a listener must be supplied.
     */
    IOnClickListener mLisenter;
    private ViewPictrueBinding binding;

    public UploadPhotoDialog(@NonNull Context context, IOnClickListener iOnClickListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.mLisenter = iOnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated through data binding with no parent; the binding gives direct access to the
        // three action views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_pictrue, null, false);
        setContentView(binding.getRoot());
        binding.tvViewPictureAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dialog is dismissed.
                mLisenter.openPicture();
                dismiss();
            }
        });
        binding.tvViewPictureCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new permission request is made on each tap; if the permission is refused, the
                // callback gets false and the dialog stays open for another choice.
                new RxPermissions((Activity) mContext).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        if (b) {
                            mLisenter.openCamera();
                            dismiss();
                        }
                    }
                });
            }
        });
        binding.tvViewPictureCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Anchored to the bottom with the decor padding removed, so the MATCH_PARENT width reaches
        // both screen edges.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public interface IOnClickListener {
        void openPicture();

        void openCamera();
    }
}
