/*
 * Screen for renaming an agreement: it builds a presenter around the Agreement passed in the
 * "model" extra and shows the presenter's item list in a RecyclerView through AddObjectAdapter.
 * The presenter drives the screen through the view callbacks: init fills the list, update rebinds
 * rows with a payload, and exit hands the edited agreement back to the caller as the "model" extra
 * with RESULT_OK before closing.
 */
package com.dordatec.gulfstream.screens.agreements

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.dpToPx
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AddObjectAdapter
import com.dordatec.gulfstream.databinding.ActivityChangeAgreementNameBinding
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.presenters.ChangeAgreementNamePresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.views.ChangeAgreementNameView
import moxy.ktx.moxyPresenter
import moxy.presenter.ProvidePresenter

class ChangeAgreementNameActivity : ProtectedActivity2<ActivityChangeAgreementNameBinding>(R.layout.activity_change_agreement_name), ChangeAgreementNameView {

    // Falls back to an empty agreement when no model was passed in the intent
    private val presenter by moxyPresenter {
        ChangeAgreementNamePresenter(intent.getObject<Agreement>("model") ?: Agreement())
    }

    /**
     * Set in onCreate; init and update both use it, so neither may run before onCreate has
     * assigned it.
     */
    private lateinit var adapter: AddObjectAdapter

    @ProvidePresenter
    fun providePresenter(): ChangeAgreementNamePresenter =
        ChangeAgreementNamePresenter(intent.getObject<Agreement>("model")!!)

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        setDrawDarkStatusBarIcons(this, true)
        // The first lambda lets the list's items trigger a save through the presenter, and 14dp is
        // converted to pixels before it reaches the adapter.
        adapter = AddObjectAdapter(
            { presenter.save() },
            null,
            dpToPx(14f),
        )

        binding.rvItems.adapter = adapter
    }

    override fun init(models: List<Any>) {
        adapter.submitList(models)
    }

    override fun update(payload: UiConstants.Payload) {
        // Marks every current row as changed and passes the payload, so rows can be partially
        // rebound instead of fully redrawn; an empty list gives a zero-length range and nothing
        // changes.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, payload)
    }

    override fun exit(agreement: Agreement) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                "model",
                agreement,
            ),
        )
        // The result is set before finishing, so the caller's contract sees RESULT_OK together
        // with the extra.
        finish()
    }
}
