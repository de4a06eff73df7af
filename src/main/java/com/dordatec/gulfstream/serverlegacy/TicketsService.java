package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.http.HttpRequest;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class TicketsService {

    /**
     * A ticket attachment's file. The request is not sent here: its URL and headers are handed to
     * the system download manager.
     */
    public static HttpRequest getAttachment(int attachmentId) {
        return new AppRequest("tickets/attachments/" + attachmentId)
                .setHttpMethod("GET");
    }
}
