package com.dordatec.gulfstream.screens

/** A fragment that handles the back button itself; true when it did. */
interface IBackPressed {
    fun onBackPressed(): Boolean
}
