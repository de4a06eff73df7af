/*
 * Shows a paged list of events for the selected panel, with pull-to-refresh and automatic loading
 * of further pages as the user scrolls near the end. reload() cancels both pending requests and
 * asks for page 1, and its listener replaces the adapter contents. Scrolling to within three items
 * of the end calls loadNextPage(), whose listener appends only events not already listed. The load
 * flag gates next-page requests, screenState records which request was last started, and
 * reloadRunning keeps broadcast- and flow-triggered reloads from stacking. The filter, returned
 * from the filter screen or cleared by broadcast, drives the query, the header and the menu icon.
 */
package com.dordatec.gulfstream.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.navigation.NavViewKt;
import com.briletec.ui.decorations.EmptyDecoration;
import com.briletec.ui.utils.UiHelperKt;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.EventsAdapter;
import com.dordatec.gulfstream.controls.BottomProgressBarEx;
import com.dordatec.gulfstream.decorations.LineDecoration;
import com.dordatec.gulfstream.decorations.SmartDateDecoration;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.devices.DeviceType;
import com.dordatec.gulfstream.models.devices.manager.LockManager;
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager;
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManagerKt;
import com.dordatec.gulfstream.models.events.Events;
import com.dordatec.gulfstream.models.events.EventsFilter;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.serverlegacy.EventsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.AppCallbackUtilsKt;
import com.dordatec.gulfstream.utils.ContextUtils2Kt;
import com.dordatec.gulfstream.viewmodels.EventViewModel;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class EventsFragment extends ToolbarFragment {

    /**
     * Static, so it is shared by every instance. Setting it to true makes an observing fragment
     * reload once and reset it to false. It is observed only when both the smart plug and lock
     * managers exist.
     */
    public static MutableStateFlow<Boolean> update = StateFlowKt.MutableStateFlow(false);

    /**
     * Set when a request starts and set back to IDLE when it succeeds. Errors leave it unchanged,
     * so request codes 5 and 6 can tell which request to retry.
     */
    private enum ScreenState {
        IDLE, RELOADING, NEXT_PAGE_LOADING
    }

    private BottomProgressBarEx bottomProgressBar;
    private SwipeRefreshLayout srlEvents;
    private EmptyDecoration emptyDecoration;
    private RecyclerView rvEvents;
    private LinearLayoutManager layoutManager;
    private EventsAdapter adapter;
    private MenuItem filterItem = null;

    /**
     * One-based index of the last requested page. reload() resets it to 1, and loadNextPage()
     * increments it before sending. A failed next page decrements it, so a retry asks for the same
     * page; for example, a failed page 3 leaves it at 2.
     */
    private int pageNumber = 1;
    /**
     * While true, the scroll listener starts no next-page request. It is set before a next-page
     * request, stays true after any page returns no events (end of data), and is cleared when a
     * page returns events or a next-page request fails.
     */
    private boolean load = false;
    private ScreenState screenState = ScreenState.IDLE;
    /**
     * True only while a reload request is running, unlike screenState, which keeps RELOADING
     * after a failed reload so results 5 and 6 can repeat it.
     */
    private boolean reloadRunning = false;
    private EventsFilter filter = new EventsFilter();
    /**
     * True from the end of onViewCreated until onDestroyView. The plug and lock observers check it
     * before reloading.
     */
    private boolean attached = false;

    /**
     * Registered in onResume and unregistered in onPause, so a clear-filter broadcast only acts
     * while the fragment is resumed. It saves settings, refreshes the icon and header, and starts
     * a fresh page-1 load.
     */
    private BroadcastReceiver clearFilterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            filter.clear();
            Settings.INSTANCE.save();
            updateFilterViews();
            reload();
        }
    };

    public EventsFragment() {
        super(R.layout.fragment_events);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate rather than onResume. Quick-status broadcasts go through
        // reloadKtx, so they are dropped while a reload is already running.
        ContextUtils2Kt.receiverLifeLong(this, intent -> reloadKtx(), new String[]{"com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS"});
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        bottomProgressBar = v.findViewById(R.id.bottom_progress_bar);
        srlEvents = v.findViewById(R.id.srl_events);
        rvEvents = v.findViewById(R.id.rv_events);
        // The cast requires the layout to give the RecyclerView a LinearLayoutManager. The scroll
        // listener reads this field and does nothing while it is null.
        layoutManager = (LinearLayoutManager) rvEvents.getLayoutManager();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        srlEvents.setOnRefreshListener(refreshListener);
        adapter = new EventsAdapter(requireContext());
        rvEvents.setAdapter(adapter);
        rvEvents.addItemDecoration(new LineDecoration());
        rvEvents.addItemDecoration(new SmartDateDecoration(true));

        emptyDecoration = new EmptyDecoration(getContext(), R.layout.item_empty_simple, Integer.valueOf(R.id.tv_message), null, null, null);
        emptyDecoration.setDrawable(UiHelperKt.tint(
                UiHelperKt.drawable(R.drawable.icn_alert),
                UiHelperKt.color(R.color.gray7))
        );

        // Both listeners are registered before reload() sends the first request through one of
        // them.
        getEventsCallListener.register();
        getNextPageEventsCallListener.register();

        reload();

        attached = true;
        // All three flow observers, including the one on the static update flow, are set up only
        // when both managers are found. If either manager is missing, none of the flows is
        // observed.
        SmartPlugManager smartPlugManager = (SmartPlugManager) DevicesManagerKt.devicesByType(DeviceType.SMART_PLUG);
        LockManager lockManager = (LockManager) DevicesManagerKt.devicesByType(DeviceType.SMART_LOCK);
        if (smartPlugManager != null && lockManager != null) {
            // Tied to the view lifecycle, so the observers end with the view rather than with the
            // fragment.
            LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(getViewLifecycleOwner().getLifecycle());
            AppCallbackUtilsKt.jvmObserve(scope, update, aBoolean -> {
                if (!aBoolean) {
                    return Unit.INSTANCE;
                }
                // Writing false consumes the signal, so one true value causes exactly one reload
                // attempt.
                update.setValue(false);
                return reloadKtx();
            });
            AppCallbackUtilsKt.jvmObserve(scope, smartPlugManager.getWasStateChangeFlow(), aBoolean -> {
                if (!aBoolean) {
                    return Unit.INSTANCE;
                }
                smartPlugManager.getWasStateChangeFlow().setValue(false);
                // Unlike the update observer, these also need an activity and an attached view
                // before reloading.
                return getActivity() != null && attached ? reloadKtx() : Unit.INSTANCE;
            });
            AppCallbackUtilsKt.jvmObserve(scope, lockManager.getWasStateChangeFlow(), aBoolean -> {
                if (!aBoolean) {
                    return Unit.INSTANCE;
                }
                lockManager.getWasStateChangeFlow().setValue(false);
                return getActivity() != null && attached ? reloadKtx() : Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        attached = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The action string must match the one the clear-filter sender broadcasts. Each
        // registration is paired with the unregistration in onPause.
        requireActivity().registerReceiver(clearFilterReceiver, new IntentFilter("com.dordatec.gulfstream.adapters.holders.ClearFilterHolder.ACTION_CLEAR_FILTER"));
        updateFilterViews();
    }

    @Override
    public void onPause() {
        super.onPause();

        requireActivity().unregisterReceiver(clearFilterReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 5 and 6 repeat whichever request screenState shows was last started. Code 32 is
        // the filter screen's result.
        switch (requestCode) {
            case 5:
            case 6:
                if (screenState == ScreenState.RELOADING) {
                    reload();
                } else if (screenState == ScreenState.NEXT_PAGE_LOADING) {
                    loadNextPage();
                }
                break;
            case 32:
                // Clearing first keeps events from the old filter off screen while the new first
                // page loads.
                adapter.clear();
                // Reads the filter back under the same "model" key that onOptionsItemSelected used
                // to pass it out.
                filter = (EventsFilter) data.getSerializableExtra("model");
                updateFilterViews();
                reload();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter, menu);
        filterItem = menu.findItem(R.id.action_filter);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            Bundle b = new Bundle();
            b.putSerializable("model", filter);
            // Request code 32 ties the filter screen's result back to the case in
            // onActivityResult.
            NavViewKt.navigateForResult(
                    NavHostFragment.findNavController(this),
                    R.id.action_events_to_eventsFilter,
                    32,
                    b,
                    null,
                    null
            );
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs filterItem from onCreateOptionsMenu and the adapter from onViewCreated. The header is
     * a placeholder object present only while a filter is active. Decorations are invalidated
     * because the header shifts item positions.
     */
    private void updateFilterViews() {
        filterItem.setIcon(ContextCompat.getDrawable(getContext(), filter.isEmpty() ? R.drawable.navbar_icn_filter : R.drawable.navbar_icn_filter_filled));
        adapter.setHeader(filter.isEmpty() ? null : new Object());
        rvEvents.invalidateItemDecorations();
    }

    /**
     * Returns Unit so it can serve as a Kotlin lambda body. It skips while a page-1 request is in
     * flight; a quick-status broadcast arriving then is simply dropped.
     */
    private Unit reloadKtx() {
        if (!reloadRunning) {
            reload();
        }
        return Unit.INSTANCE;
    }

    private void reload() {
        // Not support events
        if (ObjectManager.getActualPanel().notSupport(OperationType.VIEW_EVENT_HISTORY)) {
            // On panels without event-history access, no request is sent and the list shows only
            // the no-access message.
            emptyDecoration.setText(getString(R.string.no_access_to_events));
            // Removing before adding keeps repeated calls from stacking the same decoration twice.
            rvEvents.removeItemDecoration(emptyDecoration);
            rvEvents.addItemDecoration(emptyDecoration);
            return;
        }

        // Cancelling both listeners stops a late next-page response from appending to the fresh
        // list. Any exception thrown while cancelling is swallowed.
        try {
            getEventsCallListener.cancelLoad();
            getNextPageEventsCallListener.cancelLoad();
        } catch (Throwable ignored) {
        }

        int transmitterId = Settings.INSTANCE.getSelectedPanelId();
        pageNumber = 1;
        // The page size comes from the app config, and the date range and event types come from
        // the current filter.
        EventsService.eventsByTransmitter(
                transmitterId,
                pageNumber,
                Settings.INSTANCE.getConfig().getEventsCount(),
                filter.getFrom(),
                filter.getTo(),
                filter.getTypes()
        ).call(getEventsCallListener);
    }

    private void loadNextPage() {
        // Not support events
        if (ObjectManager.getActualPanel().notSupport(OperationType.VIEW_EVENT_HISTORY)) {
            // Returns without touching pageNumber or load.
            return;
        }

        int transmitterId = Settings.INSTANCE.getSelectedPanelId();
        // Incremented before the request, so after page 1 this asks for page 2. onError of the
        // next-page listener undoes it.
        pageNumber++;
        EventsService.eventsByTransmitter(
                transmitterId,
                pageNumber,
                Settings.INSTANCE.getConfig().getEventsCount(),
                filter.getFrom(),
                filter.getTo(),
                filter.getTypes()
        ).call(getNextPageEventsCallListener);
    }

    private AppCallListener getEventsCallListener = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();

            screenState = ScreenState.RELOADING;
            reloadRunning = true;
            // Posted to the view's message queue rather than set directly.
            srlEvents.post(() -> srlEvents.setRefreshing(true));
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);

            screenState = ScreenState.IDLE;
            reloadRunning = false;
            srlEvents.setRefreshing(false);

            Events events = result.getData(Events.class);
            // Replaces the whole list with page 1, unlike the next-page path, which appends.
            adapter.animateTo(events.mapToViewModels());
            rvEvents.invalidateItemDecorations();

            // The empty text tells "no events at all" apart from "nothing matches the filter".
            emptyDecoration.setText(EventsFragment.this.getString(filter.isEmpty() ? R.string.no_events : R.string.find_no_events));
            rvEvents.removeItemDecoration(emptyDecoration);
            rvEvents.addItemDecoration(emptyDecoration);

            // Remove then add attaches the listener exactly once. It is first attached after a
            // successful reload, so paging cannot start before page 1 arrives.
            rvEvents.removeOnScrollListener(scrollToLastItemListener);
            rvEvents.addOnScrollListener(scrollToLastItemListener);

            // An empty first page blocks paging; a non-empty one allows it.
            load = events.isEmpty();

            LinearLayoutManager layoutManager = (LinearLayoutManager) rvEvents.getLayoutManager();
            // At the top, the list is kept at position 0. Otherwise the scroll check runs once by
            // hand, so a page that already ends within three items of the visible end loads the
            // next page without the user scrolling.
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                rvEvents.post(() -> rvEvents.scrollToPosition(0));
            } else {
                rvEvents.post(() -> scrollToLastItemListener.onScrolled(rvEvents, 0, 0));
            }
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            reloadRunning = false;
            srlEvents.setRefreshing(false);

            // Priority order: the server's message, then the result's string resource unless it is
            // -1, then the generic no-events text.
            emptyDecoration.setText(!TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : EventsFragment.this.getString(result.getErrorStringRes() != -1 ? result.getErrorStringRes() : R.string.no_events));

            rvEvents.removeItemDecoration(emptyDecoration);
            rvEvents.addItemDecoration(emptyDecoration);
        }
    };

    private AppCallListener getNextPageEventsCallListener = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();

            screenState = ScreenState.NEXT_PAGE_LOADING;
            bottomProgressBar.showProgress();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);

            screenState = ScreenState.IDLE;
            bottomProgressBar.dismissProgress();

            Events events = result.getData(Events.class);

            // Removes from the new page every event whose id is already listed. For example, if
            // page 2 returns 20 events and 3 are already shown, 17 are appended.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                events.removeById(((EventViewModel) adapter.getItems().get(i)).getData().getId());
            }

            adapter.addAll(events.mapToViewModels());

            // Checked after de-duplication, so a page made up only of already-listed events also
            // stops further paging.
            load = events.isEmpty();

            rvEvents.invalidateItemDecorations();
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            // Stepping back and clearing load lets the next scroll retry the same page.
            pageNumber--;
            bottomProgressBar.dismissProgress();
            load = false;
        }
    };

    /**
     * Calls reload() directly rather than reloadKtx(), so a pull restarts a load even while one is
     * running.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = EventsFragment.this::reload;

    /**
     * Fires when the last visible position is within three of the item count. For example, with 20
     * items, positions 17 and above trigger. Setting load first blocks duplicate requests from
     * later scroll events.
     */
    private RecyclerView.OnScrollListener scrollToLastItemListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (layoutManager == null) return;

            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            if (lastItemPosition < adapter.getItemCount() - 3) return;

            if (load == false) {
                load = true;
                loadNextPage();
            }
        }
    };
}
