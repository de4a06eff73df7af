package com.dordatec.gulfstream.models

/**
 * The documents the agreement screen can show: the general offer and the rules of service
 * suspension.
 */
enum class AgreementType {
    OFFER,
    SUSPENSION
}
