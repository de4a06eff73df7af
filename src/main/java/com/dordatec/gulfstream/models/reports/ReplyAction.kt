/*
 * Reply actions, each supplying the icon and label resource ids that BaseAction requires through
 * its overridden properties.
 */
package com.dordatec.gulfstream.models.reports

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.utils.BaseAction
import java.io.Serializable

enum class ReplyAction(override val iconId: Int, override val nameId: Int) : BaseAction,
    Serializable {
    RESEND(R.drawable.ic_reply_black_24dp, R.string.resend),
    DELETE(R.drawable.icn_del, R.string.delete)
}
