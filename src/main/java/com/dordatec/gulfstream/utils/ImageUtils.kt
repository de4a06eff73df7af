/*
 * Loads an Icon into an ImageViewEx on the main thread within the hosting activity's lifecycle
 * scope, cancelling any earlier load still attached to the same view through its tags. A null icon
 * clears the view. With no width given and the view unmeasured, the load waits for layout, then
 * tries the shared bitmap cache before falling back to ImagesService. Both functions return null
 * when asActivity() yields null.
 */
package com.dordatec.gulfstream.utils

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.controls.ImageViewEx
import com.briletec.utils.CacheManager
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.server.ImagesService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@Deprecated(message = "use IconRequest", replaceWith = ReplaceWith(""))
fun ImageViewEx.applyIcon(icon: Icon?, widthPx: Int? = null, cacheMode: Boolean = true) = context.asActivity()?.lifecycleScope?.launchHere { applyIconAsync(icon, widthPx, cacheMode) }

@Deprecated(message = "use IconRequest", replaceWith = ReplaceWith(""))
fun ImageViewEx.applyIconAsync(icon: Icon?, widthPx: Int? = null, cacheMode: Boolean = true) = context.asActivity()?.lifecycleScope?.async(Dispatchers.Main, start = CoroutineStart.UNDISPATCHED) {
    //kill previous runs
    (getTag(R.string.tag_job) as? Job)?.apply {
        cancel()
        setTag(R.string.tag_job, null)
    }
    (getTag(R.string.tag_deferred) as? Deferred<*>)?.apply {
        cancel()
        setTag(R.string.tag_deferred, null)
    }

    if (icon == null) {
        setImageDrawable(null)
        return@async null
    }

    //wait of valid ImageView width
    if (widthPx == null && (width == 0 || height == 0)) {
        launch(Dispatchers.Main, start = CoroutineStart.UNDISPATCHED) {
            awaitPost()
        }.also { setTag(R.string.tag_job, coroutineContext[Job]) }.join()
    }

    // The width is part of the key, so the same icon at different widths is cached separately.
    val key = GulfStreamUtils.buildImageCacheKey(icon, widthPx ?: width)
    (CacheManager.bitmapCache[key]?.data as? Bitmap)?.let {
        this@applyIconAsync.setImageBitmap(it, false)
        return@async it
    }

    // Tagged before awaiting so a newer call can cancel this load.
    ImagesService.load(icon, widthPx ?: width, cacheMode)
        .also { setTag(R.string.tag_deferred, it) }
        .await().let { info ->
            info.data?.also {
                this@applyIconAsync.setImageBitmap(it, info.code != 87435)
            }
        }
}
