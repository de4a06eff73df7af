/*
 * Shows the screen for when there are no objects yet: the presenter supplies the list items, a
 * logo header and a description footer through init, and the adapter shows them in the
 * RecyclerView. Button taps in the list come back as an ObjectButtonType, and onObjectBtnClick
 * maps each type to the screen it opens. startActivity lets the presenter replace the whole task
 * with another screen.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import android.os.Bundle

import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ObjectsIsEmptyAdapter
import com.dordatec.gulfstream.databinding.ActivityObjectsIsEmptyBinding
import com.dordatec.gulfstream.decorators.FooterInflateDecoration
import com.dordatec.gulfstream.models.objects.ObjectButtonType
import com.dordatec.gulfstream.presenters.ObjectsIsEmptyPresenter
import com.dordatec.gulfstream.screens.info.HelpActivity
import com.dordatec.gulfstream.screens.smartlocks.AddDeviceActivity
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.viewmodels.objects.DescrButtonViewModel
import com.dordatec.gulfstream.viewmodels.objects.LogoViewModel
import com.dordatec.gulfstream.viewmodels.objects.ObjectViewModel
import com.dordatec.gulfstream.views.ObjectsIsEmptyView

import moxy.presenter.InjectPresenter

class ObjectsIsEmptyActivity : ProtectedActivity2<ActivityObjectsIsEmptyBinding>(R.layout.activity_objects_is_empty),
    ObjectsIsEmptyView {

    @InjectPresenter lateinit var presenter: ObjectsIsEmptyPresenter
    private lateinit var adapter: ObjectsIsEmptyAdapter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        setDrawDarkStatusBarIcons(this, true)
        // init reads this lateinit adapter, so it fails if it runs before onCreate has assigned it
        // here.
        adapter = ObjectsIsEmptyAdapter {
            onObjectBtnClick(it)
        }
        binding.rvItems.adapter = adapter

        binding.rvItems.addItemDecoration(FooterInflateDecoration())
    }

    override fun init(items: List<ObjectViewModel>?, header: LogoViewModel?, footer: DescrButtonViewModel?) {
        adapter.submitList(items, header, footer)
    }

    /**
     * A null class returns without launching anything. Otherwise CLEAR_TASK with NEW_TASK starts
     * the target in a fresh task and removes every activity in the current one, this screen
     * included.
     */
    override fun startActivity(cls: Class<*>?) {
        startActivity(Intent(this, cls ?: return).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun onObjectBtnClick(type: ObjectButtonType?) {
        when (type) {
            // AddObjectActivity gets AgreementsActivity's class under the "class" key. CLEAR_TOP
            // reuses an existing instance lower in the stack by dropping everything above it. A
            // null type or any other type does nothing.
            ObjectButtonType.TYPE_ADD_OBJECT -> showActivity<AddObjectActivity>(bundle("class" to AgreementsActivity::class), Intent.FLAG_ACTIVITY_CLEAR_TOP)
            ObjectButtonType.TYPE_ADD_DEVICE -> showActivity<AddDeviceActivity>(flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
            ObjectButtonType.TYPE_HOW_TO_CLIENT -> showActivity<HelpActivity>(flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
            else -> return
        }
    }

}
