/*
 * Shows short, centered toasts from the application context. One static Toast is reused, so a new
 * message replaces the one on screen instead of queueing behind it. Both overloads do nothing when
 * the application instance is null.
 */
package com.zalbenix.app.util;

import android.view.Gravity;
import android.widget.Toast;

import com.zalbenix.app.SanClockApplication;

public class ToastUtils {
    private static Toast toast;

    public static void showToast(int resid) {
        if (SanClockApplication.getInstance() != null) {
            // The first call builds the toast. Later calls only change its text and show it again.
            if (toast == null) {
                toast = Toast.makeText(SanClockApplication.getInstance(), getResString(resid), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setText(getResString(resid));
                toast.show();
            }
        }
    }

    public static void showToast(String message) {
        if (SanClockApplication.getInstance() != null) {
            if (toast == null) {
                toast = Toast.makeText(SanClockApplication.getInstance(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setText(message);
                toast.show();
            }
        }
    }

    private static CharSequence getResString(int resid) {
        return SanClockApplication.getInstance().getResources().getString(resid);
    }
}
