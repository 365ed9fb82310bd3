/*
 * Adds title and back handling on top of BaseActivity for layouts that contain tv_center and
 * img_back.
 */
package com.zalbenix.app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseContract.BasePresenter;

/**
 * Base for screens with the plain title bar: the title in tv_center and img_back closing the
 * screen.
 */
public abstract class ToolbarActivity<P extends BasePresenter> extends BaseActivity<P> {

    public void setToolbarTitle(String title) {
        // Looked up on every call, so it works only once the content view is in place; otherwise
        // findViewById returns null.
        TextView titleView = findViewById(R.id.tv_center);
        titleView.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout must already contain img_back by then; if it is
        // missing, findViewById returns null and this call throws.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
