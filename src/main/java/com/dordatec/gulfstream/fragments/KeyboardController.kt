package com.dordatec.gulfstream.fragments

/** A fragment told by its activity when the soft keyboard shows or hides. */
interface KeyboardController {
    fun onShowKeyboard(height: Int)
    fun onHideKeyboard()
}
