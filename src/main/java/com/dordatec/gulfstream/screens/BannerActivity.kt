/*
 * Shows one notification banner and marks it read when the screen is left. The presenter is built
 * from the "model" intent extra, and init receives a BannerViewModel, binds it, then sizes the
 * image to the space the text leaves once layout has run. Scrolling drives the app bar elevation
 * stored in that bound model. Both the close menu item and back go through onBackPressed, so
 * markAsRead runs before the activity finishes.
 */
package com.dordatec.gulfstream.screens

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityBannerBinding
import com.dordatec.gulfstream.models.banners.NotifModel
import com.dordatec.gulfstream.presenters.BannerPresenter
import com.dordatec.gulfstream.utils.addMaterialScrollController
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.viewmodels.BannerViewModel
import com.dordatec.gulfstream.views.BannerView
import moxy.ktx.moxyPresenter
import kotlin.ranges.coerceIn

class BannerActivity : ProtectedActivity2<ActivityBannerBinding>(R.layout.activity_banner), BannerView {

    private val presenter by moxyPresenter {
        // When getObject returns null, the presenter gets a default NotifModel instead.
        BannerPresenter(intent.getObject<NotifModel>("model") ?: NotifModel())
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        setDrawDarkStatusBarIcons(true)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.title = ""

        // The controller reads and writes elevation through the two functions below; before init
        // binds a model, reads give 0f and writes are dropped.
        binding.scrollView.addMaterialScrollController(elevation = ::getElevation, changeElevation = ::setElevation)
    }

    private fun getElevation() = binding.model?.appbarElevation ?: 0f

    private fun setElevation(elevation: Float) {
        binding.model?.appbarElevation = elevation
        // invalidateAll makes the binding re-read the model so the new elevation reaches the
        // views.
        binding.invalidateAll()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = item.run {
        if (itemId == R.id.action_close) {
            onBackPressed()
        }
        // The close item is also passed on to super, whose result is returned.
        super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        presenter.markAsRead()
        super.onBackPressed()
    }

    override fun init(model: BannerViewModel) {
        binding.model = model
        binding.executePendingBindings()

        // Fit the image into the height left by the title and description, between 100dp and the image width
        binding.content.post {
            // This runs from post, so the widths and heights read below are the ones after the
            // pending layout.
            with(binding.ivImage) {
                layoutParams = layoutParams.apply {
                    // Each text view's own top and bottom margins are taken off its height, and
                    // layout params that are not margin params count as 0.
                    val titleHeight = binding.tvTitle.run { height - ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) }
                    val descrHeight = binding.tvDescr.run { height - ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) }
                    // For example, scroll 1200, title 100, descr 300 and an image bottom margin of
                    // 20 leave 780; with a 600-pixel image width and no side margins, that is then
                    // clamped down to 600.
                    height = binding.scrollView.height - titleHeight - descrHeight - ((binding.ivImage.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    // The upper bound, the image width minus its start and end margins, is kept at
                    // no less than 100dp.
                    height = height.coerceIn(
                        getDp(100),
                        binding.ivImage.width.run {
                            this - ((binding.ivImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)
                        }.run {
                            this - ((binding.ivImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)
                        }.coerceAtLeast(getDp(100))
                    )
                }
            }
        }
    }

}
