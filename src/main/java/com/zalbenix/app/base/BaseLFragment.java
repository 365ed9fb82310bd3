/*
 * Plain support-library fragment base that publishes its own lifecycle as ActivityEvent values on
 * a BehaviorSubject, registers with EventBus from onCreate to onDestroy, and calls the subclass's
 * initView and loadData once the host activity is created.
 */
package com.zalbenix.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.zalbenix.app.event.PlaceholderEvent;
import com.zalbenix.app.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.greenrobot.event.EventBus;

public abstract class BaseLFragment extends Fragment {
    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public abstract void initView(View view);

    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    // Lifecycle events of this instance
    public final io.reactivex.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Each instance sends its lifecycle events to its own subject, so a subscriber sees only the
     * events of the fragment it is bound to.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView is skipped when onCreateView returned no view, but loadData can still run.
        if (getView() != null) {
            initView(getView());
        }
        if (shouldLoadData) {
            loadData();
        }
    }

    public abstract void loadData();

    private boolean shouldLoadData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each event is emitted after the super call, so subscribers see CREATE only once the
        // fragment's own onCreate work is done.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // DESTROY is the last event; only CREATE, START, RESUME, PAUSE, STOP and DESTROY are ever
        // emitted.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Present so EventBus 2 finds an onEvent method and accepts this class in register.
     */
    public void onEvent(PlaceholderEvent event) {
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(ActivityEvent.STOP);
    }
}
