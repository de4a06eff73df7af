/*
 * Captures ApiResult<Any?> as a full generic type, whose superType is passed to service calls.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.server.data.ApiResult

class ApiResultTypeReference : ReflectionUtils.TypeReference<ApiResult<Any?>>()
