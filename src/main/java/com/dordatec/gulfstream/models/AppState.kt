/*
 * Derives the app's state from Settings by testing conditions in a fixed order, so earlier checks
 * win: a nonzero block outranks a missing token, which outranks a missing PIN code.
 */
package com.dordatec.gulfstream.models

/**
 * Enum for all app states.
 */
enum class AppState {
    NEED_TO_LOGIN,
    CREATE_PIN,
    REQUEST_PIN,
    BLOCKED,
    AWAIT_REQUESTS,
    NO_SELECT_PANEL,
    EMPTY,
    MAIN;

    companion object {

        fun currentState(ignorePin: Boolean = false): AppState {
            return if (Settings.block != 0L) {
                BLOCKED
            } else if (Settings.userToken.isNullOrEmpty()) {
                NEED_TO_LOGIN
            } else if (Settings.pinCode.isNullOrEmpty()) {
                CREATE_PIN
            } else if (Settings.lockApp && !ignorePin) {
                REQUEST_PIN
            } else if (Settings.agreementsOrder.isEmpty() && Settings.hasAccessRequests) {
                AWAIT_REQUESTS
            } else if (Settings.agreementsOrder.isEmpty() && !Settings.hasAccessRequests) {
                EMPTY
            } else if (!Settings.agreementsOrder.isEmpty() && Settings.selectedPanelId == -1
                     || Settings.needSelectAgreement) {
                NO_SELECT_PANEL
            } else {
                MAIN
            }
        }

    }

}
