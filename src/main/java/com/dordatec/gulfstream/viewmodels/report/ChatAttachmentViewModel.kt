/*
 * Adapts an Attachment for a chat bubble, exposing its name, a size caption, an icon and text
 * colors. The colors depend on whether the message is addressed to the user, and every value is
 * recomputed from model on each read.
 */
package com.dordatec.gulfstream.viewmodels.report

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.color
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.Attachment

data class ChatAttachmentViewModel(
    val model: Attachment,
    val isToUserMessage: Boolean
) {
    val fileName: String get() = model.fileName

    val fileNameTextColor: Int
        get() = color(if (isToUserMessage) R.color.gray1 else R.color.white)

    val fileInfoTextColor: Int
        get() = color(if (isToUserMessage) R.color.gray7 else R.color.white_70)

    /**
     * The size goes into the kb_template string as given, and the extension follows after a single
     * space.
     */
    val fileNameAndSize: String
        get() = string(R.string.kb_template, model.size) + " " + model.fileExtension

    val extensionSrc: Drawable
        get() = model.getIconByType(Utils.context)

}
