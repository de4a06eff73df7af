package com.ironwaterstudiolegacy.server;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ironwaterstudiolegacy.server.callbacks.CallListener;
import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.ironwaterstudiolegacy.server.callbacks.SimpleCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a request on a background thread and reports to its listener on the main thread:
 * onStart, then onSuccess or onError. A request with {@link Request#CACHE_READ} first reports its
 * stored answer (marked as from cache) and starts again for the fresh one. The listener's
 * onPrepare runs on the background thread before each report.
 * <p>
 * Cancelling the task with {@link #cancel(boolean)} stops the reports; a CallListener's cancelLoad
 * instead reports a {@link ApiResult#CANCEL_ERROR} at once. While a CallListener's screen is being
 * recreated the reports wait and go to the listener that registers in its place.
 */
public class ServiceCallTask extends AsyncTask<Void, ApiResult, ApiResult> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Object START = new Object();

    private final Request request;
    private final OnCallListener listener;
    private OnCallListener target;
    private final List<Object> pending = new ArrayList<>();
    private boolean finished = false;

    ServiceCallTask(Request request, OnCallListener listener) {
        this.request = request;
        this.listener = listener;
        this.target = listener;
    }

    public Request getRequest() {
        return request;
    }

    void start() {
        if (listener instanceof CallListener) ((CallListener) listener).track(this);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        } else {
            MAIN.post(() -> executeOnExecutor(THREAD_POOL_EXECUTOR));
        }
    }

    @Override
    protected void onPreExecute() {
        report(START);
    }

    @Override
    protected ApiResult doInBackground(Void... voids) {
        if (request.hasCache(Request.CACHE_READ)) {
            ApiResult cached = request.readCached();
            if (cached != null && !isCancelled()) {
                prepare(cached);
                publishProgress(cached);
            }
        }
        ApiResult result = request.call();
        prepare(result);
        return result;
    }

    private void prepare(ApiResult result) {
        if (!(listener instanceof SimpleCallListener)) return;
        try {
            ((SimpleCallListener) listener).onPrepare(request, result);
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(ApiResult.ERROR);
        }
    }

    @Override
    protected void onProgressUpdate(ApiResult... values) {
        if (finished) return;
        report(values[0]);
        report(START);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        if (finished) return;
        finish();
        report(result);
    }

    @Override
    protected void onCancelled(ApiResult result) {
        request.cancel();
        if (!finished) finish();
    }

    /**
     * Stops the task and reports a cancel error to the listener now, so it can count the load
     * as over. Used by CallListener.cancelLoad.
     */
    public void cancelWithReport() {
        if (finished) return;
        finish();
        request.cancel();
        cancel(true);
        report(ApiResult.create(ApiResult.CANCEL_ERROR));
    }

    /**
     * Stops the task with no report, for a listener whose screen is gone.
     */
    public void cancelQuietly() {
        if (finished) return;
        finish();
        target = null;
        pending.clear();
        request.cancel();
        cancel(true);
    }

    /**
     * Sends the reports to another listener; null holds them until one is set. Held reports are
     * sent in order when the new listener is set.
     */
    public void setTarget(OnCallListener target) {
        this.target = target;
        if (target == null) return;
        List<Object> held = new ArrayList<>(pending);
        pending.clear();
        for (Object event : held) report(event);
    }

    public boolean isFinished() {
        return finished;
    }

    private void finish() {
        finished = true;
        if (listener instanceof CallListener) ((CallListener) listener).untrack(this);
        if (target instanceof CallListener && target != listener) ((CallListener) target).untrack(this);
    }

    private void report(Object event) {
        if (target == null) {
            // Held only for a listener that is waiting for its screen to come back.
            if (listener != null) pending.add(event);
            return;
        }
        if (event == START) {
            target.onStart(request);
        } else {
            ApiResult result = (ApiResult) event;
            if (result.isSuccess()) target.onSuccess(request, result);
            else target.onError(request, result);
        }
    }
}
