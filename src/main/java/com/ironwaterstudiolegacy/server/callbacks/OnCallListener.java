package com.ironwaterstudiolegacy.server.callbacks;

import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.data.ApiResult;

/**
 * Reports of a request run in the background, on the main thread.
 */
public interface OnCallListener {
    void onStart(Request request);

    void onSuccess(Request request, ApiResult result);

    void onError(Request request, ApiResult result);
}
