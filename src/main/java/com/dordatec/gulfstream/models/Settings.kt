/*
 * Holds the app's settings in one process-wide object backed by a private SharedPreferences file.
 * On first access, initialization reads every stored value, and each field falls back to its
 * in-code default when its key is absent. Simple values use the typed getters, while structured
 * values such as the user, config, managers, lists and sets go through a JSON serializer with
 * reflection-based type capture. Changes to the fields stay in memory until save() writes them all
 * back through one editor. The lock getters depend on pinCode, so their answers follow whatever
 * pin is currently held.
 */
package com.dordatec.gulfstream.models

import android.content.Context
import android.content.SharedPreferences
import android.util.SparseIntArray
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.Utils
import com.dordatec.gulfstream.model.Parameters
import com.dordatec.gulfstream.models.banners.BannerTypes
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.models.utils.IntList
import com.dordatec.gulfstream.models.utils.ItemsSet
import com.dordatec.gulfstream.screens.ProtectedActivity
import java.io.StringReader

/**
 * This is model class for manage settings.
 */
object Settings {
  private const val PERSISTENCE_NAME = "Settings"

  private const val KEY_PIN_CODE = "pinCode"
  private const val KEY_USER_TOKEN = "userToken"
  private const val KEY_LOCK_APP = "lockApp"
  private const val KEY_BLOCK = "block"
  private const val KEY_TRYING_COUNT = "tryingCount"
  private const val KEY_USER = "user"
  private const val KEY_USE_FINGERPRINT = "useFingerprint"
  private const val KEY_LOCK_AFTER_REOPEN = "lockAfterReopen"
  private const val KEY_LAST_CONTRACT_NUMBER = "lastContractNumber"
  private const val KEY_SELECTED_OBJECT_ID = "selectedObjectId"
  private const val KEY_AGREEMENTS_ORDER = "agreementsOrder"
  private const val KEY_CONFIG = "config"
  private const val KEY_OBJECTS_MANAGER = "objectsManager"
  private const val KEY_SELECTED_PANEL_ID = "selectedPanelId"
  private const val KEY_EVENT_TYPES_COUNT = "eventTypesCount"
  private const val KEY_HAS_ACCESS_REQUESTS = "hasAccessRequests"
  private const val KEY_PIN_CODE_WAITING = "pinCodeWaiting"
  private const val KEY_LAST_CAPABILITIES_ERROR = "lastCapabilitiesError"
  private const val KEY_FIRST_START_TIME = "firstStartTime"
  private const val KEY_SPEND_TIME = "spendTime"
  private const val KEY_RATED_VERSION = "ratedVersion"
  private const val KEY_PUSH_TOKEN = "pushToken"
  private const val KEY_UPDATE_VERSION = "updateVersion"
  private const val KEY_BADGE_COUNTS = "badgeCounts"
  private const val KEY_LAST_ANDROID5_WARNING_DISPLAY = "lastAndroid5WarningDisplay"
  private const val KEY_CLOSED_BANNERS_IDS = "closedBannersIds"
  private const val KEY_HIDE_IP_CAMERAS_BANNER = "hideIpCamerasBanner"
  private const val KEY_IS_IP_FULL_BANNER_ALREADY_VIEWED = "isIpFullBannerAlreadyViewed"
  private const val KEY_SHOULD_SHOW_IP_FULL_BANNER = "shouldShowIpFullBanner"
  private const val KEY_PANEL_OPERATION_TYPES = "panelOperationTypes"
  private const val KEY_COMPLETED_DISCOVERY = "completedDiscovery"
  private const val KEY_RATE_SHOWING_TIME = "rateShowingTime"
  private const val KEY_RATE_SHOWING_VERSION = "rateShowingVersion"
  private const val KEY_NEED_SELECT_AGREEMENT = "needSelectAgreement"

  /**
   * This runs during object initialization, before init, so Utils.context is read the first time
   * Settings is touched.
   */
  private val sharedPrefs = Utils.context.getSharedPreferences(PERSISTENCE_NAME, Context.MODE_PRIVATE)

  var pinCode: String? = null
  var userToken: String? = null

  /**
   * App lock is active only while a pin code is set
   */
  var lockApp = false
    get() = field && !pinCode.isNullOrEmpty()
    set(value) {
      // Turning the lock off is always accepted, but turning it on only sticks when
      // ProtectedActivity.isProtect() is true. For example, a stored true read in load() is
      // dropped if isProtect() is false at that moment.
      if (!value || ProtectedActivity.isProtect()) {
        field = value
      }
    }

  var block: Long = 0

  var tryingCount = 0

  var user: User? = null
  var isUseFingerprint = false

  /**
   * As with lockApp, this reads false whenever pinCode is null or "", whatever the stored flag is.
   */
  var lockAfterReopen = false
    get() = field && !pinCode.isNullOrEmpty()

  var lastContractNumber: String? = null
  /**
   * This is persisted under the "selectedObjectId" key, not under a key named after the property.
   */
  var selectedAgreementId = -1
  var agreementsOrder = IntList()
    private set
  var config = Parameters()
  var allManagers = ObjectsManager()
    private set
  var selectedPanelId = -1
  var eventTypesCount = -1
  var hasAccessRequests = false
  var isPinCodeWaiting = false
  var lastCapabilitiesError: String? = null
  var firstStartTime: Long = 0
  var spendTime: Long = 0
  var rateShowingTime: Long = 0
  var rateShowingVersion = 0

  var pushToken: String? = null
  val totalNotifCount
    get() = allManagers.keys.sumOf { allManagers[it]!!.notifNumber }
  var updateVersion = 0
  var badgeCounts = SparseIntArray()
  var lastAndroid5WarningDisplay: Long = -1
  var closedBannersCodes = BannerTypes()
  var hideIpCamerasBanner = false
  var shouldShowIpFullBanner = false
  var isIpFullBannerAlreadyViewed = false
  var panelOperationTypes = ItemsSet()
  var needSelectAgreement = true
  var completedDiscovery: MutableSet<Int> = mutableSetOf()
    private set

  /**
   * This has a key constant, but neither load() nor save() touches it, so it lives only in memory.
   */
  @Deprecated("")
  var ratedVersion = 0

  @Deprecated("")
  var needShowGuide = false

  @Deprecated("")
  var needShowVideoGuide = false

  /**
   * Kotlin runs property initializers and init blocks in textual order, so this block sits after
   * every field. That way load() finds the defaults already set and can pass them as fallbacks.
   * Placed earlier, later initializers would overwrite the loaded values.
   */
  init {
    load()
    // These two flags are not persisted and are forced to true on every process start.
    needShowGuide = true
    needShowVideoGuide = true
  }

  /**
   * Load settings from shared preferences
   */
  private fun load() {
    pinCode = sharedPrefs.getString(KEY_PIN_CODE, pinCode)
    userToken = sharedPrefs.getString(KEY_USER_TOKEN, userToken)
    // This goes through the lockApp setter, so the isProtect() guard applies to the stored value.
    lockApp = sharedPrefs.getBoolean(KEY_LOCK_APP, lockApp)
    block = sharedPrefs.getLong(KEY_BLOCK, block)
    tryingCount = sharedPrefs.getInt(KEY_TRYING_COUNT, tryingCount)
    // If the key is missing, or no JsonSerializer is registered, the ?: keeps the current default
    // instead of null.
    user = load(KEY_USER) ?: user
    isUseFingerprint = sharedPrefs.getBoolean(KEY_USE_FINGERPRINT, isUseFingerprint)
    lockAfterReopen = sharedPrefs.getBoolean(KEY_LOCK_AFTER_REOPEN, lockAfterReopen)
    lastContractNumber = sharedPrefs.getString(KEY_LAST_CONTRACT_NUMBER, lastContractNumber)
    selectedAgreementId = sharedPrefs.getInt(KEY_SELECTED_OBJECT_ID, selectedAgreementId)
    agreementsOrder = load(KEY_AGREEMENTS_ORDER) ?: agreementsOrder
    config = load(KEY_CONFIG) ?: config
    allManagers = load(KEY_OBJECTS_MANAGER) ?: allManagers
    selectedPanelId = sharedPrefs.getInt(KEY_SELECTED_PANEL_ID, selectedPanelId)
    eventTypesCount = sharedPrefs.getInt(KEY_EVENT_TYPES_COUNT, eventTypesCount)
    hasAccessRequests = sharedPrefs.getBoolean(KEY_HAS_ACCESS_REQUESTS, hasAccessRequests)
    isPinCodeWaiting = sharedPrefs.getBoolean(KEY_PIN_CODE_WAITING, isPinCodeWaiting)
    lastCapabilitiesError = sharedPrefs.getString(KEY_LAST_CAPABILITIES_ERROR, lastCapabilitiesError)
    firstStartTime = sharedPrefs.getLong(KEY_FIRST_START_TIME, firstStartTime)
    spendTime = sharedPrefs.getLong(KEY_SPEND_TIME, spendTime)
    rateShowingTime = sharedPrefs.getLong(KEY_RATE_SHOWING_TIME, rateShowingTime)
    rateShowingVersion = sharedPrefs.getInt(KEY_RATE_SHOWING_VERSION, rateShowingVersion)
    pushToken = sharedPrefs.getString(KEY_PUSH_TOKEN, pushToken)
    updateVersion = sharedPrefs.getInt(KEY_UPDATE_VERSION, updateVersion)
    badgeCounts = load(KEY_BADGE_COUNTS) ?: badgeCounts
    lastAndroid5WarningDisplay = sharedPrefs.getLong(KEY_LAST_ANDROID5_WARNING_DISPLAY, lastAndroid5WarningDisplay)
    closedBannersCodes = load(KEY_CLOSED_BANNERS_IDS) ?: closedBannersCodes
    hideIpCamerasBanner = sharedPrefs.getBoolean(KEY_HIDE_IP_CAMERAS_BANNER, hideIpCamerasBanner)
    shouldShowIpFullBanner = sharedPrefs.getBoolean(KEY_SHOULD_SHOW_IP_FULL_BANNER, shouldShowIpFullBanner)
    isIpFullBannerAlreadyViewed = sharedPrefs.getBoolean(KEY_IS_IP_FULL_BANNER_ALREADY_VIEWED, isIpFullBannerAlreadyViewed)
    panelOperationTypes = load(KEY_PANEL_OPERATION_TYPES) ?: panelOperationTypes
    needSelectAgreement = sharedPrefs.getBoolean(KEY_NEED_SELECT_AGREEMENT, needSelectAgreement)
    // The set is stored as a JSON array, read back as Array<Int> and turned into a mutable set, so
    // any duplicate ids collapse.
    completedDiscovery = load<Array<Int>>(KEY_COMPLETED_DISCOVERY)?.toMutableSet() ?: completedDiscovery
  }

  /**
   * Load object from shared preferences
   */
  private inline fun <reified T> load(key: String): T? {
    // This returns null when nothing was stored, and callers then keep their defaults.
    val jsonString = sharedPrefs.getString(key, null) ?: return null
    val serializer = Serializer[JsonSerializer::class] as JsonSerializer? ?: return null
    // The anonymous TypeReference subclass captures the full reified type, for example Array<Int>,
    // so the serializer knows element types. The cast is unchecked.
    return serializer.read(StringReader(jsonString), object : ReflectionUtils.TypeReference<T>() {}.superType) as T?
  }

  /**
   * Save settings to shared preferences
   */
  fun save() {
    // If no JsonSerializer is registered, save() returns before creating an editor, so even the
    // primitive values are not written.
    val serializer = Serializer[JsonSerializer::class] as JsonSerializer? ?: return
    val editor = sharedPrefs.edit()
    editor.putString(KEY_PIN_CODE, pinCode)
    editor.putString(KEY_USER_TOKEN, userToken)
    // This stores the getter's value, so saving while pinCode is empty persists false even if the
    // field was true.
    editor.putBoolean(KEY_LOCK_APP, lockApp)
    editor.putLong(KEY_BLOCK, block)
    editor.putInt(KEY_TRYING_COUNT, tryingCount)
    // With a null user, putString(key, null) removes the key, and the next load() falls back to
    // the default.
    editor.putString(KEY_USER, user?.let { serializer.write(it) })
    editor.putBoolean(KEY_USE_FINGERPRINT, isUseFingerprint)
    editor.putBoolean(KEY_LOCK_AFTER_REOPEN, lockAfterReopen)
    editor.putString(KEY_LAST_CONTRACT_NUMBER, lastContractNumber)
    editor.putInt(KEY_SELECTED_OBJECT_ID, selectedAgreementId)
    editor.putString(KEY_AGREEMENTS_ORDER, serializer.write(agreementsOrder))
    editor.putString(KEY_CONFIG, serializer.write(config))
    try {
      // If this throws, the put is skipped and the value from an earlier save stays under this
      // key. Every other value is still written.
      editor.putString(KEY_OBJECTS_MANAGER, serializer.write(allManagers))
    } catch (e: Throwable) {
      // managers that fail to serialize are not stored
    }
    editor.putInt(KEY_SELECTED_PANEL_ID, selectedPanelId)
    editor.putInt(KEY_EVENT_TYPES_COUNT, eventTypesCount)
    editor.putBoolean(KEY_HAS_ACCESS_REQUESTS, hasAccessRequests)
    editor.putBoolean(KEY_PIN_CODE_WAITING, isPinCodeWaiting)
    editor.putString(KEY_LAST_CAPABILITIES_ERROR, lastCapabilitiesError)
    editor.putLong(KEY_FIRST_START_TIME, firstStartTime)
    editor.putLong(KEY_SPEND_TIME, spendTime)
    editor.putLong(KEY_RATE_SHOWING_TIME, rateShowingTime)
    editor.putInt(KEY_RATE_SHOWING_VERSION, rateShowingVersion)
    editor.putString(KEY_PUSH_TOKEN, pushToken)
    editor.putInt(KEY_UPDATE_VERSION, updateVersion)
    editor.putString(KEY_BADGE_COUNTS, serializer.write(badgeCounts))
    editor.putLong(KEY_LAST_ANDROID5_WARNING_DISPLAY, lastAndroid5WarningDisplay)
    editor.putString(KEY_CLOSED_BANNERS_IDS, serializer.write(closedBannersCodes))
    editor.putBoolean(KEY_HIDE_IP_CAMERAS_BANNER, hideIpCamerasBanner)
    editor.putBoolean(KEY_SHOULD_SHOW_IP_FULL_BANNER, shouldShowIpFullBanner)
    editor.putBoolean(KEY_IS_IP_FULL_BANNER_ALREADY_VIEWED, isIpFullBannerAlreadyViewed)
    editor.putString(KEY_PANEL_OPERATION_TYPES, serializer.write(panelOperationTypes))
    editor.putBoolean(KEY_NEED_SELECT_AGREEMENT, needSelectAgreement)
    editor.putString(KEY_COMPLETED_DISCOVERY, serializer.write(completedDiscovery))
    // apply() updates the in-memory preferences at once and writes to disk in the background,
    // reporting no failure to the caller.
    editor.apply()
  }
}
