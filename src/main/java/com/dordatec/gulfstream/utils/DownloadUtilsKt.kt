/*
 * Hands a file download to the system DownloadManager, copying the request URL and headers. The
 * file is saved as GulfStream/fileName under the public Downloads folder. It returns the download
 * id, or null when the service is unavailable.
 */
package com.dordatec.gulfstream.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.briletec.requests.http.HttpRequest
import com.dordatec.gulfstream.R

fun Context.download(httpRequest: HttpRequest, fileName: String): Long? {
    val uri = Uri.parse(httpRequest.action)
    val request = DownloadManager.Request(uri)
    // Wi-Fi or mobile networks are allowed, but roaming is disabled below.
    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
    httpRequest.headers.keys.forEach {
        request.addRequestHeader(it, httpRequest.headers[it])
    }
    request.setAllowedOverRoaming(false)
    request.setTitle(fileName)
    request.setDescription(getString(R.string.app_name))
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        request.setVisibleInDownloadsUi(true)
    // The notification stays visible during the download and after it completes.
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/GulfStream/$fileName")

    val manager = ContextCompat.getSystemService(this, DownloadManager::class.java)
    return manager?.enqueue(request)
}
