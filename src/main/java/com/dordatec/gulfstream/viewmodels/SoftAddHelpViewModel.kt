/*
 * Optional image, message and checkbox label for a help view, plus checkbox state.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable

data class SoftAddHelpViewModel(
        var image: Drawable? = null,
        var message: String? = null,
        var checkText: String? = null,
        var checked: Boolean = false)
