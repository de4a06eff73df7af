/*
 * Changes the activation state of a key (tag) on the server and follows the operation until it
 * finishes. changeState records the pending operation on the selected panel and persists it with
 * ObjectManager.saveOld. It then calls TransmitterService with a static listener, which stores the
 * server's operation id and result in the panel's extra map and sends a local broadcast. The
 * broadcast is also kept as a deferred action, so a stopped handler replays it on ON_START. The
 * receiver starts polling through GetOperationInfoListener, which reposts every OPERATION_PERIOD
 * ms until the status is SUCCESS or ERROR, the check times out, or the operation id is cleared.
 * Subclasses get the outcome through onStart, onSuccess and onError. onActivityCreated must run
 * before changeState, because it creates the polling listener.
 */
package com.dordatec.gulfstream.models.devices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.utils.Utils;
import com.ironwaterstudiolegacy.dialogs.AlertFragment;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.callbacks.SimpleCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.panel.Operation;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.models.panel.Status;
import com.dordatec.gulfstream.models.panel.SystemNode;
import com.dordatec.gulfstream.serverlegacy.TransmitterService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

import java.io.Serializable;

public abstract class KeysStateHandler implements LifecycleObserver {
    private static final String KEY_OPERATION_ID_WAITING = "keysOperationIdWaiting-";
    private static final String KEY_RESULT = "keysResult-";
    private static final String KEY_DEFERRED_ACTION = "keysDeferredAction-";
    private static final String ACTION_OPERATION = "com.dordatec.gulfstream.models.devices.KeysStateHandler.ACTION_OPERATION";
    private static final String KEY_SYSTEM_NODE = "systemNode";
    private static final String KEY_ACTION = "action";
    private static final int OPERATION_PERIOD = 3000;
    private static final int NO_OPERATION_ID = -1;

    /**
     * Being static, it holds no handler instance and passes its results on only through the
     * panel's extra map and sendAction. It reads the panel from the SystemNode in the request tag.
     */
    private static SimpleCallListener callChangeStateListener = new SimpleCallListener() {
        @Override
        public void onStart(Request request) {
            super.onStart(request);
            // Until the id arrives, operationId is still NO_OPERATION_ID. This flag makes
            // continueChangeState return true instead of marking the panel ERROR.
            setOperationIdWaiting(((SystemNode)request.getTag()).getPanel(), true);
        }

        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);
            SystemNode systemNode = (SystemNode) request.getTag();
            setResult(systemNode.getPanel(), result);

            Operation operation = result.getData(Operation.class);

            systemNode.getPanel().setOperationId(operation.getId());

            ObjectManager.saveOld();

            // The flag is cleared only after the id is saved, so there is no moment where both the
            // id and the flag are missing.
            setOperationIdWaiting(systemNode.getPanel(), false);

            sendAction(systemNode, Action.SUCCESS);
        }

        @Override
        public void onError(Request request, ApiResult result) {
            super.onError(request, result);
            SystemNode systemNode = (SystemNode) request.getTag();
            setResult(systemNode.getPanel(), result);
            systemNode.getPanel().setOpStatus(Status.ERROR);

            ObjectManager.saveOld();

            setOperationIdWaiting(systemNode.getPanel(), false);

            sendAction(systemNode, Action.ERROR);
        }
    };

    private static boolean isOperationIdWaiting(Panel panel) {
        Object value = panel.getExtra().get(KEY_OPERATION_ID_WAITING);
        // A missing or non-Boolean value reads as not waiting.
        return value instanceof Boolean ? (boolean) value : false;
    }

    private static void setOperationIdWaiting(Panel panel, boolean waiting) {
        // The NO_PANEL sentinel is never written to. The same guard applies to the other setters.
        if (panel != Agreement.NO_PANEL) panel.getExtra().put(KEY_OPERATION_ID_WAITING, waiting);
    }

    private static ApiResult getResult(Panel panel) {
        Object value = panel.getExtra().get(KEY_RESULT);
        return value instanceof ApiResult ? (ApiResult) value : null;
    }

    private static void setResult(Panel panel, ApiResult result) {
        if (panel != Agreement.NO_PANEL) panel.getExtra().put(KEY_RESULT, result);
    }

    private static Intent getDeferredAction(Panel panel) {
        Object value = panel.getExtra().get(KEY_DEFERRED_ACTION);
        return value instanceof Intent ? (Intent) value : null;
    }

    private static void setDeferredAction(Panel panel, Intent result) {
        if (panel != Agreement.NO_PANEL) panel.getExtra().put(KEY_DEFERRED_ACTION, result);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so polls
     * run on that thread.
     */
    private Handler deviceHandler = new Handler();
    /**
     * Per instance, it keeps onStart from being delivered twice for one operation.
     */
    private boolean inProgress = false;
    private Fragment fragment;
    private GetOperationInfoListener getOperationInfoCallListener;

    public KeysStateHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Resumes any operation left on the panel before lifecycle observing starts.
     */
    public void onActivityCreated() {
        getOperationInfoCallListener = new GetOperationInfoListener(fragment);
        getOperationInfoCallListener.register();
        continueChangeState();

        if (fragment.getActivity() == null) return;

        // Removing before adding keeps repeated calls from registering this observer twice.
        fragment.getLifecycle().removeObserver(this);
        fragment.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void register() {
        Intent intent = getDeferredAction(ObjectManager.getActualPanel());

        if (intent != null) {
            operationReceiver.onReceive(Utils.INSTANCE.getContext(), intent);
        }

        LocalBroadcastManager.getInstance(Utils.INSTANCE.getContext()).registerReceiver(operationReceiver, new IntentFilter(ACTION_OPERATION));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void unregister() {
        LocalBroadcastManager.getInstance(Utils.INSTANCE.getContext()).unregisterReceiver(operationReceiver);
    }

    public void onDetach() {
        // Drops pending polls so none fire after detach.
        deviceHandler.removeCallbacksAndMessages(null);
    }

    public void changeState(int id, boolean enabled) {
        if (fragment.getActivity() == null) return;

        // When an operation is already running or has just been resumed, this call is ignored and
        // no new request is sent.
        if (!continueChangeState()) {
            ObjectManager.getInstance().getSelectedPanel().setStatusStartTime(System.currentTimeMillis());
            ObjectManager.getInstance().getSelectedPanel().setOperationType(enabled ? OperationType.ACTIVATE_TAG : OperationType.DEACTIVATE_TAG);
            ObjectManager.getInstance().getSelectedPanel().setOpStatus(Status.IN_QUEUE);
            ObjectManager.getInstance().getSelectedPanel().setTargetId(id);

            ObjectManager.saveOld();

            processStart();

            TransmitterService.callKeyChangeState(id, enabled, SystemNode.createCurrent(), callChangeStateListener);
        }
    }

    /**
     * Returns true when a key operation blocks a new one. Example: the type is ACTIVATE_TAG, the
     * id is 42 and the status is IN_QUEUE, so it polls operation 42 and returns true. If the id is
     * -1 and the status is ERROR or SUCCESS, the last operation is finished and it returns false.
     * Any other operation type also returns false.
     */
    private boolean continueChangeState() {
        if (inProgress) return true;

        Panel panel = ObjectManager.getActualPanel();
        OperationType stateType = panel.getOperationType();
        int operationId = panel.getOperationId();

        if (operationId == NO_OPERATION_ID && (panel.getOpStatus() == Status.ERROR || panel.getOpStatus() == Status.SUCCESS))
            return false;

        if (stateType == OperationType.ACTIVATE_TAG || stateType == OperationType.DEACTIVATE_TAG) {
            if (operationId != NO_OPERATION_ID) {
                TransmitterService.getOperationInfo(operationId, getOperationInfoCallListener);

            } else {
                // With no id and no request pending, the operation cannot be tracked, so it is
                // marked ERROR. It still returns true, and the next call sees ERROR with no id and
                // returns false.
                if (isOperationIdWaiting(panel)) return true;
                ObjectManager.getActualPanel().setOpStatus(Status.ERROR);
                ObjectManager.saveOld();
            }

            return true;
        }

        return false;
    }

    private void processStart() {
        if (!inProgress) {
            inProgress = true;
            onStart();
        }
    }

    private void processResult(boolean isTagActivated) {
        inProgress = false;
        onSuccess(isTagActivated);
    }

    /**
     * Clearing the operation id also stops needContinue, which ends polling.
     */
    private void processError(ApiResult result, int error) {
        inProgress = false;
        ObjectManager.getActualPanel().setOperationId(NO_OPERATION_ID);
        ObjectManager.getActualPanel().setOpStatus(Status.ERROR);

        ObjectManager.saveOld();
        onError(result, error);
    }

    protected abstract void onStart();
    protected abstract void onSuccess(boolean isTagActivated);
    protected abstract void onError(ApiResult result, int error);

    private BroadcastReceiver operationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result comes from the panel's extra map, set by the static listener before the
            // broadcast.
            SystemNode systemNode = (SystemNode) intent.getSerializableExtra(KEY_SYSTEM_NODE);
            ApiResult result = getResult(systemNode.getPanel());

            setDeferredAction(systemNode.getPanel(), null);

            switch ((Action)intent.getSerializableExtra(KEY_ACTION)) {
                case SUCCESS:
                    // A null result means this action was already handled. While a PIN code is
                    // awaited, polling does not start here.
                    if (result == null || Settings.INSTANCE.isPinCodeWaiting()) break;
                    TransmitterService.getOperationInfo(systemNode.getPanel().getOperationId(), getOperationInfoCallListener);
                    break;
                case ERROR:
                    if (result != null) processError(result, -1);
                    break;
            }

            // Clearing the result makes a second delivery of the same action, such as a replay
            // after a live broadcast, do nothing.
            KeysStateHandler.setResult(systemNode.getPanel(), null);
        }
    };

    private enum Action implements Serializable {
        SUCCESS,
        ERROR
    }

    /**
     * Each poll response arrives here. Every branch either reports an outcome or schedules the
     * next poll.
     */
    private class GetOperationInfoListener extends AppCallListener {
        private GetOperationInfoListener(Fragment fragment) {
            super(fragment, false);
        }

        @Override
        public void onStart(Request request) {
            super.onStart(request);
            // Also fires on the first poll after a resume, so subclasses see onStart even when
            // changeState was not called.
            processStart();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);

            KeyStateOperation keyStateOperation = result.getData(KeyStateOperation.class);

            ObjectManager.getActualPanel().setOpStatus(keyStateOperation.getStatus());

            ObjectManager.saveOld();

            // A non-empty description from the server replaces the result message, and the
            // server's error code is passed on.
            if (keyStateOperation.getStatus() == Status.ERROR) {
                if (!TextUtils.isEmpty(keyStateOperation.getDescription()))
                    result.setMsg(keyStateOperation.getDescription());

                processError(result, keyStateOperation.getErrorCode());
            } else if (keyStateOperation.getStatus() != Status.SUCCESS) {
                // Any status other than ERROR or SUCCESS counts as still running. After
                // ObjectManager.checkTimeout it is reported as an error with an alert; otherwise
                // the next poll is scheduled while the activity exists.
                if (ObjectManager.checkTimeout()) {
                    processError(result, -1);
                    AlertFragment.create().setMessage(R.string.timeout_error).show(getActivity());
                } else {
                    if (fragment.getActivity() != null) postGetOperationInfo();
                }
            } else {
                // The id is cleared before reporting, so keysStateInProgress returns false from
                // now on.
                ObjectManager.getActualPanel().setOperationId(NO_OPERATION_ID);

                ObjectManager.saveOld();

                // The operation type chooses the flag: ACTIVATE_TAG gives true and DEACTIVATE_TAG
                // gives false.
                processResult(ObjectManager.getActualPanel().getOperationType() == OperationType.ACTIVATE_TAG);
            }
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            // code 100: the request is still pending, keep polling
            if (result.getCode() != 100) {
                processError(result, -1);
            } else {
                if (needContinue()) postGetOperationInfo();
            }
        }

        private void postGetOperationInfo() {
            // The checks run when the delayed task fires, not when it is posted, because the
            // activity, the PIN state or the operation may have changed in the 3000 ms.
            deviceHandler.postDelayed(() -> {
                if (fragment.getActivity() == null ||
                        fragment.getActivity().isFinishing() ||
                        Settings.INSTANCE.isPinCodeWaiting()) {
                    return;
                }

                if (!needContinue()) return;

                TransmitterService.getOperationInfo(ObjectManager.getActualPanel().getOperationId(), getOperationInfoCallListener);
            }, OPERATION_PERIOD);
        }

        /**
         * Polling continues only while an id is stored and the operation type is a key operation.
         */
        private boolean needContinue() {
            int operationId = ObjectManager.getActualPanel().getOperationId();
            OperationType stateType = ObjectManager.getActualPanel().getOperationType();


            return operationId != NO_OPERATION_ID && (stateType == OperationType.ACTIVATE_TAG || stateType == OperationType.DEACTIVATE_TAG);
        }
    }

    private static void sendAction(SystemNode systemNode, Action action) {
        Intent intent = new Intent(ACTION_OPERATION)
                .putExtra(KEY_SYSTEM_NODE, systemNode)
                .putExtra(KEY_ACTION, action);

        // Stored before sending, so a handler whose receiver is unregistered can replay it on
        // ON_START.
        setDeferredAction(systemNode.getPanel(), intent);

        LocalBroadcastManager.getInstance(Utils.INSTANCE.getContext()).sendBroadcast(intent);
    }

    /**
     * Makes the same checks as continueChangeState without side effects. It ignores the waiting
     * flag and the instance's inProgress. Example: DEACTIVATE_TAG with id -1 and status IN_QUEUE
     * returns true.
     */
    public static boolean keysStateInProgress() {
        Panel panel = ObjectManager.getActualPanel();
        OperationType stateType = panel.getOperationType();
        int operationId = panel.getOperationId();

        if (operationId == NO_OPERATION_ID && (panel.getOpStatus() == Status.ERROR || panel.getOpStatus() == Status.SUCCESS)) {
            return false;
        }

        return stateType == OperationType.ACTIVATE_TAG || stateType == OperationType.DEACTIVATE_TAG;
    }

    public static boolean keyInProgress(int id) {
        // True only for the key whose id is the panel's target.
        return keysStateInProgress() && ObjectManager.getActualPanel().getTargetId() == id;
    }
}
