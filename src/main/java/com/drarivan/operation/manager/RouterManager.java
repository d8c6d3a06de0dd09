/*
 * Static helpers for tracking activities and moving between screens. A weak reference holds the
 * current activity, and a shared list collects registered activities, which destroyActivities
 * finishes and empties. Each navigation overload fills in defaults and delegates to one full
 * method per action. That method builds the Intent, copies optional extras, picks a plain start or
 * a start for result from the request code's sign, and then applies a transition animation.
 */
package com.drarivan.operation.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarivan.operation.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class RouterManager {
    /**
     * Held weakly so this field does not keep a destroyed activity alive; getCurrentActivity
     * returns null before setCurrentActivity is called or after collection.
     */
    private static WeakReference<Activity> sCurrentActivityWeakRef;
    public static final ArrayList<Activity> mActivities = new ArrayList<>();

    public static Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public static void unregisterActivity(Activity activity) {
        // Locks on the list itself, the same monitor destroyActivities holds while iterating.
        synchronized (mActivities) {
            mActivities.remove(activity);
        }
    }

    public static void registerActivity(Activity activity) {
        mActivities.add(activity);
    }

    public static void destroyActivities() {
        synchronized (mActivities) {
            // Removing through the iterator drops each entry during the walk without
            // ConcurrentModificationException, so the list is empty afterwards.
            Iterator<Activity> iterator = mActivities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();

                // Activities already finishing are skipped, so finish is not called on them a
                // second time, but they are still removed.
                if (!activity.isFinishing()) {
                    activity.finish();
                }

                iterator.remove();
            }
        }
    }

    public static void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }

    public static void next(Activity activity, Class<?> clazz) {
        next(activity, clazz, null, -1, R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void next(Context context, Class<?> clazz) {
        // The context must be an Activity; any other Context throws ClassCastException at this
        // cast.
        next((Activity) context, clazz, null, -1, R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void nextFragment(Fragment fragment, Class<?> clazz, Bundle extra, int requestCode) {

        Intent intent = new Intent(fragment.getContext(), clazz);

        if (extra != null) {
            intent.putExtras(extra);
        }

        // A negative code, such as the default -1, starts normally; 0 or above delivers the result
        // to this fragment's onActivityResult.
        if (requestCode < 0) {
            fragment.startActivity(intent);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }

        // Fragment has no overridePendingTransition, so the host activity applies it; getActivity
        // is non-null only while the fragment is attached.
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void next(Activity activity, Class<?> clazz, Bundle extra, int requestCode) {
        next(activity, clazz, extra, requestCode, R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void next(Activity activity, Class<?> clazz, int requestCode) {
        next(activity, clazz, null, requestCode, R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void next(Activity activity, Class<?> clazz, Bundle extra) {
        next(activity, clazz, extra, -1, R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void next(Activity activity, Class<?> clazz, int enterAnim, int exitAnim) {
        next(activity, clazz, null, -1, enterAnim, exitAnim);
    }

    public static void next(Activity activity, Class<?> clazz, Bundle extra, int requestCode, int enterAnim, int exitAnim) {

        Intent intent = new Intent(activity, clazz);

        if (extra != null) {
            intent.putExtras(extra);
        }

        // For example, -1 calls startActivity, while 5 calls startActivityForResult with code 5.
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

        // Called right after the start so these animations replace the default ones for this
        // transition.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void goBack(Activity activity) {
        goBack(activity, R.anim.in_from_left, R.anim.out_to_right);
    }

    public static void goBack(Activity activity, int enterAnim, int exitAnim) {
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }


    public static void goBackWithResult(Activity activity, int resultCode, Bundle extra) {
        goBackWithResult(activity, resultCode, extra, R.anim.in_from_left, R.anim.out_to_right);
    }

    public static void goBackWithResult(Activity activity, int resultCode, Bundle extra, int enterAnim, int exitAnim) {

        Intent intent = new Intent();

        if (extra != null) {
            intent.putExtras(extra);
        }

        // setResult must come before finish for the caller to receive it; with null extras the
        // caller still gets the code and an empty Intent.
        activity.setResult(resultCode, intent);
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void goBackWithResult(Activity activity, int resultCode, Intent intent, int enterAnim, int exitAnim) {

        activity.setResult(resultCode, intent);
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void goBackWithResult(Activity activity, int resultCode, Intent intent) {
        goBackWithResult(activity, resultCode, intent, R.anim.in_from_left, R.anim.out_to_right);
    }

    public static void backActivityWithClearTop(Activity activity, Class<?> clazz) {
        backActivityWithClearTop(activity, clazz, null, R.anim.in_from_left, R.anim.out_to_right);
    }

    public static void backActivityWithClearTop(Activity activity, Class<?> clazz, Bundle extras) {
        backActivityWithClearTop(activity, clazz, extras, R.anim.in_from_left, R.anim.out_to_right);
    }

    public static void backActivityWithClearTop(Activity activity, Class<?> clazz, Bundle extras, int enterAnim, int exitAnim) {

        Intent intent = new Intent(activity, clazz);

        // 设置FLAG清除目标activity之上的所有activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // With SINGLE_TOP, an existing target instance is reused and receives these extras through
        // onNewIntent rather than being recreated.
        if (extras != null) {
            intent.putExtras(extras);
        }

        activity.startActivity(intent);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
