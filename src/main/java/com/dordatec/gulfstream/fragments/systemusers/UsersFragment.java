/*
 * Shows the users of the current panel in a swipe-to-refresh list and opens add and edit screens
 * for them. Loading is chained: the panel's restrictions are fetched first, and only their success
 * handler requests the user list. Both calls use listeners registered in onActivityCreated.
 * Broadcasts with the add or edit action open the child screens with request codes 25 and 26, and
 * onActivityResult applies what those screens return to the adapter. Users and restrictions are
 * kept in the saved state, so a recreated screen can skip the network.
 */
package com.dordatec.gulfstream.fragments.systemusers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.navigation.NavViewKt;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.UsersAdapter;
import com.dordatec.gulfstream.decorations.DividerDecoration;
import com.dordatec.gulfstream.fragments.ToolbarFragment;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.panel.TransmitterRestrictions;
import com.dordatec.gulfstream.models.systemusers.SystemUser;
import com.dordatec.gulfstream.models.systemusers.SystemUsers;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.serverlegacy.TransmitterUsersService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Collections;

public class UsersFragment extends ToolbarFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout srlItems;
    private RecyclerView rvItems;

    private UsersAdapter adapter;
    /**
     * Null until the first user list arrives or is restored; updateFooter treats null as unknown
     * and hides the footer.
     */
    private ArrayList<SystemUser> users = null;
    /**
     * Limits fetched from the server, including the maximum user count. While this is null, add
     * broadcasts are ignored and a pull-to-refresh reloads it before the users.
     */
    private TransmitterRestrictions restrictions = null;

    public UsersFragment() {
        super(R.layout.fragment_users);
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared here and turned back on by the onStart of whichever listener
        // handles the new call.
        srlItems.setRefreshing(false);
        if (restrictions == null)
            reloadRestrictions();
        else
            reload();
    }

    private BroadcastReceiver editBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle args = new Bundle();
            args.putSerializable("model", intent.getSerializableExtra("model"));
            args.putSerializable("restrictions", restrictions);
            // Navigates only while this screen is the current destination, so a broadcast that
            // arrives after the edit screen is already open does not push it again.
            if (NavHostFragment.findNavController(UsersFragment.this).getCurrentDestination().getId()== R.id.usersFragment)
                NavViewKt.navigateForResult(NavHostFragment.findNavController(UsersFragment.this), R.id.action_users_to_user, 26, args, null, null);
        }
    };

    private BroadcastReceiver addNewBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without restrictions the add screen cannot be given its limits, so the broadcast is
            // dropped.
            if (restrictions == null)
                return;

            Bundle args = new Bundle();
            args.putSerializable("restrictions", restrictions);
            if (NavHostFragment.findNavController(UsersFragment.this).getCurrentDestination().getId()== R.id.usersFragment)
                NavViewKt.navigateForResult(NavHostFragment.findNavController(UsersFragment.this), R.id.action_users_to_addUser, 25, args, null, null);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        srlItems = (SwipeRefreshLayout) view.findViewById(R.id.srl_items);
        rvItems = (RecyclerView) view.findViewById(R.id.rv_items);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srlItems.setOnRefreshListener(this);

        adapter = new UsersAdapter(getContext(), new ArrayList<>());
        rvItems.setAdapter(adapter);
        rvItems.addItemDecoration(new DividerDecoration(getContext(), R.color.black_12, R.dimen.divider_size, 0, 1));

        // Both listeners are registered before the branch below starts any request.
        getUsersCallListener.register();
        getRestrictions.register();
        if (savedInstanceState != null) {
            users = (ArrayList<SystemUser>) savedInstanceState.getSerializable("model");
            restrictions = (TransmitterRestrictions) savedInstanceState.getSerializable("restrictions");
        }
        // Restored state decides how much to fetch. With no restrictions, restrictions and then
        // users are loaded. With restrictions but no users, only users are loaded. With both, the
        // saved list is shown without a request.
        if (restrictions == null)
            reloadRestrictions();
        else if (users == null)
            reload();
        else
            adapter.animateTo(users);
        updateFooter();

        ContextUtils.registerReceiver(this, addNewBroadcastReceiver, "com.dordatec.gulfstream.ACTION_ADD_NEW");
        ContextUtils.registerReceiver(this, editBroadcastReceiver, "com.dordatec.gulfstream.ACTION_EDIT");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both fields go into the bundle even when null, so a restore can bring back null and
        // trigger a fresh load.
        outState.putSerializable("model", users);
        outState.putSerializable("restrictions", restrictions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the add screen: the adapter inserts the returned user, or the whole list is
        // reloaded when none came back. Every row is then refreshed with the NUMBER payload and
        // the footer is recalculated.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            SystemUser newItem = (SystemUser) data.getSerializableExtra("model");
            if (newItem != null)
                adapter.addByIndex(newItem);
            else
                reload();
            // The field is synced from the adapter so saved state and updateFooter see the change.
            users = adapter.getItems();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), UiConstants.Payload.NUMBER);
            updateFooter();
        }

        if (requestCode == 26 && resultCode == Activity.RESULT_OK) {
            // An id extra means the user was deleted; otherwise the returned model replaces the
            // edited item.
            if (data.hasExtra("id"))
                adapter.removeById(data.getIntExtra("id", -1));
            else {
                SystemUser newItem = (SystemUser) data.getSerializableExtra("model");
                adapter.changeItem(newItem);
            }
            users = adapter.getItems();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), UiConstants.Payload.NUMBER);
            updateFooter();
        }
    }

    private void updateFooter() {
        if (restrictions == null || users == null) {
            adapter.setFooter(null);
            return;
        }

        // The footer flag is true while there is room for more users. For example, 3 users with a
        // maximum of 4 gives true, and 4 of 4 gives false.
        adapter.setFooter(adapter.getItems().size() < restrictions.getMaxUserCount());
    }

    private AppCallListener getRestrictions = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            srlItems.setRefreshing(true);
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            srlItems.setRefreshing(false);
            // Users are requested only after restrictions succeed, so after an error the list
            // stays as it was.
            restrictions = result.getData(TransmitterRestrictions.class);
            updateFooter();
            reload();
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            srlItems.setRefreshing(false);
        }
    };

    private AppCallListener getUsersCallListener = new AppCallListener(this, false) {

        @Override
        protected void onStart() {
            super.onStart();
            srlItems.setRefreshing(true);
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            srlItems.setRefreshing(false);
            users = result.getData(SystemUsers.class);
            // Server order is replaced by ascending getIndex order; indexes 3, 1, 2 become 1, 2,
            // 3.
            Collections.sort(users, (o1, o2) -> o1.getIndex() - o2.getIndex());
            adapter.animateTo(users);
            // Posted to the view's queue so the scroll to the top runs after the current update.
            rvItems.post(() -> rvItems.scrollToPosition(0));
            updateFooter();
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            srlItems.setRefreshing(false);
        }
    };

    private void reloadRestrictions() {
        // Both requests are keyed by the id of the panel that ObjectManager reports as current.
        TransmitterUsersService.getRestrictions(ObjectManager.getActualPanel().getId(), getRestrictions);
    }

    private void reload() {
        TransmitterUsersService.getSystemUsers(ObjectManager.getActualPanel().getId(), false, getUsersCallListener);
    }
}
