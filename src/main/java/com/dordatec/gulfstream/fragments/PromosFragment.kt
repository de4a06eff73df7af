/*
 * Shows the promo list and opens a promo screen when the presenter asks for it. The presenter is
 * injected by Moxy and reports back through init, which binds the view model, and showPromo, which
 * navigates with the PromoModel as argument.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentPromosBinding
import com.dordatec.gulfstream.decorations.MarginDecoration
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.adapters.PromosAdapter
import com.dordatec.gulfstream.presenters.PromosPresenter
import com.dordatec.gulfstream.viewmodels.PromosViewModel
import com.dordatec.gulfstream.views.PromosView
import moxy.presenter.InjectPresenter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PromosFragment :
    ToolbarFragment2<FragmentPromosBinding>(R.layout.fragment_promos),
    PromosView,
    SwipeRefreshLayout.OnRefreshListener {

    @InjectPresenter
    lateinit var presenter: PromosPresenter

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        binding.rvItems.adapter = PromosAdapter(requireContext(), arrayListOf())
        binding.rvItems.addItemDecoration(MarginDecoration(context, 7f))
        binding.srlItems.setOnRefreshListener(this)

        // getInt yields 0 when the key is absent, so only an explicit 1 matches; removing the key
        // stops a later recreation from opening promo 1 again.
        if (arguments?.getInt("promoId") == 1) {
            arguments?.remove("promoId")
            presenter.showPromo(1)
        }
    }

    override fun init(model: PromosViewModel) {
        binding.model = model
    }

    override fun showPromo(model: PromoModel) {
        findNavController().navigate(PromosFragmentDirections.actionPromosToPromo(model))
    }

    override fun onRefresh() {
        // Only clears the spinner; no reload is started here.
        binding.srlItems.isRefreshing = false
    }
}
