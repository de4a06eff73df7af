/*
 * Shows a progress indicator while a panel's configuration is reloaded, then hands the outcome to
 * an ActionHandler. startConfigAwaiting marks two pending parts, 0 and 1, and asks for a reload.
 * Broadcasts with the capabilities-update action clear those parts; when none are left, the
 * progress is dismissed and performAction or onError runs. The handler observes the activity's
 * lifecycle and listens only between start and stop, and onStart picks up a reload that ended
 * while it was not listening. Pending parts and ids survive recreation through
 * onSaveInstanceState.
 */
package com.dordatec.gulfstream.models;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ironwaterstudiolegacy.dialogs.ProgressFragment;
import com.ironwaterstudiolegacy.utils.UiHelper;
import com.dordatec.gulfstream.utils.ConfigManager2;

import java.util.HashSet;

public class ConfigHandler implements LifecycleObserver {

    public interface ActionHandler {
        void performAction(int id, int panelId, boolean needReopen);

        void onError(String message);
    }

    public interface ProgressController {
        void showProgress();

        void dismissProgress();
    }

    private final AppCompatActivity activity;
    private final ActionHandler actionHandler;
    /**
     * When this is null, ProgressFragment on the activity is used instead.
     */
    private ProgressController progressController = null;

    /**
     * Types still awaited; an empty set means no reload is being waited for.
     */
    private HashSet<Integer> panelConfigWaiting;
    private int panelId;
    private int objectId;

    public ConfigHandler(AppCompatActivity activity, ActionHandler actionHandler, Bundle savedInstanceState) {
        this.activity = activity;
        this.actionHandler = actionHandler;
        // Restores what onSaveInstanceState wrote; without a bundle the ids keep the int default
        // of 0.
        this.panelConfigWaiting = savedInstanceState != null ? (HashSet<Integer>) savedInstanceState.getSerializable("inProgress") : new HashSet<>();
        this.objectId = savedInstanceState != null ? savedInstanceState.getInt("id", objectId) : objectId;
        this.panelId = savedInstanceState != null ? savedInstanceState.getInt("panelId", panelId) : panelId;

        // Registering here makes the annotated onStart and onStop run with the activity.
        activity.getLifecycle().addObserver(this);
    }

    public ProgressController getProgressController() {
        return progressController;
    }

    public void setProgressController(ProgressController progressController) {
        this.progressController = progressController;
    }

    /**
     * Must be called from the activity's own onSaveInstanceState, or the constructor has nothing
     * to restore.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("inProgress", panelConfigWaiting);
        outState.putInt("id", objectId);
        outState.putInt("panelId", panelId);
    }

    public void startConfigAwaiting() {
        startConfigAwaiting(Settings.INSTANCE.getSelectedAgreementId(), Settings.INSTANCE.getSelectedPanelId());
    }

    public void startConfigAwaiting(int id, int panelId) {
        objectId = id;
        this.panelId = panelId;
        // Parts 0 and 1 are added and progress is shown only when nothing is pending. A second
        // call during a wait just updates the ids and starts another reload.
        if (panelConfigWaiting.isEmpty()) {
            panelConfigWaiting.add(0);
            panelConfigWaiting.add(1);
            if (progressController == null)
                ProgressFragment.show(activity);
            else
                progressController.showProgress();
        }

        ConfigManager.updateTotal(id, panelId);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
        // Broadcasts are missed while stopped. So if a wait is pending but ConfigManager2 no
        // longer reports the total in progress, the wait is finished here, using its last error if
        // there is one; needReopen is false on this path.
        if (!panelConfigWaiting.isEmpty() && !ConfigManager2.INSTANCE.totalInProgress(objectId, panelId)) {
            panelConfigWaiting.clear();
            if (progressController == null)
                ProgressFragment.dismiss(activity);
            else
                progressController.dismissProgress();
            if (ConfigManager2.INSTANCE.getLastError() != null) {
                processError(ConfigManager2.INSTANCE.getLastError());
            } else
                actionHandler.performAction(objectId, panelId, false);
        }
        LocalBroadcastManager.getInstance(activity).registerReceiver(updateCapabilitiesReceiver, new IntentFilter("com.dordatec.gulfstream.models.ConfigManager.ACTION_UPDATE_CAPABILITIES"));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(updateCapabilitiesReceiver);
    }

    private BroadcastReceiver updateCapabilitiesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for another object, or ones arriving when nothing is awaited, are
            // ignored.
            if (intent.getIntExtra("objectId", -1) != objectId || panelConfigWaiting.isEmpty())
                return;

            // A message ends the whole wait as an error; otherwise only the reported type is
            // removed. For example, type 0 leaves {1} and returns, then type 1 empties the set.
            if (intent.hasExtra("message"))
                panelConfigWaiting.clear();
            else
                panelConfigWaiting.remove(intent.getIntExtra("type", -1));
            if (!panelConfigWaiting.isEmpty())
                return;

            if (progressController == null)
                ProgressFragment.dismiss(activity);
            else
                progressController.dismissProgress();
            if (intent.hasExtra("message"))
                processError(intent.getStringExtra("message"));
            else
                actionHandler.performAction(objectId, panelId, intent.getBooleanExtra("needReopen", false));
        }
    };

    private void processError(String message) {
        actionHandler.onError(message);
        // The handler is told first, then the message is shown as a snackbar.
        UiHelper.showSnackbar(activity, message);
    }
}
