/*
 * Drives the login screen's two tabs, password recovery, help and terms through Robolectric,
 * checking both the views and the state left in Settings and on the server. Most tests take the
 * same path: launch LoginActivity, use tab() to select a tab and get its fragment's view, fill
 * fields with type(), click a button, then wait for the next activity or for an error to appear.
 * tab() must run before any field is read, because the fragment it returns exists only once its
 * tab is selected. fieldError gives a TextInputLayout's error as text or null, so a test can first
 * wait on it and then compare it. A null Settings.userToken after a refused or unsent request
 * shows that no session was stored.
 */
package com.dordatec.gulfstream.auth

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.LoginFragment
import com.dordatec.gulfstream.fragments.RegistrationFragment
import com.dordatec.gulfstream.models.AgreementType
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.screens.AgreementActivity
import com.dordatec.gulfstream.screens.ForgotPassActivity
import com.dordatec.gulfstream.screens.LoginActivity
import com.dordatec.gulfstream.screens.PinCodeActivity
import com.dordatec.gulfstream.screens.RegistrationHelpActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The login screen's two tabs, password recovery, help and terms. */
class SignInTest : AuthTest() {

    /**
     * Selects tab index, then returns the root view of the only F fragment in the activity's
     * fragment manager. single() throws if there are zero or several fragments of that type, so
     * index and F must agree: these tests pair 0 with LoginFragment and 1 with
     * RegistrationFragment.
     */
    private inline fun <reified F : Fragment> tab(login: LoginActivity, index: Int): View {
        login.findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()
        // Runs before the lookup so that the fragment shown by the tab selection is in place when
        // the fragment list is read.
        idleFor(0)
        return login.supportFragmentManager.fragments.filterIsInstance<F>().single().requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Null means the layout shows no error. Callers can therefore wait until it is non-null and
     * then compare the exact text.
     */
    private fun fieldError(view: View, id: Int) = view.findViewById<TextInputLayout>(id).error?.toString()

    // ---- log in

    @Test
    fun loginWithTheSeedUserLeadsToCreatingAPin() {
        // Logging in with the seed credentials must open PinCodeActivity in CREATE_PIN mode. It
        // must also store a token, the user's login and a non-empty agreements order in Settings.
        val form = tab<LoginFragment>(launch(LoginActivity::class.java), 0)
        form.type(R.id.et_email, LOGIN)
        form.type(R.id.et_pass, PASSWORD)
        form.findViewById<View>(R.id.btn_login).performClick()

        val next = waitForStart(PinCodeActivity::class.java)
        assertEquals(PinCodeActivity.Mode.CREATE_PIN, next.getSerializableExtra("mode"))
        assertNotNull(Settings.userToken)
        assertEquals(LOGIN, Settings.user?.login)
        assertTrue(Settings.agreementsOrder.isNotEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorOnTheField() {
        val form = tab<LoginFragment>(launch(LoginActivity::class.java), 0)
        form.type(R.id.et_email, LOGIN)
        form.type(R.id.et_pass, "wrong1234")
        form.findViewById<View>(R.id.btn_login).performClick()

        // The error arrives only after the server answers, so the test waits for it before
        // comparing the text. After a refused login no token is stored, and the button must be
        // clickable again for another try.
        waitUntil { fieldError(form, R.id.il_pass) != null }
        assertEquals("Неверный пароль", fieldError(form, R.id.il_pass))
        assertNull(Settings.userToken)
        assertTrue(form.findViewById<View>(R.id.btn_login).isClickable)
    }

    @Test
    fun aMalformedEmailIsNotSent() {
        val form = tab<LoginFragment>(launch(LoginActivity::class.java), 0)
        // The address has no '@', so the form refuses it locally. After 500 ms the field shows
        // incorrect_email_format, and no login has happened.
        form.type(R.id.et_email, "demo.example.com")
        form.type(R.id.et_pass, PASSWORD)
        form.findViewById<View>(R.id.btn_login).performClick()
        idleFor(500)
        assertEquals(form.context.getString(R.string.incorrect_email_format), fieldError(form, R.id.il_email))
        assertNull(Settings.userToken)
    }

    // ---- register

    @Test
    fun registerANewAccount() {
        // Tab 1 with a name, an email and two matching passwords must open the PIN screen, store
        // the new login in Settings and create the user on the server.
        val form = tab<RegistrationFragment>(launch(LoginActivity::class.java), 1)
        form.type(R.id.et_name, "Анна")
        form.type(R.id.et_email, "anna@example.com")
        form.type(R.id.et_pass, "anna2024")
        form.type(R.id.et_confirm_pass, "anna2024")
        form.findViewById<View>(R.id.btn_register).performClick()

        waitForStart(PinCodeActivity::class.java)
        assertEquals("anna@example.com", Settings.user?.login)
        assertNotNull(server.state().userByLogin("anna@example.com"))
    }

    @Test
    fun registeringATakenEmailFails() {
        val form = tab<RegistrationFragment>(launch(LoginActivity::class.java), 1)
        // The email is the seed user's, and the name field is left empty.
        form.type(R.id.et_email, LOGIN)
        form.type(R.id.et_pass, "other1234")
        form.type(R.id.et_confirm_pass, "other1234")
        val button = form.findViewById<TextView>(R.id.btn_register)
        button.performClick()
        // Right after the click the button shows no text while the request is in progress. The
        // test later waits for the text to return as the sign that the server has answered.
        assertEquals("", button.text.toString())
        // The form comes back once the server has refused.
        waitUntil { button.text.isNotEmpty() }
        // The refusal leaves no session, and the server still holds exactly one user, the seed
        // account.
        assertNull(Settings.userToken)
        assertEquals(1, server.state().users().size())
    }

    // ---- forgot password

    @Test
    fun forgotPasswordSendsTheInstructions() {
        // The email typed on the login tab must reach ForgotPassActivity's field. waitForStart
        // returns the started intent, and launch creates the screen from that intent, so the email
        // extra goes with it.
        val form = tab<LoginFragment>(launch(LoginActivity::class.java), 0)
        form.type(R.id.et_email, LOGIN)
        form.findViewById<View>(R.id.btn_forgot_pass).performClick()
        val screen = launch(waitForStart(ForgotPassActivity::class.java)) as ForgotPassActivity
        assertEquals(LOGIN, screen.findViewById<EditText>(R.id.et_email).text.toString())

        screen.findViewById<View>(R.id.btn_send).performClick()
        waitUntil { alert(screen) != null }
        assertEquals("Инструкция по восстановлению пароля отправлена на $LOGIN", alert(screen)!!.message().toString())
        // Confirming the success dialog must close the recovery screen. The test checks
        // isFinishing once pending work has run.
        alert(screen)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(0)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun forgotPasswordForAnUnknownEmailShowsTheErrorOnTheField() {
        // The recovery screen is started directly with an email extra for an address the server
        // does not know, without going through the login tab. The server's refusal must appear as
        // the field's error.
        val screen = launch(ForgotPassActivity::class.java,
            Intent(app, ForgotPassActivity::class.java).putExtra("email", "nobody@example.com"))
        screen.findViewById<View>(R.id.btn_send).performClick()
        val layout = screen.findViewById<TextInputLayout>(R.id.il_email)
        waitUntil { layout.error != null }
        assertEquals("Пользователь с таким email не найден", layout.error.toString())
    }

    // ---- help, terms, about

    @Test
    fun helpTermsAndAboutLinks() {
        val login = launch(LoginActivity::class.java)
        // The help button must start RegistrationHelpActivity, which is then launched from its
        // intent.
        tab<LoginFragment>(login, 0).findViewById<View>(R.id.btn_help).performClick()
        launch(waitForStart(RegistrationHelpActivity::class.java))

        tab<LoginFragment>(login, 0).findViewById<View>(R.id.btn_about).performClick()
        // The about link leaves the app. It is checked as the next started intent's ACTION_VIEW
        // and its sub_url data, and no activity is launched for it.
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(login.getString(R.string.sub_url), browser.dataString)

        // The agreement button on tab 1 opens AgreementActivity with the offer text.
        tab<RegistrationFragment>(login, 1).findViewById<View>(R.id.btn_agreement).performClick()
        val terms = launch(waitForStart(AgreementActivity::class.java))
        assertEquals(login.getString(R.string.agreement_offer_text), terms.findViewById<TextView>(R.id.tv_text).text.toString())

        // Calling AgreementActivity.show with SUSPENSION starts the same activity with the
        // suspension text instead, so the agreement type alone picks the text.
        AgreementActivity.show(login, AgreementType.SUSPENSION)
        val suspension = launch(waitForStart(AgreementActivity::class.java))
        assertEquals(login.getString(R.string.agreement_suspension_text), suspension.findViewById<TextView>(R.id.tv_text).text.toString())
    }
}
