/*
 * Builds AppRequest objects for the user profile, push token and photo under the users path.
 * pushToken and editProfile use PUT and pass a whole model object as params.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.PushModel
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.server.requests.AppRequest

object UsersService {
    /**
     * NAME has no trailing slash, so sub-paths supply their own.
     */
    private const val NAME = "users"

    fun profile() = AppRequest(NAME).apply { httpMethod = "GET" }

    fun pushToken(model: PushModel) = AppRequest("$NAME/pushtoken").apply {
        httpMethod = "PUT"
        params = model
    }

    fun photo() =
        AppRequest("$NAME/photo/object").apply { httpMethod = "GET" }

    fun editProfile(user: User) = AppRequest(NAME).apply {
        httpMethod = "PUT"
        params = user
    }

    fun deletePhoto() = AppRequest("$NAME/photo").apply {
        httpMethod = "DELETE"
    }
}
