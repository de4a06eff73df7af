/*
 * Shows the instructions in a list and sends its clicks either to a nested instructions list or to
 * a video player. The Moxy-injected presenter does the loading. The fragment builds the adapter,
 * adds an empty-state decoration and a swipe-to-refresh hook, and implements the view callbacks
 * init and showExoPlayerScreen. init needs onActivityCreated to have run first, because that is
 * where the adapter is created.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.InstructionsAdapter
import com.dordatec.gulfstream.databinding.FragmentInstructionsBinding
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.presenters.InstructionsPresenter
import com.dordatec.gulfstream.screens.ExoPlayerActivity
import com.dordatec.gulfstream.views.InstructionsView
import moxy.presenter.InjectPresenter

class InstructionsFragment :
    ToolbarFragment2<FragmentInstructionsBinding>(R.layout.fragment_instructions), InstructionsView {

    @InjectPresenter
    lateinit var presenter: InstructionsPresenter

    private lateinit var adapter: InstructionsAdapter

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        // Video clicks are bound straight to the presenter, so it must already be injected here.
        // Watch-all clicks stay in the fragment because they need navigation.
        adapter = InstructionsAdapter(
            onWatchAllClick = ::onWatchAllClick,
            onVideoClick = presenter::buildParamsAndShowExoPlayer
        )
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(
            EmptyDecoration(
                context = requireContext(),
                id = R.layout.item_empty_simple,
                textViewId = R.id.tv_message,
                textResourceId = R.string.not_available_instructions,
                iconResourceId = R.drawable.ic_no_instruction
            )
        )

        // A pull gesture only asks the presenter to reload.
        binding.srlItems.setOnRefreshListener {
            presenter.loadInstructionsAndInitList()
        }
    }

    override fun init(listViewModels : List<Any>) {
        adapter.submitList(listViewModels)
    }

    override fun showExoPlayerScreen(link: String, headers: Headers) {
        // CLEAR_TOP closes any activities above an existing ExoPlayerActivity in the task before
        // it is shown.
        showActivity(
            ExoPlayerActivity::class,
            bundle("url" to link, "headers" to headers),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            -1
        )
    }

    /**
     * An id of -1 does nothing. If the presenter finds no view model for the id, the elvis return
     * leaves before navigate, so navigation happens only with a resolved item.
     */
    fun onWatchAllClick(id: Int) {
        if (id != -1)
            findNavController().navigate(
                InstructionsFragmentDirections.actionInstructionToInstructionsList(
                    presenter.viewModelListFromId(id) ?: return
                )
            )
    }
}
