/*
 * On first view attach, the presenter finds the arm manager among the current devices and reads
 * its arm statuses and area list. It picks the area whose id matches areaId and stores the
 * transitions allowed from that area's status in statuses. The first two transitions fill the left
 * and right image and action text of the model, which is then pushed to the view. If the manager,
 * its statuses or its areas are missing, or the area list is empty, the view is never initialised.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.viewmodels.ChangeArmStatusViewModel
import com.dordatec.gulfstream.views.ChangeArmStatusView

class ChangeArmStatusPresenter(private val areaId: String) : BasePresenter<ChangeArmStatusView>() {

    private val model = ChangeArmStatusViewModel()

    var statuses: Array<ArmStatus>? = null
        private set

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val availableStatuses =
            DevicesManager.current().devices.firstOrNull { it is ArmManager }
                ?.let { (it as ArmManager).armStatuses?.value } ?: return

        val areas =
            DevicesManager.current().devices.firstOrNull { it is ArmManager }
                ?.let { (it as ArmManager).data?.value } ?: return

        // Fall back to the first area when the requested one is not found
        val area = areas.firstOrNull { it.id == areaId } ?: areas.firstOrNull() ?: return
        statuses = availableStatuses.availableTransitions(area.status)
        model.leftImage = statuses?.firstOrNull()?.getImage()
        model.leftName = statuses?.firstOrNull()?.getActionText()
        // getOrNull(1) leaves the right slot null when only one transition exists.
        model.rightImage = statuses?.getOrNull(1)?.getImage()
        model.rightName = statuses?.getOrNull(1)?.getActionText()
        viewState.init(model)
    }
}
