/*
 * Edits one contactless key taken from the arguments. A new name is sent through
 * TransmitterService when the panel supports tag data changes. The switch starts an activate or
 * deactivate operation through keysStateHandler. A successful rename or state change writes the
 * key into KeysStore, which the keys list shows on resume. updateState draws the switch and
 * progress; it runs on the handler's start, success and error, after each toggle and on start.
 */
package com.dordatec.gulfstream.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ironwaterstudiolegacy.dialogs.AlertFragment;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.devices.ContactlessKey;
import com.dordatec.gulfstream.models.devices.KeyUpdater;
import com.dordatec.gulfstream.models.devices.KeysStateHandler;
import com.dordatec.gulfstream.models.devices.KeysStore;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.serverlegacy.TransmitterService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

import java.util.ArrayList;

/**
 * One contactless key: its name can be changed, and the key can be let open the panel or not
 * (a panel operation, followed by KeysStateHandler until it ends).
 */
public class ContactlessKeyFragment extends ToolbarFragment {

    private static final String ARG_KEY = "key";

    private TextInputLayout tilName;
    private TextInputEditText etName;
    private SwitchMaterial swEnabled;
    private View pbState;

    private ContactlessKey key;

    /**
     * Kept in a field so that updateState can detach it and attach the same instance again around
     * its own setChecked call.
     */
    private final CompoundButton.OnCheckedChangeListener enabledListener = (button, checked) -> onEnabledChanged(checked);

    /**
     * Callbacks for state changes. On success the key takes the state passed to onSuccess, not the
     * one the switch asked for.
     */
    private final KeysStateHandler keysStateHandler = new KeysStateHandler(this) {
        @Override
        protected void onStart() {
            updateState();
        }

        @Override
        protected void onSuccess(boolean isTagActivated) {
            key.setEnabled(isTagActivated);
            storeKey(key);
            updateState();
        }

        @Override
        protected void onError(ApiResult result, int error) {
            updateState();
            // An error without a message only resets the switch.
            if (getActivity() != null && !getActivity().isFinishing() && !TextUtils.isEmpty(result.getMsg())) {
                AlertFragment.create().setMessage(result.getMsg()).show(getActivity());
            }
        }
    };

    public ContactlessKeyFragment() {
        super(R.layout.fragment_contactless_key);
    }

    /**
     * Builds the arguments that onActivityCreated reads back; the key must be Serializable to
     * travel in the Bundle.
     */
    public static Bundle args(ContactlessKey key) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_KEY, key);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tilName = view.findViewById(R.id.til_name);
        etName = view.findViewById(R.id.et_name);
        swEnabled = view.findViewById(R.id.sw_enabled);
        pbState = view.findViewById(R.id.pb_state);
        view.findViewById(R.id.btn_save).setOnClickListener(v -> save());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The key is set here, after the views exist. updateState, save and the listeners all use
        // it, so they depend on this having run.
        key = (ContactlessKey) requireArguments().getSerializable(ARG_KEY);
        setTitle(key.getName());
        // Only on first creation; after a restore the field keeps what the user typed.
        if (savedInstanceState == null) etName.setText(key.getName());

        updateListener.register();
        keysStateHandler.onActivityCreated();
        updateState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        keysStateHandler.onDetach();
    }

    /**
     * The switch shows the key's state, or the requested one while a change of this key runs.
     */
    private void updateState() {
        // Nothing can be drawn before onCreateView has found the switch.
        if (swEnabled == null) return;
        boolean inProgress = KeysStateHandler.keyInProgress(key.getId());
        // While this key's change runs, the panel's pending operation type tells its direction:
        // ACTIVATE_TAG means the switch shows on.
        boolean requested = ObjectManager.getActualPanel().getOperationType() == OperationType.ACTIVATE_TAG;
        // Without detaching, this setChecked would call onEnabledChanged and start another
        // operation.
        swEnabled.setOnCheckedChangeListener(null);
        swEnabled.setChecked(inProgress ? requested : key.getEnabled());
        swEnabled.setOnCheckedChangeListener(enabledListener);
        // A change in progress for any key locks this switch, not only a change of this key.
        swEnabled.setEnabled(!KeysStateHandler.keysStateInProgress());
        pbState.setVisibility(inProgress ? View.VISIBLE : View.GONE);
    }

    private void onEnabledChanged(boolean enabled) {
        OperationType needed = enabled ? OperationType.ACTIVATE_TAG : OperationType.DEACTIVATE_TAG;
        // An unsupported direction puts the switch back to the real state before the alert shows.
        if (!ObjectManager.getActualPanel().support(needed)) {
            updateState();
            AlertFragment.create().setMessage(R.string.operation_not_supported).show(getActivity());
            return;
        }
        keysStateHandler.changeState(key.getId(), enabled);
        updateState();
    }

    private void save() {
        // Trimmed, so a name of spaces only counts as empty.
        String name = etName.getText() == null ? "" : etName.getText().toString().trim();
        if (name.isEmpty()) {
            tilName.setError(getString(R.string.enter_key_name));
            return;
        }
        tilName.setError(null);
        // An unchanged name closes the screen without a request.
        if (name.equals(key.getName())) {
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }
        if (!ObjectManager.getActualPanel().support(OperationType.CHANGE_TAG_DATA)) {
            AlertFragment.create().setMessage(R.string.operation_not_supported).show(getActivity());
            return;
        }
        // The name is also passed as the request's tag. updateListener reads the name from there,
        // not from the edit field, which may have changed since.
        TransmitterService.updateContactlessKey(key.getId(), new KeyUpdater(name), name, updateListener);
    }

    private final AppCallListener updateListener = new AppCallListener(this) {
        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);
            key.setName((String) request.getTag());
            storeKey(key);
            // The key is stored even after the fragment has left; only the navigation needs it
            // attached.
            if (isAdded()) NavHostFragment.findNavController(ContactlessKeyFragment.this).popBackStack();
        }
    };

    /**
     * Writes the key's new name or state into the panel's cached keys.
     */
    private static void storeKey(@NonNull ContactlessKey key) {
        // Nothing is stored when there is no cached list. Otherwise each entry with this id is
        // replaced by key.copy with the key's id, name and state, and the list is saved back.
        ArrayList<ContactlessKey> keys = KeysStore.getData();
        if (keys == null) return;
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).getId() == key.getId()) keys.set(i, key.copy(key.getId(), key.getName(), key.getEnabled()));
        }
        KeysStore.saveData(keys);
    }
}
