/*
 * Top-level lookups for agreements and panels in Settings.allManagers, where the current ones use
 * the selected ids.
 */
package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.utils.findSafely

fun allAgreements(): ObjectsManager {
    return Settings.allManagers
}

/**
 * Indexing ObjectsManager creates and stores an empty manager for a missing id, so this never
 * returns null.
 */
fun agreementFor(agreementId: Int): ObjectManager {
    return Settings.allManagers[agreementId]
}

fun currentAgreement(): ObjectManager {
    return agreementFor(Settings.selectedAgreementId)
}

/**
 * Searches without creating anything, and a missing agreement or panel yields Agreement.NO_PANEL.
 */
fun panelFor(agreementId: Int, panelId: Int): Panel = Settings.allManagers.values.findSafely { it.id == agreementId }?.panels?.find { it.id == panelId } ?: Agreement.NO_PANEL

fun currentPanel(): Panel = panelFor(Settings.selectedAgreementId, Settings.selectedPanelId)
