package com.ironwaterstudiolegacy.server;

import com.ironwaterstudiolegacy.server.data.ApiResult;

/**
 * Wraps local work (or a chain of blocking requests) so it runs like a request: in the background,
 * reporting to a listener. A runnable that returns an ApiResult gives that result; any other value
 * becomes the data of a successful result; a thrown exception gives code 102.
 */
public class ActionRequest extends Request {

    public interface Runnable {
        Object run() throws Exception;
    }

    private final Runnable runnable;

    public ActionRequest(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected ApiResult execute() throws Exception {
        Object value = runnable.run();
        return value instanceof ApiResult ? (ApiResult) value : ApiResult.fromObject(value);
    }

    @Override
    public ActionRequest setTag(Object tag) {
        super.setTag(tag);
        return this;
    }

    @Override
    public ActionRequest setResultClass(Class<?> resultClass) {
        super.setResultClass(resultClass);
        return this;
    }
}
