/*
 * Image-change actions, each supplying BaseAction with an icon drawable ID and a label string ID;
 * the constructor takes the icon first.
 */
package com.dordatec.gulfstream.models.cabinet

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.utils.BaseAction

enum class ChangeImageAction(
    override val iconId: Int,
    override val nameId: Int
) : BaseAction {
    CREATE(R.drawable.ic_photocamera, R.string.take_a_photo),
    TAKE(R.drawable.ic_mounth, R.string.select_photo),
    EDIT(R.drawable.ic_pen, R.string.edit),
    DELETE(R.drawable.ic_thrash, R.string.remove_photo)
}
