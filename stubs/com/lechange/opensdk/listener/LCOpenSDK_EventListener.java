/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): what a play window
 * reports about its stream.
 */
package com.lechange.opensdk.listener;

public interface LCOpenSDK_EventListener {
    /** The first frame is shown. */
    default void onPlayBegan(int windowId) {
    }

    /** A state of the stream, as the SDK's code (e.g. "1" teardown error). */
    default void onPlayerResult(int windowId, String code, int type) {
    }

    /** The position of a recorded clip. */
    default void onPlayerTime(int windowId, long valueMS) {
    }
}
