/*
 * Screen for adding an object. It shows a list of view models through AddObjectAdapter, driven by
 * AddObjectPresenter. The presenter fills the list with init, reports errors with showError and
 * redraws items with updateAll. The adapter's next callback goes back to presenter.onNextStep. The
 * result takes one of three paths: a confirmation screen, a message dialog whose broadcast action
 * continues with addSubUserProcess, or a return to the screen given by the "class" extra.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.hideKeyboard
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AddObjectAdapter
import com.dordatec.gulfstream.databinding.ActivityAddObjectBinding
import com.dordatec.gulfstream.dialogs.MessageDialog
import com.dordatec.gulfstream.models.agreements.AddObjectResult
import com.dordatec.gulfstream.presenters.AddObjectPresenter
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.viewmodels.MessageViewModel
import com.dordatec.gulfstream.views.AddObjectView
import moxy.presenter.InjectPresenter

class AddObjectActivity : ProtectedActivity2<ActivityAddObjectBinding>(R.layout.activity_add_object), AddObjectView {

    private lateinit var adapter: AddObjectAdapter

    @InjectPresenter
    lateinit var presenter: AddObjectPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // Listens for the action named after MessageDialog; when it arrives, the presenter
        // continues with addSubUserProcess.
        receiver(
            { presenter.addSubUserProcess() },
            "com.dordatec.gulfstream.dialogs.MessageDialog.ACTION_OBJECT_DIALOG"
        )

        setDrawDarkStatusBarIcons(this, true)

        adapter = AddObjectAdapter(::onNextClick)
        binding.rvItems.adapter = adapter
    }

    override fun showError(message: String?) {
        // A null message leaves the current error as it is; errors go into the presenter's
        // edit-text view model, not into a view here.
        message?.let {
            presenter.editTextViewModel.error = message
        }
    }

    override fun init(viewModels: ArrayList<Any>) {
        adapter.submitList(viewModels)
    }

    override fun updateAll(payload: UiConstants.Payload) {
        // Passes the payload to every item, from position 0 to itemCount, so the adapter can make
        // a partial update instead of a full rebind.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, payload)
    }

    override fun closeKeyboard() {
        hideKeyboard(this)
    }

    override fun showConfirmAddObjectScreen(addObjectResult: AddObjectResult) {
        showActivity(
            ConfirmAddObjectActivity::class,
            bundle(
                "class" to intent.getObject<Class<*>>("class"),
                "data" to addObjectResult
            ),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            -1
        )
    }

    override fun showMessageDialog(addObjectResult: AddObjectResult) {
        this.showDialog(
            MessageDialog::class, bundle(
                "model" to MessageViewModel(
                    R.drawable.ic_wait, string(R.string.request_sent), string(
                        R.string.request_connect_info, addObjectResult.subUserData.owner
                    ), string(R.string.ok)
                )
            ), buildTag(MessageDialog::class)
        )
    }

    override fun startAgreementsActivity(agreementsIsEmpty: Boolean) {
        // If agreementsIsEmpty is true, the task is cleared and AgreementsActivity starts as a new
        // task. Otherwise the class from the "class" extra starts with CLEAR_TOP, reusing it if it
        // is already on the back stack. When the screen was opened from AddActivity, both branches
        // reach AgreementsActivity, but only the first clears the task.
        startActivity(
            Intent(
                this,
                if (agreementsIsEmpty) AgreementsActivity::class.java else intent.getObject<Class<*>>("class")
            ).apply {
                flags =
                    if (agreementsIsEmpty) Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK else Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
        // No enter animation (0), while this screen fades out.
        overridePendingTransition(0, R.anim.fade_out)
    }

    /**
     * Given to the adapter as its next-step callback; it only forwards to the presenter.
     */
    fun onNextClick() {
        presenter.onNextStep()
    }
}
