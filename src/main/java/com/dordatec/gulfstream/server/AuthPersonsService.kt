package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.authpersons.AuthPerson
import com.dordatec.gulfstream.server.requests.AppRequest

/**
 * The authorised persons of an agreement: the contacts the guards call about the secured object,
 * in their call order.
 */
object AuthPersonsService {

    private fun path(agreementId: Int) = "agreements/$agreementId/secure-object-contacts"

    /** The persons, ordered by their index. */
    fun list(agreementId: Int) = AppRequest(path(agreementId)).apply {
        httpMethod = AppRequest.Method.GET
    }

    /** Adds a person at its index; the persons from that index on move one place down. */
    fun add(agreementId: Int, person: AuthPerson) = AppRequest(path(agreementId)).apply {
        params = mapOf("name" to person.name, "phone" to person.phone, "index" to person.index)
    }

    /** Changes a person's name, phone and place in the order. */
    fun update(agreementId: Int, person: AuthPerson) = AppRequest("${path(agreementId)}/${person.id}").apply {
        httpMethod = AppRequest.Method.PUT
        params = mapOf("name" to person.name, "phone" to person.phone, "index" to person.index)
    }

    fun delete(agreementId: Int, personId: Int) = AppRequest("${path(agreementId)}/$personId").apply {
        httpMethod = AppRequest.Method.DELETE
    }
}
