/*
 * Shows the smart locks found for a Danalock account, or an empty or error panel when there are
 * none. The moxy presenter is built from the intent extras "id", "keyLogin" and "keyPassword" and
 * reports back through updateScreen with an array of locks and a success flag. Each updateScreen
 * call invalidates the options menu, so the refresh action appears or disappears depending on
 * whether the presenter holds newAgreementPanelId. The buttons lead on: Next opens MainActivity on
 * a fresh task, Retry asks the presenter to create the agreement again, and showObjectsScreen
 * opens AgreementsActivity.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AddDanalockDeviceAdapter
import com.dordatec.gulfstream.databinding.ActivityAddDanalockListBinding
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.presenters.smartlocks.AddDanalockListPresenter
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.AddDanalockListView
import moxy.ktx.moxyPresenter

class AddDanalockListActivity : ProtectedActivity2<ActivityAddDanalockListBinding>(R.layout.activity_add_danalock_list), AddDanalockListView {

    /**
     * Built lazily by moxy from the intent extras; the intent is read with a safe call, so each
     * argument can be null.
     */
    private val presenter by moxyPresenter {
        AddDanalockListPresenter(intent?.getObject("id"), intent?.getObject("keyLogin"),
                intent?.getObject("keyPassword"))
    }

    private lateinit var adapter: AddDanalockDeviceAdapter

    /**
     * Keeps the layout's own empty-state text so it can be restored after an error message has
     * replaced it.
     */
    private var defaultEmptyText: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = AddDanalockDeviceAdapter(applicationContext, mutableListOf())
        // Captured before any updateScreen call can overwrite tvEmpty with the error text.
        defaultEmptyText = binding.tvEmpty.text
        binding.rvItems.adapter = adapter
        binding.btnNext.setOnClickListener {
            // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back cannot return
            // into this setup flow.
            showActivity(MainActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
        }

        binding.btnRetry.setOnClickListener {
            presenter.createNewAgreement()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Re-run after each invalidateOptionsMenu, so the refresh item follows the presenter's
        // current newAgreementPanelId.
        if (presenter.newAgreementPanelId != null) {
            menuInflater.inflate(R.menu.refresh, menu)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_refresh -> presenter.loadDevices()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Example: null or empty data with isSuccess false shows the contract error and Retry; empty
     * data with isSuccess true restores the default text and hides Retry; one or more locks hide
     * the empty group and show the list. Next stays visible in every case.
     */
    override fun updateScreen(data: Array<SmartLock>?, isSuccess: Boolean) {
        invalidateOptionsMenu()
        if (data == null || data.isEmpty()) {
            if (!isSuccess) {
                binding.tvEmpty.text = string(R.string.error_when_creating_contract)
                binding.btnRetry.visibility = View.VISIBLE
            } else {
                binding.tvEmpty.text = defaultEmptyText
                binding.btnNext.text = string(R.string.next)
                binding.btnRetry.visibility = View.GONE
            }
            binding.groupEmptyData.visibility = View.VISIBLE
            binding.groupListData.visibility = View.GONE
            binding.btnNext.visibility = View.VISIBLE
        } else {
            binding.btnNext.visibility = View.VISIBLE
            binding.btnRetry.visibility = View.GONE
            binding.groupEmptyData.visibility = View.GONE
            binding.groupListData.visibility = View.VISIBLE
            // The adapter is given a mutable list built from the array.
            adapter.animateTo(data.toMutableList())
        }
    }

    /**
     * Called by the presenter; it clears the task in the same way as the Next button.
     */
    override fun showObjectsScreen() {
        showActivity(AgreementsActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
    }

}
