/*
 * Defines the two actions offered for an agreement, each supplying an icon and a name string
 * resource through BaseAction.
 */
package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.utils.BaseAction

import java.io.Serializable

enum class AgreementActions(override val iconId: Int, override val nameId: Int) :
    BaseAction, Serializable {
    EDIT(R.drawable.icn_edit, R.string.edit),
    DELETE(R.drawable.ic_del, R.string.delete_agreement),
}
