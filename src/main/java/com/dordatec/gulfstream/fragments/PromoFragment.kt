/*
 * Shows a single promo passed in through navigation arguments and runs its call-to-action. The
 * promo is bound to the layout, and the button click picks a behavior from the promo's action. The
 * IP camera action goes through PromoPresenter, which answers through the PromoView callback
 * showPayment by navigating to the device order screen. Activity results then drive a confirmation
 * message and a pop back.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.briletec.ui.decorations.DividerDecoration
import com.ironwaterstudiolegacy.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PromoPricesAdapter
import com.dordatec.gulfstream.adapters.PromoRulesAdapter
import com.dordatec.gulfstream.databinding.FragmentPromoBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.promos.CreateOrderModel
import com.dordatec.gulfstream.models.promos.PromoAction
import com.dordatec.gulfstream.presenters.PromoPresenter
import com.dordatec.gulfstream.screens.utils.MessageActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.views.PromoView
import moxy.ktx.moxyPresenter

class PromoFragment : ToolbarFragment2<FragmentPromoBinding>(R.layout.fragment_promo), PromoView {

    private val presenter: PromoPresenter by moxyPresenter { PromoPresenter() }
    /**
     * Read from the fragment arguments through PromoFragmentArgs.fromBundle on first access, so a
     * missing or null "promo" entry throws at that point.
     */
    private val args: PromoFragmentArgs by navArgs()

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        binding.rvItems.adapter = PromoRulesAdapter(requireContext(), arrayListOf())
        binding.rvPrices.adapter = PromoPricesAdapter(requireContext(), arrayListOf())
        binding.rvPrices.addItemDecoration(
            DividerDecoration(requireContext(), colorRes = R.color.black_12, bottomOffset = 7)
        )

        binding.btnAction.setOnClickListener(::onItemClick)

        binding.model = args.promo

        // Opening the promo with id 1 sets the full-banner viewed flag and saves Settings; this
        // runs on every onActivityCreated for that promo, including after recreation.
        if (args.promo.id == 1) {
            Settings.isIpFullBannerAlreadyViewed = true
            Settings.save()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK responses act: request 16 shows the order-confirmed message screen,
        // started with 15 as its last argument, and request 15 returning OK pops this fragment.
        // Any other code or a cancelled result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            MessageActivity.show(
                requireActivity(),
                R.string.your_order_confirmed,
                R.string.certificate_will_be_sent,
                R.drawable.icon_sent,
                15
            )
        } else if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            findNavController().popBackStack()
        }
    }

    override fun showPayment(model: CreateOrderModel) {
        // Navigates by action id with arguments built for DeviceType.IP_CAMERA.
        findNavController().navigate(
            R.id.action_promo_to_deviceOrder,
            DeviceOrderFragment.createArgs(DeviceType.IP_CAMERA)
        )
    }

    private fun onItemClick(v: View) {
        // Actions other than the three handled here leave the button without effect.
        when (args.promo.action) {
            PromoAction.OPEN_URL -> GulfStreamUtils.startCustomTabs(activity, args.promo.url)
            PromoAction.SHARE_URL -> Utils.share(context, args.promo.url, getString(R.string.share))
            PromoAction.IP_CAMERA -> presenter.orderIpCamera()
            else -> Unit
        }
    }
}
