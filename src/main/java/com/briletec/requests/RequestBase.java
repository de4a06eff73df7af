package com.briletec.requests;

/**
 * Java base of {@link Request}: the target and the cache key, with plain accessors so that
 * subclasses can override {@code getCacheKey()} / {@code setCacheKey(String)} as methods while
 * Kotlin code still reads them as the {@code cacheKey} property.
 */
public abstract class RequestBase {

    private String action;
    private String cacheKey;

    protected RequestBase(String action) {
        this.action = action;
    }

    protected RequestBase(RequestBase other) {
        this.action = other.action;
        this.cacheKey = other.cacheKey;
    }

    /**
     * What is requested: a full URL for HTTP requests, or a path that a subclass resolves.
     */
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The key this request's response is cached under. An explicitly set, non-empty key wins;
     * otherwise the key is derived from what is requested (see {@link #buildCacheKey()}).
     */
    public String getCacheKey() {
        if (cacheKey != null && !cacheKey.isEmpty()) return cacheKey;
        return buildCacheKey();
    }

    /**
     * Fixes the cache key; an empty or null value returns to the derived key.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * The derived cache key: the same for requests that ask for the same thing.
     */
    protected abstract String buildCacheKey();
}
