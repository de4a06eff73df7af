/*
 * Drives the profile screen by keeping a ProfileViewModel in step with the signed-in user and
 * their photo, and pushing it to the view through init. Each photo action runs in presenterScope
 * with an action progress mode, and does its network call on the IO dispatcher. uploadOriginal,
 * changePhoto and deletePhotoProcess act on the view only when the server reports success. The
 * picked content is read through the content resolver and sent as a stream. After a photo change
 * or delete, loadPhoto refreshes the icon before the view is re-initialised.
 */
package com.dordatec.gulfstream.presenters

import android.net.Uri
import com.briletec.ui.controls.ProgressMode
import com.briletec.requests.http.HttpFileRequest
import com.briletec.utils.CacheManager
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ImagesService
import com.dordatec.gulfstream.server.UsersService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.requests.AppWriteStreamRequest
import com.dordatec.gulfstream.server.requests.ServerHost
import com.dordatec.gulfstream.viewmodels.ProfileViewModel
import com.dordatec.gulfstream.views.ProfileView
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@Suppress("unused")
@InjectViewState
class ProfilePresenter(var icon: Icon?) : AppPresenter<ProfileView>() {

    /**
     * Starts with the icon given to the constructor; loadPhoto later replaces it with the server's
     * current photo.
     */
    var viewModel: ProfileViewModel = ProfileViewModel(icon)

    /**
     * Read from Settings on every access, so updateUserAndInit always takes the user stored at
     * that moment.
     */
    val user get() = Settings.user

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        updateUserAndInit()
    }

    fun changeUser(newUser: User) {
        viewModel.user = newUser
        viewState.init(viewModel)
    }

    fun uploadOriginal(uri: Uri) = presenterScope.launchHere {
        // A null stream ends the coroutine before any request is made.
        val stream = Utils.context.contentResolver.openInputStream(uri) ?: return@launchHere
        val isSuccess = withContext(Dispatchers.IO) {
            AppWriteStreamRequest("users/photo/original", stream).call<ApiResult<Any>>(this@ProfilePresenter).data?.isSuccess
        }
        // isSuccess is nullable, so a response without data counts as failure, the same as false.
        if (isSuccess == true) {
            viewState.cropImage(uri)
        }
    }.withProgress(ProgressMode.ACTION)

    fun changePhoto(uri: Uri) = presenterScope.launchHere {
        val stream = Utils.context.contentResolver.openInputStream(uri) ?: return@launchHere
        val isSuccess = withContext(Dispatchers.IO) {
            AppWriteStreamRequest("users/photo", stream).call<ApiResult<Any>>(this@ProfilePresenter).data?.isSuccess
        }
        if (isSuccess == true) {
            // Clears cached images stored under the old icon's id before the view shows the new
            // photo.
            viewModel.icon?.let { icon -> ImagesService.removeAllCache(icon.id) }
            viewState.initNewPhotoFromUri(uri)
            // join waits until viewModel.icon holds the reloaded photo, so init below sends the
            // updated model.
            loadPhoto().join()
            viewState.init(viewModel)
        }
    }.withProgress(ProgressMode.ACTION)

    fun editPhotoProcess() = presenterScope.launchHere {
        // Cached for one hour
        val file = CacheManager.createEmptyFile("avatar", 3600000L, ".png")
        // createEmptyFile may return null, so the file is only created when one was returned.
        file?.let {
            if (!it.exists()) {
                it.createNewFile()
            }
        }
        val request = HttpFileRequest(ServerHost.url("https://app.example/api/v11/users/photo/original"))
        // The headers are added only when a token is stored.
        Settings.userToken?.let {
            request.headers.putAll(mapOf("Access-Token" to it, "Accept-Language" to Locale.getDefault().language, "App" to "1"))
        }
        request.file = file
        withContext(Dispatchers.IO) {
            request.call<ApiResult<Any>>(this@ProfilePresenter)
        }
        // cropImage is called whatever the request returned.
        viewState.cropImage(Uri.fromFile(file))
    }.withProgress(ProgressMode.ACTION)

    fun deletePhotoProcess() = presenterScope.launchHere {
        val isSuccess = withContext(Dispatchers.IO) {
            UsersService.deletePhoto().call<ApiResult<Any>>(this@ProfilePresenter).data?.isSuccess
        }
        if (isSuccess == true) {
            loadPhoto().join()
            viewState.init(viewModel)
        }
    }.withProgress(ProgressMode.ACTION)

    fun updateUserAndInit() {
        viewModel.user = user
        viewState.init(viewModel)
    }

    /**
     * Returns the Job so callers can join it. The icon becomes null when the response carries no
     * data.
     */
    private fun loadPhoto() = presenterScope.launchHere {
        viewModel.icon = withContext(Dispatchers.IO) {
             UsersService.photo().call<ApiResult<Icon>>(this@ProfilePresenter).data?.data
        }
    }
}
