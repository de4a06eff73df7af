/*
 * Maps each device tab to a title string resource and a fragment class, and creates that fragment
 * with the device stored under the "device" argument key.
 */
package com.dordatec.gulfstream.models.devices

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.AirInfoFragment
import com.dordatec.gulfstream.fragments.DeviceControlFragment
import com.dordatec.gulfstream.fragments.ScenariosFragment
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

enum class DeviceTab(
    val resId: Int,
    var cls: KClass<out Fragment>
) {

    CONTROL(R.string.control, DeviceControlFragment::class),
    SCENARIO(R.string.scenarios, ScenariosFragment::class),
    AIR_SENSOR(R.string.air_quality, AirInfoFragment::class);

    companion object {

        fun buildArgs(device: BaseDevice): Bundle = bundle("device" to device)
    }

    /**
     * Reflection needs a no-argument constructor; if creation fails the trace is printed and a
     * bare Fragment with no arguments is returned.
     */
    fun newInstance(device: BaseDevice): Fragment = try {
        cls.createInstance().apply { arguments = buildArgs(device) }
    } catch (e: Exception) {
        e.printStackTrace()
        Fragment()
    }
}
