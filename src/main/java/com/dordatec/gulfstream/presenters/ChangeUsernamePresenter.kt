/*
 * Renames the user's account: a view model seeded with the current name goes to the view on first
 * attach, and saving sends the edited user to UsersService.editProfile on the IO dispatcher.
 * Success copies the name into the stored Settings user, saves settings and exits with the user,
 * while failure shows an error.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.UsersService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.ChangeUsernameViewModel
import com.dordatec.gulfstream.views.ChangeUsernameView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ChangeUsernamePresenter(var user: User) : AppPresenter<ChangeUsernameView>() {

    /**
     * A null userName starts the field empty.
     */
    var viewModel = ChangeUsernameViewModel(user.userName.orEmpty())

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(viewModel)
    }

    fun onSaveClick() = presenterScope.launchHere {
        // Written into user first, because editProfile receives user, not the view model.
        user.userName = viewModel.userName

        val userResponse = withContext(Dispatchers.IO) {
            UsersService.editProfile(user).call<ApiResult<Any>>(this@ChangeUsernamePresenter).data
        }

        // A null response counts as failure here.
        if (userResponse?.isSuccess == true) {
            Settings.user?.let {
                it.userName = user.userName
            }
            Settings.save()
            viewState.exitWithResultOk(user)
        } else {
            // A null or empty server message falls back to the common error string.
            viewState.showError(userResponse?.msg.takeIf { !it.isNullOrEmpty() }
                ?: string(R.string.error_common))
        }
    }.withProgress(ProgressMode.ACTION)
}
