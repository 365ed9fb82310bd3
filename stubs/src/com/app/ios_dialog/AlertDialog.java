/*
 * Stand-in for the iOS-style AlertDialog (com.app.ios_dialog), which no registry serves: a centred
 * dialog with a title, a message and a negative and a positive button; a button closes the dialog
 * and calls its listener.
 */
package com.app.ios_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private LinearLayout buttonLayout;
    private TextView negativeButton;
    private TextView positiveButton;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog; call before the other methods.
     */
    public AlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        root.setBackground(background);

        titleView = createText(18, Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(dp(16), dp(16), dp(16), 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = createText(15, 0xff333333);
        messageView.setPadding(dp(16), dp(10), dp(16), dp(16));
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        View divider = new View(context);
        divider.setBackgroundColor(0xffdddddd);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonLayout);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton = createButton(text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton = createButton(text, listener);
        return this;
    }

    /**
     * Lays out the buttons (negative on the left) and shows the dialog.
     */
    public void show() {
        buttonLayout.removeAllViews();
        if (negativeButton != null) {
            buttonLayout.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        }
        if (negativeButton != null && positiveButton != null) {
            View divider = new View(context);
            divider.setBackgroundColor(0xffdddddd);
            buttonLayout.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (positiveButton != null) {
            buttonLayout.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        }
        dialog.show();
    }

    private TextView createButton(String text, final View.OnClickListener listener) {
        TextView button = createText(17, 0xff037bff);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return button;
    }

    private TextView createText(int textSizeSp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
