/*
 * Declares a view contract that adds nothing to BaseView and uses add-to-end-single as its default
 * command strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SensitivityMotionSensorView : BaseView
