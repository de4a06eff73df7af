/*
 * Maps numeric push codes, received as strings, to enum constants; any code that is missing,
 * non-numeric or unmatched becomes UNKNOWN.
 */
package com.dordatec.gulfstream.models

enum class PushType(var value: Int) {

    VIDEO(1),
    ARM_STATUS(2),
    ACCESS_RESULT(3),
    NEW_ACCESS_REQUEST(4),
    CONTRACT_IS_STOPPED(5),
    VIDEO_SHOOTING_TIMEOUT(6),
    NEW_BALANCE(7),
    SUB_USER_ACCESS_REQUEST_DECLINED(8),
    BALANCE(9),
    NEW_FINANCIAL_NOTIFICATION(10),
    NEW_TICKET(11),
    NEW_TICKET_REPLY(12),
    REPLIES_HAVE_BEEN_READ(13),
    IP_VIDEO(14),
    IP_CAMERA_OFFLINE(15),
    TICKET_IS_CLOSED(16),
    CARD_CHANGED(17),
    CARD_ASSIGNED(18),
    CONTRACT_SELECTED(19),
    SUSPENSION(20),
    REPLIES_HAVE_NOT_BEEN_READ(21),
    IP_LIVE(30),
    PRE_SUSPENSION_NOTIFICATION(40),
    AGREEMENT_SUSPENDED(41),
    AGREEMENT_RESUMED(42),
    PROMO_IP_CAMERA(50),
    POWER_FAILED(60),
    POWER_RESTORED(61),
    SMOKE(62),
    CRITICAL_TEMPERATURE(63),
    ARMED(64),
    NIGHT_MODE(65),
    WATER_LEAK(66),
    DISARMED(67),
    GAS_LEAK(68),
    CRITICAL_CO_LEVEL(69),
    POLICY_ACTIVATED(80),
    SILENT_UPDATE(99),

    UNKNOWN(1000);

    /**
     * Only three constants count as chat pushes: NEW_TICKET, NEW_TICKET_REPLY and
     * REPLIES_HAVE_BEEN_READ.
     */
    val isChatType get() = this == NEW_TICKET || this == NEW_TICKET_REPLY || this == REPLIES_HAVE_BEEN_READ

    companion object {
        /**
         * Scans every constant for an equal value, so codes need not be contiguous: "30" gives
         * IP_LIVE, while "22", "abc" or null give UNKNOWN.
         */
        fun parse(value: String?): PushType {
            val intValue = value?.toIntOrNull() ?: return UNKNOWN
            return values().find { it.value == intValue } ?: UNKNOWN
        }
    }
}
