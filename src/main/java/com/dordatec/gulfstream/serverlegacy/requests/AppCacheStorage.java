package com.dordatec.gulfstream.serverlegacy.requests;

import com.briletec.utils.CacheManager;
import com.ironwaterstudiolegacy.server.http.CacheStorage;

/**
 * Keeps the stored answers of the legacy requests in the app's CacheManager, next to those of the
 * new requests, so both are found, expired and cleared the same way.
 */
final class AppCacheStorage implements CacheStorage {

    private static final String EXTENSION = ".cache";

    @Override
    public String read(String key) {
        return CacheManager.INSTANCE.getString(key);
    }

    @Override
    public void write(String key, String data, long lifetimeMs) {
        CacheManager.INSTANCE.setString(key, data, lifetimeMs, EXTENSION);
    }

    @Override
    public void remove(String key) {
        CacheManager.INSTANCE.removeData(key);
    }
}
