/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): the window a live
 * stream or a cloud clip plays in. There is no real streaming: the window stays empty and reports
 * no frames, unless a test says streams are available (setStreamAvailable), in which case opening a
 * stream reports that play began (still without any picture).
 */
package com.lechange.opensdk.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

public class LCOpenSDK_PlayWindow {

    private static volatile boolean streamAvailable;

    /** Test hook: whether streams open (play begins) or stay silent. */
    public static void setStreamAvailable(boolean available) {
        streamAvailable = available;
    }

    static boolean isStreamAvailable() {
        return streamAvailable;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LCOpenSDK_EventListener listener;
    private int windowId;
    private boolean playing;

    public void initPlayWindow(Context context, ViewGroup parent, int windowId, boolean isOpt) {
        this.windowId = windowId;
    }

    public void uninitPlayWindow() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        listener = null;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    private int open() {
        if (!streamAvailable) return -1;
        playing = true;
        handler.post(() -> {
            LCOpenSDK_EventListener l = listener;
            if (playing && l != null) l.onPlayBegan(windowId);
        });
        return 0;
    }

    public int playRtspReal(LCOpenSDK_ParamReal param) {
        return open();
    }

    public int stopRtspReal(boolean isKeepLastFrame) {
        playing = false;
        return 0;
    }

    public int playCloud(LCOpenSDK_ParamCloudRecord param) {
        return open();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekAsync(long seconds) {
    }

    public boolean playAudio() {
        return playing;
    }

    public boolean stopAudio() {
        return true;
    }

    /** Records the stream to [path]; with no frames there is nothing to record. */
    public int startRecord(String path, int type, long maxSize) {
        return -1;
    }

    public int stopRecord() {
        return 0;
    }

    /** Saves the current frame to [path]; with no frames there is nothing to save. */
    public int snapShot(String path) {
        return -1;
    }
}
