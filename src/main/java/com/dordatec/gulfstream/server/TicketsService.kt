/*
 * Builds AppRequest objects for the tickets endpoints: listing tickets, fetching one by id or by
 * code, reading replies, and creating tickets and replies. Each function configures and returns an
 * AppRequest, and its path starts with NAME.
 */
package com.dordatec.gulfstream.server

import android.net.Uri
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.server.requests.AppRequest

object TicketsService {
    /**
     * The trailing slash lets ids be appended directly, so ticket(42) yields the path tickets/42.
     */
    private const val NAME = "tickets/"

    /**
     * The filters go into urlParams rather than params. For example, tickets(7, 1, 0, 20) carries
     * userAgreement=7, stateId=1, page=0 and size=20.
     */
    fun tickets(agreementId: Int, stateId: Int, pageNumber: Int, pageSize: Int): AppRequest =
        AppRequest(NAME).apply {
            urlParams = mapOf(
                "userAgreement" to agreementId as Any,
                "stateId" to stateId,
                "page" to pageNumber,
                "size" to pageSize,
            )
            httpMethod = "GET"
        }

    fun ticket(ticketId: Int) = AppRequest("${NAME}$ticketId").apply { httpMethod = "GET" }

    fun ticketByCode(ticketCode: Int) = AppRequest("${NAME}by-code/$ticketCode").apply { httpMethod = "GET" }

    /**
     * Neither reply function sets httpMethod, so AppRequest's default applies.
     */
    fun replies(ticketId: Int) = AppRequest("$NAME$ticketId/query-replies")

    fun repliesByCode(ticketCode: Int) =
        AppRequest("${NAME}by-code/$ticketCode/query-replies")

    @Deprecated("use \"createReply\"")
    fun createReport(agreementId: Int, text: String? = null, attachments: Array<Attachment>?) =
        AppRequest("${NAME}themed").apply {
            // text and attachments may be null and still appear as keys with null values.
            params = mapOf(
                "agreementId" to agreementId as Any,
                "text" to text,
                "attachments" to attachments
            )
        }

    fun createReportFromMenu(agreementId: Int, categoryId: Int?, subCategoryId: Int? = null) =
        AppRequest("${NAME}chat").apply {
            // A null categoryId or subCategoryId stays in the map as a null value.
            params = mapOf(
                "agreementId" to agreementId as Any,
                "categoryId" to categoryId,
                "subCategoryId" to subCategoryId
            )
        }

    fun createReply(ticketId: Int, text: String, attachments: Array<Uri>?, localId: Int?) =
        AppRequest("$NAME$ticketId/replies").apply {
            // The content type declares a fixed multipart boundary string.
            contentType = "multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3"
            // Int.MAX_VALUE effectively removes the write timeout, so long attachment uploads are
            // not cut short by it.
            writeTimeout = Int.MAX_VALUE.toLong()
            // The spread places the indexed pairs between text and clientReplyId, so two URIs give
            // the keys text, 0, 1 and clientReplyId. A null array becomes empty through orEmpty,
            // leaving only the two fixed keys.
            params = mapOf(
                "text" to text,
                // each attachment is sent under its index as the part name
                *attachments.orEmpty()
                    .mapIndexed { index, uri -> "$index" to uri }
                    .toTypedArray(),
                "clientReplyId" to localId
            )
        }
}
