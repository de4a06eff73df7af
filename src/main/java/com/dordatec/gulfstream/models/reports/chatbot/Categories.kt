package com.dordatec.gulfstream.models.reports.chatbot

import java.util.ArrayList

/**
 * Sub-categories of a chatbot category, followed by a back button.
 * [parentId] holds the id of the category they belong to.
 */
class Categories : ArrayList<Category>() {

    /**
     * Stays null until getFormattedSubCategories copies the owning category's id here.
     */
    var parentId: Int? = null

}
