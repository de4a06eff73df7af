package com.dordatec.gulfstream.screens

/** A main-tab fragment that handles a tab's menu action itself; true when it did. */
interface TabsController {
    fun onTabAction(menuId: Int): Boolean
}
