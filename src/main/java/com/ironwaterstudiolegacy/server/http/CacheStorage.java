package com.ironwaterstudiolegacy.server.http;

/**
 * Where requests keep their stored answers (see Request.CACHE_ flags). The app installs one with
 * {@link HttpHelper#setCacheStorage}; without one nothing is stored.
 */
public interface CacheStorage {

    /**
     * The stored text, or null when there is none or it has expired.
     */
    String read(String key);

    void write(String key, String data, long lifetimeMs);

    void remove(String key);
}
