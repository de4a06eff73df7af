/*
 * Describes a panel type item with two flags, extending Item equality and hashing to include both.
 */
package com.dordatec.gulfstream.models.panel

import com.dordatec.gulfstream.models.utils.Item

import java.io.Serializable

class PanelTypeItem: Item(), Serializable {
    var isAllowsRemoteManagement: Boolean = false
    var permanentlyOnline: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PanelTypeItem) return false
        // Checks the inherited fields through Item.equals first, so items differ if either the
        // base part or a flag differs.
        if (!super.equals(other)) return false

        if (isAllowsRemoteManagement != other.isAllowsRemoteManagement) return false
        if (permanentlyOnline != other.permanentlyOnline) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each flag into the base hash with multiplier 31, so items equal under equals
        // always get equal hashes.
        var result = super.hashCode()
        result = 31 * result + isAllowsRemoteManagement.hashCode()
        result = 31 * result + permanentlyOnline.hashCode()
        return result
    }
}
