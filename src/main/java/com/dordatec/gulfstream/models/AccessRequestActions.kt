/*
 * Defines the actions offered on an access request, each pairing a drawable icon with a name
 * string; only DELETE exists.
 */
package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.utils.BaseAction
import java.io.Serializable

enum class AccessRequestActions(override val iconId: Int, override val nameId: Int) : BaseAction,
        Serializable {

    DELETE(R.drawable.ic_del, R.string.delete_agreement)
}
