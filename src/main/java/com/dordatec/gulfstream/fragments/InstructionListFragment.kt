/*
 * Lists the instruction videos passed in through navigation arguments and plays the one chosen.
 * Taps on items go to the presenter's buildParamsAndShowExoPlayer. The presenter answers through
 * showExoPlayerScreen with a link and request headers, and that call opens ExoPlayerActivity.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.InstructionVideoVerticalAdapter
import com.dordatec.gulfstream.databinding.FragmentInstructionListBinding
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.presenters.InstructionListPresenter
import com.dordatec.gulfstream.screens.ExoPlayerActivity
import com.dordatec.gulfstream.views.InstructionListView
import moxy.presenter.InjectPresenter

class InstructionListFragment : ToolbarFragment2<FragmentInstructionListBinding>(R.layout.fragment_instruction_list), InstructionListView {
    @InjectPresenter
    lateinit var presenter: InstructionListPresenter


    private lateinit var adapter: InstructionVideoVerticalAdapter

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // The bound reference captures the presenter instance that has already been injected, so
        // the adapter must be built here and not at construction time.
        adapter = InstructionVideoVerticalAdapter(presenter::buildParamsAndShowExoPlayer)
        binding.rvItems.adapter = adapter
        // Reading navArgs parses the bundle through InstructionListFragmentArgs.fromBundle, so a
        // missing or null viewModel throws at this point.
        adapter.submitList(navArgs<InstructionListFragmentArgs>().value.viewModel.items)
    }

    override fun showExoPlayerScreen(link: String, headers: Headers) {
        // This player launch sends headers and no title, unlike the single-video screen.
        val bundle = bundle("url" to link, "headers" to headers)
        showActivity(ExoPlayerActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }
}
