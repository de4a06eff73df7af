/*
 * Decides when to ask for an in-app review and shows it in two phases. showIfNeeded checks install
 * age, accumulated use time and the stored rate version, then requests a ReviewInfo
 * asynchronously. On success it stores the manager and the info in shared fields and sets
 * reviewReady to true. An activity observing reviewReady launches the flow, and the shared state
 * is then reset. The completion listener records the time and version in Settings, so later checks
 * skip the prompt.
 */
package com.dordatec.gulfstream.utils

import android.app.Activity
import android.content.Context
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.models.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlin.jvm.JvmStatic

object ReviewUtils {

    private const val RATE_PERIOD = DateUtils.DAY_IN_MILLIS
    private const val MIN_SPEND_TIME = 5 * DateUtils.MINUTE_IN_MILLIS
    private const val MIN_APP_INSTALLED_TIME = 14 * DateUtils.DAY_IN_MILLIS

    private var manager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null
    /**
     * As a StateFlow, it hands its current value to each new collector, so an activity that starts
     * observing after the request finished still receives true.
     */
    private val reviewReady = MutableStateFlow(false)

    fun showIfNeeded() {
        // These calls run before Settings.spendTime is read in the check below.
        ApplicationEx.flashSpendTime()
        ApplicationEx.startSpend()

        // For example, a firstStartTime 15 days ago gives 15 days, which passes the 14-day
        // minimum.
        val timeInstalled = System.currentTimeMillis() - Settings.firstStartTime
        val reviewSpan = System.currentTimeMillis() - Settings.rateShowingTime

        //if app is installed and used long enough and not rated in this version yet
        if (timeInstalled >= MIN_APP_INSTALLED_TIME && Settings.spendTime >= MIN_SPEND_TIME && Settings.rateShowingVersion != 101) {
            //show review flow only for another version or after the rate period
            if (Settings.rateShowingVersion != 101 || reviewSpan >= RATE_PERIOD) {
                // The application context is enough to request the review info; the activity is
                // needed only later, to launch the flow.
                tryShowReviewFlow(Utils.context)
            }
        }
    }

    suspend fun observeReviewReady(activity: Activity) {
        // collect suspends for as long as the calling coroutine lives, and every true value
        // triggers an attempt to show the review.
        reviewReady.collect {
            if (it) {
                catchReviewAndShow(activity)
            }
        }
    }

    @JvmStatic
    fun jvmObserveReviewReady(activity: AppCompatActivity) {
        // Being launched in lifecycleScope, the collection is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launchHere { observeReviewReady(activity) }
    }

    private fun catchReviewAndShow(activity: Activity) {
        manager?.let {
            (this.reviewInfo ?: return).apply {
                val flow = it.launchReviewFlow(activity, this)
                // The listener fires on completion whether or not the user actually reviewed, and
                // the time and version are recorded either way.
                flow?.addOnCompleteListener {
                    //If application showing Review flow set it's version and current time
                    Settings.rateShowingTime = System.currentTimeMillis()
                    Settings.rateShowingVersion = 101
                    Settings.save()
                }
            }
        }
        // Clearing the fields and the flag means a ReviewInfo is used at most once, and a new
        // request is needed for another prompt.
        manager = null
        reviewInfo = null
        reviewReady.value = false
    }

    private fun tryShowReviewFlow(context: Context) {
        ReviewManagerFactory.create(context).apply {
            val request = requestReviewFlow()
            // If the request fails, nothing is stored and reviewReady stays false, so no prompt
            // appears this time.
            request.addOnCompleteListener {
                if (request.isSuccessful) {
                    // Inside apply, this is the ReviewManager created above.
                    manager = this
                    reviewInfo = request.result
                    reviewReady.value = true
                }
            }
        }
    }
}
