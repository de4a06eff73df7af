package com.dordatec.gulfstream.models

import com.ironwaterstudiolegacy.server.data.ApiResult
import com.dordatec.gulfstream.models.agreements.Agreements

/**
 * The cached agreements answer in the server's shape, `{"code","msg","data"}`, written back after
 * the cached list is edited. A missing result is written as a success.
 */
class ApiResultWriter(apiResult: ApiResult?, agreements: Agreements?) {
    val code: Int = apiResult?.code ?: 0
    val msg: String? = apiResult?.msg
    val data: Agreements? = agreements
}
