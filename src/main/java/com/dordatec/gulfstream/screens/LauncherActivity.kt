/*
 * The app's entry screen, acting as the Moxy view of a LauncherPresenter that decides where the
 * user goes next. The presenter gets an agreement id and a panel id read from an Intent passed
 * under the "model" extra. It then calls one of the start* methods. Most of these open the chosen
 * screen as a new task and suppress the transition animation. The PIN variants first pass through
 * PinCodeActivity in unlocking mode, handing it the screen to open afterwards.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import com.briletec.ui.utils.showActivity
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityLauncherBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.presenters.LauncherPresenter
import com.dordatec.gulfstream.views.LauncherView
import moxy.ktx.moxyPresenter

class LauncherActivity : ToolbarActivity2<ActivityLauncherBinding>(R.layout.activity_launcher), LauncherView {

    /**
     * Both ids fall back to -1 when the wrapped intent is absent or lacks the extra.
     */
    private val presenter: LauncherPresenter by moxyPresenter {
        LauncherPresenter(
            screenIntent?.getIntExtra("agreementId", -1) ?: -1,
            screenIntent?.getIntExtra("panelId", -1) ?: -1
        )
    }

    /**
     * Lazy, so the activity's launching intent is read on first use and not while the object is
     * being built.
     */
    private val screenIntent by lazy {
        intent.getParcelableExtra<Intent>("model")
    }

    override fun startLogin() {
        // NEW_TASK with CLEAR_TASK drops the launcher and any earlier screens from the back stack,
        // and (0, 0) turns off the switch animation.
        showActivity(LoginActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
        overridePendingTransition(0, 0)
    }

    override fun startCreatePin() {
        PinCodeActivity.createPinCode(this)
    }

    override fun startBlock() {
        showActivity(BlockActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
        overridePendingTransition(0, 0)
    }

    override fun startEmpty() {
        showActivity(ObjectsIsEmptyActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
        overridePendingTransition(0, 0)
    }

    override fun startByTarget() {
        // The flag is cleared and persisted before the target screen is launched.
        Settings.lockAfterReopen = false
        Settings.save()
        // Any flags already on the wrapped intent are replaced, so the target starts in a fresh
        // task.
        screenIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(screenIntent)
        overridePendingTransition(0, 0)
    }

    override fun startByTargetThroughPin() {
        PinCodeActivity.show(this, PinCodeActivity.Mode.UNLOCKING, true, null, null, screenIntent)
    }

    override fun startAgreements() {
        showActivity(AgreementsActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
        overridePendingTransition(0, 0)
    }

    override fun startAgreementsThroughPin() {
        PinCodeActivity.show(
            this, PinCodeActivity.Mode.UNLOCKING, true, null, null,
            Intent(this, AgreementsActivity::class.java).apply {
                // CLEAR_TOP brings an existing AgreementsActivity forward and removes the
                // activities above it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
    }
}
