/*
 * Holds unread reply counts, per-panel unviewed video alarm counts, pending sub-users and debt for
 * one agreement.
 */
package com.dordatec.gulfstream.models

data class UserAgreementIndications(

        var userAgreementId: Int = 0,
        var unreadRepliesNumber: Int = 0,
        var unreadClosedRepliesNumber: Int = 0,
        var nonViewedVideoAlarmsNumberPerPanel: Map<Int, Int> = emptyMap(),
        var pendingSubUsersNumber: Int = 0,
        var debtAmount: Float = 0f
)
