/*
 * Loads the user's agreements and their created-by-me access requests through two service calls,
 * and hands both lists together to an OnLoadedListener. Each call's listener counts its in-flight
 * loads and marks its data topical only for results not from cache, then feeds processAgreements
 * or processRequests. processResult waits until both lists exist with matching topicality, so a
 * cached pair and a later network pair are delivered as separate rounds. A failed call opens
 * ConnectionErrorActivity, whose returned data comes back through onActivityResult. The activated
 * flag and both loader counts survive recreation through onSaveInstanceState and the constructor.
 */
package com.dordatec.gulfstream.models;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.utils.CacheManager;
import com.ironwaterstudiolegacy.dialogs.ProgressFragment;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.requests.AccessRequest;
import com.dordatec.gulfstream.models.requests.AccessRequests;
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity;
import com.dordatec.gulfstream.serverlegacy.AccessRequestsService;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "SameParameterValue"})
public class ObjectsLoader {

    private final Activity activity;
    private final Fragment fragment;
    private final OnLoadedListener onLoadedListener;
    // Null until a result arrives, and reset to null by refreshState or after a topical pair is
    // delivered; requestNeededData starts the agreements call only while this is null.
    private ArrayList<Agreement> agreements = null;
    private ArrayList<AccessRequest> requests = null;
    private GetContractsListener getContractsCallListener;
    private GetRequestsListener getRequestsCallListener;
    // Incremented when a call starts and decremented on success or error; a nonzero value stops
    // requestNeededData from starting a duplicate call.
    private int agreementsLoaderCount = 0;
    private int requestsLoaderCount = 0;
    // Set only by a result not from cache, or by data returned to onActivityResult; cleared by
    // refreshState.
    private boolean agreementsAreTopical = false;
    private boolean requestsAreTopical = false;
    // True while processResult has the progress dialog shown, so refreshState and a later topical
    // result know to dismiss it.
    private boolean screenLocked = false;
    // Set by requestNeededData; onActivityResult does nothing until it is true.
    private boolean activated = false;
    // When true, both listeners drop cached results and only network results are processed.
    private boolean ignoreCache = false;
    // When false, processAgreements skips the terminates check entirely.
    private boolean needCheckTerminates = true;
    private OnFailureListener failureListener;

    // A null fragment binds both call listeners to the activity instead. Counts restored from a
    // state saved mid-load stay above zero, so requestNeededData will not restart those loads.
    private ObjectsLoader(FragmentActivity activity, Fragment fragment, Bundle savedInstanceState,
                          OnLoadedListener onLoadedListener) {
        this.activity = activity;
        this.fragment = fragment;

        if (fragment != null) {
            getContractsCallListener = new GetContractsListener(fragment);
            getRequestsCallListener = new GetRequestsListener(fragment);
        } else {
            getContractsCallListener = new GetContractsListener(activity);
            getRequestsCallListener = new GetRequestsListener(activity);
        }
        activated = savedInstanceState != null ? savedInstanceState.getBoolean("activated", activated) : activated;
        agreementsLoaderCount = savedInstanceState != null ? savedInstanceState.getInt("agreementCount",
                agreementsLoaderCount) : agreementsLoaderCount;
        requestsLoaderCount = savedInstanceState != null ? savedInstanceState.getInt("requestCount",
                requestsLoaderCount) : requestsLoaderCount;
        this.onLoadedListener = onLoadedListener;

        // Both listeners are registered here, before requestNeededData can start any call through
        // them.
        getContractsCallListener.register();
        getRequestsCallListener.register();
    }

    public ObjectsLoader(FragmentActivity activity, Bundle savedInstanceState, OnLoadedListener onLoadedListener) {
        this(activity, null, savedInstanceState, onLoadedListener);
    }

    public ObjectsLoader(Fragment fragment, Bundle savedInstanceState, OnLoadedListener onLoadedListener) {
        this(fragment.getActivity(), fragment, savedInstanceState, onLoadedListener);
    }

    public void setFailureListener(OnFailureListener failureListener) {
        this.failureListener = failureListener;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    public void setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    public boolean isNeedCheckTerminates() {
        return needCheckTerminates;
    }

    public void setNeedCheckTerminates(boolean needCheckTerminates) {
        this.needCheckTerminates = needCheckTerminates;
    }

    public boolean agreementsAreTopical() {
        return agreementsAreTopical;
    }

    public boolean requestsAreTopical() {
        return requestsAreTopical;
    }

    public boolean dataAreTopical() {
        return agreementsAreTopical() && requestsAreTopical();
    }

    // True while either service call has started but not yet reported success or error.
    public boolean isInProgress() {
        return agreementsLoaderCount > 0 || requestsLoaderCount > 0;
    }

    public void requestNeededData() {
        activated = true;

        // Once both lists are topical, nothing loads again until refreshState clears the flags.
        if (agreementsAreTopical && requestsAreTopical) {
            return;
        }

        if (agreements == null && agreementsLoaderCount == 0) {
            //Loading agreements if needed
            AgreementsService.getAgreements(getContractsCallListener);
        }

        if (requests == null && requestsLoaderCount == 0) {
            //Loading created by me requests if needed
            AccessRequestsService.getCreatedByMeRequests(getRequestsCallListener);
        }
    }

    // Cancels both loads and drops the held lists; nothing reloads until requestNeededData is
    // called again, as onActivityResult does.
    public void refreshState() {
        agreementsAreTopical = false;
        requestsAreTopical = false;

        getContractsCallListener.cancelLoad();
        getRequestsCallListener.cancelLoad();

        // Without this, a progress dialog shown by processResult would stay up after its data is
        // discarded.
        if (screenLocked) {
            ProgressFragment.dismiss(activity);
            screenLocked = false;
        }

        agreements = null;
        requests = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("activated", activated);
        outState.putInt("agreementCount", agreementsLoaderCount);
        outState.putInt("requestCount", requestsLoaderCount);
    }

    // Acts only after loading was activated, for RESULT_OK and a logged-in user; any other request
    // code clears state through refreshState but reloads nothing.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activated && resultCode == Activity.RESULT_OK && Settings.INSTANCE.getUser() != null) {
            refreshState();

            switch (requestCode) {
                case 5:
                    requestNeededData();
                    break;

                // Data tagged with a method is marked topical and processed directly, so
                // requestNeededData below reloads only what is still missing; with no data or no
                // known tag, both kinds reload.
                case 6:
                    if (data != null) {
                        Serializable dataObject = data.getSerializableExtra("data");
                        Serializable methodObject = data.getSerializableExtra("method");

                        if (methodObject == ConnectionErrorActivity.Method.AGREEMENTS) {
                            agreementsAreTopical = true;
                            processAgreements((ArrayList<Agreement>) dataObject);
                        } else if (methodObject == ConnectionErrorActivity.Method.REQUESTS) {
                            requestsAreTopical = true;
                            processRequests((ArrayList<AccessRequest>) dataObject);
                        }
                    }

                    requestNeededData();
                    break;
            }
        }
    }

    private void processAgreements(ArrayList<Agreement> loadedAgreements) {
        // The terminates check runs only when both kinds are topical; if it returns true, the
        // agreements are neither stored nor delivered and no broadcast is sent.
        if (!needCheckTerminates || !checkTerminatesIfNeeded(loadedAgreements)) {
            //Sort agreements
            Agreements.sortByOrder(loadedAgreements, Settings.INSTANCE.getAgreementsOrder());
            Agreements.handleNewAgreements(loadedAgreements);
            agreements = loadedAgreements;

            processResult();

            //Updating bottom navigation
            LocalBroadcastManager.getInstance(activity)
                    .sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));
        }
    }

    private boolean checkTerminatesIfNeeded(ArrayList<Agreement> agreements) {
        return dataAreTopical() && GulfStreamUtils.handleAgreementsAndCheckTerminates(activity, agreements);
    }

    private void processRequests(ArrayList<AccessRequest> loadedRequests) {
        requests = loadedRequests;
        AccessRequests.handleNewRequests(loadedRequests);

        processResult();
    }

    // Delivery needs both lists and equal topicality. For example, cached agreements and requests
    // (both false) are delivered; a network agreements result then sets its flag true while
    // requests is still false, so it waits until network requests arrive and both are true.
    private void processResult() {
        if (agreements == null || requests == null) {
            return;
        }
        if (agreementsAreTopical != requestsAreTopical) {
            return;
        }

        // The screen is blocked when Agreements.agreementsIsEmpty() reports true and only cached
        // data is at hand, and unblocked once a topical pair arrives.
        if (Agreements.agreementsIsEmpty() && !agreementsAreTopical) {
            screenLocked = true;
            ProgressFragment.show(activity);
        }

        if (agreementsAreTopical && screenLocked) {
            ProgressFragment.dismiss(activity);
            screenLocked = false;
        }

        // Delete access requests that belong to loaded agreements
        for (Agreement agreement : agreements) {
            // Each agreement removes at most one matching request, so a second request matching
            // the same agreement stays in the list.
            int index = AccessRequests.indexByAgreement(requests, agreement);
            if (index != -1) {
                requests.remove(index);
            }
        }

        onLoadedListener.onLoaded(agreements, requests);

        // Clearing loaded objects if they up to date
        if (agreementsAreTopical && requestsAreTopical) {
            // Cached lists stay held so a network result of one kind can replace its own list and
            // wait for the other; a topical pair is handed off and released.
            agreements = null;
            requests = null;
        }
    }

    // Checks only the agreements request's cache key, not the requests call.
    public static boolean hasCache() {
        return CacheManager.INSTANCE.containsKey(AgreementsService.buildGetAgreementsRequest().getCacheKey());
    }

    public interface OnFailureListener {
        void onFailure();
    }

    public interface OnLoadedListener {
        void onLoaded(ArrayList<Agreement> loadedAgreements, ArrayList<AccessRequest> loadedRequests);
    }

    // Tracks the created-by-me requests call and passes its results to processRequests.
    private class GetRequestsListener extends AppCallListener {
        private GetRequestsListener(Fragment fragment) {
            super(fragment);
        }

        private GetRequestsListener(FragmentActivity fragment) {
            super(fragment);
        }

        @Override
        protected void onStart() {
            super.onStart();

            requestsLoaderCount++;
        }

        @Override
        protected void onPrepare(ApiResult apiResult) {
            super.onPrepare(apiResult);

            // Calls prepare on the parsed requests when the result holds any.
            AccessRequests requests = apiResult.getData(AccessRequests.class);
            if (requests != null) {
                requests.prepare();
            }
        }

        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);

            requestsLoaderCount--;

            // Cached data is dropped when ignoreCache is set, after the count has already been
            // decremented.
            if (apiResult.isFromCache() && ignoreCache) {
                return;
            }

            if (!apiResult.isFromCache()) {
                requestsAreTopical = true;
            }

            processRequests(apiResult.getData(AccessRequests.class));
        }

        @Override
        public void onError(Request request, ApiResult apiResult) {
            super.onError(request, apiResult);

            requestsLoaderCount--;

            // Only when retryCall returns true is the failure reported, the agreements load
            // cancelled and the error screen opened with the REQUESTS tag, which onActivityResult
            // checks for in returned data.
            if (retryCall(request, apiResult)) {
                if (failureListener != null) {
                    failureListener.onFailure();
                }

                getContractsCallListener.cancelLoad();
                ConnectionErrorActivity.show(getActivity(), null,
                        ConnectionErrorActivity.Method.REQUESTS, apiResult.getMsg());
            }
        }

        /**
         * Empty, so this listener displays no error of its own through showError.
         */
        @Override
        protected void showError(Request request, ApiResult apiResult) {

        }
    }

    // Tracks the agreements call with the same counting and cache rules as GetRequestsListener.
    private class GetContractsListener extends AppCallListener {
        private GetContractsListener(Fragment fragment) {
            super(fragment);
        }

        private GetContractsListener(FragmentActivity fragment) {
            super(fragment);
        }

        @Override
        protected void onStart() {
            super.onStart();

            agreementsLoaderCount++;
        }

        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);

            agreementsLoaderCount--;

            if (apiResult.isFromCache() && ignoreCache) {
                return;
            }

            if (!apiResult.isFromCache()) {
                agreementsAreTopical = true;
            }

            Agreements agreementsData = apiResult.getData(Agreements.class);
            List<Agreement> agreements = agreementsData.getAgreements();
            // The list is copied into a new ArrayList and a null list becomes empty, so sorting
            // and delivery never run on null.
            processAgreements(agreements != null ? new ArrayList<>(agreements) : new ArrayList<>());
        }

        @Override
        public void onError(Request request, ApiResult apiResult) {
            super.onError(request, apiResult);

            agreementsLoaderCount--;

            // Mirrors the requests case: reports the failure, cancels the requests load and opens
            // the error screen tagged AGREEMENTS.
            if (retryCall(request, apiResult)) {
                if (failureListener != null) {
                    failureListener.onFailure();
                }

                getRequestsCallListener.cancelLoad();
                ConnectionErrorActivity.show(getActivity(), null,
                        ConnectionErrorActivity.Method.AGREEMENTS, apiResult.getMsg());
            }
        }

        /**
         * Empty, like its counterpart in GetRequestsListener.
         */
        @Override
        protected void showError(Request request, ApiResult apiResult) {

        }
    }
}
