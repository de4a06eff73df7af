package com.dordatec.gulfstream.notifications

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.discovery.DiscoveryView
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.NotifSettingsFragment
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.models.notifications.NotifHistoryManager
import com.dordatec.gulfstream.models.notifications.NotifModel
import com.dordatec.gulfstream.receivers.GeofenceReceiver
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.BannerActivity
import com.dordatec.gulfstream.screens.ChatReportActivity
import com.dordatec.gulfstream.screens.LauncherActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.TurnOnLocationActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraLoaderActivity
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx
import com.dordatec.gulfstream.stub.StubState
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/**
 * Notifications against the stand-in server: the settings per object, the "forgot to arm"
 * reminder set up at home, push messages (handed to the app's messaging service as Firebase
 * hands them) and the screens they open, the banners, the local history, the hints and the log
 * export.
 */
class NotificationsTest : NotifTestBase() {

    // ---- notification settings per object

    @Test
    fun settingsPerObject() {
        val rv = openSettings(agreementId = 2)
        // The server's groups the panel supports, then the app's own location item
        waitFor { rowIds(rv) == listOf(21, 22, 23, -1) }
        tapRow(rv, 23)
        waitFor { setting(2, 23) }
        tapRow(rv, 22)
        waitFor { setting(2, 23) && !setting(2, 22) }
        // The other object's settings are its own
        assertTrue(setting(1, 12))
    }

    // ---- the "forgot to arm" reminder, set up at home

    @Test
    fun reminderTurnedOnRegistersTheHomeGeofence() {
        withPlayServices()
        val rv = openSettings(agreementId = 2)
        val main = rv.context as MainActivity
        // The main screen asked for location on its start; the user allowed it
        allow(main)
        waitFor { -1 in rowIds(rv) }
        tapRow(rv, -1)
        allow(main)
        // On Android Q+ the "allow all the time" screen asks for background location
        val turnOn = nextStarted(TurnOnLocationActivity::class.java)
        turnOn.findViewById<View>(R.id.btn_turn_on).performClick()
        allow(turnOn)
        assertTrue(turnOn.isFinishing)
        shadowOf(main).receiveResult(turnOn.intent, Activity.RESULT_OK, null)
        // The reminder is on, and the home geofence goes to Play services with the object's receiver
        assertTrue(agreementFor(2).isLocationNotifEnabled)
        assertNotNull(PendingIntent.getBroadcast(app, 2, Intent(app, GeofenceReceiver::class.java), PendingIntent.FLAG_NO_CREATE))
        // Robolectric's device has no Play services behind the client: the registration is
        // refused, the reminder goes off and the screen says so
        waitFor { shownText(main, app.getString(R.string.notifications_are_stopped)) }
        assertFalse(agreementFor(2).isLocationNotifEnabled)
    }

    @Test
    fun withoutPlayServicesTheReminderStaysOff() {
        val rv = openSettings(agreementId = 2)
        waitFor { -1 in rowIds(rv) }
        tapRow(rv, -1)
        waitFor { shownText(rv.context as MainActivity, app.getString(R.string.play_services_not_available)) }
        assertFalse(agreementFor(2).isLocationNotifEnabled)
    }

    // ---- push messages and the screens they open

    @Test
    fun pushOpensItsScreenFromTheNotification() {
        openMain(agreementId = 2, panelId = 200)
        push("type" to "12", "title" to "Новый ответ", "text" to "Мы <b>проверили</b> датчик",
            "userAgreementId" to "1", "transmitterId" to "100", "ticketId" to "501")
        val notification = notifications.single()
        assertEquals("Мы проверили датчик", notification.text())
        // A tap opens the app's launcher, which selects the push's object and opens the ticket's chat
        Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
            .also { opened += it }.setup()
        val chat = nextStarted(ChatReportActivity::class.java)
        assertEquals(501, chat.intent.getIntExtra("reportId", -1))
        assertEquals(1, Settings.selectedAgreementId)
        assertEquals(100, Settings.selectedPanelId)
    }

    @Test
    fun eachPushTypeOpensItsScreen() {
        openMain()
        fun target(vararg data: Pair<String, String>): Intent {
            push("title" to "Гольфстрим", "text" to "Текст", "userAgreementId" to "1", *data)
            return notifications.last().target()!!
        }
        assertEquals(IpVideoActivity::class.java.name, target("type" to "14", "videoClipId" to "3001", "eventId" to "1006")
            .also { assertEquals(3001, it.getIntExtra("id", -1)) }.component!!.className)
        assertEquals(IpCameraLoaderActivity::class.java.name, target("type" to "30", "ipCameraId" to "1001").component!!.className)
        assertEquals(R.id.action_main_to_events, target("type" to "62").getBundleExtra("params")!!.getInt("screen"))
        assertEquals(MenuType.CONTRACT_STOP, target("type" to "20").getBundleExtra("params")!!.getSerializable("menuType"))
        assertTrue(target("type" to "10").getBundleExtra("params")!!.getBoolean("requestFinancialInfo"))
        // A type the app doesn't know, or a ticket push without its ticket, opens the main screen
        assertNull(target("type" to "abc").extras?.getBundle("params"))
        assertEquals(MainActivity::class.java.name, target("type" to "11").component!!.className)
        // The push's object goes along so that the launcher selects it
        assertEquals(1, target("type" to "64").getIntExtra("agreementId", -1))
    }

    @Test
    fun pushesThatPostNothing() {
        openMain()
        var refreshes = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(
            receiver { refreshes++ }, android.content.IntentFilter("com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS"))
        // A silent update refreshes the screens; a message without text shows nothing
        push("type" to "99", "text" to "Обновление")
        push("type" to "64", "title" to "Под охраной")
        assertEquals(0, notifications.size)
        assertEquals(3, refreshes)
    }

    @Test
    fun readRepliesLowerTheObjectsBadgeByTheirCount() {
        // No screen is open that would read the count back from the server
        signInWithObjects()
        val before = agreementFor(2).reportsBadgeCount
        repeat(3) { push("type" to "21", "ticketId" to "77", "userAgreementId" to "2", "text" to "Новый ответ") }
        assertEquals(before + 3, agreementFor(2).reportsBadgeCount)
        push("type" to "13", "ticketId" to "77", "userAgreementId" to "2", "text" to "Ответы прочитаны")
        assertEquals(before, agreementFor(2).reportsBadgeCount)
    }

    @Test
    fun contractStoppedPushRemovesTheObject() {
        openMain(agreementId = 2, panelId = 200)
        push("type" to "5", "title" to "Договор", "text" to "Договор расторгнут", "userAgreementId" to "2")
        // The object goes and the next one is selected
        assertEquals(1, Settings.selectedAgreementId)
        val target = notifications.single().target()!!
        assertEquals(AgreementsActivity::class.java.name, target.component!!.className)
        assertEquals(app.getString(R.string.contract_is_terminated), target.getStringExtra("notificationMessage"))
    }

    @Test
    fun newPushTokenIsSentToTheServer() {
        openMain()
        val service = Robolectric.buildService(FirebaseMessagingServiceEx::class.java).create().get()
        // Firebase calls it on a thread of its own
        val sending = thread { service.onNewToken("fcm-token-2") }
        waitFor { !sending.isAlive }
        val tokens = StubState.obj(server.state().userByLogin(LOGIN), "pushTokens")
        assertEquals("fcm-token-2", tokens.entrySet().single().value.asString)
        assertEquals("fcm-token-2", Settings.pushToken)
    }

    // ---- full-screen banners

    @Test
    fun bannersShowUntilRead() {
        val banners = StubState.arr(server.state().root, "improvedNotifications")
        // The first is the other object's: the main screen of «Дача» does not show it
        listOf(Triple("70", 1, "Видеонаблюдение в квартире"), Triple("71", 2, "Новая камера"), Triple("72", 2, "Скидка на охрану")).forEach { (id, agreementId, theme) ->
            banners.add(JsonParser.parseString("""{"id":"$id","userAgreementId":$agreementId,"createdAt":"2024-05-01T10:00:00",
                "actualTill":"2030-01-01T00:00:00","image":null,"theme":"$theme","text":"Подробнее <b>в приложении</b>"}""").asJsonObject)
        }
        openMain()
        val banner = nextStarted(BannerActivity::class.java)
        assertEquals("Новая камера", banner.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Подробнее в приложении", banner.findViewById<TextView>(R.id.tv_descr).text.toString())
        banner.onBackPressed()
        waitFor { StubState.boolOf(banners[1].asJsonObject, "viewed") }
        assertFalse(StubState.boolOf(banners[2].asJsonObject, "viewed"))
        assertEquals("Скидка на охрану", nextStarted(BannerActivity::class.java).findViewById<TextView>(R.id.tv_title).text.toString())
        assertFalse(StubState.boolOf(banners[0].asJsonObject, "viewed"))
    }

    // ---- the local notification history

    @Test
    fun historyKeepsPushesPerObject() {
        openMain(agreementId = 2, panelId = 200)
        push("type" to "64", "title" to "Под охраной", "text" to "Дача под охраной", "userAgreementId" to "2", "pnl" to "200")
        push("type" to "7", "title" to "Баланс", "text" to "Баланс пополнен", "userAgreementId" to "1")
        // Without an object the push goes to the selected one; a promo is not kept
        push("type" to "60", "title" to "Питание", "text" to "Нет питания")
        push("type" to "50", "title" to "Акция", "text" to "Камера в подарок", "userAgreementId" to "2")
        assertEquals(listOf("Нет питания", "Дача под охраной"), NotifHistoryManager.data(2).map { it.message })
        assertEquals(listOf("Баланс пополнен"), NotifHistoryManager.data(1).map { it.message })
        assertEquals(listOf(200, -1), NotifHistoryManager.filteredData(200).map { it.panelId }.reversed())
    }

    // ---- discovery hints and the log export

    @Test
    fun hintsShowOnceAndLogsCanBeSent() {
        Settings.completedDiscovery.clear()
        val main = openMain()
        waitFor { DiscoveryView.isDisplayedNow(main) }
        hint(main).dismiss()
        waitFor { 0 in Settings.completedDiscovery && DiscoveryView.isDisplayedNow(main) }
        hint(main).dismiss()
        waitFor { 1 in Settings.completedDiscovery }
        val logs = main.findViewById<View>(R.id.frame_logs)
        assertEquals(View.GONE, logs.visibility)
        ApplicationEx.exportLogMode = true
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.dordatec.gulfstream.ACTION_UPDATE_LOGS"))
        idle()
        assertEquals(View.VISIBLE, logs.visibility)
        ApplicationEx.exportLogMode = false
    }

    // ---- helpers

    /** The object's notification settings, opened from the "More" tab's menu of its main screen. */
    private fun openSettings(agreementId: Int): RecyclerView {
        val main = openMain(agreementId, agreementId * 100)
        openMoreItem(main, MenuType.NOTIFICATIONS)
        return shownFragment(main, NotifSettingsFragment::class.java).requireView().findViewById(R.id.rv_items)
    }

    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun model(row: View) = (rv(row).getChildViewHolder(row) as? BaseHolder)?.item as? NotifModel

    private fun rv(row: View) = row.parent as RecyclerView

    private fun rowIds(rv: RecyclerView) = rows(rv).mapNotNull { model(it)?.id }

    private fun tapRow(rv: RecyclerView, id: Int) {
        rows(rv).first { model(it)?.id == id }.performClick()
        idle()
    }

    /** The user allows what [activity] asked for, and Android hands it the answer. */
    private fun allow(activity: Activity) {
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        shadowOf(app).grantPermissions(*asked)
        shadowOf(activity).receiveResult(app.packageManager.buildRequestPermissionsIntent(asked), Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size)))
        idle()
    }

    private fun setting(agreementId: Int, id: Int): Boolean =
        StubState.boolOf(StubState.byId(seedList("notifications", agreementId), id), "enabled")

    private fun hint(activity: Activity) =
        (activity.window.decorView as android.view.ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<DiscoveryView>().single()
        }

    private fun receiver(block: () -> Unit) = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: Intent?) = block()
    }
}
