/*
 * Uploads a JPEG from an InputStream with PUT, sending the language, token and user-agent headers
 * that AppRequest also sets, but not the App header.
 */
package com.dordatec.gulfstream.server.requests

import com.dordatec.gulfstream.models.Settings
import java.io.InputStream
import java.util.Locale

class AppWriteStreamRequest : HttpWriteStreamRequest {

    private val CT_IMAGE_JPG = "image/jpeg"

    constructor(action: String, stream: InputStream, version: String = "v11") :
            super(ServerHost.url("https://api.server.example/api/$version/$action"), stream) {
        headers["Accept-Language"] = Locale.getDefault().language
        Settings.userToken?.let { headers["Access-Token"] = it }
        headers["User-Agent"] = AppRequest.buildUserAgent()
        httpMethod = "PUT"
        contentType = CT_IMAGE_JPG
    }

    constructor(request: HttpWriteStreamRequest) : super(request)
}
