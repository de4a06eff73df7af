package com.dordatec.gulfstream.serverlegacy;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.briletec.requests.ResponseInfo;
import com.briletec.utils.CacheManager;
import com.ironwaterstudiolegacy.server.ActionRequest;
import com.ironwaterstudiolegacy.server.ServiceCallTask;
import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.models.Icon;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;

/**
 * The listener form of the app's image loading: the work, its cache keys and its cache are those
 * of {@link com.dordatec.gulfstream.server.ImagesService}.
 */
public class ImagesService {

    private static final String TS_PREFIX = "ts";

    public static String buildImageCacheKey(int id, int size) {
        return com.dordatec.gulfstream.server.ImagesService.INSTANCE.buildImageCacheKey(id, size);
    }

    /**
     * The icon timestamp stored with the image under this key, or -1.
     */
    public static long getLastModify(String key) {
        String value = CacheManager.INSTANCE.getString(TS_PREFIX + key);
        if (value != null) value = value.replace("\n", "");
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) ? Long.parseLong(value) : -1;
    }

    /**
     * Loads the icon's image about size pixels wide in the background; the listener gets the
     * Bitmap as data, marked as from cache when it was stored already.
     */
    public static ServiceCallTask getImage(Icon icon, int size, boolean useCache, OnCallListener listener) {
        return new ActionRequest(() -> {
            Deferred<ResponseInfo<Bitmap>> load = com.dordatec.gulfstream.server.ImagesService.INSTANCE.load(icon, size, useCache);
            CountDownLatch done = new CountDownLatch(1);
            load.invokeOnCompletion(cause -> {
                done.countDown();
                return Unit.INSTANCE;
            });
            try {
                done.await();
            } catch (InterruptedException e) {
                load.cancel((CancellationException) null);
                return ApiResult.create(ApiResult.CANCEL_ERROR);
            }
            if (load.isCancelled()) return ApiResult.create(ApiResult.CANCEL_ERROR);
            ResponseInfo<Bitmap> info = load.getCompleted();
            Bitmap bitmap = info != null ? info.getData() : null;
            if (bitmap == null) return ApiResult.create(ApiResult.ERROR);
            ApiResult result = ApiResult.fromObject(bitmap);
            result.setFromCache(info.getCode() == ResponseInfo.FROM_CACHE);
            return result;
        }).call(listener);
    }
}
