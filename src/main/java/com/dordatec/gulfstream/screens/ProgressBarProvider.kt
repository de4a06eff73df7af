package com.dordatec.gulfstream.screens

import com.dordatec.gulfstream.controls.ProgressBarEx

/** A screen part that holds its own progress bar. */
interface ProgressBarProvider {
    var progressBar: ProgressBarEx?
}
