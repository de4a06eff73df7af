/*
 * Models a chatbot category tree: each category can turn its children into a Categories list that
 * ends with a back entry and records this category's id as the parent.
 */
package com.dordatec.gulfstream.models.reports.chatbot

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

import java.util.ArrayList

data class Category(var id: Int? = -1,
                    var name: String? = "",
                    var subCategories: ArrayList<Category>? = arrayListOf()) {

    companion object {
        const val ID_BACK_BUTTON = -2
    }

    fun getFormattedSubCategories(): Categories {
        return Categories().apply {
            // A null subCategories gives an empty list with no back entry; otherwise the back
            // entry (id -2) always comes last.
            addAll(subCategories?.plus(Category(id = ID_BACK_BUTTON, name = string(R.string.back)))
                ?: arrayListOf<Category>())
            parentId = this@Category.id
        }
    }

}
