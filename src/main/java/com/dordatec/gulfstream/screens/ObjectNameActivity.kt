/*
 * Shows the step where an object is named, then selects the matching agreement and opens the next
 * screen. The agreement comes from the "agreement" intent extra and the target class from the
 * "class" extra, and both are read again from the intent on each call. processAgreement finds the
 * reloaded agreement by id, stores it and its active panel in Settings, reloads ConfigManager2,
 * and then lets the presenter continue.
 */
package com.dordatec.gulfstream.screens

import android.os.Bundle
import com.briletec.ui.utils.hideKeyboard
import com.briletec.ui.utils.showActivity
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AddObjectAdapter
import com.dordatec.gulfstream.databinding.ActivityObjectNameBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.presenters.ObjectNamePresenter
import com.dordatec.gulfstream.utils.ConfigManager2
import com.dordatec.gulfstream.utils.getKClass
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.views.ObjectNameView
import moxy.ktx.moxyPresenter
import kotlin.reflect.KClass

class ObjectNameActivity : ProtectedActivity2<ActivityObjectNameBinding>(R.layout.activity_object_name), ObjectNameView {

    private val presenter by moxyPresenter { ObjectNamePresenter(getAgreement()) }
    private lateinit var adapter: AddObjectAdapter

    private fun getAgreement(): Agreement? = intent?.let { getObject(it, "agreement") }
    private fun getCls():KClass<*>? = intent?.getKClass("class")

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // The up arrow is hidden on this step.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setDrawDarkStatusBarIcons(this, true)

        adapter = AddObjectAdapter(::onNextClick)
        binding.rvItems.adapter = adapter
    }

    override fun init(items: ArrayList<Any>?) {
        adapter.submitList(items)
    }

    override fun update(payload: UiConstants.Payload?) {
        // Rebinds every item, and a null payload means a full rebind.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, payload)
    }

    override fun closeKeyboard() {
        hideKeyboard(this@ObjectNameActivity)
    }

    override fun processAgreement(agreements: List<Agreement>?) {
        // With a null list or no id match, Settings and the config are left unchanged.
        val agreement = agreements?.firstOrNull { it.id == getAgreement()?.id }
        agreement?.let {
            Settings.selectedAgreementId = it.id
            Settings.selectedPanelId = it.anyActivePanel.id
            ConfigManager2.reloadTotal(it.id, it.anyActivePanel.id)
        }
        // This runs whether or not a matching agreement was found.
        presenter.initFromCacheAndShowNextScreen()
    }

    override fun showRootScreen() {
        // Without a "class" extra nothing is opened.
        val cls = getCls() ?: return
        showActivity(cls)
    }

    private fun onNextClick() {
        presenter.onNextClick()
    }

}
