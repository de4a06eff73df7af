/*
 * Loads the selected agreement's avatar into an image view and tints it gray. reload first looks
 * for a cached agreements response and uses it when it contains the selected agreement. Otherwise
 * it falls back to a network request whose listener feeds the same reloadFromAgreement path.
 * register must be called before reload reaches the network, because register creates the listener
 * bound to the fragment or activity.
 */
package com.dordatec.gulfstream.models;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briletec.utils.CacheManager;
import com.ironwaterstudiolegacy.controls.ImageViewEx;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.server.serializers.JsonSerializer;
import com.ironwaterstudiolegacy.server.serializers.Serializer;
import com.ironwaterstudiolegacy.utils.FileUtils;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.io.File;

public class GrayTintsPhotoLoader {

    private final ImageViewEx ivPhoto;
    private GetContractsListener getContractsCallListener;
    /**
     * Set after the first successful image load; until then, each call clears color filters before
     * loading.
     */
    private boolean photoLoaded = false;

    public GrayTintsPhotoLoader(ImageViewEx imageView) {
        this.ivPhoto = imageView;
    }

    public void register(Fragment fragment) {
        getContractsCallListener = new GetContractsListener(fragment);
        getContractsCallListener.register();
    }

    public void register(FragmentActivity activity) {
        getContractsCallListener = new GetContractsListener(activity);
        getContractsCallListener.register();
    }

    public void reloadFromAgreement(Agreement agreement) {
        // Agreements with the default photo or no avatar get an empty view with no filters instead
        // of an image request.
        if (agreement.getHasDefaultPhoto() || agreement.getAvatar() == null) {
            GulfStreamUtils.clearColorFilters(ivPhoto);
            ivPhoto.setImageDrawable(null);
            return;
        }

        // After a photo has loaded once, filters are left in place while the new image loads.
        if (!photoLoaded)
            GulfStreamUtils.clearColorFilters(ivPhoto);

        GulfStreamUtils.setImage(ivPhoto, agreement.getAvatar(), true, new GulfStreamUtils.ImageCallListener() {
            @Override
            protected void onSuccess(ApiResult result) {
                super.onSuccess(result);
                // The gray tint is applied only once the image has loaded.
                GulfStreamUtils.toGrayTints(ivPhoto);
                photoLoaded = true;
            }
        });
    }

    public void reload() {
        // Nothing is loaded unless the current panel has total abilities.
        if (!ObjectManager.getInstance().hasTotalAbilitiesInCurrentPanel())
            return;

        // The cache is looked up by the same key the agreements request would use, so a stored
        // response avoids the network.
        File cachedFile = CacheManager.INSTANCE.getFile(AgreementsService.buildGetAgreementsRequest().getCacheKey());
        if (cachedFile != null && cachedFile.exists()) {
            // A missing or unreadable cached result, or one without the selected agreement, falls
            // through to the network request below.
            ApiResult apiResult = Serializer.get(JsonSerializer.class).read(FileUtils.readFile(cachedFile), ApiResult.class);
            Agreements agreements = apiResult != null ? apiResult.getData(Agreements.class) : null;
            Agreement selectedAgreement = agreements != null ? Agreements.getItem(agreements.getAgreements(), Settings.INSTANCE.getSelectedAgreementId()) : null;
            if (selectedAgreement != null) {
                reloadFromAgreement(selectedAgreement);
                return;
            }
        }
        AgreementsService.getAgreements(getContractsCallListener);
    }

    private class GetContractsListener extends AppCallListener {

        private GetContractsListener(Fragment fragment) {
            super(fragment, false);
        }

        private GetContractsListener(FragmentActivity activity) {
            super(activity, false);
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            Agreements agreements = result.getData(Agreements.class);
            if (agreements != null && agreements.getAgreements() != null) {
                com.dordatec.gulfstream.models.agreements.Agreement selectedAgreement = Agreements.getItem(agreements.getAgreements(), Settings.INSTANCE.getSelectedAgreementId());
                // If the selected agreement is not in the response, the image is left as it is.
                if (selectedAgreement != null)
                    reloadFromAgreement(selectedAgreement);
            }
        }

        @Override
        protected void showError(Request request, ApiResult result) {

        }
    }
}
