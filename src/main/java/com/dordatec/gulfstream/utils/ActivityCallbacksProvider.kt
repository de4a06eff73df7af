package com.dordatec.gulfstream.utils

import android.os.Bundle

/** An activity that hands its state and result callbacks on to helpers that registered for them. */
interface ActivityCallbacksProvider {
    val onSaveInstanceState: MutableList<(Bundle) -> Unit>
    val onRestoreInstanceState: MutableList<(Bundle) -> Unit>
    val onActivityResult: MutableList<(request: Int, result: Int, data: Bundle?) -> Unit>
}
