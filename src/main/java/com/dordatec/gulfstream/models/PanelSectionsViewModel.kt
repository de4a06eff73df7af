/*
 * Holds the arm and panel-section lists shown for a panel and derives the current selection from
 * each section's isSelected flag, so no separate index is stored.
 */
package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.viewmodels.ArmViewModel
import com.dordatec.gulfstream.viewmodels.SmallPanelSectionViewModel

data class PanelSectionsViewModel(
    var arms: List<ArmViewModel> = emptyList(),
    var sections: List<SmallPanelSectionViewModel> = emptyList(),
    val payload: Long = System.currentTimeMillis()
) : Identifiable {

    override val serial get() = this::class.simpleName

    val hasSectionsSelector get() = sections.size > 1

    /**
     * Reading gives -1 when no section is flagged; assigning an index outside 0 until
     * sections.size clears every flag, so a later read returns -1.
     */
    var selectedIndex: Int
        get() = sections.indexOfFirst { it.isSelected }
        set(newSelectedIndex) = sections.forEachIndexed { index, panelSectionViewModel -> panelSectionViewModel.isSelected = index == newSelectedIndex }

}
