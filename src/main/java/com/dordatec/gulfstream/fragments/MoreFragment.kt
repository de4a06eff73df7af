/*
 * Shows a menu screen whose list items open other screens through the navigation controller, plus
 * a profile button and a support-call button. A moxy presenter owns the view model and hands it to
 * init, which binds it to the layout and refreshes badges. Broadcast receivers registered in
 * onCreate rebuild menu items, refresh badges or pass call-dialog results to onAlertReceive. The
 * adapter exists only after onActivityCreated, so badge refreshes need that step to have run
 * first. A menu type passed in the arguments opens its screen once and is then dropped.
 */
package com.dordatec.gulfstream.fragments

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.utils.Utils
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.MenuMoreGroupAdapter
import com.dordatec.gulfstream.databinding.FragmentMoreBinding
import com.dordatec.gulfstream.decorations.BottomMarginDecoration
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.presenters.MorePresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.info.HelpActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.phoneformatters.RussiaPhoneFormatter
import com.dordatec.gulfstream.viewmodels.MoreViewModel
import com.dordatec.gulfstream.views.MoreView
import moxy.ktx.moxyPresenter

class MoreFragment : ToolbarFragment2<FragmentMoreBinding>(R.layout.fragment_more), MoreView {

    companion object {
        private const val TAG_CALL = "TAG_CALL"
    }

    private val presenter: MorePresenter by moxyPresenter {
        MorePresenter()
    }

    private lateinit var adapter: MenuMoreGroupAdapter
    /**
     * Read from the arguments on each access; null when the key is absent or after
     * postShowFragmentFromArguments has removed it.
     */
    private val menuButton get() = arguments?.getSerializable("menuType") as MenuType?

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Alert broadcasts of every kind arrive here; onAlertReceive filters them by tag and
        // button.
        receiver(
            onReceive = ::onAlertReceive,
            actions = *arrayOf("com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        )
        receiver(
            onReceive = { presenter.initMenuItems() },
            actions = *arrayOf("com.dordatec.gulfstream.models.ConfigManager.ACTION_UPDATE_CAPABILITIES")
        )
        // updateBadges uses adapter, which is assigned only in onActivityCreated, so this
        // broadcast must not arrive earlier.
        receiver(
            onReceive = { updateBadges() },
            actions = *arrayOf("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION")
        )
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        adapter = MenuMoreGroupAdapter(::onMenuItemClick)
        binding.rvItems.adapter = adapter
        // Leaves 50 dp, converted to pixels, as a bottom margin.
        binding.rvItems.addItemDecoration(BottomMarginDecoration(dpToPx(50f)))

        binding.btnCall.setOnClickListener { onCallClick() }

        binding.btnProfile.setOnClickListener {
            // Navigates only when the view model has a user and passes the icon along as the
            // profile argument.
            presenter.viewModel.user?.run {
                findNavController().navigate(MoreFragmentDirections.actionMoreToProfile(presenter.viewModel.icon))
            }
        }

        // Opens the screen for a menu type passed in the arguments.
        postShowFragmentFromArguments(menuButton)
    }

    override fun onResume() {
        super.onResume()
        presenter.initViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 5 always reloads agreements. Code 6 reloads when there is no result data and
        // otherwise handles the returned list. If that list is missing, the method returns before
        // super.onActivityResult.
        when (requestCode) {
            5 -> presenter.loadAgreements()
            6 -> {
                if (data == null) {
                    presenter.loadAgreements()
                } else {
                    val agreements = data.getSerializableExtra("data") as ArrayList<Agreement>?
                        ?: return
                    handleAgreement(agreements)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun init(viewModel: MoreViewModel) {
        binding.viewModel = viewModel
        updateBadges()
    }

    override fun handleAgreement(agreements: List<Agreement>) {
        GulfStreamUtils.handleAgreementsAndCheckTerminates(activity, agreements)
    }

    private fun updateBadges() {
        // The BADGE payload lets the adapter rebind only the badge part of every row. When
        // itemCount is 0, nothing is notified.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.BADGE)
    }

    internal fun onMenuItemClick(menuType: MenuType) {
        val controller = findNavController()
        when (menuType) {
            MenuType.NOTIFICATIONS -> controller.navigate(R.id.action_more_to_notifications)
            MenuType.AGREEMENT_INFO -> controller.navigate(R.id.action_more_to_contractInfo)
            MenuType.USERS -> controller.navigate(R.id.action_more_to_users)
            MenuType.SUB_USERS -> controller.navigate(R.id.action_more_to_subUsers)
            MenuType.AUTH_PERSONS -> controller.navigate(R.id.action_more_to_authPersons)
            MenuType.INSTRUCTIONS -> controller.navigate(R.id.action_more_to_instructions)
            MenuType.CONTACTLESS_KEYS -> controller.navigate(R.id.action_more_to_contactlessKeys)
            MenuType.PROMO -> controller.navigate(R.id.action_more_to_promos)
            MenuType.CONTRACT_STOP -> controller.navigate(R.id.action_more_to_contractStop)
            MenuType.REPORTS -> controller.navigate(R.id.action_more_to_reports)
            MenuType.DEVICES -> controller.navigate(R.id.action_more_to_devices)
            // Any other menu type is ignored.
            MenuType.ABOUT -> controller.navigate(R.id.action_more_to_about)
            else -> {
            }
        }
    }

    private fun onCallClick() {
        val phoneNumber =
            RussiaPhoneFormatter.formatPhone(HelpActivity.getSupportPhone(requireContext()))
        // The "+7" prefix becomes "8", so "+7..." turns into "8...". replace changes every
        // occurrence, not just the first.
        val shortNumber = phoneNumber.replace("+7", "8")
        activity?.also {
            showDialog(
                it,
                AlertFragment::class,
                AlertFragment.args(
                    null,
                    null,
                    shortNumber,
                    null,
                    null,
                    R.string.call,
                    null,
                    R.string.cancel,
                    true,
                    true
                ).apply {
                    // The number is stored again under "number" so that onAlertReceive can read it
                    // back from the result intent.
                    putString("number", shortNumber)
                },
                TAG_CALL
            )
        }
    }

    internal fun onAlertReceive(intent: Intent?) {
        val result = AlertResult.fromIntent(intent)
        // Dials only when the positive button of the call dialog was pressed; other dialogs and
        // buttons are ignored.
        if (result != null && result.id == BUTTON_POSITIVE && result.tag == TAG_CALL) {
            // A missing extra makes this dial an empty string.
            Utils.dial(requireContext(), intent?.getStringExtra("number") ?: "")
        }
    }

    /**
     * Runs in lifecycleScope, so navigation happens after the current setup finishes. Removing the
     * key keeps a later call with fresh arguments from reopening the screen.
     */
    private fun postShowFragmentFromArguments(menuType: MenuType?) = lifecycleScope.launchUI {
        menuType?.apply {
            onMenuItemClick(this)
            arguments?.remove("menuType")
        }
    }

}
