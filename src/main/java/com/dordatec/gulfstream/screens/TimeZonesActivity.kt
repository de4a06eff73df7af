/*
 * Shows a searchable list of time zones and returns the one the user picks to the calling screen.
 * Each change to the search text goes to the presenter's filter, and the presenter pushes the
 * resulting list back through init, which hands it to the adapter. onCreate builds the search view
 * and adapter before the options menu is created, so onCreateOptionsMenu can attach that view.
 * Tapping a row looks up the model by its name and finishes with RESULT_OK and its id in the
 * "timeZone" extra.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.TimeZonesAdapter
import com.dordatec.gulfstream.databinding.ActivityTimeZonesBinding
import com.dordatec.gulfstream.presenters.TimeZonesPresenter
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel
import com.dordatec.gulfstream.views.TimeZonesView
import moxy.presenter.InjectPresenter

class TimeZonesActivity : ProtectedActivity2<ActivityTimeZonesBinding>(R.layout.activity_time_zones), TimeZonesView {

    @InjectPresenter
    lateinit var presenter: TimeZonesPresenter

    private lateinit var adapter: TimeZonesAdapter
    private lateinit var searchView: SearchView
    private lateinit var searchMenuItem: MenuItem

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // The themed wrapper context makes the search view use the AppTheme_Search style.
        searchView = SearchView(ContextThemeWrapper(this, R.style.AppTheme_Search)).apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean = true
                // Every edit, including clearing the field, is forwarded, so the list follows the
                // typed text live; submit does nothing more.
                override fun onQueryTextChange(newText: String?): Boolean {
                    presenter.filter(newText)
                    return true
                }
            })
        }

        adapter = TimeZonesAdapter(onTimeZoneClick = ::onTimeZoneClick)
        binding.rvItems.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        // If the menu or item is missing, the default result is returned and the search view is
        // never attached.
        searchMenuItem = menu?.findItem(R.id.action_search) ?: return super.onCreateOptionsMenu(menu)
        searchMenuItem.actionView = searchView
        // Expanded at once so the search field is open as soon as the screen appears.
        searchMenuItem.expandActionView()
        return super.onCreateOptionsMenu(menu)
    }

    override fun init(items: List<TimeZoneViewModel>) {
        adapter.submitList(items)
    }

    private fun onTimeZoneClick(timeZone: TimeZoneViewModel) {
        val model = presenter.getModelFromName(timeZone.name)
        // A null lookup still finishes with RESULT_OK, with a null extra.
        setResult(RESULT_OK, Intent().putExtra("timeZone", model?.id))
        finish()
    }
}
