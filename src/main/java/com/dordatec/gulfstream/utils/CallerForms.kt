@file:JvmName("CallerForms")

package com.dordatec.gulfstream.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.briletec.requests.ResponseInfo
import com.dordatec.gulfstream.server.data.ApiResult

// Function forms of the helper properties in AppExtensions.kt, ContextUtils2.kt and ViewUtils.kt,
// in the forms the callers use. Each one only reads or writes the property it names.

/** [value] dp in pixels, as [Int.dp]. */
@JvmName("dpOf")
fun getDp(value: Int): Int = value.dp

/** [value] dp in pixels, as [Float.dp]. */
@JvmName("dpOf")
fun getDp(value: Float): Float = value.dp

@JvmName("intToDp")
fun Int.getDp(): Int = dp

@JvmName("floatToDp")
fun Float.getDp(): Float = dp

/** [value] sp in pixels, as [Float.sp]. */
@JvmName("spOf")
fun getSp(value: Float): Float = value.sp

@JvmName("floatToSp")
fun Float.getSp(): Float = sp

@JvmName("measureWidthContributionOf")
fun View.getMeasureWidthContribution(): Int = measureWidthContribution

@JvmName("widthMarginsOf")
fun View.getWidthMargins(): Int = widthMargins

@JvmName("backgroundLocationAvailableOf")
fun Context.getBackgroundLocationAvailable(): Boolean = backgroundLocationAvailable

@JvmName("drawDarkStatusBarIconsOf")
fun setDrawDarkStatusBarIcons(activity: Activity, value: Boolean) {
    activity.drawDarkStatusBarIcons = value
}

@JvmName("drawDarkStatusBarIcons")
fun Activity.setDrawDarkStatusBarIcons(value: Boolean) {
    drawDarkStatusBarIcons = value
}

/** The response's server answer, as [apiResult], typed by the caller. */
@Suppress("UNCHECKED_CAST")
fun <T> ResponseInfo<*>.getApiResult(): ApiResult<T>? = apiResult as ApiResult<T>?
