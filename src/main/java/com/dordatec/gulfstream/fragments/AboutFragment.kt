/*
 * Shows the about screen: the fragment gets its own Moxy presenter, and when the presenter calls
 * init, the given view model is bound to the layout.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentAboutBinding
import com.dordatec.gulfstream.presenters.AboutPresenter
import com.dordatec.gulfstream.viewmodels.AboutViewModel
import com.dordatec.gulfstream.views.AboutView
import moxy.ktx.moxyPresenter

class AboutFragment :
    ToolbarFragment2<FragmentAboutBinding>(R.layout.fragment_about), AboutView {

    private val presenter by moxyPresenter { AboutPresenter() }

    override fun init(model: AboutViewModel) {
        binding.model = model
    }
}
