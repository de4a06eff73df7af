/*
 * Holds a mutable list of promo models, empty by default, for display.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.promos.PromoModel

data class PromosViewModel(val items: MutableList<PromoModel> = mutableListOf())
