package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.models.user.User

/**
 * The answer to a login or a registration: the token for later requests and the user.
 */
class LoginResult(
    val accessToken: String? = null,
    val user: User? = null
)
