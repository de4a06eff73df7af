/*
 * Shows one air quality sensor, which is kept as a serialized object under the "device" argument,
 * and keeps it current from the air sensor manager. When the manager sends new data, the matching
 * sensor by serial replaces the stored one, goes to the presenter, and refreshes the last-update
 * text. When the manager's state changes, the pull-to-refresh spinner is toggled and the screen is
 * redrawn from the stored sensor. The presenter is built from that sensor and calls init with a
 * view model. Four buttons open the chart pager for the device, each with a different chart style.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentAirInfoBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.charts.ChartStyleType
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.models.devices.air.AirQualityState
import com.dordatec.gulfstream.models.devices.manager.AirSensorManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.presenters.AirInfoPresenter
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel
import com.dordatec.gulfstream.views.AirInfoView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AirInfoFragment :
    ToolbarFragment2<FragmentAirInfoBinding>(R.layout.fragment_air_info),
    DeviceFragment.DeviceUpdatable, AirInfoView {

    @InjectPresenter
    lateinit var presenter: AirInfoPresenter

    @ProvidePresenter
    fun providePresenter(): AirInfoPresenter = AirInfoPresenter(device)

    /**
     * This is looked up in the current panel's device store by the sensor's type, and the !! means
     * a missing entry throws.
     */
    private val lastUpdate: Long
        get() = ObjectManager.actualPanel.deviceStore[device.type]!!.lastUpdateMillis

    /**
     * This is read from the arguments on every access, so it returns the latest sensor written by
     * updateDevice(device); a missing argument throws.
     */
    private val device: AirQualitySensor
        get() = requireArguments().getObject("device") as AirQualitySensor?
            ?: throw IllegalArgumentException("Device must not be null")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first AirSensorManager is used; if there is none, both observers are skipped
        // and pull-to-refresh does nothing.
        val devicesManager = DevicesManager.current().devices
            .firstOrNull { it is AirSensorManager } as? AirSensorManager
        // Emissions that hold no sensor with this serial are ignored.
        devicesManager?.data?.observe(viewLifecycleOwner, { data ->
            val dataItem = data?.find { (it as AirQualitySensor).serial  == device.serial } as AirQualitySensor?
                ?: return@observe
            updateDevice(dataItem)
        })
        // The spinner follows the manager's total progress, while this sensor's own progress only
        // changes the last-update text.
        devicesManager?.state?.observe(viewLifecycleOwner, { state ->
            binding.srlItems.isRefreshing = devicesManager.totalInProgress
            updateDevice()
        })
        binding.srlItems.setOnRefreshListener { devicesManager?.reload() }
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // Every chart button passes the same device id, each with its own chart style.
        binding.btnQuality.setOnClickListener {
            findNavController().navigate(
                R.id.action_device_to_chartPager,
                bundle(
                    "id" to device.id,
                    "style" to ChartStyleType.QUALITY
                )
            )
        }
        binding.btnTemperature.setOnClickListener {
            findNavController().navigate(
                R.id.action_device_to_chartPager,
                bundle(
                    "id" to device.id,
                    "style" to ChartStyleType.TEMPERATURE
                )
            )
        }
        binding.btnHumidity.setOnClickListener {
            findNavController().navigate(
                R.id.action_device_to_chartPager,
                bundle(
                    "id" to device.id,
                    "style" to ChartStyleType.HUMIDITY
                )
            )
        }
        binding.btnPressure.setOnClickListener {
            findNavController().navigate(
                R.id.action_device_to_chartPager,
                bundle(
                    "id" to device.id,
                    "style" to ChartStyleType.PRESSURE
                )
            )
        }
        updateDeviceInternal(device)
    }

    /**
     * When the view model has no sensor, the icon is set from null and the quality description
     * falls back to UNKNOWN.
     */
    override fun init(viewModel: AirQualitySensorViewModel) {
        GulfStreamUtils.setImage(binding.ivIcon, viewModel.sensor?.icon)
        binding.layoutQualityStateDescr.model = viewModel.sensor?.airQualityState
            ?: AirQualityState.UNKNOWN
        binding.viewModel = viewModel
    }

    override fun updateDevice() {
        presenter.updateModel(device)
        updateDeviceInternal(device)
    }

    /**
     * The new value is written into the arguments first so that later device reads return it; a
     * null device stops right after that write.
     */
    override fun updateDevice(device: BaseDevice?) {
        (arguments as? Bundle)?.putSerializable("device", device)
        presenter.updateModel(device as AirQualitySensor? ?: return)
        updateDeviceInternal(device ?: return)
    }

    private fun updateDeviceInternal(device: BaseDevice) {
        val devicesManager = DevicesManager.current().devices
            .firstOrNull { it is AirSensorManager } as? AirSensorManager
        // A null serial is looked up as an empty string; while it is in progress the text shows
        // the updating string, otherwise it shows the last update time formatted for the current
        // agreement.
        val inProgress = devicesManager?.inProgress(device.serial ?: "") == true
        binding.tvLastUpdate.text =
            if (inProgress) string(R.string.info_updating)
            else DevicePin.buildLastUpdate(
                currentAgreement(),
                lastUpdate
            )
    }
}
