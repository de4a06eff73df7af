package com.dordatec.gulfstream.models.tabs

import androidx.annotation.StringRes
import com.dordatec.gulfstream.R

/**
 * The tabs of the login screen, in pager order.
 */
enum class LoginTab(val position: Int, @StringRes val resId: Int) {
    LOGIN(0, R.string.login),
    REGISTRATION(1, R.string.register)
}
