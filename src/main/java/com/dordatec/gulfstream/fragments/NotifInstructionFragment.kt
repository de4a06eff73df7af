/*
 * Shows notification instruction items through an InstructionAdapter attached to the binding's
 * rvItems. A Moxy-injected presenter delivers the items through the NotifInstructionView callback
 * submitList.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.InstructionAdapter
import com.dordatec.gulfstream.databinding.FragmentNotifInstructionBinding
import com.dordatec.gulfstream.presenters.NotifInstructionPresenter
import com.dordatec.gulfstream.views.NotifInstructionView
import moxy.presenter.InjectPresenter

class NotifInstructionFragment :
    ToolbarFragment2<FragmentNotifInstructionBinding>(R.layout.fragment_notif_instruction),
    NotifInstructionView {

    @InjectPresenter
    lateinit var presenter: NotifInstructionPresenter

    private lateinit var adapter: InstructionAdapter
    /**
     * The adapter is created here. A submitList call arriving before this point would fail on the
     * uninitialized lateinit adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = InstructionAdapter()
        binding.rvItems.adapter = adapter
    }

    override fun submitList(items: ArrayList<Any?>?) {
        // Null entries are dropped, and a null list is passed on as null.
        adapter.submitList(items?.filterNotNull())
    }

}
