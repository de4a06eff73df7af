/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): progress of a clip
 * download ("2" done; "0", "4", "11", "99" failed).
 */
package com.lechange.opensdk.listener;

public abstract class LCOpenSDK_DownloadListener {
    public void onDownloadState(int index, String code, int progress) {
    }
}
