/*
 * Each alias fixes one generic ApiResult type, so a request can name its parsed answer without
 * writing the nested type out.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.devices.BundleCamerasLocks
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.server.data.ApiResult

// The answer types of LivePresenter's requests, used as `object : X() {}.superType`.

typealias LivePresenterLoadSmartLocksResultCall = ReflectionUtils.TypeReference<ApiResult<Array<SmartLock>>>

/**
 * Used by fetchPaired for the cameras-and-locks bundle.
 */
typealias LivePresenterLoadSmartLocksSmartCall = ReflectionUtils.TypeReference<ApiResult<BundleCamerasLocks>>

/**
 * Used by lampStateRequest, which reads only the success flag, so Any is enough.
 */
typealias LivePresenterSetLampStateCall = ReflectionUtils.TypeReference<ApiResult<Any>>

/**
 * Used by loadLiveSession.
 */
typealias LivePresenterStartSessionCall = ReflectionUtils.TypeReference<ApiResult<LiveSession>>

/**
 * Same type as LivePresenterSetLampStateCall, kept separate for stopLiveSession.
 */
typealias LivePresenterStopSessionInternalCall = ReflectionUtils.TypeReference<ApiResult<Any>>
