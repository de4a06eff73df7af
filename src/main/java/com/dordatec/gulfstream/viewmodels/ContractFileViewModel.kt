/*
 * Holds an optional icon and styled text describing one contract file.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import android.text.SpannableString

data class ContractFileViewModel(var icon: Drawable?, var text: SpannableString)
