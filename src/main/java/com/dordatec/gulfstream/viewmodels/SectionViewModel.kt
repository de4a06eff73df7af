/*
 * Expandable titled section holding child items of any type.
 */
package com.dordatec.gulfstream.viewmodels

data class SectionViewModel(
        var title: String,
        var subTitle: String? = null,
        var hint: String? = null) {

    val children = ArrayList<Any>()
    /**
     * Set at construction only; reassigning hint or subTitle later doesn't update these flags.
     */
    val hasHint: Boolean = !hint.isNullOrEmpty()
    val hasSubTitle: Boolean = !subTitle.isNullOrBlank()
    var expand = false
}
