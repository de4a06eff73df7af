/*
 * Lists the selected panel's contactless keys. Keys come from TransmitterService into
 * getKeysListener, which caches them in KeysStore and shows them. onResume shows the cache, so a
 * change saved on a key's own screen appears without a refresh. The first start and each pull both
 * call onRefresh, and the refresh indicator follows the request from start to result. Tapping a
 * row opens that key; the order button opens a device order for DeviceType.TAG.
 */
package com.dordatec.gulfstream.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.devices.ContactlessKey;
import com.dordatec.gulfstream.models.devices.ContactlessKeys;
import com.dordatec.gulfstream.models.devices.DeviceType;
import com.dordatec.gulfstream.models.devices.KeysStateHandler;
import com.dordatec.gulfstream.models.devices.KeysStore;
import com.dordatec.gulfstream.serverlegacy.TransmitterService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The contactless keys of the selected panel. The cached list shows at once and is refreshed from
 * the server; a key opens its own screen, and a new key can be ordered.
 */
public class ContactlessKeysFragment extends ToolbarFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout srlKeys;
    private RecyclerView rvKeys;
    private TextView tvEmpty;

    /**
     * Made with the fragment, so the same adapter is set on each rebuilt RecyclerView in
     * onActivityCreated.
     */
    private final KeysAdapter adapter = new KeysAdapter();

    public ContactlessKeysFragment() {
        super(R.layout.fragment_contactless_keys);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        srlKeys = view.findViewById(R.id.srl_keys);
        rvKeys = view.findViewById(R.id.rv_keys);
        tvEmpty = view.findViewById(R.id.tv_empty);
        view.findViewById(R.id.btn_order).setOnClickListener(v -> NavHostFragment.findNavController(this)
                .navigate(R.id.action_contactlessKeys_to_deviceOrder, DeviceOrderFragment.createArgs(DeviceType.TAG)));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.contactless_keys);
        rvKeys.setAdapter(adapter);
        srlKeys.setOnRefreshListener(this);

        // Registered before the first request goes out in onRefresh.
        getKeysListener.register();
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A key changed on its own screen is already in the cache.
        showKeys(KeysStore.getData());
    }

    @Override
    public void onRefresh() {
        // Asks for whichever panel is selected at the time of the call.
        TransmitterService.getContactlessKeys(ObjectManager.getActualPanel().getId(), getKeysListener);
    }

    private void showKeys(@Nullable List<ContactlessKey> keys) {
        // No cache and no answer yet: nothing to tell, the refresh indicator runs.
        if (keys == null) return;
        adapter.setKeys(keys);
        tvEmpty.setVisibility(keys.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The key goes as an argument to its screen, which reads it in onActivityCreated.
     */
    private void onKeyClick(ContactlessKey key) {
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_contactlessKeys_to_contactlessKey, ContactlessKeyFragment.args(key));
    }

    private final AppCallListener getKeysListener = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            // Turns the indicator on for the first load as well, not only after a pull.
            super.onStart();
            srlKeys.setRefreshing(true);
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            // Each outcome turns the indicator off, so a failed request does not leave it
            // spinning.
            srlKeys.setRefreshing(false);
            ContactlessKeys keys = result.getData(ContactlessKeys.class);
            // A success without data is stored as an empty list and replaces any older cache, so
            // the empty message shows.
            if (keys == null) keys = new ContactlessKeys();
            KeysStore.saveData(keys);
            showKeys(keys);
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            srlKeys.setRefreshing(false);
            // Without an answer the cache stays on screen; with neither, the empty message.
            List<ContactlessKey> cached = KeysStore.getData();
            showKeys(cached != null ? cached : new ArrayList<>());
        }
    };

    private class KeysAdapter extends RecyclerView.Adapter<KeyHolder> {
        /**
         * The adapter's own list. setKeys clears and refills it, so later changes to the passed
         * list do not reach the adapter.
         */
        private final List<ContactlessKey> keys = new ArrayList<>();

        void setKeys(List<ContactlessKey> newKeys) {
            keys.clear();
            keys.addAll(newKeys);
            // Redraws the whole list, and each row reads its key's progress again as it binds.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public KeyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new KeyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contactless_key, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull KeyHolder holder, int position) {
            holder.bind(keys.get(position));
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }
    }

    private class KeyHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvState;
        private final View pbState;
        /**
         * Set on each bind, so the one click listener from the constructor always opens the key
         * the row shows now.
         */
        private ContactlessKey key;

        KeyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
            pbState = itemView.findViewById(R.id.pb_state);
            itemView.setOnClickListener(v -> onKeyClick(key));
        }

        void bind(ContactlessKey key) {
            this.key = key;
            tvName.setText(key.getName());
            tvState.setText(key.getEnabled() ? R.string.key_state_enabled : R.string.key_state_disabled);
            // The progress shows the handler's state at bind time and changes only when the row is
            // bound again.
            pbState.setVisibility(KeysStateHandler.keyInProgress(key.getId()) ? View.VISIBLE : View.GONE);
        }
    }
}
