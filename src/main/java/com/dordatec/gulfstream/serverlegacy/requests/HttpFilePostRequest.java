package com.dordatec.gulfstream.serverlegacy.requests;

import com.ironwaterstudiolegacy.server.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads raw content read from a stream as the request body, typed with the request's content
 * type. The stream is read once and closed; such a request is not cached.
 */
public class HttpFilePostRequest extends HttpRequest {

    private InputStream stream;

    public HttpFilePostRequest(String url) {
        super(url);
        setHttpMethod(POST);
    }

    public HttpFilePostRequest setStream(InputStream stream) {
        this.stream = stream;
        return this;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    protected RequestBody buildBody() throws IOException {
        final InputStream content = stream;
        if (content == null) return super.buildBody();
        final MediaType type = getContentType() != null ? MediaType.parse(getContentType()) : null;
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(content)) {
                    sink.writeAll(source);
                }
            }
        };
    }
}
