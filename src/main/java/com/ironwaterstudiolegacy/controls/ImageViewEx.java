package com.ironwaterstudiolegacy.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ironwaterstudiolegacy.server.ActionRequest;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.ServiceCallTask;
import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.server.http.HttpImageRequest;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * An image view that can load its picture itself, from a file path or an http(s) URL, in the
 * background ({@link #setImage(String, OnCallListener)}), and fade new pictures in. The picture is
 * shown by an inner ImageView ({@link #getMainImageView()}); android:src and android:scaleType
 * apply to it. While a load runs, a small spinner shows unless turned off with
 * {@link #setRefreshImageEnabled(boolean)}.
 */
public class ImageViewEx extends FrameLayout {

    private static final long FADE_DURATION = 200;

    private final ImageView mainImageView;
    private final ProgressBar refreshView;
    private boolean refreshImageEnabled = true;
    private ServiceCallTask currentTask;

    public ImageViewEx(Context context) {
        this(context, null);
    }

    public ImageViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainImageView = new ImageView(context);
        addView(mainImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshView = new ProgressBar(context);
        refreshView.setIndeterminate(true);
        refreshView.setVisibility(GONE);
        int spinner = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(refreshView, new LayoutParams(spinner, spinner, Gravity.CENTER));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.scaleType});
            Drawable src = a.getDrawable(0);
            int scaleType = a.getInt(1, -1);
            a.recycle();
            if (src != null) mainImageView.setImageDrawable(src);
            if (scaleType >= 0 && scaleType < SCALE_TYPES.length) mainImageView.setScaleType(SCALE_TYPES[scaleType]);
        }
    }

    /** android:scaleType values in attribute order. */
    private static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE
    };

    public ImageView getMainImageView() {
        return mainImageView;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mainImageView.setScaleType(scaleType);
    }

    public void setImageResource(@DrawableRes int resId) {
        setImageDrawable(resId != 0 ? ContextCompat.getDrawable(getContext(), resId) : null);
    }

    public void setImageDrawable(Drawable drawable) {
        setImageDrawable(drawable, false);
    }

    /**
     * Shows the drawable, fading it in when animate is set and it is not null.
     */
    public void setImageDrawable(Drawable drawable, boolean animate) {
        mainImageView.animate().cancel();
        mainImageView.setImageDrawable(drawable);
        if (animate && drawable != null) {
            mainImageView.setAlpha(0f);
            mainImageView.animate().alpha(1f).setDuration(FADE_DURATION).start();
        } else {
            mainImageView.setAlpha(1f);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, false);
    }

    public void setImageBitmap(Bitmap bitmap, boolean animate) {
        setImageDrawable(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null, animate);
    }

    public boolean isRefreshImageEnabled() {
        return refreshImageEnabled;
    }

    /**
     * Whether the spinner shows while setImage loads.
     */
    public void setRefreshImageEnabled(boolean enabled) {
        refreshImageEnabled = enabled;
        if (!enabled) refreshView.setVisibility(GONE);
    }

    public void setImage(String path) {
        setImage(path, null);
    }

    /**
     * Loads the picture from a file path or an http(s) URL in the background, scaled to about this
     * view's size, and shows it; the listener (may be null) gets the same reports, with the
     * Bitmap as the data. An empty path clears the picture and reports error 102. A load started
     * earlier on this view is cancelled.
     */
    public ServiceCallTask setImage(String path, OnCallListener listener) {
        cancelCurrentTask();
        if (TextUtils.isEmpty(path)) {
            setImageDrawable(null);
            if (listener != null) listener.onError(null, ApiResult.create(ApiResult.ERROR));
            return null;
        }
        int width = getWidth();
        int height = getHeight();
        Request request;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            request = new HttpImageRequest(path).setSize(width, height);
        } else {
            request = new ActionRequest(() -> {
                File file = new File(path);
                if (!file.exists()) return ApiResult.create(ApiResult.ERROR);
                byte[] bytes = new byte[(int) file.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    in.readFully(bytes);
                }
                Bitmap bitmap = HttpImageRequest.decode(bytes, width, height);
                return bitmap != null ? ApiResult.fromObject(bitmap) : ApiResult.create(ApiResult.ERROR);
            });
        }
        currentTask = request.call(new OnCallListener() {
            @Override
            public void onStart(Request request) {
                if (refreshImageEnabled) refreshView.setVisibility(VISIBLE);
                if (listener != null) listener.onStart(request);
            }

            @Override
            public void onSuccess(Request request, ApiResult result) {
                currentTask = null;
                refreshView.setVisibility(GONE);
                setImageBitmap(result.getData(Bitmap.class), !result.isFromCache());
                if (listener != null) listener.onSuccess(request, result);
            }

            @Override
            public void onError(Request request, ApiResult result) {
                currentTask = null;
                refreshView.setVisibility(GONE);
                if (listener != null) listener.onError(request, result);
            }
        });
        return currentTask;
    }

    /**
     * Stops a load started by setImage; nothing is reported for it.
     */
    public void cancelCurrentTask() {
        if (currentTask != null) {
            currentTask.cancelQuietly();
            currentTask = null;
        }
        refreshView.setVisibility(GONE);
    }
}
