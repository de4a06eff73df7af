package com.dordatec.gulfstream.models.agreements

import java.io.Serializable

/**
 * The answer to adding an object by contract number. The caller either became the main user
 * (confirmed by an SMS code sent to [mainUserData]'s phone) or asked the owner for access
 * ([subUserData]).
 */
data class AddObjectResult(
    var id: Int = 0,
    var isRegisteredAsMainUser: Boolean = false,
    var mainUserData: MainUserData? = null,
    var subUserData: SubUserData = SubUserData()
) : Serializable {

    data class MainUserData(
        var phone: String? = null
    ) : Serializable

    data class SubUserData(
        var owner: String? = null
    ) : Serializable
}
