/*
 * Pages through the images of a message with a ViewPager2 whose adapter reads the images list.
 * onCreate must fill that list before setting the adapter, because getItemCount and binding read
 * it. Each holder starts a coroutine in the activity's lifecycleScope, loads the bitmap off the
 * main thread through loadImage, and then shows the image or an error view. The holder's image tag
 * ties each load to the attachment it was started for.
 */
package com.dordatec.gulfstream.screens.reports

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.serverlegacy.TicketsService
import com.ironwaterstudiolegacy.server.http.HttpImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The image attachments of one chat message ("model", a Reply), one per page, opened at the one
 * that was tapped ("id", the attachment id). The images are loaded from the server; the title says
 * which of them is shown.
 */
class ImageViewerActivity : ProtectedActivity(R.layout.activity_image_viewer) {

    /**
     * Set once in onCreate; when it is empty the screen finishes before the pager exists.
     */
    private lateinit var images: List<Attachment>
    private lateinit var pager: ViewPager2

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val reply = intent.getParcelableExtra<Reply>("model")
        images = reply?.imageAttachments.orEmpty()
        // Nothing to show without a message that has images.
        if (images.isEmpty()) {
            finish()
            return
        }
        // A negative index is raised to 0, and a null reply gives 0, so in those cases the pager
        // opens on the first image.
        val start = reply?.indexOfImageAttachment(intent.getIntExtra("id", -1))?.coerceAtLeast(0) ?: 0

        pager = findViewById(R.id.vp_images)
        pager.adapter = ImagesAdapter()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateTitle(position)
        })
        pager.setCurrentItem(start, false)
        // Called directly as well, so the title is right at once without waiting for the page
        // callback.
        updateTitle(start)
    }

    private fun updateTitle(position: Int) {
        supportActionBar?.title = images.getOrNull(position)?.fileName
        // The subtitle counts from 1: position 2 of 5 images gives 3 and 5 to image_of_count. A
        // single image gets no subtitle.
        supportActionBar?.subtitle = if (images.size > 1) string(R.string.image_of_count, position + 1, images.size) else null
    }

    /**
     * The attachment's image, about the screen's size; null when it can't be had.
     */
    private suspend fun loadImage(attachment: Attachment): Bitmap? = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO, and the requested size is the whole display in pixels.
        val metrics = resources.displayMetrics
        // The service supplies the URL and the headers needed to fetch the image; each header is
        // copied onto the image request.
        val source = TicketsService.getAttachment(attachment.id)
        val request = HttpImageRequest(source.url).setSize(metrics.widthPixels, metrics.heightPixels)
        source.headers.forEach { (name, value) -> request.addHeader(name, value) }
        val result = request.call()
        // Any failed call yields null, which the holder shows as the error view.
        if (result.isSuccess) result.getData(Bitmap::class.java) else null
    }

    private inner class ImagesAdapter : RecyclerView.Adapter<ImageHolder>() {

        override fun getItemCount() = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image_viewer, parent, false))

        override fun onBindViewHolder(holder: ImageHolder, position: Int) = holder.bind(images[position])
    }

    private inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivImage: ImageView = view.findViewById(R.id.iv_image)
        private val progress: View = view.findViewById(R.id.progress)
        private val tvError: View = view.findViewById(R.id.tv_error)

        fun bind(attachment: Attachment) {
            ivImage.setImageDrawable(null)
            // Records which attachment this holder was last bound to, so the check after loading
            // can compare against it.
            ivImage.tag = attachment.id
            progress.visibility = View.VISIBLE
            tvError.visibility = View.GONE
            // A load started for an earlier binding is not cancelled; its result is only ignored.
            lifecycleScope.launchUI {
                val bitmap = loadImage(attachment)
                // The row may have been rebound to another image meanwhile.
                if (ivImage.tag != attachment.id) return@launchUI
                progress.visibility = View.GONE
                if (bitmap != null) ivImage.setImageBitmap(bitmap) else tvError.visibility = View.VISIBLE
            }
        }
    }
}
