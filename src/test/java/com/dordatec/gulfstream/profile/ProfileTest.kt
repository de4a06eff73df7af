/*
 * Exercises the "More" tab and the screens it opens under Robolectric: the profile with its name,
 * photo, biometrics, PIN, password and logout, the sub-users, and the panel's own users. Each test
 * checks both what is shown and what the app wrote into the server state. The helpers find
 * fragments by type across all fragment managers and tap views by text or by id. They pick
 * RecyclerView rows by their bound model and, after each tap, idle the main looper so its effects
 * are in place. Every test starts through more(), directly or through subUsers() or panelUsers().
 * more() waits for the profile card to load, so later steps do not race the first load. Started
 * activities are read from the activity's shadow, with permission requests skipped.
 */
package com.dordatec.gulfstream.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings.ACTION_BIOMETRIC_ENROLL
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.canhub.cropper.CropImage
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.contracts.ContractsTestBase
import com.dordatec.gulfstream.fragments.AboutFragment
import com.dordatec.gulfstream.fragments.ChangePassFragment
import com.dordatec.gulfstream.fragments.MoreFragment
import com.dordatec.gulfstream.fragments.ProfileFragment
import com.dordatec.gulfstream.fragments.SubUserFragment
import com.dordatec.gulfstream.fragments.SubUsersFragment
import com.dordatec.gulfstream.fragments.systemusers.UserFragment
import com.dordatec.gulfstream.fragments.systemusers.UsersFragment
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.models.permissions.UserPermission
import com.dordatec.gulfstream.models.systemusers.SystemUser
import com.dordatec.gulfstream.screens.LoginActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.PinCodeActivity
import com.dordatec.gulfstream.screens.agreements.ChangeUsernameActivity
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.viewmodels.SubUserViewModel
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBiometricManager
import java.io.File

/** The "More" tab and what it opens: the profile, the sub-users, the panel's own users, About. */
@Config(qualifiers = "h1600dp") // the whole "More" menu on one screen
class ProfileTest : ContractsTestBase() {

    /**
     * This is a getter, so each read looks the user up again in the current server state and sees
     * any change the app has made.
     */
    private val user get() = server.state().userByLogin(LOGIN)
    /**
     * Robolectric records a runtime permission request as a started activity with this action;
     * nextStarted and nextForResult skip such intents.
     */
    private val permissionRequest = "android.content.pm.action.REQUEST_PERMISSIONS"

    /** The main screen on the "More" tab of the object, once its profile card is loaded. */
    private fun more(agreementId: Int = 1, panelId: Int = 100): MainActivity {
        val main = openMore(MenuType.TEST_DEV, agreementId, panelId) // a menu type the tab opens nothing for
        val card = screen<MoreFragment>(main).requireView()
        // The name shows only after the profile has loaded, and the menu depends on that same
        // data.
        waitFor { card.findViewById<TextView>(R.id.tv_name).text == "Иван Петров" }
        return main
    }

    // (the base's inline shown<T> reaches a protected member, which another package can't inline)
    private inline fun <reified T : Fragment> screen(main: FragmentActivity): T = screen(main, T::class.java)

    /**
     * lastOrNull takes the most recently added fragment of the type. takeIf keeps polling until
     * that fragment has a view, so requireView on the result does not throw.
     */
    private fun <T : Fragment> screen(main: FragmentActivity, type: Class<T>): T =
        waitForValue { allFragments(main.supportFragmentManager).filterIsInstance(type).lastOrNull()?.takeIf { it.view != null } }

    /** Taps the view showing [text] (or its clickable row) on the screen or in a shown dialog. */
    private fun tap(main: MainActivity, text: String) {
        // Showing dialog windows are searched before the activity's own window, so an option in a
        // dialog wins over a view with the same text underneath it.
        var view: View = waitForValue {
            val dialogs = allFragments(main.supportFragmentManager)
                .mapNotNull { (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
            (dialogs + main.window.decorView).firstNotNullOfOrNull { root -> findView(root) { it is TextView && it.text?.toString() == text } }
        }
        // Climbs from the matched text to its nearest clickable ancestor. If there is none, the
        // climb stops at the topmost View, whose parent is not a View.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        // Runs the work queued on the main looper, so the tap's effects are in place when the
        // caller goes on.
        idle()
    }

    private fun tap(root: View, id: Int) {
        // idle is called after the click for the same reason as in the text-based tap.
        root.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Only sets the text and does not idle; the following tap on save does.
     */
    private fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    /** The next screen [main] opened, past the permission requests the app makes. */
    private fun nextStarted(main: Activity): Intent = waitForValue {
        // generateSequence keeps pulling started intents until it gets null. Each pulled intent is
        // consumed, permission requests included. If only permission requests were found,
        // waitForValue polls again.
        generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action != permissionRequest }
    }

    private fun nextForResult(main: Activity) = waitForValue {
        // Works like nextStarted, but for activities started for a result, whose intent is needed
        // later to deliver that result.
        generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.action != permissionRequest }
    }

    /** The profile, opened from the "More" card. */
    private fun profile(main: MainActivity): View {
        tap(screen<MoreFragment>(main).requireView(), R.id.btn_profile)
        // Waits for the profile screen to show after the card's button has been tapped.
        return screen<ProfileFragment>(main).requireView()
    }

    /** The rows' models (header and footer rows give theirs too). */
    private fun data(rv: RecyclerView) = items(rv).map { (it as? HeaderFooterListAdapter.DataItem)?.data ?: it }

    /** Taps the laid-out row whose model matches (its view [id] when given). */
    private fun tapRow(rv: RecyclerView, id: Int = 0, match: (Any?) -> Boolean) {
        // Only the laid-out children are searched, so the row must be on screen; the tall screen
        // qualifier makes that possible. Holders that are not a BaseHolder are matched with a null
        // model.
        val row = waitForValue {
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { match((rv.getChildViewHolder(it) as? BaseHolder)?.item) }
        }
        (if (id == 0) row else row.findViewById(id)).performClick()
        idle()
    }

    // ---- the "More" tab, About

    @Test
    fun moreShowsTheProfileCardAndTheMenuOfThePanelsRights() {
        val main = more()
        // The flat's panel rights include the app-users entry.
        assertTrue(shownText(main, app.getString(R.string.app_users)))
        // The flat's panel keeps no users of its own
        assertFalse(shownText(main, app.getString(R.string.system_users)))
    }

    @Test
    fun aboutShowsTheSignedInLogin() {
        val main = more()
        tap(main, app.getString(R.string.about))
        assertEquals(LOGIN, screen<AboutFragment>(main).requireView().findViewById<TextView>(R.id.tv_login).text.toString())
    }

    // ---- the profile

    @Test
    fun renamingTheUserAfterABlankNameShowsTheNewName() {
        val main = more()
        tap(profile(main), R.id.btn_edit)
        // Picks up the rename activity that main started.
        val screen = started<ChangeUsernameActivity>(main)
        val name = screen.findViewById<TextInputLayout>(R.id.il_name).editText!!
        // A single space counts as blank: save is refused with an error and the screen does not
        // finish.
        name.setText(" ")
        tap(screen.window.decorView, R.id.btn_save)
        waitFor { shownText(screen, "Имя не может быть пустым") }
        assertFalse(screen.isFinishing)

        name.setText("Иван Сидоров")
        tap(screen.window.decorView, R.id.btn_save)
        // Hands the finished screen's result back to main, which is what makes the profile show
        // the new name.
        deliverResult(main, screen)
        waitFor { screen<ProfileFragment>(main).requireView().findViewById<TextView>(R.id.tv_name).text == "Иван Сидоров" }
        // The new name is stored on the server as well as shown.
        assertEquals("Иван Сидоров", user.get("userName").asString)
    }

    @Test
    fun aPickedPhotoIsUploadedCroppedAndDeleted() {
        // Granting the permission up front keeps the photo choice from pausing on a permission
        // request.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = more()
        val profile = profile(main)
        tap(profile, R.id.iv_avatar)
        tap(main, app.getString(R.string.select_photo))
        // The gallery gives a picture, which goes up as the original and then to the crop screen
        val picked = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        val chooser = nextForResult(main)
        // The gallery's answer is an intent whose data is the picked file's Uri.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = nextForResult(main)
        assertEquals("com.canhub.cropper.CropImageActivity", crop.intent.component?.className)
        // The original picture is uploaded before the crop screen returns.
        assertTrue(user.get("originalPhoto").isJsonObject)
        // The crop screen hands back its cropped picture, which becomes the photo
        val cropped = File(app.cacheDir, "cropped.jpg").apply { writeBytes(byteArrayOf(-1, -40, 9)) }
        // The result names the cropped file as its Uri; the app uploads that file as the photo.
        val result = CropImage.ActivityResult(Uri.fromFile(picked), Uri.fromFile(cropped), null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        waitFor { user.get("photo")?.isJsonObject == true }

        tap(profile, R.id.iv_avatar)
        tap(main, app.getString(R.string.remove_photo))
        // A missing property gives null?.isJsonNull == null, and null != false is true. So both a
        // JSON null and a removed "photo" count as deleted.
        waitFor { user.get("photo")?.isJsonNull != false }
    }

    @Test
    fun fingerprintWithoutOneEnrolledWarnsAndStaysOff() {
        // The biometric manager reports that nothing is enrolled, so the switch cannot turn
        // fingerprint login on.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        val main = more()
        val switch = profile(main).findViewById<CompoundButton>(R.id.btn_biometry)
        switch.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(ACTION_BIOMETRIC_ENROLL, nextStarted(main).action)
        assertFalse(Settings.isUseFingerprint)
        // Both the stored setting and the switch stay off.
        assertFalse(switch.isChecked)
    }

    @Test
    fun changePinOpensThePinScreenToChangeIt() {
        val main = more()
        tap(profile(main), R.id.btn_change_pin)
        val pin = nextStarted(main)
        assertEquals(PinCodeActivity::class.java.name, pin.component?.className)
        // The PIN screen is told to change the PIN through its "mode" extra.
        assertEquals(PinCodeActivity.Mode.CHANGE_PIN, pin.getSerializableExtra("mode"))
    }

    @Test
    fun passwordIsChangedWithTheRightCurrentOne() {
        val main = more()
        tap(profile(main), R.id.btn_change_pass)
        val form = screen<ChangePassFragment>(main).requireView()
        type(form, R.id.et_old_pass, PASSWORD)
        type(form, R.id.et_pass, "newpass99")
        type(form, R.id.et_confirm_pass, "newpass99")
        tap(form, R.id.btn_save)
        // Waits for the profile screen to come back, which means the save has finished, before the
        // stored password is read.
        screen<ProfileFragment>(main)
        assertEquals("newpass99", user.get("password").asString)
    }

    @Test
    fun aWrongCurrentPasswordOrAnUnmatchedRepeatChangesNothing() {
        val main = more()
        tap(profile(main), R.id.btn_change_pass)
        val form = screen<ChangePassFragment>(main).requireView()
        type(form, R.id.et_old_pass, PASSWORD)
        type(form, R.id.et_pass, "newpass99")
        type(form, R.id.et_confirm_pass, "newpass98")
        tap(form, R.id.btn_save)
        // A mismatched repeat is shown as an error on the confirm field.
        assertEquals(app.getString(R.string.confirm_error), form.findViewById<TextInputLayout>(R.id.il_confirm_pass).error)

        type(form, R.id.et_old_pass, "wrong999")
        type(form, R.id.et_confirm_pass, "newpass99")
        tap(form, R.id.btn_save)
        // Once the fields match, a wrong current password is refused with the server's message.
        waitFor { shownText(main, "Неверный текущий пароль") }
        // Neither attempt changed the stored password.
        assertEquals(PASSWORD, user.get("password").asString)
    }

    @Test
    fun logoutAfterConfirmingSignsOutToTheLoginScreen() {
        val main = more()
        tap(profile(main), R.id.btn_logout)
        confirm(main)
        // Logout clears the stored token before the login screen opens.
        assertNull(Settings.userToken)
        assertEquals(LoginActivity::class.java.name, nextStarted(main).component?.className)
    }

    // ---- sub-users

    /** Oleg asks for access to the flat; the sub-users list is opened from "More". */
    private fun subUsers(): Pair<MainActivity, RecyclerView> {
        // Adds an access request for agreement 1, so its requestor is listed next to the flat's
        // existing sub-user.
        StubState.arr(server.state().root, "accessRequests").add(JsonParser.parseString(
            """{"id": 41, "status": 9, "agreement": "1001", "requestor": {"id": 8, "name": "Олег Смирнов",
               "login": "oleg@example.com", "thumbnail": null}, "acceptor": null, "requestorId": 8, "agreementId": 1}"""))
        val main = more()
        tap(main, app.getString(R.string.app_users))
        val rv = screen<SubUsersFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        // The two rows are the seeded sub-user and the requestor.
        waitFor { data(rv).count { it is SubUserViewModel } == 2 }
        return main to rv
    }

    private fun openSubUser(main: MainActivity, rv: RecyclerView, name: String): RecyclerView {
        tapRow(rv, R.id.cl_content) { (it as? SubUserViewModel)?.name == name }
        val form = screen<SubUserFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        // Waits until all three permission group rows are bound.
        waitFor { data(form).count { it is UserPermission } == 3 }
        return form
    }

    /**
     * The flat's sub-users as JSON objects, read again from the seed on each call.
     */
    private fun subUsersOfTheFlat() = seedList("subUsers", 1).map { it.asJsonObject }

    @Test
    fun anAcceptedRequestBecomesASubUserWithTheChosenGroups() {
        val (main, rv) = subUsers()
        val form = openSubUser(main, rv, "Олег Смирнов")
        // Switches one group for the requestor before accepting.
        tapRow(form, R.id.btn_permission) { (it as? UserPermission)?.name == "Финансы" }
        // The confirm button is in the form's last row, which is not a permission row.
        tapRow(form, R.id.btn_confirm_user) { it != null && it !is UserPermission && data(form).last() === it }
        waitFor { data(screen<SubUsersFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items))
            .any { (it as? SubUserViewModel)?.subUser?.user?.name == "Олег Смирнов" } }
        val oleg = subUsersOfTheFlat().first { it.getAsJsonObject("user").get("name").asString == "Олег Смирнов" }
        // The groups stored with the new sub-user after the accept.
        assertEquals(listOf(1, 2, 3), oleg.getAsJsonArray("groups").map { it.asInt })
        // Accepting the request removes it from the server.
        assertTrue(StubState.arr(server.state().root, "accessRequests").isEmpty)
    }

    @Test
    fun aFailedAcceptKeepsTheRequestsCount() {
        val (main, rv) = subUsers()
        val form = openSubUser(main, rv, "Олег Смирнов")
        // The count is read before the accept attempt, so it can be compared after the failure.
        val count = currentAgreement().accessRequestsForMeCount
        // The request is gone from the server meanwhile: accepting it is refused
        StubState.arr(server.state().root, "accessRequests").remove(0)
        tapRow(form, R.id.btn_confirm_user) { it != null && it !is UserPermission && data(form).last() === it }
        waitFor { shownText(main, "Запрос не найден") }
        // A refused accept leaves the requests count as it was.
        assertEquals(count, currentAgreement().accessRequestsForMeCount)
    }

    @Test
    fun aSubUsersGroupsAreSavedOnLeavingAndTheSubUserIsRemoved() {
        val (main, rv) = subUsers()
        var form = openSubUser(main, rv, "Анна Петрова")
        // The seeded sub-user starts with only the first group on.
        assertEquals(listOf(true, false, false), data(form).filterIsInstance<UserPermission>().map { it.isActive })
        tapRow(form, R.id.btn_permission) { (it as? UserPermission)?.name == "Видеонаблюдение" }
        // The form has no save step for groups: leaving it with back stores them, so the stored
        // list grows from one to two.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { subUsersOfTheFlat()[0].getAsJsonArray("groups").size() == 2 }

        // The list is looked up again after navigating back.
        form = openSubUser(main, screen<SubUsersFragment>(main).requireView().findViewById(R.id.rv_items), "Анна Петрова")
        // The delete button is in the form's last row.
        tapRow(form, R.id.btn_delete_user) { it != null && data(form).last() === it }
        confirm(main)
        waitFor { subUsersOfTheFlat().isEmpty() }
        val list = screen<SubUsersFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        waitFor { data(list).none { (it as? SubUserViewModel)?.name == "Анна Петрова" } }
    }

    @Test
    fun aDeclinedRequestLeavesTheList() {
        val (main, rv) = subUsers()
        val form = openSubUser(main, rv, "Олег Смирнов")
        // Deleting from a request's form declines the request.
        tapRow(form, R.id.btn_delete_user) { it != null && data(form).last() === it }
        confirm(main)
        val list = screen<SubUsersFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        waitFor { data(list).count { it is SubUserViewModel } == 1 }
        assertTrue(StubState.arr(server.state().root, "accessRequests").isEmpty)
        // Declining touches only the request: the existing sub-user stays.
        assertEquals(1, subUsersOfTheFlat().size)
    }

    // ---- the panel's own users

    private fun panelUsers(): Pair<MainActivity, RecyclerView> {
        // Object 2's panel keeps users of its own, which the flat's panel does not.
        val main = more(agreementId = 2, panelId = 200)
        tap(main, app.getString(R.string.system_users))
        val rv = screen<UsersFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        // The two users seeded on panel 200.
        waitFor { items(rv).size == 2 }
        return main to rv
    }

    /**
     * Each user is reduced to its index and name, so the whole list can be compared in one
     * assertion.
     */
    private fun names(rv: RecyclerView) = items(rv).map { (it as SystemUser).index to it.name }

    private fun storedPanelUsers() = StubState.arr(server.state().panelData(200), "users").map { it.asJsonObject }

    @Test
    fun aUserIsAddedAfterAWrongCodeUpToThePanelsLimit() {
        val (main, rv) = panelUsers()
        assertEquals(listOf(1 to "Иван", 2 to "Сторож"), names(rv))
        tapRow(rv) { it == true } // the "add user" footer, shown while the panel takes more
        val form = screen<UserFragment>(main).requireView()
        type(form, R.id.et_name, "Гость")
        // Two digits are below the four to six the form asks for.
        type(form, R.id.et_code, "12")
        tap(form, R.id.btn_save)
        waitFor { shownText(main, "Код должен состоять из 4–6 цифр") }
        // Nothing is stored while the code is refused.
        assertEquals(2, storedPanelUsers().size)

        type(form, R.id.et_code, "3333")
        tap(form, R.id.btn_save)
        val list = screen<UsersFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        // The new user takes the next index, 3.
        waitFor { names(list) == listOf(1 to "Иван", 2 to "Сторож", 3 to "Гость") }
        // Three of three: the "add user" footer is gone
        tapRow(list) { it == false }
        assertNull(findView(screen<UsersFragment>(main).requireView()) { it.isShown && it is TextView && it.text == app.getString(R.string.add_user) })
        // The valid code is stored with the new user.
        assertEquals("3333", storedPanelUsers().last().get("code").asString)
    }

    @Test
    fun aUserIsRenamedAndAnotherRemoved() {
        val (main, rv) = panelUsers()
        tapRow(rv) { (it as? SystemUser)?.name == "Сторож" }
        var form = screen<UserFragment>(main).requireView()
        type(form, R.id.et_name, "Охранник")
        tap(form, R.id.btn_save)
        var list = screen<UsersFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        waitFor { names(list) == listOf(1 to "Иван", 2 to "Охранник") }
        // Renaming does not change the stored code.
        assertEquals("2222", storedPanelUsers()[0].get("code").asString)

        tapRow(list) { (it as? SystemUser)?.name == "Иван" }
        form = screen<UserFragment>(main).requireView()
        // Deleting asks for confirmation first.
        tap(form, R.id.btn_delete)
        confirm(main)
        list = screen<UsersFragment>(main).requireView().findViewById(R.id.rv_items)
        waitFor { names(list) == listOf(2 to "Охранник") }
        // The removal reaches the server, leaving only the renamed user.
        assertEquals(listOf("Охранник"), storedPanelUsers().map { it.get("name").asString })
    }
}
