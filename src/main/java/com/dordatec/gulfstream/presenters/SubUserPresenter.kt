/*
 * Drives a screen that shows either an existing sub-user or a pending sub-user access request,
 * chosen by whether the view model holds a sub-user. On first attach it loads permission groups
 * from the matching service on the IO dispatcher, keeps them in the shared permissions list,
 * records the active ids as a baseline and initializes the view with header and footer. Confirming
 * accepts the request, then runs updatePermissions and waits for it, and the screen closes from
 * there only on success. Deleting removes the agreement or declines the request, then closes the
 * screen.
 */
package com.dordatec.gulfstream.presenters

import android.content.Intent
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.permissions.GroupsUserPermission
import com.dordatec.gulfstream.models.permissions.UserPermission
import com.dordatec.gulfstream.models.requests.UserAcceptResult
import com.dordatec.gulfstream.screens.objects.DeleteAction
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AccessRequestsService
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.SubUserFooterViewModel
import com.dordatec.gulfstream.viewmodels.SubUserHeaderViewModel
import com.dordatec.gulfstream.viewmodels.SubUserViewModel
import com.dordatec.gulfstream.views.SubUserView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class SubUserPresenter(
    private val subUserViewModel: SubUserViewModel?
) : AppPresenter<SubUserView>() {
    /**
     * Список пермишенов, выбранные отмечены [UserPermission.isActive]
     */
    private val permissions = arrayListOf<UserPermission>()
    /**
     * Filtering runs on each call, so the result follows the current isActive flags in list order.
     */
    private fun getActivePermission(): List<UserPermission> = permissions.filter { it.isActive }

    /**
     * Последние отправленные пермишены, дергаем сервер только если они изменились
     */
    private var lastUpdatePermissions: IntArray? = null

    /**
     * A non-null sub-user selects the agreement endpoints; otherwise the request endpoints are
     * used.
     */
    private fun isSubUser(): Boolean = subUserViewModel?.subUser != null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPermissions()
    }

    /**
     * With no view model the coroutine returns at once and the view is never initialized.
     */
    private fun loadPermissions() = presenterScope.launchHere {
        if (subUserViewModel == null) return@launchHere
        val userPermissions = withContext(Dispatchers.IO) {
            if (isSubUser()) {
                val id = subUserViewModel.subUser?.id ?: -1
                (AgreementsService.permissionGroups(id))
                    .call<ApiResult<GroupsUserPermission>>(
                        this@SubUserPresenter
                    )
                    .result()?.groups
            } else {
                val id = subUserViewModel.requestUser?.id ?: -1
                (AccessRequestsService.permissionGroups(id))
                    .call<ApiResult<ArrayList<UserPermission>>>(this@SubUserPresenter)
                    .result()
            }
        }
        // A failed or empty load leaves the list empty, but the view is still initialized below.
        if (userPermissions != null) {
            permissions.addAll(userPermissions)
        }

        // This baseline lets a later updatePermissions call with an unchanged selection skip the
        // server.
        lastUpdatePermissions = getActivePermission().map { it.id }.toIntArray()

        // Хедер с именем, логином и иконкой; футер зависит от того, редактируем ли субпользователя
        val header =
            SubUserHeaderViewModel(subUserViewModel.name, subUserViewModel.login, subUserViewModel.icon)
        // The footer flag is true for a pending request and false for an existing sub-user.
        val footer = SubUserFooterViewModel(!isSubUser())
        viewState.init(permissions, header, footer)
    }.withProgress(ProgressMode.LOADING)

    /**
     * Принимаем запрос subUser
     */
    fun onConfirmClick() = presenterScope.launchHere {
        // Only a pending request can be accepted; without its id nothing is sent.
        val id = subUserViewModel?.requestUser?.id ?: return@launchHere
        val resultId = withContext(Dispatchers.IO) {
            AccessRequestsService.acceptSubUser(id)
                .call<ApiResult<UserAcceptResult>>(this@SubUserPresenter)
                .result()
        }

        // Уменьшаем счетчик запросов доступа
        if (resultId != null) decAccessRequestsAndSendBroadcast()

        // Устанавливаем пермишены, закрытие экрана происходит только если точно запрос с пермишенами обработался норм
        resultId?.let {
            // Joining keeps the ACTION progress visible until the permission call finishes;
            // isNewUser forces the send even if the selection matches the baseline.
            updatePermissions(true, it.id).join()
        }
    }.withProgress(ProgressMode.ACTION)

    /**
     * Удаляем субпользователя или отклоняем запрос на subUser
     */
    fun onDeleteClick() = presenterScope.launchHere {
        val complete = withContext(Dispatchers.IO) {
            if (isSubUser()) {
                val agreementId = subUserViewModel?.subUser?.id ?: -1
                (AgreementsService.deleteAgreement(agreementId, DeleteAction.UNDEFINED))
                    .call<ApiResult<Any?>>(this@SubUserPresenter)
                    .isSuccess
            } else {
                val requestId = subUserViewModel?.requestUser?.id ?: -1
                val result = AccessRequestsService.subUserDecline(requestId)
                    .call<ApiResult<Any?>>(this@SubUserPresenter)
                    .isSuccess
                result
            }
        }

        // On failure the screen stays open and the counter is left untouched.
        if (!complete) return@launchHere

        // Only declining a request lowers the access-requests count; deleting an agreement does
        // not.
        if (!isSubUser()) {
            decAccessRequestsAndSendBroadcast()
        }

        viewState.exitWithResultOk()
    }.withProgress(ProgressMode.ACTION)

    /**
     * Отправляем выбранные пермишены на сервер, если они изменились или пользователь новый
     */
    fun updatePermissions(isNewUser: Boolean = false, accessId: Int? = null) =
        GlobalScope.launchHere {
            // The id comes from the sub-user first, then from accessId, and without either nothing
            // is sent.
            val id = subUserViewModel?.subUser?.id ?: accessId ?: return@launchHere
            val permissions = getActivePermission().map { it.id }.toIntArray()

            // Если не новый пользователь и пермишены не изменились
            if (permissions.contentEquals(lastUpdatePermissions) && !isNewUser) return@launchHere
            // The baseline is replaced before the request is made.
            lastUpdatePermissions = permissions

            val result = (AgreementsService.setPermissionGroups(id, permissions))
                .call<Any>(this@SubUserPresenter)
            // Если подключение добавили и выбрали пермишены, то закрываем, если этого запроса не было, то
            // просто игнорируем
            if (result.isSuccess && isNewUser) {
                viewState.exitWithResultOk()
            }
        }

    /**
     * Lowers the stored access-requests count, saves it, then has the view broadcast a
     * bottom-navigation update intent.
     */
    private fun decAccessRequestsAndSendBroadcast() {
        currentAgreement().decAccessRequestsForMeCount()
        currentAgreement().save()
        viewState.sendLocalBroadcast(Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))
    }
}
