/*
 * Builds a searchable list of time zones, each with a display name, a short zone label and the
 * current time formatted in that zone. On first attach, a coroutine fills the shared model list
 * under a progress indicator, sorts it by name and sends the view models to the view. It reads
 * java.util zones below Android N and ICU zones otherwise. Filtering and name lookup read the same
 * list, so before loading ends they find nothing.
 */
package com.dordatec.gulfstream.presenters

import android.os.Build
import com.briletec.mvp.BasePresenter
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ipcameras.TimeZoneModel
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel
import com.dordatec.gulfstream.views.TimeZonesView
import kotlinx.coroutines.Job
import moxy.InjectViewState
import moxy.presenterScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@InjectViewState
class TimeZonesPresenter : BasePresenter<TimeZonesView>() {

    private val models = ArrayList<TimeZoneModel>()
    /**
     * Date pattern applied to every zone's current-time string.
     */
    private val dateFormat = string(R.string.hh_mm_date_format)

    /**
     * Rebuilt from models on each read, so it always matches the list's current contents.
     */
    private val viewModels: List<TimeZoneViewModel>
        get() = models.map { it.viewModel }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initItems()
    }

    fun filter(parameter: String?) {
        // A null query leaves the shown list unchanged, while an empty string matches every item.
        parameter ?: return
        viewState.init(ArrayList(viewModels.filter { it.name.contains(parameter, true) }))
    }

    /**
     * Exact match on the display name, so the first equal name wins and no match gives null.
     */
    fun getModelFromName(name: String): TimeZoneModel? = models.find { it.viewModel.name == name }

    private fun initItems(): Job = presenterScope.launchHere {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            initModelPreNAndroid()
        else
            initModel()

        if (models.size > 1) {
            models.sortBy { it.viewModel.name }
        }
        viewState.init(viewModels.toMutableList())
    }.withProgress()

    private fun initModelPreNAndroid() {
        TimeZone.getAvailableIDs()
                .map { TimeZone.getTimeZone(it) }
                .distinctBy { it.id }
                .forEach {
                    val gmtID = it.id
                    val name = it.id
                    val time = it.getDisplayName(it.useDaylightTime(), TimeZone.SHORT)
                    val date = SimpleDateFormat(dateFormat, Locale.getDefault()).apply { timeZone = it }.format(Date())
                    models.add(TimeZoneModel(gmtID, TimeZoneViewModel(name, time, date)))
                }
    }

    private fun initModel() {
        val timezones = android.icu.util.TimeZone.getAvailableIDs()
                .map { android.icu.util.TimeZone.getTimeZone(it) }
                .distinctBy { it.getDisplayName(it.useDaylightTime(), android.icu.util.TimeZone.GENERIC_LOCATION) }
                .toMutableList().apply { removeIf { isGmtZone(it) } }

        for (it in timezones) {
            var time = it.getDisplayName(it.useDaylightTime(), android.icu.util.TimeZone.SHORT)
            val gmtID = it.id
            val name = it.getDisplayName(it.useDaylightTime(), android.icu.util.TimeZone.GENERIC_LOCATION)

            // Turns a plain "GMT" label into "GMT+0" so it reads like the offset labels.
            if (time == "GMT") {
                time += "+0"
            }
            val date = android.icu.text.SimpleDateFormat(dateFormat, Locale.getDefault()).apply { timeZone = it }.format(Date())

            models.add(TimeZoneModel(gmtID, TimeZoneViewModel(name, time, date)))
        }
    }

    private fun isGmtZone(zone: android.icu.util.TimeZone): Boolean =
            zone.getDisplayName(zone.useDaylightTime(), android.icu.util.TimeZone.GENERIC_LOCATION).contains("GMT", true)

}
