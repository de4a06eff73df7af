/*
 * Shows the confirmation step for adding an object, with a list drawn by AddObjectAdapter and
 * driven by ConfirmAddObjectPresenter. The presenter is built from the AddObjectResult passed in
 * under "data". Taps on confirm and on requesting a new code go from the adapter, through this
 * activity, to the presenter. When the presenter calls showObjectNameScreen, the agreement's short
 * name is stored locally and ObjectNameActivity is opened.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import android.os.Bundle

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.hideKeyboard
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AddObjectAdapter
import com.dordatec.gulfstream.databinding.ActivityConfirmAddObjectBinding
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.agreements.AddObjectResult
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.presenters.ConfirmAddObjectPresenter
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.views.ConfirmAddObjectView
import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.StateStrategyType

class ConfirmAddObjectActivity : ProtectedActivity2<ActivityConfirmAddObjectBinding>(R.layout.activity_confirm_add_object), ConfirmAddObjectView {

    lateinit var adapter: AddObjectAdapter

    /**
     * Both progress commands share the tag "TAG_PROGRESS" under this strategy, so the view state
     * groups show and dismiss as one kind of command.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super<ConfirmAddObjectView>.dismissProgress()
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super<ConfirmAddObjectView>.showProgress(mode)
    }

    private val presenter: ConfirmAddObjectPresenter by moxyPresenter {
        // The !! makes creation throw if the intent carries no "data" object; moxyPresenter keeps
        // the presenter across configuration changes.
        ConfirmAddObjectPresenter(intent.getObject<AddObjectResult>("data")!!)
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        setDrawDarkStatusBarIcons(true)
        // init and update both use the lateinit field, so it is set here in onCreate.
        adapter = AddObjectAdapter(::onConfirmClick, ::onGetNewCodeClick)
        binding.rvItems.adapter = adapter
    }

    override fun showError(s: String?) = super<ConfirmAddObjectView>.showError(s)
    override fun showError(info: ResponseInfo<*>) = super<ConfirmAddObjectView>.showError(info)

    override fun init(items: ArrayList<Any>) {
        adapter.submitList(items)
    }

    override fun update(payload: UiConstants.Payload) {
        // Rebinds every row with the payload instead of replacing the list; with 3 items it
        // notifies positions 0 to 2.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, payload)
    }

    override fun showObjectNameScreen(agreement: Agreement) {
        // Gives the stored agreement with the same id the short name, then saves the whole
        // agreements collection.
        with(agreementFor(agreement.id)) {
            name = agreement.shortName
            allAgreements().save()
        }

        // The class passed in under "class" is forwarded unchanged, and FLAG_ACTIVITY_CLEAR_TOP
        // removes activities above an existing ObjectNameActivity.
        val cls = intent.getObject<Class<*>>("class")
        showActivity(
            ObjectNameActivity::class,
            bundle("class" to cls, "agreement" to agreement),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            -1
        )
    }

    fun onConfirmClick() {
        // Hides the keyboard before the presenter handles the confirmation.
        hideKeyboard()
        presenter.onConfirmClick()
    }

    fun onGetNewCodeClick() {
        presenter.getNewCode()
    }
}
