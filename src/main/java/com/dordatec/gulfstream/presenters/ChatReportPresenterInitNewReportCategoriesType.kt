/*
 * Returns an anonymous TypeReference subclass, so the ApiResult<Categories> generic type stays
 * available at runtime.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.reports.chatbot.Categories
import com.dordatec.gulfstream.server.data.ApiResult

internal fun ChatReportPresenter.getInitNewReportCategoriesType() = object : ReflectionUtils.TypeReference<ApiResult<Categories>>() {}
