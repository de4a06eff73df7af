package com.dordatec.gulfstream.models.videos

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.dordatec.gulfstream.models.ImageData

/**
 * One picture of a photo-sensor video, sent as base64 image data.
 */
class Frame : ImageData() {

    @Transient
    private var decoded: Bitmap? = null

    /**
     * The decoded picture, decoded once; null when the data is missing or is not an image.
     */
    val bitmap: Bitmap?
        get() {
            decoded?.let { return it }
            val data = binaries ?: return null
            return try {
                val bytes = Base64.decode(data, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.also { decoded = it }
            } catch (e: IllegalArgumentException) {
                null
            }
        }
}
