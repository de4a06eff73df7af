/*
 * Shows the account's sub users in a pull-to-refresh list, with the data coming from a Moxy
 * presenter that hands a view model to init for data binding. Tapping a user opens the sub user
 * screen for a result using request code 41. An OK result with that code makes the presenter
 * reload, so the list picks up edits. The adapter's share callback and the send-instruction button
 * both share invite text built from the current agreement number.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.briletec.navigation.navigateForResult
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.ironwaterstudiolegacy.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.SubUsersAdapter
import com.dordatec.gulfstream.databinding.FragmentSubUsersBinding
import com.dordatec.gulfstream.decorations.BottomMarginDecoration
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.presenters.SubUsersPresenter
import com.dordatec.gulfstream.viewmodels.SubUserViewModel
import com.dordatec.gulfstream.viewmodels.SubUsersViewModel
import com.dordatec.gulfstream.views.SubUsersView
import moxy.ktx.moxyPresenter

class SubUsersFragment : ToolbarFragment2<FragmentSubUsersBinding>(R.layout.fragment_sub_users), SubUsersView {

    private val presenter: SubUsersPresenter by moxyPresenter { SubUsersPresenter() }
    /**
     * Built at construction, before the view exists; each row gets bound references to this
     * fragment's share and click handlers.
     */
    private val adapter = SubUsersAdapter(::onShareLink, ::onUserClick)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Swiping down asks the presenter to reload and push a fresh view model through init.
        binding.srlItems.setOnRefreshListener { presenter.reloadAndInit() }
        binding.rvItems.adapter = adapter
        // Item spacing is 50 dp converted to pixels for the current screen density.
        binding.rvItems.addItemDecoration(BottomMarginDecoration(50f.dpToPx()))
        binding.btnSendInstruction.setOnClickListener { onShareLink() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 41 is the request code used when opening a sub user
        if (resultCode == Activity.RESULT_OK && requestCode == 41)
            // A cancelled result or any other request code leaves the list unchanged.
            presenter.reloadAndInit()
    }

    override fun init(viewModel: SubUsersViewModel) {
        binding.viewModel = viewModel
    }

    override fun sendLocalBroadcast(intent: Intent) {
        // While the fragment is detached, context is null and the broadcast is silently dropped.
        context?.sendLocalBroadcast(intent)
    }

    /**
     * requireContext throws if the fragment is detached, and a null agreement number becomes an
     * empty string before formatting.
     */
    private fun onShareLink() = Utils.share(requireContext(), string(R.string.invite_text, currentAgreement().number
            ?: ""), string(R.string.send_instruction))

    /**
     * Request code 41 must match the check in onActivityResult, or returning from the sub user
     * screen will not trigger a reload.
     */
    private fun onUserClick(user: SubUserViewModel) = navigateForResult(findNavController(), SubUsersFragmentDirections.actionSubUsersToSubUser(user), 41)
}
