/*
 * Adapts media scanner callbacks to one lambda: the connection is ignored, and each finished scan
 * passes its path and Uri on.
 */
package com.dordatec.gulfstream.utils

import android.media.MediaScannerConnection
import android.net.Uri

class ScanFileListener(private val onScanComplete: (String, Uri) -> Unit) : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {}

    override fun onScanCompleted(path: String, uri: Uri) {
        onScanComplete(path, uri)
    }
}
