/*
 * Builds a bottom navigation tab as a vertical LinearLayout that is centred horizontally and
 * bottom-aligned, and inflates tab_main into itself. It then keeps the layout's tab_icon and
 * tab_text views. Each constructor calls initView, so both view fields are set before setIcon,
 * setText or setDotVisible can use them.
 */
package com.zalbenix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenix.app.R;

public class BottomTab extends LinearLayout {
	public ImageView iconView;
	public TextView textView;

	private void initView() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		inflate(getContext(), R.layout.tab_main, this);
		iconView = findViewById(R.id.tab_icon);
		textView = findViewById(R.id.tab_text);
	}

	public BottomTab(Context context) {
		super(context);
		initView();
	}

	public BottomTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void setIcon(int icon) {
		iconView.setImageResource(icon);
	}

	/**
	 * The argument is a string resource id, not a literal; TextView.setText(int) resolves it.
	 */
	public void setText(int text) {
		textView.setText(text);
	}

	public void setDotVisible(boolean visible) {
		if (visible) {
			textView.setVisibility(VISIBLE);
		} else {
			// GONE also removes the view from the layout, so the tab's remaining content is laid
			// out without it.
			textView.setVisibility(GONE);
		}
	}
}
