package com.dordatec.gulfstream.serverlegacy.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.callbacks.CallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

/**
 * The app's screen-bound listener: an expired token (403) signs the user out instead of showing
 * an error, and {@link #retryCall} sends a request that could not reach the server again.
 */
public class AppCallListener extends CallListener {

    private static final int TOKEN_EXPIRED = 403;

    private int retries = 0;

    public AppCallListener(Fragment fragment) {
        super(fragment);
    }

    public AppCallListener(Fragment fragment, boolean showProgress) {
        super(fragment, showProgress);
    }

    public AppCallListener(FragmentActivity activity) {
        super(activity);
    }

    public AppCallListener(FragmentActivity activity, boolean showProgress) {
        super(activity, showProgress);
    }

    /**
     * For a failed request: false when nothing more is to be done (it was cancelled, or it is
     * being sent again, up to the configured recall count), true when the failure stands and the
     * user should be told.
     */
    protected boolean retryCall(Request request, ApiResult result) {
        if (result.getCode() == ApiResult.CANCEL_ERROR) return false;
        if (result.getCode() == ApiResult.CONNECTION_ERROR && retries < Settings.INSTANCE.getConfig().getRecallCount()) {
            retries++;
            request.retry(this);
            return false;
        }
        retries = 0;
        return true;
    }

    @Override
    public void onSuccess(Request request, ApiResult result) {
        retries = 0;
        super.onSuccess(request, result);
    }

    @Override
    protected void showError(Request request, ApiResult result) {
        if (result.getCode() == TOKEN_EXPIRED && getActivity() != null && Settings.INSTANCE.getUserToken() != null) {
            GulfStreamUtils.logout(getActivity());
            return;
        }
        super.showError(request, result);
    }
}
