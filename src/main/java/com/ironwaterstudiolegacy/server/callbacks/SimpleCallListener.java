package com.ironwaterstudiolegacy.server.callbacks;

import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.data.ApiResult;

/**
 * A listener that does nothing by itself. Subclasses override either the request-taking methods
 * or the shorter ones they call. onPrepare runs on the background thread, after the result is
 * known and before it is reported; it may change the result (its object or its code).
 */
public class SimpleCallListener implements OnCallListener {

    public SimpleCallListener() {
    }

    @Override
    public void onStart(Request request) {
        onStart();
    }

    public void onPrepare(Request request, ApiResult result) {
        onPrepare(result);
    }

    @Override
    public void onSuccess(Request request, ApiResult result) {
        onSuccess(result);
    }

    @Override
    public void onError(Request request, ApiResult result) {
        onError(result);
    }

    protected void onStart() {
    }

    protected void onPrepare(ApiResult result) {
    }

    protected void onSuccess(ApiResult result) {
    }

    protected void onError(ApiResult result) {
    }
}
