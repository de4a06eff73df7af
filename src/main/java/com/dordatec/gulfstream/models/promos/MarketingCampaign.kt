/*
 * Reads a campaign's pricing out of its key/value attribute list. Lookups take the first attribute
 * whose key matches a companion constant. Numeric getters parse that text, and formatted getters
 * render it or return an empty string. Nothing is cached, so changes to attributes show on the
 * next read.
 */
package com.dordatec.gulfstream.models.promos

import com.dordatec.gulfstream.models.utils.Attr
import com.dordatec.gulfstream.utils.NumberUtils
import com.dordatec.gulfstream.utils.floatDigitsOnly

data class MarketingCampaign(
    var id: Int = 0,
    var attributes: List<Attr> = listOf()
) {

    val priceAttr: String? get() = attributes.firstOrNull { it.key == ATTR_PRICE }?.value
    val oldPriceAttr: String? get() = attributes.firstOrNull { it.key == ATTR_OLD_PRICE }?.value
    val discountAttr: String? get() = attributes.firstOrNull { it.key == ATTR_DISCOUNT }?.value
    val monthlyFeeAttr: String? get() = attributes.firstOrNull { it.key == ATTR_MONTHLY_FEE }?.value

    /**
     * A comma decimal separator is accepted, so "12,5" becomes "12.5" and parses to 12.5. A
     * missing or unparsable value gives null, which makes hasPrice false and priceFormatted empty.
     */
    val price: Float? get() = priceAttr?.replace(',', '.')?.toFloatOrNull()
    val priceFormatted get() = price?.let { NumberUtils.DECIMAL_FORMAT.format(it) } ?: ""
    val hasPrice get() = price != null

    val oldPrice: Float? get() = oldPriceAttr?.replace(',', '.')?.toFloatOrNull()
    val hasOldPrice get() = oldPrice != null
    val oldPriceFormatted get() = oldPrice?.let { NumberUtils.DECIMAL_FORMAT.format(it) } ?: ""

    val monthlyFee: Float? get() = monthlyFeeAttr?.floatDigitsOnly?.toFloatOrNull()

    companion object {
        const val ATTR_PRICE = "price"
        const val ATTR_OLD_PRICE = "old_price"
        const val ATTR_DISCOUNT = "discount"
        const val ATTR_MONTHLY_FEE = "monthly_fee"
        const val IP_CAMERA_PROMO = 1
    }


}
