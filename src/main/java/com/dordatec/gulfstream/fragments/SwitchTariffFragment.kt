/*
 * Shows the tariff passed in the fragment arguments under "model" and asks the user to confirm
 * before switching to it. Tapping the go-to-tariff button opens an AlertFragment. The alert result
 * comes back as an Intent to onReceive, which calls the presenter only on the positive button. The
 * presenter is built from the same argument. Its view callbacks, init and switchTariff, bind the
 * model to the layout or open ConfirmSwitchTariffActivity.
 */
package com.dordatec.gulfstream.fragments

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Bundle

import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentSwitchTariffBinding
import com.dordatec.gulfstream.models.suspensions.TariffModel
import com.dordatec.gulfstream.presenters.SwitchTariffPresenter
import com.dordatec.gulfstream.screens.ConfirmSwitchTariffActivity
import com.dordatec.gulfstream.views.SwitchTariffView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class SwitchTariffFragment : ToolbarFragment2<FragmentSwitchTariffBinding>(R.layout.fragment_switch_tariff), SwitchTariffView {

    @Suppress("unused")
    @InjectPresenter
    lateinit var presenter: SwitchTariffPresenter


    @ProvidePresenter
    fun providePresenter() = SwitchTariffPresenter(tariff)

    /**
     * Re-read from arguments on every access; it is null when there are no arguments or the entry
     * is not a TariffModel.
     */
    private val tariff
            get() = (arguments?.getSerializable("model") as? TariffModel)


    // сюда приходят результаты
    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Registers onReceive for this action in onCreate, so the listener already exists before
        // the dialog can be shown from the button.
        receiver(::onReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        binding.btnGoToTariff.setOnClickListener { onGoToTariffClick() }
        binding.btnAboutTariff.setOnClickListener { onAboutTariffClick() }
    }

    private fun onAboutTariffClick() {
        // The !! throws if the click arrives after the fragment has been detached from its
        // context.
        Utils.openUrl(context!!, string(R.string.sos_tariff_url))
    }

    override fun init(tariff: TariffModel) {
        binding.model = tariff
    }

    override fun switchTariff(model: String) {
        // The model string goes to the next activity under "id", with -1 as the request code.
        showActivity(ConfirmSwitchTariffActivity::class, bundle("id" to model), FLAG_ACTIVITY_CLEAR_TOP, -1)
        activity?.overridePendingTransition(R.anim.fade_in, 0)
    }


    // вот тут показываем диалог
    private fun onGoToTariffClick() {
        // With no context the tap does nothing and no dialog appears.
        context?.let {
            val args = AlertFragment.args(
                    title = R.string.go_to_tariff,
                    text = string(R.string.go_to_tariff_dialog),
                    confirm = R.string.confirm,
                    cancellable = true
            )
            val tag = buildTag(AlertFragment::class)
            showDialog(it, AlertFragment::class, args, tag)
        }
    }

    // обработка результатов
    private fun onReceive(intent: Intent) {
        val result = AlertResult.fromIntent(intent)
        // A null result or any button other than BUTTON_POSITIVE falls through the when and is
        // ignored.
        when (result?.id) {
            BUTTON_POSITIVE -> presenter.switchTariff()
        }
    }
}
