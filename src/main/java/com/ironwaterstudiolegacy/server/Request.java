package com.ironwaterstudiolegacy.server;

import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;

/**
 * One unit of server work. {@link #call()} runs it on the calling thread and returns its result;
 * {@link #call(OnCallListener)} runs it on a background thread and reports to the listener on the
 * main thread. Setters return the request so calls can be chained.
 */
public abstract class Request {

    /** No stored copy is read or written. */
    public static final int CACHE_NONE = 0;
    /** A successful answer is stored under {@link #getCacheKey()}. */
    public static final int CACHE_WRITE = 1;
    /**
     * With a listener, the stored answer is delivered first (marked as from cache) and the
     * request then goes to the server; the fresh answer is stored.
     */
    public static final int CACHE_READ = 2;
    /** When the server cannot be reached, the stored answer is returned instead. */
    public static final int CACHE_FALLBACK = 4;
    /**
     * The stored answer, while it is there and not expired, is returned without asking the
     * server; otherwise the server is asked and its answer stored.
     */
    public static final int CACHE_STATIC = 8;

    /** How long a stored answer stays valid: two days. */
    public static final long DEFAULT_CACHE_LIFETIME = 2L * 24 * 60 * 60 * 1000;

    private Object tag;
    private int cache = CACHE_NONE;
    private long cacheLifetime = DEFAULT_CACHE_LIFETIME;
    private Class<?> resultClass;
    private volatile boolean canceled;

    protected Request() {
    }

    protected Request(Request request) {
        tag = request.tag;
        cache = request.cache;
        cacheLifetime = request.cacheLifetime;
        resultClass = request.resultClass;
    }

    /**
     * Does the work itself; the cache modes are handled by subclasses that have an answer to
     * store.
     */
    protected abstract ApiResult execute() throws Exception;

    /**
     * Runs the request on the calling thread. Never returns null: failures come back as error
     * codes (102 for an unexpected failure, 101 when cancelled). With a result class set, the
     * data is converted here, off the main thread.
     */
    public ApiResult call() {
        ApiResult result;
        if (canceled) {
            result = ApiResult.create(ApiResult.CANCEL_ERROR);
        } else {
            try {
                result = execute();
            } catch (Throwable e) {
                e.printStackTrace();
                result = null;
            }
            if (canceled) result = ApiResult.create(ApiResult.CANCEL_ERROR);
            else if (result == null) result = ApiResult.create(ApiResult.ERROR);
        }
        prepareData(result);
        return result;
    }

    /**
     * Runs the request in the background and reports to the listener (which may be null) on the
     * main thread. The returned task can be cancelled.
     */
    public ServiceCallTask call(OnCallListener listener) {
        ServiceCallTask task = new ServiceCallTask(this, listener);
        task.start();
        return task;
    }

    /**
     * A fresh copy of this request, for running it again. Requests that hold no state return
     * themselves.
     */
    protected Request copy() {
        return this;
    }

    /**
     * Runs a fresh copy of this request with the listener.
     */
    public ServiceCallTask retry(OnCallListener listener) {
        return copy().call(listener);
    }

    /**
     * The stored answer for this request, or null. Only requests with a stored form have one.
     */
    public ApiResult readCached() {
        return null;
    }

    /**
     * A key for the stored answer, or null when the request has none.
     */
    public String getCacheKey() {
        return null;
    }

    protected void prepareData(ApiResult result) {
        if (resultClass != null && result != null && result.isSuccess()) {
            result.getData(resultClass);
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Object getTag() {
        return tag;
    }

    public Request setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public int getCache() {
        return cache;
    }

    /**
     * A combination of the CACHE_ flags.
     */
    public Request setCache(int cache) {
        this.cache = cache;
        return this;
    }

    public long getCacheLifetime() {
        return cacheLifetime;
    }

    public Request setCacheLifetime(long cacheLifetime) {
        this.cacheLifetime = cacheLifetime;
        return this;
    }

    public boolean hasCache(int flag) {
        return (cache & flag) != 0;
    }

    public Class<?> getResultClass() {
        return resultClass;
    }

    /**
     * The class the data is converted to on the background thread; the listener reads it with
     * getData(thatClass).
     */
    public Request setResultClass(Class<?> resultClass) {
        this.resultClass = resultClass;
        return this;
    }
}
