/*
 * Carries a single immutable hasConfirm flag for a sub-user footer.
 */
package com.dordatec.gulfstream.viewmodels

data class SubUserFooterViewModel(
        val hasConfirm: Boolean
)
