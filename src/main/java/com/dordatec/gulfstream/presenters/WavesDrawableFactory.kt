/*
 * Factory function producing a new WavesDrawable on each invocation.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.drawables.WavesDrawable

private object WavesDrawableFactory : () -> WavesDrawable {

    override fun invoke(): WavesDrawable = WavesDrawable()
}
