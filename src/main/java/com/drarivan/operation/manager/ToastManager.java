/*
 * Shows long-duration toasts from either a text or a string resource id; text that
 * StringUtils.isEmpty reports as empty is silently skipped, while resource ids are passed straight
 * through.
 */
package com.drarivan.operation.manager;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.drarivan.operation.utils.StringUtils;

public class ToastManager {


    public static void showMessage(Context context, String message) {
        if (!StringUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();;
        }
    }

    public static void showMessage(Context context, @StringRes int message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();;
    }
}
