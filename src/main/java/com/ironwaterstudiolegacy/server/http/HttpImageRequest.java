package com.ironwaterstudiolegacy.server.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ironwaterstudiolegacy.server.ResponseInfo;
import com.ironwaterstudiolegacy.server.data.ApiResult;

/**
 * Loads an image over HTTP: an image answer becomes a successful result with the Bitmap as its
 * data, scaled down (by powers of two) to about the size set with {@link #setSize}; a JSON answer is
 * read as the usual envelope. Images are not stored by the request cache.
 */
public class HttpImageRequest extends HttpRequest {

    private int width = 0;
    private int height = 0;

    public HttpImageRequest(String url) {
        super(url);
        setHttpMethod(GET);
    }

    public HttpImageRequest(HttpImageRequest request) {
        super(request);
        width = request.width;
        height = request.height;
    }

    /**
     * The wanted size in pixels; 0 leaves that side free.
     */
    public HttpImageRequest setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    protected HttpImageRequest copy() {
        return new HttpImageRequest(this);
    }

    @Override
    public ApiResult parseResponse(ResponseInfo response) {
        String type = response.getContentType();
        if (type != null && type.toLowerCase().contains("json")) return super.parseResponse(response);
        if (!response.isHttpSuccess()) return ApiResult.create(response.getCode());
        Bitmap bitmap = decode(response.getBody(), width, height);
        if (bitmap == null) return super.parseResponse(response);
        ApiResult result = ApiResult.fromObject(bitmap);
        result.setFromCache(response.isFromCache());
        return result;
    }

    /**
     * Decodes the bytes, skipping pixels so the image is not much larger than width x height.
     */
    public static Bitmap decode(byte[] bytes, int width, int height) {
        if (bytes == null || bytes.length == 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        if (options.outWidth > 0 && options.outHeight > 0) {
            while ((width > 0 && options.outWidth / (sample * 2) >= width)
                    || (height > 0 && options.outHeight / (sample * 2) >= height)) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
