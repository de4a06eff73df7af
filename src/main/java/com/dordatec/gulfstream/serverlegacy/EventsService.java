package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.Request;
import com.dordatec.gulfstream.models.events.Events;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

import java.util.List;

public class EventsService {

    /**
     * A page of the panel's events. from and to are the filter's milliseconds, sent as the API's
     * Unix seconds. A negative from or to (no date set) and an empty type list are left out of the
     * query.
     */
    public static Request eventsByTransmitter(int transmitterId, int pageNumber, int pageSize, long from, long to, List<Integer> types) {
        return new AppRequest("events/by-transmitter/" + transmitterId)
                .setHttpMethod("GET")
                .buildUrlParams("pageNumber", pageNumber,
                        "pageSize", pageSize,
                        "from", from >= 0 ? from / 1000 : null,
                        "to", to >= 0 ? to / 1000 : null,
                        "types", types != null && !types.isEmpty() ? types : null)
                .setResultClass(Events.class);
    }
}
