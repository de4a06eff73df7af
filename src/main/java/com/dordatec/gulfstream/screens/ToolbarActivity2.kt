/*
 * A base screen for data-bound activities that sets up the layout and optional toolbar, and
 * watches for triggered alarm signals so it can show a dialog that leads the user to the main
 * screen. Alarm handling goes from a local broadcast to the companion's onAlertSignalReceive,
 * which may show a MessageDialog. The dialog's result comes back by broadcast to
 * onMessageAlertSignalReceive. The pending alert is kept in activeAlertSignal, which is saved
 * across recreation. The companion's activeScreen fields, set in onStart and onResume and cleared
 * in onStop, record which screen is in front, and the alarm logic reads them.
 */
package com.dordatec.gulfstream.screens

import android.app.Activity
import android.app.ActivityManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.hideKeyboard
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.dialogs.MessageDialog
import com.dordatec.gulfstream.dialogs.MessageDialogResult
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.fragments.ToolbarFragment2
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.alertsignals.TriggeredAlert
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.TaskError
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.screens.smartlocks.RestoreDanalockActivity
import com.dordatec.gulfstream.services.SendMessageService
import com.dordatec.gulfstream.utils.ActivityCallbacksProvider
import com.dordatec.gulfstream.utils.IpAlertController
import com.dordatec.gulfstream.utils.ReviewUtils
import com.dordatec.gulfstream.utils.color
import com.dordatec.gulfstream.utils.plusAssign
import com.dordatec.gulfstream.viewmodels.MessageViewModel
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

abstract class ToolbarActivity2<T : ViewDataBinding>(
    private val layoutResId: Int
) : ActivityEx2<T>(layoutResId), ActivityCallbacksProvider {

    companion object {
        private const val KEY_ACTIVE_ALERT_SIGNAL = "com.dordatec.gulfstream.screens.ToolbarActivity2.KEY_ACTIVE_ALERT_SIGNAL"
        private const val TAG_ALERT_SIGNAL_MESSAGE = "com.dordatec.gulfstream.screens.ToolbarActivity2.TAG_ALERT_SIGNAL_MESSAGE"

        private const val TAG_NOTIFICATION_MESSAGE = "TAG_NOTIFICATION_MESSAGE"

        /**
         * Picks the current agreement if the current panel's alert is unseen, otherwise the first
         * agreement with an unseen alert on any panel. It then takes that agreement's first panel
         * with an unseen alert, which may differ from the current panel. If that agreement and
         * panel are already selected, the user is treated as having arrived from the notification.
         */
        fun onAlertSignalReceive(activity: Activity, alertSignalRef: () -> AlertSignalRef?, setAlertSignalRef: (AlertSignalRef?) -> Unit): Job =
            GlobalScope.launchHere {
                val alertSignalAgreement = if (currentPanel().triggeredAlert?.hasBeenSeen == false) currentAgreement()
                else allAgreements().values.firstOrNull {
                    it.panels.any { panel -> panel.hasAnyAlert && panel.triggeredAlert?.hasBeenSeen == false }
                }
                // This takes the first panel holding an unseen alert.
                val alertSignalPanel = alertSignalAgreement?.panels?.firstOrNull { it.hasAnyAlert && it.triggeredAlert?.hasBeenSeen == false }
                // True only when the selected agreement id and selected panel id both match the
                // alerting ones, meaning the main screen for this alert may already be shown.
                val alertSignalFromNotification = alertSignalAgreement != null && Settings.selectedAgreementId == alertSignalAgreement.id &&
                        alertSignalPanel != null && Settings.selectedPanelId == alertSignalPanel.id
                val alert = alertSignalPanel?.triggeredAlert
                // If MainActivity and MainFragment are both active, possibly after the wait, the
                // alert counts as seen and no dialog is shown.
                if (alertSignalFromNotification) {
                    // give the main screen time to come to front before checking again
                    if (activeScreen != MainActivity::class.simpleName || ToolbarFragment2.activeScreen != MainFragment::class.simpleName) delay(2000L)
                    if (activeScreen == MainActivity::class.simpleName && ToolbarFragment2.activeScreen == MainFragment::class.simpleName) {
                        alert?.hasBeenSeen = true
                        Settings.save()
                        return@launchHere
                    }
                }
                // Requiring a null ref keeps a second dialog from opening while one is pending.
                // hasBeenSeen is checked again because the delay above may have let it change.
                if (alertSignalAgreement != null && alertSignalPanel != null && alert != null && alertSignalRef() == null && alert.hasBeenSeen.not()) {
                    setAlertSignalRef(AlertSignalRef(alertSignalAgreement.id, alertSignalPanel.id))
                    // The title falls back from a non-empty name to the number, then to an empty
                    // string. With two panels, name "Home" and caption "Garage", the dialog title
                    // becomes "Home. Garage".
                    val name = alertSignalAgreement.name?.takeIf { it.isNotEmpty() } ?: alertSignalAgreement.number ?: ""
                    showDialog(
                        activity, MessageDialog::class, bundle(
                            "model" to MessageViewModel(R.drawable.ic_alarm_rounded,
                                (name.takeIf { alertSignalAgreement.panels.size > 1 }?.run { "$this. ${alertSignalPanel.caption}" }
                                    ?: name), string(R.string.alarm_signal_turned_on)
                            ).apply { redButtonText = string(R.string.go_to_main) }),
                        TAG_ALERT_SIGNAL_MESSAGE
                    )
                }
            }

        /**
         * Handles MessageDialog result broadcasts. It acts only when a ref is pending and the tag
         * is the alert-signal tag, so results from other dialogs leave the ref alone. Any button
         * marks the alert seen. The positive button also navigates to the alert's panel.
         */
        fun onMessageAlertSignalReceive(activity: AppCompatActivity, result: MessageDialogResult?, alertSignalRef: () -> AlertSignalRef?, setAlertSignalRef: (AlertSignalRef?) -> Unit) {
            result?.also {
                alertSignalRef()?.also { alertSignalRef ->
                    if (result.tag == TAG_ALERT_SIGNAL_MESSAGE) {
                        // Writes through AlertSignalRef.value, which looks the panel up by id, so
                        // the stored model is changed, not a copy held by the ref.
                        alertSignalRef.value?.hasBeenSeen = true
                        Settings.save()
                        if (result.buttonId == DialogInterface.BUTTON_POSITIVE) {
                            allAgreements().values.firstOrNull { it.id == alertSignalRef.agreementId }?.also { agreement ->
                                val alertSignalPanel = agreement.panels.firstOrNull { it.id == alertSignalRef.panelId }
                                // Covers the case where MainActivity is already in front on the
                                // right agreement and panel but another fragment is showing.
                                // Switching tabs and popping to the root is enough there, and no
                                // relaunch is needed.
                                if (activeScreen == MainActivity::class.simpleName && ToolbarFragment2.activeScreen != MainFragment::class.simpleName
                                    && Settings.selectedAgreementId == agreement.id && alertSignalPanel != null && Settings.selectedPanelId == alertSignalPanel.id
                                ) {
                                    activity.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_SELECT_TAB", bundle("selectedId" to R.id.action_main))
                                    activity.lifecycleScope.launchUI {
                                        // The short delay gives the tab switch a chance to be
                                        // handled before the pop-to-root broadcast.
                                        delay(30L)
                                        activity.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_POP_CURRENT_TO_ROOT")
                                    }
                                    setAlertSignalRef(null)
                                    return
                                }
                            }
                            // In any other case the task is cleared and rebuilt through
                            // LauncherActivity. It is handed a MainActivity intent that carries
                            // the agreement and panel ids, and this activity then finishes.
                            activity.showActivity(LauncherActivity::class, bundle("model" to
                                Intent(activity, MainActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    this += "agreementId" to alertSignalRef.agreementId
                                    this += "panelId" to alertSignalRef.panelId
                                }
                            ), Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
                            activity.finish()
                        }
                        // Clears the pending ref for every button, so a later alert can show its
                        // dialog again.
                        setAlertSignalRef(null)
                    }
                }
            }
        }

        /**
         * Simple class name of the ToolbarActivity2 subclass most recently started or resumed, and
         * null after it stops.
         */
        var activeScreen: String? = null
        /**
         * Tells apart two instances of the same class. The new screen's onStart can run before the
         * old one's onStop, so the old onStop must not clear the new entry.
         */
        var activeScreenHashCode = -1
    }

    /**
     * Non-null while an alert dialog is pending. It stops duplicate dialogs and is saved in
     * onSaveInstanceState so it survives recreation.
     */
    var activeAlertSignal: AlertSignalRef? = null

    /**
     * These callback lists let other code hook into state saving and restoring and into activity
     * results without subclassing.
     */
    override val onSaveInstanceState = mutableListOf<(Bundle) -> Unit>()
    override val onRestoreInstanceState = mutableListOf<(Bundle) -> Unit>()
    override val onActivityResult = mutableListOf<(request: Int, result: Int, data: Bundle?) -> Unit>()

    /********************************/
    /***           VALS           ***/
    /********************************/

    lateinit var binding: T
        protected set
    var toolbar: Toolbar? = null
        private set

    /********************************/
    /***       ANDROID LOGIC      ***/
    /********************************/

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // A restored value wins. Otherwise the current value is kept, which is null on a fresh
        // instance.
        activeAlertSignal = inState?.getObject(KEY_ACTIVE_ALERT_SIGNAL) as AlertSignalRef? ?: activeAlertSignal
        receiver({ onAlertSignalReceive() }, "com.dordatec.gulfstream.ACTION_SHOW_ALERT_SIGNAL")
        receiver({ onMessageAlertSignalReceive(this, MessageDialogResult.fromIntent(it), { activeAlertSignal }, { activeAlertSignal = it }) }, "com.dordatec.gulfstream.dialogs.MessageDialog.ACTION_OBJECT_DIALOG")
        if (inState != null) {
            // Restore callbacks run before setContentView, so binding is not yet assigned when
            // they run.
            onRestoreInstanceState.forEach { it(inState) }
        }
        // The TaskDescription constructor that takes a drawable resource id needs API 28 (P).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTaskDescription(
                ActivityManager.TaskDescription(
                    string(R.string.app_name), R.drawable.ic_launcher, this.color(R.color.gray2)
                )
            )
        }
        // Device activation is skipped while the PIN code screen is still expected.
        if (!Settings.isPinCodeWaiting) {
            ObjectManager.activateCurrentDevices()
        }
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // The toolbar is optional, and layouts without R.id.toolbar leave it null. The up arrow is
        // shown only when this activity is not the task root.
        toolbar = findViewById<Toolbar>(R.id.toolbar)?.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot)
        }

        lifecycleScope.launchHere { ReviewUtils.observeReviewReady(this@ToolbarActivity2) }

        // Observes lock errors from the LockManager, if one is registered, for as long as this
        // activity's lifecycle lasts.
        DevicesManager.current().devices.find { it is LockManager }?.run {
            (this as LockManager).lastError?.observe(this@ToolbarActivity2, Observer { onLocksError(it) })
        }

        // Only on first creation, so a recreated activity doesn't show the notification message
        // again.
        if (inState == null) {
            intent.getStringExtra("notificationMessage")?.takeIf { it.isNotEmpty() }?.run {
                val bundle = AlertFragment.args(message = this)
                showDialog(this@ToolbarActivity2, AlertFragment::class, bundle, TAG_NOTIFICATION_MESSAGE)
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        onSaveInstanceState.forEach { it(outState) }
        // Only the two ids are stored. The alert itself is looked up again through
        // AlertSignalRef.value.
        outState.putSerializable(KEY_ACTIVE_ALERT_SIGNAL, activeAlertSignal)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result = when (item.itemId) {
            // The toolbar's up button behaves like back and hides the soft keyboard first.
            android.R.id.home -> {
                hideKeyboard(this)
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onAppEnterToForeground() {
        super.onAppEnterToForeground()
        ApplicationEx.startSpend()
        SendMessageService.stopForeground()
    }

    override fun onAppEnterToBackground() {
        super.onAppEnterToBackground()
        ApplicationEx.flashSpendTime()
        SendMessageService.startForeground()
    }

    override fun onStart() {
        // Checked on every start, so an alert that arrived while this screen was stopped still
        // gets its dialog.
        onAlertSignalReceive()
        super.onStart()
        activeScreen = this::class.simpleName
        activeScreenHashCode = hashCode()
        startIpAlertMonitoring()
    }

    override fun onResume() {
        super.onResume()
        activeScreen = this::class.simpleName
        activeScreenHashCode = hashCode()
    }

    override fun onStop() {
        super.onStop()
        // The active screen is cleared only if it still points to this exact instance.
        if (activeScreen == this::class.simpleName && activeScreenHashCode == hashCode()) {
            activeScreen = null
        }
        stopIpAlertMonitoring()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Callbacks receive only the result intent's extras, or null when there is no data.
        onActivityResult.forEach { it(requestCode, resultCode, data?.extras) }
    }

    /********************************/
    /***          ACTIONS         ***/
    /********************************/

    open fun startIpAlertMonitoring() {
        IpAlertController.startMonitoring()
    }

    open fun stopIpAlertMonitoring() {
        IpAlertController.stopMonitoring()
    }

    /**
     * Binds the companion logic to this activity's activeAlertSignal. It is open so subclasses can
     * change or suppress alert handling.
     */
    protected open fun onAlertSignalReceive() {
        onAlertSignalReceive(this, { activeAlertSignal }, { activeAlertSignal = it })
    }

    /********************************/
    /***         PROCESSING       ***/
    /********************************/

    //region Features processing

    private fun onLocksError(info: TaskError?) {
        // Lock error code 1000 opens the lock restore screen with request code 35, but only if the
        // current panel supports GET_DOOR_LOCKS. The error is then reset to null so the observer
        // doesn't open the screen again for the same error.
        info?.answer?.also { answer ->
            if (answer.code == 1000 && currentPanel().support(OperationType.GET_DOOR_LOCKS)) {
                showActivity(RestoreDanalockActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, 35)
                (DevicesManager.current().devices.find { it is LockManager } as? LockManager)?.apply { lastError?.value = null }
            }
        }
    }

    //endregion

    /********************************/
    /***           OTHER          ***/
    /********************************/
    class AlertSignalRef(val agreementId: Int, val panelId: Int) : Serializable {
        /**
         * Resolved from the ids on each access, so it reflects the live model and is null when the
         * panel no longer exists. Setting it does nothing when the panel is missing.
         */
        var value: TriggeredAlert?
            get() = agreementFor(agreementId).panelOrNull(panelId)?.triggeredAlert
            set(value) { agreementFor(agreementId).panelOrNull(panelId)?.triggeredAlert = value }
    }
}
