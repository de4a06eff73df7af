/*
 * Pairs link text with a ReportLinks type and chooses the icon drawable from that type. The when
 * has no else branch, so it must list every ReportLinks case to compile.
 */
package com.dordatec.gulfstream.viewmodels.report

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.ReportLinks
import java.io.Serializable

data class ChatLinkViewModel(
    val text: String,
    val typeLink: ReportLinks
) : Serializable {
    val icnSrc: Drawable
        get() = when (typeLink) {
            ReportLinks.SuspensionLink -> drawable(R.drawable.icn_empty_screen)

            ReportLinks.InstructionLink -> drawable(R.drawable.ic_icn_instruction)
        }
}
