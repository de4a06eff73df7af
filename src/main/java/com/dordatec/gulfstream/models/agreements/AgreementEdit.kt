package com.dordatec.gulfstream.models.agreements

import com.dordatec.gulfstream.models.Contact
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.Owner
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.user.UserObject

/**
 * The editable part of an agreement, sent when its details change. Built from the agreement as it
 * is now; a null [owner] means the owner is not part of this edit.
 */
class AgreementEdit(agreement: Agreement) {
    var id: Int = agreement.id
    var shortName: String? = agreement.shortName
    var owner: Owner? = agreement.owner
    var primaryContact: Contact? = agreement.primaryContact
    var financier: Contact? = agreement.financier
    var objects: MutableList<UserObject>? = agreement.objects
    var avatar: Icon? = agreement.avatar
    var originalPhoto: Icon? = agreement.originalPhoto
    var hasDefaultPhoto: Boolean = agreement.hasDefaultPhoto

    fun findPanel(id: Int): Panel? = objects?.firstOrNull()?.panels?.firstOrNull { it.id == id }
}
