/*
 * Carries a single non-null userAgreementId that has no default value.
 */
package com.dordatec.gulfstream.models

data class NewAgreementIdModel(
        val userAgreementId: Int
)
