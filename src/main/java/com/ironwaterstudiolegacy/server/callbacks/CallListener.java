package com.ironwaterstudiolegacy.server.callbacks;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ironwaterstudiolegacy.dialogs.AlertFragment;
import com.ironwaterstudiolegacy.dialogs.ProgressFragment;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.ServiceCallTask;
import com.ironwaterstudiolegacy.server.data.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A listener bound to a screen (a Fragment or a FragmentActivity). While a request runs it can
 * show a progress dialog; a failed request shows its error (see {@link #showError}), except a
 * cancelled one.
 * <p>
 * {@link #register()} ties the listener to the screen's life: when the screen is closed its
 * requests are cancelled; when it is only recreated (rotation and other configuration changes),
 * their reports wait and go to the same listener of the new screen once that one registers.
 */
public abstract class CallListener extends SimpleCallListener {

    /** Requests left running by recreated screens, by listener key. */
    private static final Map<String, List<ServiceCallTask>> ORPHANS = new HashMap<>();

    private final Fragment fragment;
    private final FragmentActivity activity;
    private final boolean showProgress;
    private final List<ServiceCallTask> tasks = new ArrayList<>();
    private boolean registered = false;
    private int progressCount = 0;

    public CallListener(Fragment fragment) {
        this(fragment, true);
    }

    public CallListener(Fragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.activity = null;
        this.showProgress = showProgress;
    }

    public CallListener(FragmentActivity activity) {
        this(activity, true);
    }

    public CallListener(FragmentActivity activity, boolean showProgress) {
        this.fragment = null;
        this.activity = activity;
        this.showProgress = showProgress;
    }

    /**
     * The screen's activity; null while a fragment is not attached.
     */
    public FragmentActivity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    /**
     * Binds the listener to the screen's life and takes over the requests its predecessor (the
     * same listener of the screen before recreation) left running.
     */
    public void register() {
        if (registered) return;
        registered = true;
        LifecycleOwner owner = fragment != null ? fragment : activity;
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        onScreenDestroyed();
                    }
                }
            });
        }
        List<ServiceCallTask> orphans;
        synchronized (ORPHANS) {
            orphans = ORPHANS.remove(key());
        }
        if (orphans != null) {
            for (ServiceCallTask task : orphans) {
                // A request that ended while the screen was away still holds its reports.
                if (!task.isFinished()) tasks.add(task);
                task.setTarget(this);
            }
        }
    }

    /**
     * Cancels this listener's running requests; each reports a cancel error at once.
     */
    public void cancelLoad() {
        for (ServiceCallTask task : new ArrayList<>(tasks)) {
            task.cancelWithReport();
        }
        tasks.clear();
    }

    /** Called by ServiceCallTask when a request with this listener starts. */
    public void track(ServiceCallTask task) {
        if (!tasks.contains(task)) tasks.add(task);
    }

    /** Called by ServiceCallTask when a request with this listener ends. */
    public void untrack(ServiceCallTask task) {
        tasks.remove(task);
    }

    private void onScreenDestroyed() {
        FragmentActivity screenActivity = getActivity();
        boolean recreating = screenActivity != null && screenActivity.isChangingConfigurations();
        if (recreating) {
            List<ServiceCallTask> left = new ArrayList<>();
            for (ServiceCallTask task : tasks) {
                task.setTarget(null);
                left.add(task);
            }
            if (!left.isEmpty()) {
                synchronized (ORPHANS) {
                    List<ServiceCallTask> list = ORPHANS.get(key());
                    if (list == null) ORPHANS.put(key(), left);
                    else list.addAll(left);
                }
            }
        } else {
            for (ServiceCallTask task : new ArrayList<>(tasks)) {
                task.cancelQuietly();
            }
        }
        tasks.clear();
        progressCount = 0;
    }

    private String key() {
        Object owner = fragment != null ? fragment : activity;
        return (owner != null ? owner.getClass().getName() : "") + "/" + getClass().getName();
    }

    @Override
    public void onStart(Request request) {
        if (showProgress) {
            progressCount++;
            if (progressCount == 1) ProgressFragment.show(getActivity(), progressTag());
        }
        super.onStart(request);
    }

    @Override
    public void onSuccess(Request request, ApiResult result) {
        dismissProgress();
        super.onSuccess(request, result);
    }

    @Override
    public void onError(Request request, ApiResult result) {
        dismissProgress();
        super.onError(request, result);
        if (result.getCode() != ApiResult.CANCEL_ERROR) {
            showError(request, result);
        }
    }

    private void dismissProgress() {
        if (!showProgress) return;
        progressCount = Math.max(0, progressCount - 1);
        if (progressCount == 0) ProgressFragment.dismiss(getActivity(), progressTag());
    }

    private String progressTag() {
        return "progress:" + key();
    }

    /**
     * Shows the failure: the server's message, or the app's text for a local error code.
     */
    protected void showError(Request request, ApiResult result) {
        FragmentActivity screenActivity = getActivity();
        if (screenActivity == null || screenActivity.isFinishing()) return;
        if (!TextUtils.isEmpty(result.getMsg())) {
            AlertFragment.create().setMessage(result.getMsg()).show(screenActivity);
        } else if (result.getErrorStringRes() > 0) {
            AlertFragment.create().setMessage(result.getErrorStringRes()).show(screenActivity);
        }
    }
}
