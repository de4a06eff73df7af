package com.dordatec.gulfstream.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.util.Size

/**
 * A [width]×[height] thumbnail of the picture or video at [uri] (a saved screenshot or record),
 * or null when it can't be read. Before Android 10 only pictures give one.
 */
fun loadThumbnailCompat(resolver: ContentResolver, uri: Uri, width: Int, height: Int): Bitmap? = try {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        resolver.loadThumbnail(uri, Size(width, height), null)
    } else {
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?.let { ThumbnailUtils.extractThumbnail(it, width, height) }
    }
} catch (e: Exception) {
    null
}
