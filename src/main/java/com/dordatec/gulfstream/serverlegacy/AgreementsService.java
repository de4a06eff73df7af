/*
 * Builds the legacy agreement requests and edits the stored agreements answer in place.
 * getAgreements sends the cached list request that buildGetAgreementsRequest describes.
 * changeCachedAgreement builds that same request again only to reach its cache entry: it reads the
 * stored answer, copies one part of a changed agreement into the matching stored agreement, and
 * writes the answer back under the same key and lifetime.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.server.http.CacheStorage;
import com.ironwaterstudiolegacy.server.http.HttpHelper;
import com.ironwaterstudiolegacy.server.http.HttpRequest;
import com.ironwaterstudiolegacy.server.serializers.JsonSerializer;
import com.ironwaterstudiolegacy.server.serializers.Serializer;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class AgreementsService {

    /**
     * The trailing slash lets the list request use the bare name while the fee-details path
     * appends an agreement id after it.
     */
    private static final String NAME = "agreements/";

    /**
     * Which fields changeCachedAgreement copies.
     */
    public enum Part {
        IMAGES, STATUSES, NAMES
    }

    /**
     * The user's agreements. The stored list is reported first (marked as from cache), then the
     * fresh one, which replaces it in the cache.
     */
    public static HttpRequest buildGetAgreementsRequest() {
        return new AppRequest(NAME)
                .setHttpMethod("GET")
                .setCache(Request.CACHE_READ | Request.CACHE_WRITE)
                .setResultClass(Agreements.class);
    }

    public static void getAgreements(OnCallListener listener) {
        buildGetAgreementsRequest().call(listener);
    }

    public static Request getFeeDetails(int agreementId) {
        return new AppRequest(NAME + agreementId + "/finance/fee-details")
                .setHttpMethod("GET");
    }

    /**
     * Copies the part's fields of the given agreement into the stored agreements list, so the
     * change shows before the list is loaded again. Nothing happens when there is no stored list
     * or it lacks the agreement.
     */
    public static void changeCachedAgreement(Agreement agreement, Part part) {
        CacheStorage storage = HttpHelper.getCacheStorage();
        if (agreement == null || part == null || storage == null) return;
        // This request is never sent; its cache key must stay equal to the one getAgreements uses,
        // or the write below would land under another key.
        HttpRequest request = buildGetAgreementsRequest();
        ApiResult cached = request.readCached();
        Agreements agreements = cached != null ? cached.getData(Agreements.class) : null;
        Agreement item = agreements != null ? agreements.findAgreement(agreement.getId()) : null;
        // item is the object inside agreements, so the edits below change the parsed list
        // directly.
        if (item == null) return;

        switch (part) {
            case IMAGES:
                item.setOriginalPhoto(agreement.getOriginalPhoto());
                item.setAvatar(agreement.getAvatar());
                item.setHasDefaultPhoto(agreement.getHasDefaultPhoto());
                break;
            case STATUSES:
                // Only panels already active in the stored agreement are updated; a panel found
                // only in the given agreement is not added.
                for (Panel panel : item.getActivePanels()) {
                    Panel changed = agreement.findPanel(panel.getId());
                    if (changed != null) panel.copyStatusesFrom(changed);
                }
                break;
            case NAMES:
                item.setShortName(agreement.getShortName());
                for (Panel panel : item.getActivePanels()) {
                    Panel changed = agreement.findPanel(panel.getId());
                    // A null caption keeps the stored one, while the short name above is copied
                    // even when null.
                    if (changed != null && changed.getCaption() != null) panel.setCaption(changed.getCaption());
                }
                break;
        }

        // The edited list is put back into the stored ApiResult, and the whole result is
        // serialized to JSON again.
        cached.setData(agreements);
        storage.write(request.getCacheKey(), Serializer.get(JsonSerializer.class).write(cached), request.getCacheLifetime());
    }
}
