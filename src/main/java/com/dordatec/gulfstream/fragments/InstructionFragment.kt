/*
 * Shows the instruction screen, where a video button opens ExoPlayerActivity with a link and a
 * title taken from string resources.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentInstructionBinding
import com.dordatec.gulfstream.presenters.InstructionPresenter
import com.dordatec.gulfstream.screens.ExoPlayerActivity
import com.dordatec.gulfstream.views.InstructionView
import moxy.presenter.InjectPresenter

class InstructionFragment : ToolbarFragment2<FragmentInstructionBinding>(R.layout.fragment_instruction), InstructionView {
    @InjectPresenter
    lateinit var presenter: InstructionPresenter

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // The listener is attached here, once the binding exists.
        binding.btnVideo.setOnClickListener { onBtnVideoClick() }
    }

    private fun onBtnVideoClick() {
        // The player reads "url" and "title" from the bundle. FLAG_ACTIVITY_CLEAR_TOP makes a
        // running player instance in the task come forward, with the activities above it closed,
        // instead of being stacked again.
        showActivity(ExoPlayerActivity::class, bundle("url" to string(R.string.instruction_video_link), "title" to string(R.string.instruction)),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

}
