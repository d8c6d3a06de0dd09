/*
 * Static helpers that show dialogs and place phone calls, returning each shown dialog so the
 * caller can dismiss it later. Progress dialogs funnel into the String-based showProgress: the
 * resource-id overload resolves strings, and the default variants supply fixed title and message
 * resources. The four CommonTipsDialog helpers differ only in which title and button texts they
 * pass. Each routes the left button to BUTTON_NEGATIVE and the right one to BUTTON_POSITIVE on the
 * caller's listener, then dismisses. callPhone checks for a SIM card, then asks for the call
 * permission at runtime before dialing.
 */
package com.drarivan.operation.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.drarivan.operation.R;
import com.drarivan.operation.dialog.CommonTipsDialog;
import com.drarivan.operation.utils.DeviceUtils;

public class DialogBaseManager {

    /**
     * Not cancelable, so back presses and outside taps leave the dialog open until the caller
     * dismisses it.
     */
    public static MaterialDialog showDefaultProgress(Context context) {
        return showProgress(
                context, R.string.being_processed, R.string.loading, false);
    }

    public static void callPhone(Context context, String phone) {
        // The SIM check runs before the permission prompt, so without a SIM the user sees a toast
        // and is never asked for permission.
        if (!DeviceUtils.hasSimCard(context)) {
            ToastManager.showMessage(context, "请插入SIM卡");
            return;
        }
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    // granted is true only when CALL_PHONE is allowed; a denial shows a toast
                    // instead of dialing.
                    if (granted) {
                        // ACTION_CALL dials at once, without the dialer's confirmation step, which
                        // is why the permission is needed; for example phone "12345" becomes the
                        // URI tel:12345.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    } else {
                        ToastManager.showMessage(context, "没有打电话的权限");
                    }
                });
    }

    public static MaterialDialog showDefaultProgress(Context context,
                                                     boolean cancelable) {
        return showProgress(context, R.string.being_processed, R.string.loading, cancelable);
    }

    public static MaterialDialog showProgress(Context context,
                                              @StringRes int title, @StringRes int message, boolean cancelable) {
        return showProgress(context, context.getString(title), context.getString(message),
                cancelable);
    }

    public static MaterialDialog showProgress(Context context,
                                              String title, String message, boolean cancelable) {
        // progress(true, 0) makes the bar indeterminate, so the max of 0 is not used; the single
        // cancelable flag controls both back-press and outside-touch cancellation.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(cancelable)
                .canceledOnTouchOutside(cancelable);
        return builder.show();
    }

    public static CommonTipsDialog showYesNoDialog(Context context, String content, String yesTitle,
                                                   String noTitle, final DialogInterface.OnClickListener listener) {
        // noTitle is passed before yesTitle, matching the left-negative and right-positive mapping
        // below; the title argument is empty.
        CommonTipsDialog dialog = new CommonTipsDialog(context,
                "", content, noTitle, yesTitle);
        dialog.setOnCommonTipsClickListener(new CommonTipsDialog.OnCommonTipsClickListener() {
            @Override
            public void onLeftClick() {
                // The listener runs before dismiss, so it still sees the dialog showing; a null
                // listener throws here when the button is clicked.
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static CommonTipsDialog showYesDialog(Context context, String content, String yesTitle,
                                                 final DialogInterface.OnClickListener listener) {
        CommonTipsDialog dialog = new CommonTipsDialog(context,
                "", content, "", yesTitle);
        dialog.setOnCommonTipsClickListener(new CommonTipsDialog.OnCommonTipsClickListener() {
            @Override
            public void onLeftClick() {
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static CommonTipsDialog showTitleYesDialog(Context context,String title, String content, String yesTitle,
                                                 final DialogInterface.OnClickListener listener) {
        // Same as showYesDialog, but with a title supplied by the caller instead of an empty one.
        CommonTipsDialog dialog = new CommonTipsDialog(context,
                title, content, "", yesTitle);
        dialog.setOnCommonTipsClickListener(new CommonTipsDialog.OnCommonTipsClickListener() {
            @Override
            public void onLeftClick() {
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static CommonTipsDialog showTitleYesNoDialog(Context context,String title, String content,
                                                        String yesTitle,
                                                   String noTitle, final DialogInterface.OnClickListener listener) {
        // Combines a caller title with both button texts and keeps the same negative and positive
        // mapping as showYesNoDialog.
        CommonTipsDialog dialog = new CommonTipsDialog(context,
                title, content, noTitle, yesTitle);
        dialog.setOnCommonTipsClickListener(new CommonTipsDialog.OnCommonTipsClickListener() {
            @Override
            public void onLeftClick() {
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
