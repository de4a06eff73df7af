/*
 * Merges agreements received from elsewhere into the locally stored ones, then brings the saved
 * display order and the selected agreement and panel in Settings back in line with them.
 * handleNewAgreements copies each received agreement into its stored counterpart and saves the
 * current agreement. It then calls marge to sync the order list, repairs the selection, saves
 * Settings and finally publishes the list on the agreements flow. The other companion helpers
 * reorder a list by saved ids, look agreements up by id, map ids to panel sets, or read the order
 * and access-request flags.
 */
package com.dordatec.gulfstream.models.agreements

import android.util.SparseArray
import com.dordatec.gulfstream.models.AgreementsData
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.panel.Panel

data class Agreements(
        val agreements: List<Agreement>? = null
) {
    fun findAgreement(id: Int): Agreement? = agreements?.firstOrNull {it.id == id}

    companion object {
        const val ANIMAL = "animal"
        const val OWNER_TYPE = "typeId"
        const val NAME = "name"
        const val EMAIL = "email"
        const val HAS_VACUUM_CLEANER = "hasVacuumCleaner"
        const val PHONE = "phone"
        const val HOME_PHONE = "homePhone"
        const val MOBILE_PHONE = "mobilePhone"
        const val WORK_PHONE = "workPhone"
        const val INTERCOM_CODE = "intercomCode"


        @JvmStatic
        fun buildIdToPanelIdMap(): SparseArray<Set<Panel>> {
            val sparseArray = SparseArray<Set<Panel>>()
            for (agId in allAgreements().keys) {
                val existingAg = agreementFor(agId)
                sparseArray.put(agId, HashSet(existingAg.panels))
            }
            return sparseArray
        }

        @JvmStatic
        fun handleNewAgreements(agreements: List<Agreement>) {
            for (ag in agreements) {
                val existingAg = agreementFor(ag.id)
                existingAg.readAgreement(ag)
            }

            currentAgreement().save()
            Settings.agreementsOrder.also { agreementsOrder ->
                marge(agreements, agreementsOrder)

                // After marge, an empty order means no agreement was received, so both selections
                // are cleared to -1.
                if (agreementsOrder.isEmpty()) {
                    Settings.selectedAgreementId = -1
                    Settings.selectedPanelId = -1
                } else if (Settings.selectedAgreementId == -1 || !agreementsOrder.contains(Settings.selectedAgreementId)) {
                    Settings.selectedAgreementId = agreements[0].id

                    Settings.selectedPanelId = agreements[0].anyActivePanel.id
                } else {
                    // The agreement is kept, but its panel is replaced if currentAgreement() no
                    // longer has it.
                    agreements.getItem(Settings.selectedAgreementId)?.also { agreement ->
                        if (!currentAgreement().hasPanel(Settings.selectedPanelId)) {
                            Settings.selectedPanelId = agreement.anyActivePanel.id
                        }
                    }
                }
            }

            Settings.save()
            AgreementsData.agreementsflow.value = agreements
        }

        /**
         * Appends the ids of new agreements, then deletes ids with no matching agreement, looked
         * up by id through the contains extension. For example, order [3,1] with ids [1,2] becomes
         * [3,1,2] and then [1,2]; i only advances when nothing was removed.
         */
        fun marge(agreements: List<Agreement>, order: ArrayList<Int>) {
            agreements.forEach {
                if (!order.contains(it.id)) order.add(it.id)
            }
            var i = 0
            while (i < order.size) {
                val anOrder = order[i]
                if (!agreements.contains(anOrder)) {
                    order.remove(anOrder)
                } else {
                    i++
                }
            }
        }

        @JvmStatic
        fun sortByOrder(agreements: MutableList<Agreement>, order: ArrayList<Int>) {
            ArrayList(agreements).also {
                agreements.clear()
                order.forEach { agreementId ->
                    it.getItem(agreementId)?.let { agreement ->
                        agreements.add(agreement)
                        it.remove(agreement)
                    }
                }
                agreements.addAll(it)
            }

        }

        @JvmStatic
        fun List<Agreement>?.getItem(id: Int) = this?.firstOrNull { it.id == id }

        fun List<Agreement>?.contains(id: Int) = this.getItem(id) != null

        /**
         * Both of these checks need an empty order, and the access-request flag makes them
         * mutually exclusive.
         */
        @JvmStatic
        fun hasOnlyAccessRequests() = Settings.agreementsOrder.isEmpty() && Settings.hasAccessRequests

        @JvmStatic
        fun agreementsIsEmpty() = Settings.agreementsOrder.isEmpty() && !Settings.hasAccessRequests
    }
}
