/*
 * Gathers the app's shared integer request codes, action strings, key strings, one notification
 * number and an enum of update kinds in a single object, so that code that sends a value and code
 * that reads it can refer to the same name. Nothing here holds state or runs logic. Every member
 * is either a compile-time constant or an enum entry. Matching works only on equal values, so
 * changing a value here changes every place that uses the name at once, but no longer matches any
 * stored or outside copy of the old text.
 */
package com.dordatec.gulfstream.screens

import android.location.LocationManager

/**
 * A Kotlin object is one shared instance, and const val members need no instance at all, so
 * callers read them as UiConstants.NAME without creating anything.
 */
object UiConstants {
    /**
     * Request codes run from 1 through 45 in steps of one, and each number is used once, so a code
     * alone tells which request a returned result belongs to. A new code would take 46, because
     * reusing an existing number would make two requests impossible to tell apart.
     */
    const val REQ_EDIT_FIELD = 1
    const val REQ_CHANGE_STATUS = 2
    const val REQ_CHANGE_NAME = 3
    const val REQ_PICK_IMAGE = 4
    const val REQ_CONNECTION_ERROR = 5
    const val REQ_CRITICAL_ERROR = 6
    const val REQ_SELECT_OBJECT = 7
    const val REQ_ADD_SUB_USER = 8
    const val REQ_LOCATION = 9
    const val REQ_CHANGE_LOCATION_NOTIF_ENABLED = 10
    const val REQ_CONTACTS = 11
    const val REQ_CONTACT = 12
    const val REQ_CONTACT_FROM_PHONE_BOOK = 13
    const val REQ_AUTO_PAYMENT = 14
    const val REQ_MESSAGE = 15
    const val REQ_PAYMENT = 16
    const val REQ_CONFIRM = 17
    const val REQ_ADD_AUTH_PERSON = 18
    const val REQ_EDIT_AUTH_PERSON = 19
    const val REQ_CONFIRM_DELETE = 20
    const val REQ_GOOGLE_PAY = 21
    const val REQ_DOCUMENT = 22
    const val REQ_MOTION = 23
    const val REQ_CHANGE_CODE = 24
    const val REQ_ADD_USER = 25
    const val REQ_CHANGE_USER = 26
    const val REQ_IP_CAMERA = 27
    const val REQ_WRITE = 28
    const val REQ_RECORD_AUDIO = 29
    const val REQ_SUSPEND = 30
    const val REQ_VIDEO_WRITE = 31
    const val REQ_FILTER = 32
    const val REQ_TAG = 33
    const val REQ_BACKGROUND_LOCATION = 34
    const val REQ_RESTORE_DANALOCK = 35
    const val REQ_REPORT_CHAT = 36
    const val REQ_TIME_ZONE = 37
    const val REQ_UPDATE = 38
    const val REQ_CHANGE_SENSITIVITY = 39
    const val REQ_ALARM_SOUND = 40
    const val REQ_SUB_USER = 41
    const val REQ_OBJECT_INFO = 42
    const val REQ_MAIN_CONTACT = 43
    const val REQ_CAMERA = 44
    const val REQ_ARCHIVE = 45

    /**
     * Action strings are compared by exact text, so a sender and a receiver agree only when both
     * use the same constant. Most carry the com.dordatec.gulfstream. prefix, which keeps them
     * apart from action names defined by the platform or by other apps.
     */
    const val ACTION_CHECK_AGREEMENTS = "com.dordatec.gulfstream.ACTION_CHECK_AGREEMENTS"
    const val ACTION_UPDATE_QUICK_STATUS = "com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS"
    const val ACTION_PAYMENT_HISTORY = "com.dordatec.gulfstream.ACTION_PAYMENT_HISTORY"
    const val ACTION_MONTHLY_FEE = "com.dordatec.gulfstream.ACTION_MONTHLY_FEE"

    const val ACTION_UPDATE_SUB_USERS = "com.dordatec.gulfstream.ACTION_UPDATE_SUB_USERS"

    const val ACTION_UPDATE_FINANCIAL = "com.dordatec.gulfstream.ACTION_UPDATE_FINANCIAL"

    const val ACTION_UPDATE_REPORT_BADGE = "com.dordatec.gulfstream.ACTION_UPDATE_REPORT_BADGE"

    const val ACTION_SELECT_SCENARIO = "com.dordatec.gulfstream.ACTION_SELECT_SCENARIO"
    const val ACTION_SELECT_ACTION = "com.dordatec.gulfstream.ACTION_SELECT_ACTION"
    const val ACTION_AUTO_PAYMENT = "com.dordatec.gulfstream.ACTION_AUTO_PAYMENT"
    const val ACTION_DISCOVERY_COMPLETE = "com.dordatec.gulfstream.ACTION_DISCOVERY_COMPLETE"
    const val ACTION_DISCOVERY_ENQUEUE = "com.dordatec.gulfstream.ACTION_DISCOVERY_ENQUEUE"
    const val ACTION_START_VIDEO = "com.dordatec.gulfstream.ACTION_START_VIDEO"
    const val ACTION_RELOAD_CAMERAS = "com.dordatec.gulfstream.ACTION_RELOAD_CAMERAS"
    const val ACTION_TRY_SHOW_DISCOVERY = "com.dordatec.gulfstream.ACTION_TRY_SHOW_DISCOVERY"
    const val ACTION_SHOW_DISCOVERY_SUCCESS = "com.dordatec.gulfstream.ACTION_SHOW_DISCOVERY_SUCCESS"
    const val ACTION_PAYMENT = "com.dordatec.gulfstream.ACTION_PAYMENT"
    const val ACTION_VISIT_PLANNED = "com.dordatec.gulfstream.ACTION_VISIT_PLANNED"
    const val ACTION_SHOW_ALERT_SIGNAL = "com.dordatec.gulfstream.ACTION_SHOW_ALERT_SIGNAL"
    const val ACTION_SEND_MESSAGE_NOW = "com.dordatec.gulfstream.ACTION_SEND_MESSAGE_NOW"
    const val ACTION_SWITCH_TOGGLE = "com.dordatec.gulfstream.ACTION_SWITCH_TOGGLE"
    const val ACTION_SELECT_TAB = "com.dordatec.gulfstream.ACTION_SELECT_TAB"
    const val ACTION_UPDATE_BOTTOM_NAVIGATION = "android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"
    const val ACTION_REFRESH_TICKETS = "com.dordatec.gulfstream.ACTION_REFRESH_TICKETS"
    const val ACTION_POP_CURRENT_TO_ROOT = "com.dordatec.gulfstream.ACTION_POP_CURRENT_TO_ROOT"
    const val ACTION_REFRESH_TICKET = "com.dordatec.gulfstream.ACTION_REFRESH_TICKET"
    const val ACTION_REFRESH_REPLIES = "com.dordatec.gulfstream.ACTION_REFRESH_REPLIES"
    const val ACTION_GEOFENCE_ERROR = "com.dordatec.gulfstream.ACTION_GEOFENCE_ERROR"
    const val ACTION_ADD_NEW = "com.dordatec.gulfstream.ACTION_ADD_NEW"
    const val ACTION_SELECT = "com.dordatec.gulfstream.ACTION_SELECT"
    const val ACTION_EDIT = "com.dordatec.gulfstream.ACTION_EDIT"
    const val ACTION_TAG_ORDER = "com.dordatec.gulfstream.ACTION_TAG_ORDER"
    const val ACTION_DELETE_VIDEO = "com.dordatec.gulfstream.ACTION_DELETE_VIDEO"
    const val ACTION_REMOVE = "com.dordatec.gulfstream.ACTION_REMOVE"
    const val ACTION_RETURN_TO_SECURITY = "com.dordatec.gulfstream.ACTION_RETURN_TO_SECURITY"
    const val ACTION_SMART_LOCK_CHANGE_STATUS = "com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS"
    const val ACTION_SMART_PLUG_CHANGE_STATUS = "com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS"
    const val ACTION_UPDATE_LOGS = "com.dordatec.gulfstream.ACTION_UPDATE_LOGS"
    const val ACTION_SAVE_SCENARIOS = "com.dordatec.gulfstream.ACTION_SAVE_SCENARIOS"
    const val ACTION_ENABLE_IP_CLOUD = "com.dordatec.gulfstream.ACTION_ENABLE_IP_CLOUD"
    /**
     * This aliases the platform's LocationManager.PROVIDERS_CHANGED_ACTION, the broadcast the
     * system sends when location providers change. It can be const because that platform field is
     * itself a compile-time constant string. Unlike the names above, its text is set by the
     * platform, not here.
     */
    const val ACTION_LOCATION_PROVIDER_CHANGED = LocationManager.PROVIDERS_CHANGED_ACTION
    /**
     * Keys are plain strings, and a value written under one key can be found only under the
     * identical text, so both sides must use the same constant. The Kotlin name and the stored
     * text do not always match, and only the text counts when reading data written elsewhere.
     */
    const val KEY_OBJECT_ID = "objectId"
    const val KEY_ID = "id"
    const val KEY_EVENT_ID = "eventId"

    const val KEY_URI = "uri"
    const val KEY_TYPE = "type"
    const val KEY_ORIGINAL_PHOTO = "originalPhoto"
    const val KEY_IS_STATIC = "isStatic"
    const val KEY_MIME = "mime"
    const val KEY_NAME = "name"
    const val KEY_EVENT = "event"
    const val KEY_LOCATION = "location"
    const val KEY_ICON_ID = "iconId"
    const val KEY_HINT = "hint"
    const val KEY_TITLE = "title"
    const val KEY_SUBTITLE = "subtitle"
    const val KEY_NUMBER = "number"
    const val KEY_STATUS_BAR_HEIGHT = "statusBarHeight"
    const val KEY_SCREEN = "screen"
    const val KEY_ACTION = "action"

    const val KEY_SERIAL = "serial"

    const val KEY_CLASS = "class"

    const val KEY_COUNT = "count"
    const val KEY_MAX_COUNT = "maxCount"
    const val KEY_REQUEST_COUNT = "requestCount"
    const val KEY_AGREEMENT = "agreement"
    const val KEY_AGREEMENT_COUNT = "agreementCount"
    /**
     * KEY_LOGIN and KEY_PASSWORD store text with a key prefix ("keyLogin", "keyPassword"), unlike
     * most keys here, which reuse the bare camel-case name.
     */
    const val KEY_LOGIN = "keyLogin"
    const val KEY_PASSWORD = "keyPassword"
    const val KEY_AVATAR = "avatar"
    const val KEY_EMAIL = "email"
    const val KEY_SUB_USER = "subUser"
    const val KEY_MENU_TYPE = "menuType"
    const val KEY_POWER = "power"
    const val KEY_WIFI = "wifi"
    const val KEY_CODE = "code"
    const val KEY_IS_NEW_REPORT = "isNewReport"
    const val KEY_IS_FINANCIAL_OWNER = "isFinancialOwner"
    const val KEY_REQUEST_FINANCIAL_INFO = "requestFinancialInfo"
    /**
     * These follow the same prefixed form, so the texts are "keyFinanceSummary" and
     * "keyPayDetailsItems".
     */
    const val KEY_FINANCE_SUMMARY = "keyFinanceSummary"
    const val KEY_PAY_DETAILS_ITEMS = "keyPayDetailsItems"
    const val KEY_OLD_BALANCE = "oldBalance"
    const val KEY_NEW_BALANCE = "newBalance"
    const val KEY_LOCK = "lock"
    const val KEY_SYSTEM_NODE = "systemNode"
    const val KEY_RECT_ID = "rectId"
    const val KEY_STYLE = "style"
    const val KEY_COLOR_ID = "colorId"
    const val KEY_ICON = "icon"
    const val KEY_ACTIVATED = "activated"
    const val KEY_INDEX = "index"
    const val KEY_DEVICE = "device"

    const val KEY_TOKEN = "token"
    const val KEY_UNDEFINED = "undefined"
    const val KEY_INFO = "info"
    const val KEY_PROMO_ID = "promoId"
    const val KEY_POINT = "point"
    const val KEY_REPORT_ID = "reportId"
    const val KEY_AGREEMENT_ID = "agreementId"
    const val KEY_VALUE = "value"
    const val KEY_DATA = "data"
    const val KEY_INTENT = "intent"
    const val KEY_SOUND = "sound"
    const val KEY_SENSITIVITY = "sensitivity"
    const val KEY_PARAMS = "params"
    const val KEY_PATTERN = "pattern"
    const val KEY_REQUEST = "request"
    const val KEY_FIXED_START = "fixedStart"
    const val KEY_DAY_MAX = "dayMax"
    const val KEY_START_TIME = "startTime"
    const val KEY_USER = "user"
    const val KEY_DISABLE_PERIODS = "disablePeriods"
    const val KEY_VIDEO_ID = "videoId"
    const val KEY_ENABLED = "enabled"
    const val KEY_RESTRICTIONS = "restrictions"
    const val KEY_MODE = "mode"
    const val KEY_ARM_STATUS = "armStatus"
    const val KEY_EXPAND = "expand"
    const val KEY_CONTACT = "contact"
    const val KEY_FILTER = "filter"
    const val KEY_RULE = "rule"
    const val KEY_DYNAMIC = "dynamic"
    const val KEY_MAX = "max"
    const val KEY_MIN = "min"
    const val KEY_HD = "hd"
    const val KEY_METHOD = "method"
    const val KEY_HEADERS = "headers"
    const val KEY_OLD_DATA = "oldData"
    const val KEY_PAYMENT = "payment"
    const val KEY_CONTRACT_NUMBER = "contractNumber"
    const val KEY_RELOAD = "reload"
    const val KEY_URL = "url"
    const val KEY_SELECTED = "selected"
    const val KEY_EXCLUDE_ARM = "excludeArm"
    const val KEY_MODEL = "model"
    const val KEY_SSID = "ssid"
    const val KEY_ERROR = "error"
    /**
     * The text "pass" differs from KEY_PASSWORD's "keyPassword", so the two keys name separate
     * entries and are not interchangeable.
     */
    const val KEY_PASS = "pass"
    const val KEY_FROM_SERVER = "fromServer"
    const val KEY_PANEL_ID = "panelId"
    const val KEY_TAB = "tab"
    const val KEY_HAS_PHOTO = "hasPhoto"
    const val KEY_SMART_LOCK = "smartLock"
    const val KEY_SELECTION_START = "selectionStart"
    const val KEY_SELECTION_END = "selectionEnd"
    const val KEY_IS_CHANGE_DATE = "isChangeDate"
    const val KEY_NOTIFICATION_MESSAGE = "notificationMessage"
    const val KEY_CAMERA_ID = "cameraId"
    const val KEY_NEED_TO_REQUEST_CANCEL = "needToRequestCancel"
    const val KEY_MESSAGE = "message"
    const val KEY_SHOW_SCREEN = "showScreen"
    const val KEY_TICKET = "ticket"
    const val KEY_ACCESS_REQUEST_ID = "accessRequestId"
    const val KEY_START = "start"
    const val KEY_END = "end"
    const val KEY_SELECTED_ID = "selectedId"
    const val KEY_IS_PLAYING = "isPlaying"
    const val KEY_NEED_REOPEN = "needReopen"
    const val KEY_CONTACTS = "contacts"
    const val KEY_EXTRA = "extra"
    const val KEY_IN_PROGRESS = "inProgress"
    /**
     * The text is "timeZone", without the Id suffix of the Kotlin name, so data looked up by text
     * must use exactly "timeZone".
     */
    const val KEY_TIME_ZONE_ID = "timeZone"
    const val KEY_VIDEO = "video"
    /**
     * Its name has no KEY_ prefix, but it is a string constant of the same kind as the keys above,
     * with the text "isReceiptEnabled".
     */
    const val IS_RECEIPT_ENABLED = "isReceiptEnabled"

    /**
     * This is an Int in a numbering separate from the request codes. Its value 1 equals
     * REQ_EDIT_FIELD, so the two sets must not share one lookup table or when branch.
     */
    const val NOTIFICATION_GEOFENCE = 1

    /**
     * Payload has 17 entries and no fields or methods. Entries are singletons compared by
     * identity, each ordinal follows declaration order, and valueOf matches the exact entry name.
     * Reordering entries therefore changes their ordinals, and renaming one breaks any lookup by
     * name.
     */
    enum class Payload {
        ENABLED,
        PROGRESS,
        /**
         * ALL is an ordinary entry among the specific kinds. The enum gives it no special meaning,
         * so any broader handling lies with the code that checks for it.
         */
        ALL,
        STATE,
        TO_EDIT,
        TO_VIEW,
        POSITIONS,
        BADGE,
        NUMBER,
        PREVIEW,
        EXPAND,
        COLLAPSE,
        SELECTION,
        UP,
        SHOW_DISCOVERY,
        TIMER,
        /**
         * DEACTIVATE is last, with ordinal 16. A new entry appended after it gets 17 and leaves
         * earlier ordinals unchanged, while one inserted earlier shifts every later ordinal by
         * one.
         */
        DEACTIVATE
    }
}
