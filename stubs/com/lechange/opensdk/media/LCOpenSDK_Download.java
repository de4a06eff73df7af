/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): downloads a clip from
 * the maker's cloud into a file. The cloud is not reachable from here, so a download reports
 * failure ("0"), unless a test says streams are available (LCOpenSDK_PlayWindow.setStreamAvailable):
 * then the file is created (without picture) and success ("2") is reported.
 */
package com.lechange.opensdk.media;

import com.lechange.opensdk.listener.LCOpenSDK_DownloadListener;

import java.io.File;
import java.io.IOException;

public class LCOpenSDK_Download {

    private static volatile LCOpenSDK_DownloadListener listener;

    public static void setListener(LCOpenSDK_DownloadListener l) {
        listener = l;
    }

    public static int startDownload(int index, String filePath, String accessToken, String recordRegionId,
                                    String deviceId, String channelId, String psk, int speed, int timeout) {
        new Thread(() -> {
            String code = "0";
            if (LCOpenSDK_PlayWindow.isStreamAvailable()) {
                try {
                    File file = new File(filePath);
                    if (file.exists() || file.createNewFile()) code = "2";
                } catch (IOException ignored) {
                }
            }
            LCOpenSDK_DownloadListener l = listener;
            if (l != null) l.onDownloadState(index, code, "2".equals(code) ? 100 : 0);
        }, "LCOpenSDK_Download").start();
        return 0;
    }

    public static int stopDownload(int index) {
        return 0;
    }
}
