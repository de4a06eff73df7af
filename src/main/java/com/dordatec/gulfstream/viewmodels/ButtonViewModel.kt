/*
 * Button text plus a progress flag that equality ignores, because it sits outside the constructor.
 */
package com.dordatec.gulfstream.viewmodels

data class ButtonViewModel(
    var text: String? = ""
){
    var progressIsActive = false
}
