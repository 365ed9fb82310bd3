/*
 * Builds, without showing it, a Dialog in R.style.dialog whose content is R.layout.layout_dialog,
 * centred with a light 0.1 dim behind it; the caller shows and dismisses it.
 */
package com.zalbenix.app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zalbenix.app.R;

public class DialogUtils {
    public static Dialog createCenteredDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so layout params on the layout's root element are not
        // applied.
        View contentView = inflater.inflate(R.layout.layout_dialog, null);

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.1f);
        return dialog;
    }
}
