/*
 * Builds GET requests for documents: a list filtered by agreement and document type, and a single
 * document fetched by id with asByteArray set. Both set the same AppId header.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.documents.DocumentType
import com.dordatec.gulfstream.server.requests.AppRequest

object DocumentsService {

    private const val NAME = "documents"

    fun documents(agreementId: Int, type: DocumentType) = AppRequest(NAME).apply {
        httpMethod = AppRequest.Method.GET
        headers["AppId"] = "1"
        urlParams = mapOf(
            "userAgreementId" to agreementId,
            "types" to type.number
        )
    }

    fun downloadDocument(documentId: Int) = AppRequest("$NAME/$documentId").apply {
        httpMethod = AppRequest.Method.GET
        // The flag travels as a query parameter.
        urlParams = mapOf("asByteArray" to true)
        headers["AppId"] = "1"
    }
}
