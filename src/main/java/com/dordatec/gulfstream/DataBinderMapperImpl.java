/*
 * Maps a layout resource id and the tag on an inflated root view to the ViewDataBinding class for
 * that layout, and answers the reverse and helper lookups that a DataBinderMapper must supply. A
 * resource id is first turned into a compact internal number from 1 to 200 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on numbers 1 to 115 itself and passes 116 to
 * 165 and 166 to 200 to two helper methods. Each case checks the view's tag against the expected
 * string before it constructs the binding. getLayoutId goes the other way, from tag string to
 * resource id, and convertBrIdToString names the three binding variable ids. All tables are
 * static, so the constants, the puts, the case labels and the tag strings must be kept in step
 * whenever a layout is added or renamed.
 */
package com.dordatec.gulfstream;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.databinding.ActivityAddBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddCameraContractBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddDanalockListBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddObjectBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddSmartLockBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddSmartLockContractBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddWifiHelpBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAgreementsBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAlarmSoundBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityBannerBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChangeAgreementNameBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChangeArmStatusBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChangeLockStateBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChangePlugStateBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChangeUncertainSwitchStateBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChangeUsernameBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChangeWifiBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChatReportBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityConfirmAddObjectBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityConfirmSwitchTariffBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityContractStopBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityDatePeriodPickerBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityDebtBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityDownloadDanalockBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityExoPlayerBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityExoPlayerBindingLandImpl;
import com.dordatec.gulfstream.databinding.ActivityInstructionsBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraChangePassBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraInfoBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraLoaderBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraModelSelectionBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraMotionBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraNotifsBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraPassBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraPowerBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraResetHelpBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraSettingsBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraSolverBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraWifiBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpVideoBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpWifiPassHelpBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityLauncherBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityLiveBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityMainBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityMainContactBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityMotionSosBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityObjectInfoBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityObjectNameBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityObjectsIsEmptyBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityOwnerContactsBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityPaymentBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityQrCodeReaderBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityRestoreDanalockBindingImpl;
import com.dordatec.gulfstream.databinding.ActivitySelectWifiHelpBindingImpl;
import com.dordatec.gulfstream.databinding.ActivitySensitivityMotionSensorBindingImpl;
import com.dordatec.gulfstream.databinding.ActivitySoftAddBindingImpl;
import com.dordatec.gulfstream.databinding.ActivitySoftAddHelpBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityTimeZonesBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityTurnOnLocationBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityWifiListBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityWifiPassBindingImpl;
import com.dordatec.gulfstream.databinding.DialogActionsBindingImpl;
import com.dordatec.gulfstream.databinding.DialogEngineerVisitBindingImpl;
import com.dordatec.gulfstream.databinding.DialogIpCameraBannerBindingImpl;
import com.dordatec.gulfstream.databinding.DialogMessageBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentAboutBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentAirInfoBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentAutoPaymentBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentCamerasBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentConfigPinDevicesBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentContractInfoBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentContractStopBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentContractStopListBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentDeviceControlBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentDevicesBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentEventsFilterBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentInstructionBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentInstructionListBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentInstructionsBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentMainBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentMonthlyFeeBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentMoreBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentNotifInstructionBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentNotifSettingBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentPayDetailsBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentPaymentHistoryBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentPaymentSummaryBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentProfileBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentPromoBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentPromosBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentReportsBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentScenariosBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentSubUserBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentSubUsersBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentSuspensionCardBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentSwitchTariffBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentTextBindingImpl;
import com.dordatec.gulfstream.databinding.ItemActionBindingImpl;
import com.dordatec.gulfstream.databinding.ItemAddDanalockDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemAddDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemAddObjectTextBindingImpl;
import com.dordatec.gulfstream.databinding.ItemAgreementBindingImpl;
import com.dordatec.gulfstream.databinding.ItemAgreementsFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemAirBindingImpl;
import com.dordatec.gulfstream.databinding.ItemApplyBindingImpl;
import com.dordatec.gulfstream.databinding.ItemArmBindingImpl;
import com.dordatec.gulfstream.databinding.ItemBannerVisitEngineerBindingImpl;
import com.dordatec.gulfstream.databinding.ItemBundleBindingImpl;
import com.dordatec.gulfstream.databinding.ItemButtonBindingImpl;
import com.dordatec.gulfstream.databinding.ItemCameraBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatActionBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatAttachmentMessageBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatCategoriesBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatDateBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatEngineerVisitBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatMessageFromUserBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatMessageToUserBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatSystemMessageBindingImpl;
import com.dordatec.gulfstream.databinding.ItemClearFilterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemConfigPinDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemContractButtonBindingImpl;
import com.dordatec.gulfstream.databinding.ItemContractFileBindingImpl;
import com.dordatec.gulfstream.databinding.ItemContractStopBindingImpl;
import com.dordatec.gulfstream.databinding.ItemContractStopHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemDayBindingImpl;
import com.dordatec.gulfstream.databinding.ItemDescrButtonBindingImpl;
import com.dordatec.gulfstream.databinding.ItemDeviceGlareBindingImpl;
import com.dordatec.gulfstream.databinding.ItemDevicesFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemDevicesHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemEditTextBindingImpl;
import com.dordatec.gulfstream.databinding.ItemEmptyDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemEventBindingImpl;
import com.dordatec.gulfstream.databinding.ItemEventTypeBindingImpl;
import com.dordatec.gulfstream.databinding.ItemEventsFilterHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemEventsHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemExposedEditTextBindingImpl;
import com.dordatec.gulfstream.databinding.ItemHeadInfoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemHeadInstructionBindingImpl;
import com.dordatec.gulfstream.databinding.ItemHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInstructionListVideoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInstructionVideoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInstructionVideoVerticalBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInsuranceBannerBindingImpl;
import com.dordatec.gulfstream.databinding.ItemIpCameraBindingImpl;
import com.dordatec.gulfstream.databinding.ItemIpCameraModelBindingImpl;
import com.dordatec.gulfstream.databinding.ItemIpCamerasBannerBindingImpl;
import com.dordatec.gulfstream.databinding.ItemIpCloudBindingImpl;
import com.dordatec.gulfstream.databinding.ItemLastUpdateBindingImpl;
import com.dordatec.gulfstream.databinding.ItemLockBindingImpl;
import com.dordatec.gulfstream.databinding.ItemLogoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemMainNavigationBindingImpl;
import com.dordatec.gulfstream.databinding.ItemMenuMoreBindingImpl;
import com.dordatec.gulfstream.databinding.ItemMenuMoreGroupBindingImpl;
import com.dordatec.gulfstream.databinding.ItemMonthlyFeeHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemNoDevicesBindingImpl;
import com.dordatec.gulfstream.databinding.ItemNotifSwitchBindingImpl;
import com.dordatec.gulfstream.databinding.ItemObjectBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPanelBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPanelNameBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPanelSectionBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPanelSectionsBindingImpl;
import com.dordatec.gulfstream.databinding.ItemParsedAlertSignalBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPayDetailsBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPayDetailsHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPayOperationsHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPaymentBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPaymentHistoryBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPermissionBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPermissionFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPermissionHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPhotoSensorBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPinDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPinDeviceInfoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPinnedDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPlugBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPromoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPromoPriceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPromoRuleBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPushPriorityBindingImpl;
import com.dordatec.gulfstream.databinding.ItemQualityStateDescrBindingImpl;
import com.dordatec.gulfstream.databinding.ItemReportsBindingImpl;
import com.dordatec.gulfstream.databinding.ItemReportsFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemReportsHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemScenarioBindingImpl;
import com.dordatec.gulfstream.databinding.ItemScenarioFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemSectionKtBindingImpl;
import com.dordatec.gulfstream.databinding.ItemSmallPanelSectionBindingImpl;
import com.dordatec.gulfstream.databinding.ItemSmsCodeBindingImpl;
import com.dordatec.gulfstream.databinding.ItemSubUserBindingImpl;
import com.dordatec.gulfstream.databinding.ItemSubUserFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemSwitchBindingImpl;
import com.dordatec.gulfstream.databinding.ItemSystemInfoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemTemperatureBindingImpl;
import com.dordatec.gulfstream.databinding.ItemTextBindingImpl;
import com.dordatec.gulfstream.databinding.ItemTimeZoneBindingImpl;
import com.dordatec.gulfstream.databinding.ItemTotalPriceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemTriggeredAlertSignalBindingImpl;
import com.dordatec.gulfstream.databinding.ItemVisitDayBindingImpl;
import com.dordatec.gulfstream.databinding.ItemVisitTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, and every answer comes from the static tables below. Any number of
 * instances give the same results, and none needs setup before use. Static initialisers fill
 * INTERNAL_LAYOUT_ID_LOOKUP when the class loads, while the two nested lookup classes fill their
 * tables on first access.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids begin at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as a layout this mapper does not own. A layout given the value 0 could
   * never be reached.
   */
  private static final int LAYOUT_ACTIVITYADD = 1;

  /**
   * Values run from 1 to 200 with no gaps and no repeats. A repeated value would give two layouts
   * the same case label in a switch, which the compiler rejects, so duplicates surface at build
   * time rather than at runtime.
   */
  private static final int LAYOUT_ACTIVITYADDCAMERACONTRACT = 2;

  /**
   * Declaration order does not have to match value order, because every use refers to a constant
   * by name. Only the range test in getDataBinder looks at the numeric value itself.
   */
  private static final int LAYOUT_ACTIVITYADDDANALOCKLIST = 3;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 4;

  private static final int LAYOUT_ACTIVITYADDOBJECT = 5;

  private static final int LAYOUT_ACTIVITYADDSMARTLOCK = 6;

  private static final int LAYOUT_ACTIVITYADDSMARTLOCKCONTRACT = 7;

  private static final int LAYOUT_ACTIVITYADDWIFIHELP = 8;

  private static final int LAYOUT_ACTIVITYAGREEMENTS = 9;

  private static final int LAYOUT_ACTIVITYALARMSOUND = 10;

  private static final int LAYOUT_ACTIVITYBANNER = 11;

  private static final int LAYOUT_ACTIVITYCHANGEAGREEMENTNAME = 12;

  private static final int LAYOUT_ACTIVITYCHANGEARMSTATUS = 13;

  private static final int LAYOUT_ACTIVITYCHANGELOCKSTATE = 14;

  private static final int LAYOUT_ACTIVITYCHANGEPLUGSTATE = 15;

  private static final int LAYOUT_ACTIVITYCHANGEUNCERTAINSWITCHSTATE = 16;

  private static final int LAYOUT_ACTIVITYCHANGEUSERNAME = 17;

  private static final int LAYOUT_ACTIVITYCHANGEWIFI = 18;

  private static final int LAYOUT_ACTIVITYCHATREPORT = 19;

  private static final int LAYOUT_ACTIVITYCONFIRMADDOBJECT = 20;

  private static final int LAYOUT_ACTIVITYCONFIRMSWITCHTARIFF = 21;

  private static final int LAYOUT_ACTIVITYCONTRACTSTOP = 22;

  private static final int LAYOUT_ACTIVITYDATEPERIODPICKER = 23;

  private static final int LAYOUT_ACTIVITYDEBT = 24;

  private static final int LAYOUT_ACTIVITYDOWNLOADDANALOCK = 25;

  /**
   * One internal id serves two resource variants of this layout. The switch case later tells them
   * apart only by the folder prefix in the view's tag.
   */
  private static final int LAYOUT_ACTIVITYEXOPLAYER = 26;

  private static final int LAYOUT_ACTIVITYINSTRUCTIONS = 27;

  private static final int LAYOUT_ACTIVITYIPCAMERACHANGEPASS = 28;

  private static final int LAYOUT_ACTIVITYIPCAMERAINFO = 29;

  private static final int LAYOUT_ACTIVITYIPCAMERALOADER = 30;

  private static final int LAYOUT_ACTIVITYIPCAMERAMODELSELECTION = 31;

  private static final int LAYOUT_ACTIVITYIPCAMERAMOTION = 32;

  private static final int LAYOUT_ACTIVITYIPCAMERANOTIFS = 33;

  private static final int LAYOUT_ACTIVITYIPCAMERAPASS = 34;

  private static final int LAYOUT_ACTIVITYIPCAMERAPOWER = 35;

  private static final int LAYOUT_ACTIVITYIPCAMERARESETHELP = 36;

  private static final int LAYOUT_ACTIVITYIPCAMERASETTINGS = 37;

  private static final int LAYOUT_ACTIVITYIPCAMERASOLVER = 38;

  private static final int LAYOUT_ACTIVITYIPCAMERAWIFI = 39;

  private static final int LAYOUT_ACTIVITYIPVIDEO = 40;

  private static final int LAYOUT_ACTIVITYIPWIFIPASSHELP = 41;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 42;

  private static final int LAYOUT_ACTIVITYLIVE = 43;

  /**
   * Values follow the order of the layout file names. For example, activity_main is 44 and
   * activity_main_contact is 45, because the shorter name sorts first.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 44;

  private static final int LAYOUT_ACTIVITYMAINCONTACT = 45;

  private static final int LAYOUT_ACTIVITYMOTIONSOS = 46;

  private static final int LAYOUT_ACTIVITYOBJECTINFO = 47;

  private static final int LAYOUT_ACTIVITYOBJECTNAME = 48;

  private static final int LAYOUT_ACTIVITYOBJECTSISEMPTY = 49;

  private static final int LAYOUT_ACTIVITYOWNERCONTACTS = 50;

  private static final int LAYOUT_ACTIVITYPAYMENT = 51;

  private static final int LAYOUT_ACTIVITYQRCODEREADER = 52;

  private static final int LAYOUT_ACTIVITYRESTOREDANALOCK = 53;

  private static final int LAYOUT_ACTIVITYSELECTWIFIHELP = 54;

  private static final int LAYOUT_ACTIVITYSENSITIVITYMOTIONSENSOR = 55;

  private static final int LAYOUT_ACTIVITYSOFTADD = 56;

  private static final int LAYOUT_ACTIVITYSOFTADDHELP = 57;

  private static final int LAYOUT_ACTIVITYTIMEZONES = 58;

  private static final int LAYOUT_ACTIVITYTURNONLOCATION = 59;

  private static final int LAYOUT_ACTIVITYWIFILIST = 60;

  /**
   * Highest id among the activity_ layouts. The dialog_ layouts follow from 62, the fragment_
   * layouts from 66 and the item_ layouts from 99, the same order as the puts in the static block.
   */
  private static final int LAYOUT_ACTIVITYWIFIPASS = 61;

  /**
   * The dialog_ layouts occupy 62 to 65. They are resolved in getDataBinder's own switch exactly
   * like the activity layouts, since nothing in the mapper treats a layout differently by its name
   * prefix.
   */
  private static final int LAYOUT_DIALOGACTIONS = 62;

  private static final int LAYOUT_DIALOGENGINEERVISIT = 63;

  private static final int LAYOUT_DIALOGIPCAMERABANNER = 64;

  private static final int LAYOUT_DIALOGMESSAGE = 65;

  /**
   * The fragment_ layouts take 66 to 98, all of which are still below the 115 limit of the main
   * switch.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 66;

  private static final int LAYOUT_FRAGMENTAIRINFO = 67;

  private static final int LAYOUT_FRAGMENTAUTOPAYMENT = 68;

  private static final int LAYOUT_FRAGMENTCAMERAS = 69;

  private static final int LAYOUT_FRAGMENTCONFIGPINDEVICES = 70;

  private static final int LAYOUT_FRAGMENTCONTRACTINFO = 71;

  private static final int LAYOUT_FRAGMENTCONTRACTSTOP = 72;

  private static final int LAYOUT_FRAGMENTCONTRACTSTOPLIST = 73;

  private static final int LAYOUT_FRAGMENTDEVICE = 74;

  private static final int LAYOUT_FRAGMENTDEVICECONTROL = 75;

  private static final int LAYOUT_FRAGMENTDEVICES = 76;

  private static final int LAYOUT_FRAGMENTEVENTSFILTER = 77;

  private static final int LAYOUT_FRAGMENTINSTRUCTION = 78;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONLIST = 79;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONS = 80;

  private static final int LAYOUT_FRAGMENTMAIN = 81;

  private static final int LAYOUT_FRAGMENTMONTHLYFEE = 82;

  private static final int LAYOUT_FRAGMENTMORE = 83;

  private static final int LAYOUT_FRAGMENTNOTIFINSTRUCTION = 84;

  private static final int LAYOUT_FRAGMENTNOTIFSETTING = 85;

  private static final int LAYOUT_FRAGMENTPAYDETAILS = 86;

  private static final int LAYOUT_FRAGMENTPAYMENTHISTORY = 87;

  private static final int LAYOUT_FRAGMENTPAYMENTSUMMARY = 88;

  private static final int LAYOUT_FRAGMENTPROFILE = 89;

  private static final int LAYOUT_FRAGMENTPROMO = 90;

  private static final int LAYOUT_FRAGMENTPROMOS = 91;

  private static final int LAYOUT_FRAGMENTREPORTS = 92;

  private static final int LAYOUT_FRAGMENTSCENARIOS = 93;

  private static final int LAYOUT_FRAGMENTSUBUSER = 94;

  private static final int LAYOUT_FRAGMENTSUBUSERS = 95;

  private static final int LAYOUT_FRAGMENTSUSPENSIONCARD = 96;

  private static final int LAYOUT_FRAGMENTSWITCHTARIFF = 97;

  private static final int LAYOUT_FRAGMENTTEXT = 98;

  /**
   * The item_ layouts start here and run to 200. Only 99 to 115 are handled inside getDataBinder's
   * switch, and the rest are routed to the helper methods by value.
   */
  private static final int LAYOUT_ITEMACTION = 99;

  private static final int LAYOUT_ITEMADDDANALOCKDEVICE = 100;

  private static final int LAYOUT_ITEMADDDEVICE = 101;

  private static final int LAYOUT_ITEMADDOBJECTTEXT = 102;

  private static final int LAYOUT_ITEMAGREEMENT = 103;

  private static final int LAYOUT_ITEMAGREEMENTSFOOTER = 104;

  private static final int LAYOUT_ITEMAIR = 105;

  private static final int LAYOUT_ITEMAPPLY = 106;

  private static final int LAYOUT_ITEMARM = 107;

  private static final int LAYOUT_ITEMBANNERVISITENGINEER = 108;

  private static final int LAYOUT_ITEMBUNDLE = 109;

  private static final int LAYOUT_ITEMBUTTON = 110;

  private static final int LAYOUT_ITEMCAMERA = 111;

  private static final int LAYOUT_ITEMCHATACTION = 112;

  private static final int LAYOUT_ITEMCHATATTACHMENTMESSAGE = 113;

  private static final int LAYOUT_ITEMCHATCATEGORIES = 114;

  /**
   * Last id handled in getDataBinder's own switch. An id above 115 leaves that switch without
   * matching any label and then reaches the range test.
   */
  private static final int LAYOUT_ITEMCHATDATE = 115;

  /**
   * First id handled by internalGetViewDataBinding1, whose cases cover 116 through 165.
   */
  private static final int LAYOUT_ITEMCHATENGINEERVISIT = 116;

  private static final int LAYOUT_ITEMCHATMESSAGEFROMUSER = 117;

  private static final int LAYOUT_ITEMCHATMESSAGETOUSER = 118;

  private static final int LAYOUT_ITEMCHATSYSTEMMESSAGE = 119;

  private static final int LAYOUT_ITEMCLEARFILTER = 120;

  private static final int LAYOUT_ITEMCONFIGPINDEVICE = 121;

  private static final int LAYOUT_ITEMCONTRACTBUTTON = 122;

  private static final int LAYOUT_ITEMCONTRACTFILE = 123;

  private static final int LAYOUT_ITEMCONTRACTSTOP = 124;

  private static final int LAYOUT_ITEMCONTRACTSTOPHEADER = 125;

  private static final int LAYOUT_ITEMDAY = 126;

  private static final int LAYOUT_ITEMDESCRBUTTON = 127;

  private static final int LAYOUT_ITEMDEVICEGLARE = 128;

  private static final int LAYOUT_ITEMDEVICESFOOTER = 129;

  private static final int LAYOUT_ITEMDEVICESHEADER = 130;

  private static final int LAYOUT_ITEMEDITTEXT = 131;

  private static final int LAYOUT_ITEMEMPTYDEVICE = 132;

  /**
   * Values follow the layout file names, not these constant names. item_event (133) comes before
   * item_event_type (134) and item_events_filter_header (135), because '_' sorts before 's'.
   */
  private static final int LAYOUT_ITEMEVENT = 133;

  /**
   * Declared before LAYOUT_ITEMEVENTTYPE although its value is larger. The declarations follow the
   * constant names while the values follow the layout names, so read the number rather than the
   * position.
   */
  private static final int LAYOUT_ITEMEVENTSFILTERHEADER = 135;

  /**
   * 136 puts item_events_header directly after item_events_filter_header in layout-name order. It
   * is still well inside the first helper's range of 116 to 165.
   */
  private static final int LAYOUT_ITEMEVENTSHEADER = 136;

  /**
   * Out of place in the declarations but 134 in value. Renumbering it would keep working only if
   * the new value stayed inside the range whose helper holds its case.
   */
  private static final int LAYOUT_ITEMEVENTTYPE = 134;

  private static final int LAYOUT_ITEMEXPOSEDEDITTEXT = 137;

  /**
   * item_header is numbered 140, after item_head_info (138) and item_head_instruction (139),
   * because in the file names 'item_head_' sorts before 'item_header'.
   */
  private static final int LAYOUT_ITEMHEADER = 140;

  /**
   * 138 and 139 sit between 137 and 140. All three are handled by internalGetViewDataBinding1, so
   * their declaration order has no effect on routing.
   */
  private static final int LAYOUT_ITEMHEADINFO = 138;

  private static final int LAYOUT_ITEMHEADINSTRUCTION = 139;

  private static final int LAYOUT_ITEMINSTRUCTIONLISTVIDEO = 141;

  private static final int LAYOUT_ITEMINSTRUCTIONVIDEO = 142;

  private static final int LAYOUT_ITEMINSTRUCTIONVIDEOVERTICAL = 143;

  private static final int LAYOUT_ITEMINSURANCEBANNER = 144;

  private static final int LAYOUT_ITEMIPCAMERA = 145;

  private static final int LAYOUT_ITEMIPCAMERAMODEL = 146;

  private static final int LAYOUT_ITEMIPCAMERASBANNER = 147;

  private static final int LAYOUT_ITEMIPCLOUD = 148;

  private static final int LAYOUT_ITEMLASTUPDATE = 149;

  private static final int LAYOUT_ITEMLOCK = 150;

  private static final int LAYOUT_ITEMLOGO = 151;

  private static final int LAYOUT_ITEMMAINNAVIGATION = 152;

  private static final int LAYOUT_ITEMMENUMORE = 153;

  private static final int LAYOUT_ITEMMENUMOREGROUP = 154;

  private static final int LAYOUT_ITEMMONTHLYFEEHEADER = 155;

  private static final int LAYOUT_ITEMNODEVICES = 156;

  private static final int LAYOUT_ITEMNOTIFSWITCH = 157;

  private static final int LAYOUT_ITEMOBJECT = 158;

  private static final int LAYOUT_ITEMPANEL = 159;

  private static final int LAYOUT_ITEMPANELNAME = 160;

  private static final int LAYOUT_ITEMPANELSECTION = 161;

  private static final int LAYOUT_ITEMPANELSECTIONS = 162;

  private static final int LAYOUT_ITEMPARSEDALERTSIGNAL = 163;

  /**
   * 164 and 165 are the last two ids handled by the first helper method.
   */
  private static final int LAYOUT_ITEMPAYDETAILS = 164;

  /**
   * 165 is the cut-off in getDataBinder's range test. Ids up to and including this value go to
   * internalGetViewDataBinding1, and larger ones go to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMPAYDETAILSHEADER = 165;

  /**
   * item_payment gets 167, after item_pay_operations_header (166), because 'item_pay_' sorts
   * before 'item_paym'.
   */
  private static final int LAYOUT_ITEMPAYMENT = 167;

  /**
   * 168 lies in the second helper's range together with 167 and 166.
   */
  private static final int LAYOUT_ITEMPAYMENTHISTORY = 168;

  /**
   * 166 is the first value above LAYOUT_ITEMPAYDETAILSHEADER (165), so this layout is resolved by
   * internalGetViewDataBinding2. Its constant is nonetheless declared between two constants of
   * that same range.
   */
  private static final int LAYOUT_ITEMPAYOPERATIONSHEADER = 166;

  private static final int LAYOUT_ITEMPERMISSION = 169;

  private static final int LAYOUT_ITEMPERMISSIONFOOTER = 170;

  private static final int LAYOUT_ITEMPERMISSIONHEADER = 171;

  private static final int LAYOUT_ITEMPHOTOSENSOR = 172;

  private static final int LAYOUT_ITEMPINDEVICE = 173;

  private static final int LAYOUT_ITEMPINDEVICEINFO = 174;

  private static final int LAYOUT_ITEMPINNEDDEVICE = 175;

  private static final int LAYOUT_ITEMPLUG = 176;

  private static final int LAYOUT_ITEMPROMO = 177;

  private static final int LAYOUT_ITEMPROMOPRICE = 178;

  private static final int LAYOUT_ITEMPROMORULE = 179;

  private static final int LAYOUT_ITEMPUSHPRIORITY = 180;

  private static final int LAYOUT_ITEMQUALITYSTATEDESCR = 181;

  private static final int LAYOUT_ITEMREPORTS = 182;

  private static final int LAYOUT_ITEMREPORTSFOOTER = 183;

  private static final int LAYOUT_ITEMREPORTSHEADER = 184;

  private static final int LAYOUT_ITEMSCENARIO = 185;

  private static final int LAYOUT_ITEMSCENARIOFOOTER = 186;

  private static final int LAYOUT_ITEMSECTIONKT = 187;

  private static final int LAYOUT_ITEMSMALLPANELSECTION = 188;

  private static final int LAYOUT_ITEMSMSCODE = 189;

  private static final int LAYOUT_ITEMSUBUSER = 190;

  private static final int LAYOUT_ITEMSUBUSERFOOTER = 191;

  private static final int LAYOUT_ITEMSWITCH = 192;

  private static final int LAYOUT_ITEMSYSTEMINFO = 193;

  private static final int LAYOUT_ITEMTEMPERATURE = 194;

  private static final int LAYOUT_ITEMTEXT = 195;

  private static final int LAYOUT_ITEMTIMEZONE = 196;

  private static final int LAYOUT_ITEMTOTALPRICE = 197;

  private static final int LAYOUT_ITEMTRIGGEREDALERTSIGNAL = 198;

  private static final int LAYOUT_ITEMVISITDAY = 199;

  /**
   * Highest internal id. INTERNAL_LAYOUT_ID_LOOKUP is created with capacity 200, one slot per
   * constant.
   */
  private static final int LAYOUT_ITEMVISITTIME = 200;

  /**
   * Maps R.layout resource ids, which are arbitrary large ints, to the compact ids above so the
   * switches can use constant labels. A resource id that was never put reads as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(200);

  static {
    // Each put ties one resource id to one internal id. The block runs once when the class is
    // loaded, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_add, LAYOUT_ACTIVITYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_add_camera_contract, LAYOUT_ACTIVITYADDCAMERACONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_add_danalock_list, LAYOUT_ACTIVITYADDDANALOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_add_object, LAYOUT_ACTIVITYADDOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_add_smart_lock, LAYOUT_ACTIVITYADDSMARTLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_add_smart_lock_contract, LAYOUT_ACTIVITYADDSMARTLOCKCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_add_wifi_help, LAYOUT_ACTIVITYADDWIFIHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_agreements, LAYOUT_ACTIVITYAGREEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_alarm_sound, LAYOUT_ACTIVITYALARMSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_banner, LAYOUT_ACTIVITYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_change_agreement_name, LAYOUT_ACTIVITYCHANGEAGREEMENTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_change_arm_status, LAYOUT_ACTIVITYCHANGEARMSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_change_lock_state, LAYOUT_ACTIVITYCHANGELOCKSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_change_plug_state, LAYOUT_ACTIVITYCHANGEPLUGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_change_uncertain_switch_state, LAYOUT_ACTIVITYCHANGEUNCERTAINSWITCHSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_change_username, LAYOUT_ACTIVITYCHANGEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_change_wifi, LAYOUT_ACTIVITYCHANGEWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_chat_report, LAYOUT_ACTIVITYCHATREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_confirm_add_object, LAYOUT_ACTIVITYCONFIRMADDOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_confirm_switch_tariff, LAYOUT_ACTIVITYCONFIRMSWITCHTARIFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_contract_stop, LAYOUT_ACTIVITYCONTRACTSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_date_period_picker, LAYOUT_ACTIVITYDATEPERIODPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_debt, LAYOUT_ACTIVITYDEBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_download_danalock, LAYOUT_ACTIVITYDOWNLOADDANALOCK);
    // Only one entry for this layout although two tag variants are accepted. Both variants share
    // one R.layout id, so the choice between them is made by the tag check in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_exo_player, LAYOUT_ACTIVITYEXOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_instructions, LAYOUT_ACTIVITYINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_change_pass, LAYOUT_ACTIVITYIPCAMERACHANGEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_info, LAYOUT_ACTIVITYIPCAMERAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_loader, LAYOUT_ACTIVITYIPCAMERALOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_model_selection, LAYOUT_ACTIVITYIPCAMERAMODELSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_motion, LAYOUT_ACTIVITYIPCAMERAMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_notifs, LAYOUT_ACTIVITYIPCAMERANOTIFS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_pass, LAYOUT_ACTIVITYIPCAMERAPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_power, LAYOUT_ACTIVITYIPCAMERAPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_reset_help, LAYOUT_ACTIVITYIPCAMERARESETHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_settings, LAYOUT_ACTIVITYIPCAMERASETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_solver, LAYOUT_ACTIVITYIPCAMERASOLVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_camera_wifi, LAYOUT_ACTIVITYIPCAMERAWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_video, LAYOUT_ACTIVITYIPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_ip_wifi_pass_help, LAYOUT_ACTIVITYIPWIFIPASSHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_main_contact, LAYOUT_ACTIVITYMAINCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_motion_sos, LAYOUT_ACTIVITYMOTIONSOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_object_info, LAYOUT_ACTIVITYOBJECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_object_name, LAYOUT_ACTIVITYOBJECTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_objects_is_empty, LAYOUT_ACTIVITYOBJECTSISEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_owner_contacts, LAYOUT_ACTIVITYOWNERCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_qr_code_reader, LAYOUT_ACTIVITYQRCODEREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_restore_danalock, LAYOUT_ACTIVITYRESTOREDANALOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_select_wifi_help, LAYOUT_ACTIVITYSELECTWIFIHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_sensitivity_motion_sensor, LAYOUT_ACTIVITYSENSITIVITYMOTIONSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_soft_add, LAYOUT_ACTIVITYSOFTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_soft_add_help, LAYOUT_ACTIVITYSOFTADDHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_time_zones, LAYOUT_ACTIVITYTIMEZONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_turn_on_location, LAYOUT_ACTIVITYTURNONLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_wifi_list, LAYOUT_ACTIVITYWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.activity_wifi_pass, LAYOUT_ACTIVITYWIFIPASS);
    // First dialog_ entry. The puts keep the same alphabetical order as the internal ids, so a
    // missing or misplaced line shows up when neighbouring values are compared.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.dialog_actions, LAYOUT_DIALOGACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.dialog_engineer_visit, LAYOUT_DIALOGENGINEERVISIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.dialog_ip_camera_banner, LAYOUT_DIALOGIPCAMERABANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.dialog_message, LAYOUT_DIALOGMESSAGE);
    // First fragment_ entry, mapping to 66.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_air_info, LAYOUT_FRAGMENTAIRINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_auto_payment, LAYOUT_FRAGMENTAUTOPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_cameras, LAYOUT_FRAGMENTCAMERAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_config_pin_devices, LAYOUT_FRAGMENTCONFIGPINDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_contract_info, LAYOUT_FRAGMENTCONTRACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_contract_stop, LAYOUT_FRAGMENTCONTRACTSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_contract_stop_list, LAYOUT_FRAGMENTCONTRACTSTOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_device_control, LAYOUT_FRAGMENTDEVICECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_devices, LAYOUT_FRAGMENTDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_events_filter, LAYOUT_FRAGMENTEVENTSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_instruction, LAYOUT_FRAGMENTINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_instruction_list, LAYOUT_FRAGMENTINSTRUCTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_instructions, LAYOUT_FRAGMENTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_monthly_fee, LAYOUT_FRAGMENTMONTHLYFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_notif_instruction, LAYOUT_FRAGMENTNOTIFINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_notif_setting, LAYOUT_FRAGMENTNOTIFSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_pay_details, LAYOUT_FRAGMENTPAYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_payment_history, LAYOUT_FRAGMENTPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_payment_summary, LAYOUT_FRAGMENTPAYMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_promo, LAYOUT_FRAGMENTPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_promos, LAYOUT_FRAGMENTPROMOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_scenarios, LAYOUT_FRAGMENTSCENARIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_sub_user, LAYOUT_FRAGMENTSUBUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_sub_users, LAYOUT_FRAGMENTSUBUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_suspension_card, LAYOUT_FRAGMENTSUSPENSIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_switch_tariff, LAYOUT_FRAGMENTSWITCHTARIFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.fragment_text, LAYOUT_FRAGMENTTEXT);
    // First item_ entry, mapping to 99.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_action, LAYOUT_ITEMACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_add_danalock_device, LAYOUT_ITEMADDDANALOCKDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_add_device, LAYOUT_ITEMADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_add_object_text, LAYOUT_ITEMADDOBJECTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_agreements_footer, LAYOUT_ITEMAGREEMENTSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_air, LAYOUT_ITEMAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_apply, LAYOUT_ITEMAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_arm, LAYOUT_ITEMARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_banner_visit_engineer, LAYOUT_ITEMBANNERVISITENGINEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_bundle, LAYOUT_ITEMBUNDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_button, LAYOUT_ITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_camera, LAYOUT_ITEMCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_chat_action, LAYOUT_ITEMCHATACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_chat_attachment_message, LAYOUT_ITEMCHATATTACHMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_chat_categories, LAYOUT_ITEMCHATCATEGORIES);
    // Last entry whose internal id (115) the main switch handles directly. The puts after it feed
    // the helper methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_chat_date, LAYOUT_ITEMCHATDATE);
    // Maps to 116, the first id that getDataBinder passes on to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_chat_engineer_visit, LAYOUT_ITEMCHATENGINEERVISIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_chat_message_from_user, LAYOUT_ITEMCHATMESSAGEFROMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_chat_message_to_user, LAYOUT_ITEMCHATMESSAGETOUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_chat_system_message, LAYOUT_ITEMCHATSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_clear_filter, LAYOUT_ITEMCLEARFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_config_pin_device, LAYOUT_ITEMCONFIGPINDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_contract_button, LAYOUT_ITEMCONTRACTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_contract_file, LAYOUT_ITEMCONTRACTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_contract_stop, LAYOUT_ITEMCONTRACTSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_contract_stop_header, LAYOUT_ITEMCONTRACTSTOPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_day, LAYOUT_ITEMDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_descr_button, LAYOUT_ITEMDESCRBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_device_glare, LAYOUT_ITEMDEVICEGLARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_devices_footer, LAYOUT_ITEMDEVICESFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_devices_header, LAYOUT_ITEMDEVICESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_edit_text, LAYOUT_ITEMEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_empty_device, LAYOUT_ITEMEMPTYDEVICE);
    // Put order follows the layout names, so the values on this line and the next three run 133,
    // 134, 135, 136 although the constants were declared in a different order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_event, LAYOUT_ITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_event_type, LAYOUT_ITEMEVENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_events_filter_header, LAYOUT_ITEMEVENTSFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_events_header, LAYOUT_ITEMEVENTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_exposed_edit_text, LAYOUT_ITEMEXPOSEDEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_head_info, LAYOUT_ITEMHEADINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_head_instruction, LAYOUT_ITEMHEADINSTRUCTION);
    // Maps to 140 after the two item_head_ entries (138, 139), again in file-name order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_instruction_list_video, LAYOUT_ITEMINSTRUCTIONLISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_instruction_video, LAYOUT_ITEMINSTRUCTIONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_instruction_video_vertical, LAYOUT_ITEMINSTRUCTIONVIDEOVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_insurance_banner, LAYOUT_ITEMINSURANCEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_ip_camera, LAYOUT_ITEMIPCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_ip_camera_model, LAYOUT_ITEMIPCAMERAMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_ip_cameras_banner, LAYOUT_ITEMIPCAMERASBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_ip_cloud, LAYOUT_ITEMIPCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_last_update, LAYOUT_ITEMLASTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_lock, LAYOUT_ITEMLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_logo, LAYOUT_ITEMLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_main_navigation, LAYOUT_ITEMMAINNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_menu_more, LAYOUT_ITEMMENUMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_menu_more_group, LAYOUT_ITEMMENUMOREGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_monthly_fee_header, LAYOUT_ITEMMONTHLYFEEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_no_devices, LAYOUT_ITEMNODEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_notif_switch, LAYOUT_ITEMNOTIFSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_object, LAYOUT_ITEMOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_panel, LAYOUT_ITEMPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_panel_name, LAYOUT_ITEMPANELNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_panel_section, LAYOUT_ITEMPANELSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_panel_sections, LAYOUT_ITEMPANELSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_parsed_alert_signal, LAYOUT_ITEMPARSEDALERTSIGNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_pay_details, LAYOUT_ITEMPAYDETAILS);
    // Maps to 165, the highest id still sent to the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_pay_details_header, LAYOUT_ITEMPAYDETAILSHEADER);
    // Maps to 166 and so crosses into the second helper's range. It falls between
    // item_pay_details_header (165) and item_payment (167).
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_pay_operations_header, LAYOUT_ITEMPAYOPERATIONSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_payment, LAYOUT_ITEMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_payment_history, LAYOUT_ITEMPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_permission, LAYOUT_ITEMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_permission_footer, LAYOUT_ITEMPERMISSIONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_permission_header, LAYOUT_ITEMPERMISSIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_photo_sensor, LAYOUT_ITEMPHOTOSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_pin_device, LAYOUT_ITEMPINDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_pin_device_info, LAYOUT_ITEMPINDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_pinned_device, LAYOUT_ITEMPINNEDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_plug, LAYOUT_ITEMPLUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_promo, LAYOUT_ITEMPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_promo_price, LAYOUT_ITEMPROMOPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_promo_rule, LAYOUT_ITEMPROMORULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_push_priority, LAYOUT_ITEMPUSHPRIORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_quality_state_descr, LAYOUT_ITEMQUALITYSTATEDESCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_reports, LAYOUT_ITEMREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_reports_footer, LAYOUT_ITEMREPORTSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_reports_header, LAYOUT_ITEMREPORTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_scenario, LAYOUT_ITEMSCENARIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_scenario_footer, LAYOUT_ITEMSCENARIOFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_section_kt, LAYOUT_ITEMSECTIONKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_small_panel_section, LAYOUT_ITEMSMALLPANELSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_sms_code, LAYOUT_ITEMSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_sub_user, LAYOUT_ITEMSUBUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_sub_user_footer, LAYOUT_ITEMSUBUSERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_switch, LAYOUT_ITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_system_info, LAYOUT_ITEMSYSTEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_temperature, LAYOUT_ITEMTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_text, LAYOUT_ITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_time_zone, LAYOUT_ITEMTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_total_price, LAYOUT_ITEMTOTALPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_triggered_alert_signal, LAYOUT_ITEMTRIGGEREDALERTSIGNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_visit_day, LAYOUT_ITEMVISITDAY);
    // Final entry. A layout missing from this block reads as 0 in getDataBinder, which then
    // returns null for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordatec.gulfstream.R.layout.item_visit_time, LAYOUT_ITEMVISITTIME);
  }

  /**
   * Builds the binding for a root view inflated from layoutId. The resource id becomes an internal
   * id, and 0 gives null. Otherwise a null tag throws RuntimeException, a matching tag returns a
   * new binding, and any other tag throws IllegalArgumentException. Each successful call
   * constructs a fresh binding object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_debt yields 24. A resource id of a layout never put above, such
    // as one from another module, yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids belong to this mapper. Skipping the tag read for unknown ids means views
    // of other layouts need no tag to get null back from here.
    if(localizedLayoutId > 0) {
      // The tag is read once and then shared by whichever switch case or helper method runs next.
      // None of them calls getTag again.
      final Object tag = view.getTag();
      // A missing tag is reported before any case runs, with a message that does not name the
      // layout. The case bodies and the helpers therefore only ever see a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Labels cover internal ids 1 to 115. Every case either returns or throws, so control
      // reaches the code after the switch only for ids 116 to 200.
      switch(localizedLayoutId) {
        // Labels are internal ids, not resource ids. This is id 1, reached when layoutId is
        // R.layout.activity_add.
        case  LAYOUT_ACTIVITYADD: {
          // Tag strings have the form folder/layoutname_0, with 'layout' naming the default
          // resource folder. The literal sits on the left of equals, so a tag that is not a String
          // simply fails the match and takes the throw below.
          if ("layout/activity_add_0".equals(tag)) {
            // Constructs a new binding on every call. The mapper keeps no reference to it, to the
            // view or to the component, which are passed straight through.
            return new ActivityAddBindingImpl(component, view);
          }
          // Reached only when the if above did not return. The message names the expected layout
          // and echoes the tag found, for example 'Received: layout/activity_live_0' when a view
          // of another layout arrives with this layout's id.
          throw new IllegalArgumentException("The tag for activity_add is invalid. Received: " + tag);
        }
        // Id 2. This literal and the key 'layout/activity_add_camera_contract_0' in
        // InnerLayoutIdLookup are the same string. Renaming the layout file means changing both,
        // along with the put in the static block.
        case  LAYOUT_ACTIVITYADDCAMERACONTRACT: {
          if ("layout/activity_add_camera_contract_0".equals(tag)) {
            return new ActivityAddCameraContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_camera_contract is invalid. Received: " + tag);
        }
        // Id 3. Trace: a view tagged layout/activity_add_0 but passed with this layout's resource
        // id lands here, fails the equals and throws. It is never redirected to case 1.
        case  LAYOUT_ACTIVITYADDDANALOCKLIST: {
          if ("layout/activity_add_danalock_list_0".equals(tag)) {
            return new ActivityAddDanalockListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_danalock_list is invalid. Received: " + tag);
        }
        // Id 4. Each case body stands alone, so the order of cases changes nothing as long as
        // every label stays unique.
        case  LAYOUT_ACTIVITYADDDEVICE: {
          if ("layout/activity_add_device_0".equals(tag)) {
            return new ActivityAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
        }
        // Id 5. The comparison is exact and case-sensitive, so layout/activity_add_object_1 or
        // LAYOUT/activity_add_object_0 does not match and throws.
        case  LAYOUT_ACTIVITYADDOBJECT: {
          if ("layout/activity_add_object_0".equals(tag)) {
            return new ActivityAddObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_object is invalid. Received: " + tag);
        }
        // Id 6. IllegalArgumentException is unchecked, so it leaves getDataBinder without being
        // caught here and reaches whatever called the mapper.
        case  LAYOUT_ACTIVITYADDSMARTLOCK: {
          if ("layout/activity_add_smart_lock_0".equals(tag)) {
            return new ActivityAddSmartLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_smart_lock is invalid. Received: " + tag);
        }
        // Id 7, whose layout name begins with that of id 6. Whole strings are compared, so the
        // shared prefix can never select the id 6 binding class.
        case  LAYOUT_ACTIVITYADDSMARTLOCKCONTRACT: {
          if ("layout/activity_add_smart_lock_contract_0".equals(tag)) {
            return new ActivityAddSmartLockContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_smart_lock_contract is invalid. Received: " + tag);
        }
        // Id 8. There is no fallback for a tag that does not match; each case ends in either its
        // return or its throw.
        case  LAYOUT_ACTIVITYADDWIFIHELP: {
          if ("layout/activity_add_wifi_help_0".equals(tag)) {
            return new ActivityAddWifiHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_wifi_help is invalid. Received: " + tag);
        }
        // Id 9. Calling getDataBinder twice for the same view builds two separate bindings, so any
        // reuse has to be arranged by the caller.
        case  LAYOUT_ACTIVITYAGREEMENTS: {
          if ("layout/activity_agreements_0".equals(tag)) {
            return new ActivityAgreementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreements is invalid. Received: " + tag);
        }
        // Id 10. Full path for R.layout.activity_alarm_sound: the lookup gives 10, 10 is positive,
        // the tag is found non-null, and this case compares it with layout/activity_alarm_sound_0
        // before constructing the binding.
        case  LAYOUT_ACTIVITYALARMSOUND: {
          if ("layout/activity_alarm_sound_0".equals(tag)) {
            return new ActivityAlarmSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_sound is invalid. Received: " + tag);
        }
        // Id 11. The message string is built only on the failing path, so a successful call does
        // no string concatenation.
        case  LAYOUT_ACTIVITYBANNER: {
          if ("layout/activity_banner_0".equals(tag)) {
            return new ActivityBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_banner is invalid. Received: " + tag);
        }
        // Id 12. The class constructed is chosen only by this case, never by the tag alone;
        // getDataBinder needs both the right resource id and the right tag to return it.
        case  LAYOUT_ACTIVITYCHANGEAGREEMENTNAME: {
          if ("layout/activity_change_agreement_name_0".equals(tag)) {
            return new ActivityChangeAgreementNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_agreement_name is invalid. Received: " + tag);
        }
        // Id 13. The three places that name this layout (the put, this literal and its key in
        // InnerLayoutIdLookup) must spell it identically, or one direction of lookup stops finding
        // it.
        case  LAYOUT_ACTIVITYCHANGEARMSTATUS: {
          if ("layout/activity_change_arm_status_0".equals(tag)) {
            return new ActivityChangeArmStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_arm_status is invalid. Received: " + tag);
        }
        // Id 14. Round trip: getLayoutId on the tag accepted here returns the same resource id
        // that the static block maps to 14.
        case  LAYOUT_ACTIVITYCHANGELOCKSTATE: {
          if ("layout/activity_change_lock_state_0".equals(tag)) {
            return new ActivityChangeLockStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_lock_state is invalid. Received: " + tag);
        }
        // Id 15. Trace: for tag layout/activity_change_plug_state_0 with
        // R.layout.activity_change_plug_state, the lookup gives 15 and this case returns its
        // binding.
        case  LAYOUT_ACTIVITYCHANGEPLUGSTATE: {
          if ("layout/activity_change_plug_state_0".equals(tag)) {
            return new ActivityChangePlugStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_plug_state is invalid. Received: " + tag);
        }
        // Id 16, the longest activity tag literal. Length does not matter to the comparison, which
        // is a plain String.equals.
        case  LAYOUT_ACTIVITYCHANGEUNCERTAINSWITCHSTATE: {
          if ("layout/activity_change_uncertain_switch_state_0".equals(tag)) {
            return new ActivityChangeUncertainSwitchStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_uncertain_switch_state is invalid. Received: " + tag);
        }
        // Id 17. The same view and component objects received by getDataBinder are handed to the
        // constructor unchanged.
        case  LAYOUT_ACTIVITYCHANGEUSERNAME: {
          if ("layout/activity_change_username_0".equals(tag)) {
            return new ActivityChangeUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_username is invalid. Received: " + tag);
        }
        // Id 18. A resource id put with the wrong constant in the static block would route its
        // views here, and their tags would then fail this check and throw.
        case  LAYOUT_ACTIVITYCHANGEWIFI: {
          if ("layout/activity_change_wifi_0".equals(tag)) {
            return new ActivityChangeWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_wifi is invalid. Received: " + tag);
        }
        // Id 19. The exception carries the found tag, which is enough to tell which layout file
        // the view actually came from.
        case  LAYOUT_ACTIVITYCHATREPORT: {
          if ("layout/activity_chat_report_0".equals(tag)) {
            return new ActivityChatReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_report is invalid. Received: " + tag);
        }
        // Id 20. Only the equals test guards construction; no other property of the view is
        // examined here.
        case  LAYOUT_ACTIVITYCONFIRMADDOBJECT: {
          if ("layout/activity_confirm_add_object_0".equals(tag)) {
            return new ActivityConfirmAddObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_add_object is invalid. Received: " + tag);
        }
        // Id 21. As with every case, the if returns, so the throw below needs no else.
        case  LAYOUT_ACTIVITYCONFIRMSWITCHTARIFF: {
          if ("layout/activity_confirm_switch_tariff_0".equals(tag)) {
            return new ActivityConfirmSwitchTariffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_switch_tariff is invalid. Received: " + tag);
        }
        // Id 22. activity_contract_stop and fragment_contract_stop (72) are separate layouts with
        // separate ids and tags, and the folder/name tag keeps them apart.
        case  LAYOUT_ACTIVITYCONTRACTSTOP: {
          if ("layout/activity_contract_stop_0".equals(tag)) {
            return new ActivityContractStopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contract_stop is invalid. Received: " + tag);
        }
        // Id 23. An untagged view never gets this far, because getDataBinder has already thrown
        // RuntimeException for it.
        case  LAYOUT_ACTIVITYDATEPERIODPICKER: {
          if ("layout/activity_date_period_picker_0".equals(tag)) {
            return new ActivityDatePeriodPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_date_period_picker is invalid. Received: " + tag);
        }
        // Id 24. Round trip: getLayoutId("layout/activity_debt_0") gives R.layout.activity_debt,
        // which maps to 24 and back to this case.
        case  LAYOUT_ACTIVITYDEBT: {
          if ("layout/activity_debt_0".equals(tag)) {
            return new ActivityDebtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debt is invalid. Received: " + tag);
        }
        // Id 25. Adding a second resource variant of this layout would need another if before the
        // throw, in the same way as the next case.
        case  LAYOUT_ACTIVITYDOWNLOADDANALOCK: {
          if ("layout/activity_download_danalock_0".equals(tag)) {
            return new ActivityDownloadDanalockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_danalock is invalid. Received: " + tag);
        }
        // Id 26 is the only case with two accepted tags. The default folder's tag yields
        // ActivityExoPlayerBindingImpl and the layout-land tag yields
        // ActivityExoPlayerBindingLandImpl, so the class depends on which variant was inflated.
        case  LAYOUT_ACTIVITYEXOPLAYER: {
          // Checked first, but the order of the two ifs has no effect, since a tag can equal at
          // most one of the two literals.
          if ("layout/activity_exo_player_0".equals(tag)) {
            return new ActivityExoPlayerBindingImpl(component, view);
          }
          // Only the folder part differs from the literal above. The layout name and the _0 suffix
          // are the same, and both variants share the resource id that led here.
          if ("layout-land/activity_exo_player_0".equals(tag)) {
            return new ActivityExoPlayerBindingLandImpl(component, view);
          }
          // Any tag other than those two, including one from yet another resource folder, throws
          // here. The message names only the layout.
          throw new IllegalArgumentException("The tag for activity_exo_player is invalid. Received: " + tag);
        }
        // Id 27. Cases resume the one-tag pattern, and ids stay consecutive from here to 115.
        case  LAYOUT_ACTIVITYINSTRUCTIONS: {
          if ("layout/activity_instructions_0".equals(tag)) {
            return new ActivityInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instructions is invalid. Received: " + tag);
        }
        // Id 28. As with id 3, a view of a neighbouring layout passed with this id throws rather
        // than being matched elsewhere.
        case  LAYOUT_ACTIVITYIPCAMERACHANGEPASS: {
          if ("layout/activity_ip_camera_change_pass_0".equals(tag)) {
            return new ActivityIpCameraChangePassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_change_pass is invalid. Received: " + tag);
        }
        // Id 29. Nothing is cached between calls, so the cost of each call is one table lookup,
        // one tag read, one equals and one construction.
        case  LAYOUT_ACTIVITYIPCAMERAINFO: {
          if ("layout/activity_ip_camera_info_0".equals(tag)) {
            return new ActivityIpCameraInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_info is invalid. Received: " + tag);
        }
        // Id 30. The tag is compared as an Object through String.equals, which returns false for a
        // non-String tag instead of throwing ClassCastException.
        case  LAYOUT_ACTIVITYIPCAMERALOADER: {
          if ("layout/activity_ip_camera_loader_0".equals(tag)) {
            return new ActivityIpCameraLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_loader is invalid. Received: " + tag);
        }
        // Id 31. Renaming the binding class means changing the import and this constructor call;
        // the tag and the id need not change.
        case  LAYOUT_ACTIVITYIPCAMERAMODELSELECTION: {
          if ("layout/activity_ip_camera_model_selection_0".equals(tag)) {
            return new ActivityIpCameraModelSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_model_selection is invalid. Received: " + tag);
        }
        // Id 32. Case labels must be compile-time constants, which the private static final int
        // fields are, so they can appear here directly.
        case  LAYOUT_ACTIVITYIPCAMERAMOTION: {
          if ("layout/activity_ip_camera_motion_0".equals(tag)) {
            return new ActivityIpCameraMotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_motion is invalid. Received: " + tag);
        }
        // Id 33. A tag with trailing spaces or a different suffix number is a different string and
        // takes the throw below.
        case  LAYOUT_ACTIVITYIPCAMERANOTIFS: {
          if ("layout/activity_ip_camera_notifs_0".equals(tag)) {
            return new ActivityIpCameraNotifsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_notifs is invalid. Received: " + tag);
        }
        // Id 34, whose layout name is a prefix of id 28's tail; exact comparison keeps the two
        // apart.
        case  LAYOUT_ACTIVITYIPCAMERAPASS: {
          if ("layout/activity_ip_camera_pass_0".equals(tag)) {
            return new ActivityIpCameraPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_pass is invalid. Received: " + tag);
        }
        // Id 35. Trace: R.layout.activity_ip_camera_power maps to 35, and the matching tag returns
        // ActivityIpCameraPowerBindingImpl.
        case  LAYOUT_ACTIVITYIPCAMERAPOWER: {
          if ("layout/activity_ip_camera_power_0".equals(tag)) {
            return new ActivityIpCameraPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_power is invalid. Received: " + tag);
        }
        // Id 36. The message text is the only place the layout name appears without its folder and
        // suffix.
        case  LAYOUT_ACTIVITYIPCAMERARESETHELP: {
          if ("layout/activity_ip_camera_reset_help_0".equals(tag)) {
            return new ActivityIpCameraResetHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_reset_help is invalid. Received: " + tag);
        }
        // Id 37. Each case block is scoped in braces but declares no locals, so the braces only
        // group the if and the throw.
        case  LAYOUT_ACTIVITYIPCAMERASETTINGS: {
          if ("layout/activity_ip_camera_settings_0".equals(tag)) {
            return new ActivityIpCameraSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_settings is invalid. Received: " + tag);
        }
        // Id 38. The same RuntimeException for a missing tag applies here as in every case,
        // because it is raised before the switch.
        case  LAYOUT_ACTIVITYIPCAMERASOLVER: {
          if ("layout/activity_ip_camera_solver_0".equals(tag)) {
            return new ActivityIpCameraSolverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_solver is invalid. Received: " + tag);
        }
        // Id 39. Adding a layout alphabetically before this one would shift every later value.
        // That stays consistent only if the routing cut-off and the helper contents move with it.
        case  LAYOUT_ACTIVITYIPCAMERAWIFI: {
          if ("layout/activity_ip_camera_wifi_0".equals(tag)) {
            return new ActivityIpCameraWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_wifi is invalid. Received: " + tag);
        }
        // Id 40. The binding returned is typed as ViewDataBinding, so callers needing the concrete
        // class must cast.
        case  LAYOUT_ACTIVITYIPVIDEO: {
          if ("layout/activity_ip_video_0".equals(tag)) {
            return new ActivityIpVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_video is invalid. Received: " + tag);
        }
        // Id 41. A mismatched tag produces IllegalArgumentException, distinct from the
        // RuntimeException used for a missing tag, so callers can tell the two failures apart by
        // type.
        case  LAYOUT_ACTIVITYIPWIFIPASSHELP: {
          if ("layout/activity_ip_wifi_pass_help_0".equals(tag)) {
            return new ActivityIpWifiPassHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_wifi_pass_help is invalid. Received: " + tag);
        }
        // Id 42. Full path: resource id to 42 through the sparse table, tag read and found
        // present, this equals, then construction.
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        // Id 43. The default-folder prefix 'layout/' is part of the literal, so a variant tag from
        // another folder would not match here.
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        // Id 44. Round trip: getLayoutId("layout/activity_main_0") gives R.layout.activity_main,
        // which maps to 44.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Id 45, one past activity_main because the longer file name sorts after the shorter.
        case  LAYOUT_ACTIVITYMAINCONTACT: {
          if ("layout/activity_main_contact_0".equals(tag)) {
            return new ActivityMainContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_contact is invalid. Received: " + tag);
        }
        // Id 46. The view is neither inspected nor changed by this method apart from reading its
        // tag.
        case  LAYOUT_ACTIVITYMOTIONSOS: {
          if ("layout/activity_motion_sos_0".equals(tag)) {
            return new ActivityMotionSosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_motion_sos is invalid. Received: " + tag);
        }
        // Id 47. A resource id that maps to 47 but comes with tag layout/activity_object_name_0
        // throws, even though that tag belongs to the very next case.
        case  LAYOUT_ACTIVITYOBJECTINFO: {
          if ("layout/activity_object_info_0".equals(tag)) {
            return new ActivityObjectInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_object_info is invalid. Received: " + tag);
        }
        // Id 48. The constructor receives the component argument exactly as getDataBinder received
        // it.
        case  LAYOUT_ACTIVITYOBJECTNAME: {
          if ("layout/activity_object_name_0".equals(tag)) {
            return new ActivityObjectNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_object_name is invalid. Received: " + tag);
        }
        // Id 49. The file name differs from the constant only by its underscores; the tag literal
        // keeps the underscores.
        case  LAYOUT_ACTIVITYOBJECTSISEMPTY: {
          if ("layout/activity_objects_is_empty_0".equals(tag)) {
            return new ActivityObjectsIsEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_objects_is_empty is invalid. Received: " + tag);
        }
        // Id 50. Order of evaluation is tag equals first and construction second, so a bad tag
        // never causes a binding to be built.
        case  LAYOUT_ACTIVITYOWNERCONTACTS: {
          if ("layout/activity_owner_contacts_0".equals(tag)) {
            return new ActivityOwnerContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_owner_contacts is invalid. Received: " + tag);
        }
        // Id 51. Trace: R.layout.activity_payment maps to 51, and tag layout/activity_payment_0
        // returns ActivityPaymentBindingImpl.
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        // Id 52. Each accepted tag has one key in InnerLayoutIdLookup, which is how getLayoutId
        // can resolve it.
        case  LAYOUT_ACTIVITYQRCODEREADER: {
          if ("layout/activity_qr_code_reader_0".equals(tag)) {
            return new ActivityQrCodeReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code_reader is invalid. Received: " + tag);
        }
        // Id 53. The mapper accepts no partial match, so a renamed file whose old tag survives in
        // stale resources throws here.
        case  LAYOUT_ACTIVITYRESTOREDANALOCK: {
          if ("layout/activity_restore_danalock_0".equals(tag)) {
            return new ActivityRestoreDanalockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_restore_danalock is invalid. Received: " + tag);
        }
        // Id 54. The exception message concatenates the tag with +, which turns a non-String tag
        // into its toString text.
        case  LAYOUT_ACTIVITYSELECTWIFIHELP: {
          if ("layout/activity_select_wifi_help_0".equals(tag)) {
            return new ActivitySelectWifiHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_wifi_help is invalid. Received: " + tag);
        }
        // Id 55. Like every activity case, only one tag literal is accepted.
        case  LAYOUT_ACTIVITYSENSITIVITYMOTIONSENSOR: {
          if ("layout/activity_sensitivity_motion_sensor_0".equals(tag)) {
            return new ActivitySensitivityMotionSensorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sensitivity_motion_sensor is invalid. Received: " + tag);
        }
        // Id 56. activity_soft_add and activity_soft_add_help (57) share a prefix but not a tag,
        // and the full-string comparison separates them.
        case  LAYOUT_ACTIVITYSOFTADD: {
          if ("layout/activity_soft_add_0".equals(tag)) {
            return new ActivitySoftAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_soft_add is invalid. Received: " + tag);
        }
        // Id 57. A view of layout 56 passed with this id throws here rather than falling back to
        // case 56.
        case  LAYOUT_ACTIVITYSOFTADDHELP: {
          if ("layout/activity_soft_add_help_0".equals(tag)) {
            return new ActivitySoftAddHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_soft_add_help is invalid. Received: " + tag);
        }
        // Id 58. Nothing in the case depends on the order in which earlier cases are listed.
        case  LAYOUT_ACTIVITYTIMEZONES: {
          if ("layout/activity_time_zones_0".equals(tag)) {
            return new ActivityTimeZonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_zones is invalid. Received: " + tag);
        }
        // Id 59. As in every case, the tag tested is the same Object read once above the switch.
        case  LAYOUT_ACTIVITYTURNONLOCATION: {
          if ("layout/activity_turn_on_location_0".equals(tag)) {
            return new ActivityTurnOnLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_turn_on_location is invalid. Received: " + tag);
        }
        // Id 60. Trace: for R.layout.activity_wifi_list, the lookup gives 60 and a matching tag
        // returns ActivityWifiListBindingImpl.
        case  LAYOUT_ACTIVITYWIFILIST: {
          if ("layout/activity_wifi_list_0".equals(tag)) {
            return new ActivityWifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_list is invalid. Received: " + tag);
        }
        // Id 61, the last activity_ case. Dialog cases follow immediately, with no separating
        // logic.
        case  LAYOUT_ACTIVITYWIFIPASS: {
          if ("layout/activity_wifi_pass_0".equals(tag)) {
            return new ActivityWifiPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_pass is invalid. Received: " + tag);
        }
        // First dialog_ case (id 62). Dialog layouts pass through the same tag check and raise the
        // same exceptions as activity layouts.
        case  LAYOUT_DIALOGACTIONS: {
          if ("layout/dialog_actions_0".equals(tag)) {
            return new DialogActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_actions is invalid. Received: " + tag);
        }
        // Id 63. This tag must also appear as a key in InnerLayoutIdLookup for getLayoutId to
        // return this layout's resource id.
        case  LAYOUT_DIALOGENGINEERVISIT: {
          if ("layout/dialog_engineer_visit_0".equals(tag)) {
            return new DialogEngineerVisitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_engineer_visit is invalid. Received: " + tag);
        }
        // Id 64. Trace: R.layout.dialog_ip_camera_banner maps to 64, and its tag returns
        // DialogIpCameraBannerBindingImpl.
        case  LAYOUT_DIALOGIPCAMERABANNER: {
          if ("layout/dialog_ip_camera_banner_0".equals(tag)) {
            return new DialogIpCameraBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ip_camera_banner is invalid. Received: " + tag);
        }
        // Id 65, the last dialog case. Fragment layouts begin at 66.
        case  LAYOUT_DIALOGMESSAGE: {
          if ("layout/dialog_message_0".equals(tag)) {
            return new DialogMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
        }
        // First fragment_ case (id 66), handled exactly like the activity and dialog cases.
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        // Id 67. A fresh binding is built for each call, even for the same fragment view.
        case  LAYOUT_FRAGMENTAIRINFO: {
          if ("layout/fragment_air_info_0".equals(tag)) {
            return new FragmentAirInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_info is invalid. Received: " + tag);
        }
        // Id 68. The literal's folder prefix is 'layout/', so only the default-folder variant of
        // this layout is accepted.
        case  LAYOUT_FRAGMENTAUTOPAYMENT: {
          if ("layout/fragment_auto_payment_0".equals(tag)) {
            return new FragmentAutoPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_payment is invalid. Received: " + tag);
        }
        // Id 69. A view passed with this id but tagged for an item layout throws here with that
        // item tag in the message.
        case  LAYOUT_FRAGMENTCAMERAS: {
          if ("layout/fragment_cameras_0".equals(tag)) {
            return new FragmentCamerasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cameras is invalid. Received: " + tag);
        }
        // Id 70. Its name is close to item_config_pin_device (121), but the two have separate ids,
        // cases and tags.
        case  LAYOUT_FRAGMENTCONFIGPINDEVICES: {
          if ("layout/fragment_config_pin_devices_0".equals(tag)) {
            return new FragmentConfigPinDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_config_pin_devices is invalid. Received: " + tag);
        }
        // Id 71. Each case returns at most one class; nothing here chooses between classes except
        // the exo case's two tags.
        case  LAYOUT_FRAGMENTCONTRACTINFO: {
          if ("layout/fragment_contract_info_0".equals(tag)) {
            return new FragmentContractInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contract_info is invalid. Received: " + tag);
        }
        // Id 72. It differs from activity_contract_stop (22) only in the name prefix, which the
        // tag keeps.
        case  LAYOUT_FRAGMENTCONTRACTSTOP: {
          if ("layout/fragment_contract_stop_0".equals(tag)) {
            return new FragmentContractStopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contract_stop is invalid. Received: " + tag);
        }
        // Id 73. Comes after 72 because the longer name fragment_contract_stop_list sorts after
        // fragment_contract_stop.
        case  LAYOUT_FRAGMENTCONTRACTSTOPLIST: {
          if ("layout/fragment_contract_stop_list_0".equals(tag)) {
            return new FragmentContractStopListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contract_stop_list is invalid. Received: " + tag);
        }
        // Id 74. fragment_device, fragment_device_control and fragment_devices get 74, 75 and 76
        // in that order, following the file names.
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECONTROL: {
          if ("layout/fragment_device_control_0".equals(tag)) {
            return new FragmentDeviceControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_control is invalid. Received: " + tag);
        }
        // Id 76. 'fragment_devices' sorts after 'fragment_device_control' because 's' comes after
        // '_'.
        case  LAYOUT_FRAGMENTDEVICES: {
          if ("layout/fragment_devices_0".equals(tag)) {
            return new FragmentDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTSFILTER: {
          if ("layout/fragment_events_filter_0".equals(tag)) {
            return new FragmentEventsFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events_filter is invalid. Received: " + tag);
        }
        // Id 78. fragment_instruction, fragment_instruction_list and fragment_instructions again
        // follow file-name order: 78, 79, 80.
        case  LAYOUT_FRAGMENTINSTRUCTION: {
          if ("layout/fragment_instruction_0".equals(tag)) {
            return new FragmentInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTRUCTIONLIST: {
          if ("layout/fragment_instruction_list_0".equals(tag)) {
            return new FragmentInstructionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instruction_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTRUCTIONS: {
          if ("layout/fragment_instructions_0".equals(tag)) {
            return new FragmentInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions is invalid. Received: " + tag);
        }
        // Id 81. Trace: R.layout.fragment_main maps to 81, and the matching tag returns
        // FragmentMainBindingImpl.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONTHLYFEE: {
          if ("layout/fragment_monthly_fee_0".equals(tag)) {
            return new FragmentMonthlyFeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monthly_fee is invalid. Received: " + tag);
        }
        // Id 83. An unrecognised tag raises IllegalArgumentException, not the RuntimeException
        // reserved for a null tag.
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFINSTRUCTION: {
          if ("layout/fragment_notif_instruction_0".equals(tag)) {
            return new FragmentNotifInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notif_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFSETTING: {
          if ("layout/fragment_notif_setting_0".equals(tag)) {
            return new FragmentNotifSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notif_setting is invalid. Received: " + tag);
        }
        // Id 86. The item layout item_pay_details (164) is resolved in the first helper, far from
        // this case.
        case  LAYOUT_FRAGMENTPAYDETAILS: {
          if ("layout/fragment_pay_details_0".equals(tag)) {
            return new FragmentPayDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTHISTORY: {
          if ("layout/fragment_payment_history_0".equals(tag)) {
            return new FragmentPaymentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSUMMARY: {
          if ("layout/fragment_payment_summary_0".equals(tag)) {
            return new FragmentPaymentSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        // Id 90. fragment_promo and fragment_promos (91) are distinct layouts with distinct tags.
        case  LAYOUT_FRAGMENTPROMO: {
          if ("layout/fragment_promo_0".equals(tag)) {
            return new FragmentPromoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOS: {
          if ("layout/fragment_promos_0".equals(tag)) {
            return new FragmentPromosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTS: {
          if ("layout/fragment_reports_0".equals(tag)) {
            return new FragmentReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENARIOS: {
          if ("layout/fragment_scenarios_0".equals(tag)) {
            return new FragmentScenariosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scenarios is invalid. Received: " + tag);
        }
        // Id 94. fragment_sub_user and fragment_sub_users (95) are separated by the exact tag
        // comparison.
        case  LAYOUT_FRAGMENTSUBUSER: {
          if ("layout/fragment_sub_user_0".equals(tag)) {
            return new FragmentSubUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBUSERS: {
          if ("layout/fragment_sub_users_0".equals(tag)) {
            return new FragmentSubUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_users is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUSPENSIONCARD: {
          if ("layout/fragment_suspension_card_0".equals(tag)) {
            return new FragmentSuspensionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suspension_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHTARIFF: {
          if ("layout/fragment_switch_tariff_0".equals(tag)) {
            return new FragmentSwitchTariffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_tariff is invalid. Received: " + tag);
        }
        // Id 98, the last fragment case. Item cases follow from 99.
        case  LAYOUT_FRAGMENTTEXT: {
          if ("layout/fragment_text_0".equals(tag)) {
            return new FragmentTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text is invalid. Received: " + tag);
        }
        // First item_ case (id 99). Item ids from here to 115 stay in this switch, and the rest
        // are handled by the helpers.
        case  LAYOUT_ITEMACTION: {
          if ("layout/item_action_0".equals(tag)) {
            return new ItemActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action is invalid. Received: " + tag);
        }
        // Id 100. Three-digit ids make no difference to the switch; the labels are ordinary int
        // constants.
        case  LAYOUT_ITEMADDDANALOCKDEVICE: {
          if ("layout/item_add_danalock_device_0".equals(tag)) {
            return new ItemAddDanalockDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_danalock_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICE: {
          if ("layout/item_add_device_0".equals(tag)) {
            return new ItemAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDOBJECTTEXT: {
          if ("layout/item_add_object_text_0".equals(tag)) {
            return new ItemAddObjectTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_object_text is invalid. Received: " + tag);
        }
        // Id 103. Trace: R.layout.item_agreement maps to 103, and its tag returns
        // ItemAgreementBindingImpl.
        case  LAYOUT_ITEMAGREEMENT: {
          if ("layout/item_agreement_0".equals(tag)) {
            return new ItemAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGREEMENTSFOOTER: {
          if ("layout/item_agreements_footer_0".equals(tag)) {
            return new ItemAgreementsFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreements_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIR: {
          if ("layout/item_air_0".equals(tag)) {
            return new ItemAirBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_air is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLY: {
          if ("layout/item_apply_0".equals(tag)) {
            return new ItemApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apply is invalid. Received: " + tag);
        }
        // Id 107. Like every case here, the binding is built only after the tag has matched.
        case  LAYOUT_ITEMARM: {
          if ("layout/item_arm_0".equals(tag)) {
            return new ItemArmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_arm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERVISITENGINEER: {
          if ("layout/item_banner_visit_engineer_0".equals(tag)) {
            return new ItemBannerVisitEngineerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_visit_engineer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUNDLE: {
          if ("layout/item_bundle_0".equals(tag)) {
            return new ItemBundleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bundle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUTTON: {
          if ("layout/item_button_0".equals(tag)) {
            return new ItemButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
        }
        // Id 111. A view with this id and a null tag never reaches here, because getDataBinder has
        // already thrown.
        case  LAYOUT_ITEMCAMERA: {
          if ("layout/item_camera_0".equals(tag)) {
            return new ItemCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATACTION: {
          if ("layout/item_chat_action_0".equals(tag)) {
            return new ItemChatActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_action is invalid. Received: " + tag);
        }
        // Id 113. The case body needs no local state; everything it uses arrives as the method's
        // parameters or the shared tag.
        case  LAYOUT_ITEMCHATATTACHMENTMESSAGE: {
          if ("layout/item_chat_attachment_message_0".equals(tag)) {
            return new ItemChatAttachmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_attachment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATCATEGORIES: {
          if ("layout/item_chat_categories_0".equals(tag)) {
            return new ItemChatCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_categories is invalid. Received: " + tag);
        }
        // Id 115, the last label in this switch. Ids above it match no case here, so control falls
        // out of the switch.
        case  LAYOUT_ITEMCHATDATE: {
          if ("layout/item_chat_date_0".equals(tag)) {
            return new ItemChatDateBindingImpl(component, view);
          }
          // After this throw the switch ends. Only ids 116 to 200 reach the range test that
          // follows.
          throw new IllegalArgumentException("The tag for item_chat_date is invalid. Received: " + tag);
        }
      }
      // Layouts after item_chat_date are resolved by the helper methods below.
      if (localizedLayoutId <= LAYOUT_ITEMPAYDETAILSHEADER) {
        // Example: item_chat_engineer_visit (116) and item_pay_details_header (165) go to the
        // first helper, while item_pay_operations_header (166) and item_visit_time (200) go to the
        // second.
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      // Reached only for ids 166 to 200. A helper returns null when no case matches, so an id
      // without a case yields null here rather than an exception.
      return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
    }
    // Resource ids that map to 0 end here with null, the value by which this mapper reports that
    // it does not own the layout.
    return null;
  }

  /**
   * Resolves internal ids 116 to 165 with the same tag check and exception as getDataBinder's
   * switch. It receives the compact id, not the resource id, and a tag that getDataBinder has
   * already confirmed is non-null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels 116 through 165 appear here in ascending value order, including 134 to 136 and 138 to
    // 140, whose constants were declared in another order.
    switch(internalId) {
      // Id 116, the lowest this method handles. Trace: R.layout.item_chat_engineer_visit maps to
      // 116, and getDataBinder sends it here because 116 is not above 165.
      case  LAYOUT_ITEMCHATENGINEERVISIT: {
        if ("layout/item_chat_engineer_visit_0".equals(tag)) {
          return new ItemChatEngineerVisitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_engineer_visit is invalid. Received: " + tag);
      }
      // Id 117. As in the main switch, a non-matching tag throws with the tag echoed in the
      // message.
      case  LAYOUT_ITEMCHATMESSAGEFROMUSER: {
        if ("layout/item_chat_message_from_user_0".equals(tag)) {
          return new ItemChatMessageFromUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_from_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGETOUSER: {
        if ("layout/item_chat_message_to_user_0".equals(tag)) {
          return new ItemChatMessageToUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_to_user is invalid. Received: " + tag);
      }
      // Id 119. item_chat_message_from_user, item_chat_message_to_user and
      // item_chat_system_message get 117, 118 and 119 in file-name order.
      case  LAYOUT_ITEMCHATSYSTEMMESSAGE: {
        if ("layout/item_chat_system_message_0".equals(tag)) {
          return new ItemChatSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_system_message is invalid. Received: " + tag);
      }
      // Id 120. The tag literal must agree with the key in InnerLayoutIdLookup, or getLayoutId
      // returns 0 for a tag this case accepts.
      case  LAYOUT_ITEMCLEARFILTER: {
        if ("layout/item_clear_filter_0".equals(tag)) {
          return new ItemClearFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_clear_filter is invalid. Received: " + tag);
      }
      // Id 121, separate from fragment_config_pin_devices (70) and item_pin_device (173).
      case  LAYOUT_ITEMCONFIGPINDEVICE: {
        if ("layout/item_config_pin_device_0".equals(tag)) {
          return new ItemConfigPinDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_config_pin_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTRACTBUTTON: {
        if ("layout/item_contract_button_0".equals(tag)) {
          return new ItemContractButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contract_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTRACTFILE: {
        if ("layout/item_contract_file_0".equals(tag)) {
          return new ItemContractFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contract_file is invalid. Received: " + tag);
      }
      // Id 124. item_contract_stop and item_contract_stop_header (125) are told apart by the full
      // tag.
      case  LAYOUT_ITEMCONTRACTSTOP: {
        if ("layout/item_contract_stop_0".equals(tag)) {
          return new ItemContractStopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contract_stop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTRACTSTOPHEADER: {
        if ("layout/item_contract_stop_header_0".equals(tag)) {
          return new ItemContractStopHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contract_stop_header is invalid. Received: " + tag);
      }
      // Id 126. A fresh ItemDayBindingImpl is built on every call, even inside a list that reuses
      // views.
      case  LAYOUT_ITEMDAY: {
        if ("layout/item_day_0".equals(tag)) {
          return new ItemDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_day is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDESCRBUTTON: {
        if ("layout/item_descr_button_0".equals(tag)) {
          return new ItemDescrButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_descr_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEGLARE: {
        if ("layout/item_device_glare_0".equals(tag)) {
          return new ItemDeviceGlareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_glare is invalid. Received: " + tag);
      }
      // Id 129. Trace: R.layout.item_devices_footer maps to 129, which the range test sends here,
      // and the matching tag returns the footer binding.
      case  LAYOUT_ITEMDEVICESFOOTER: {
        if ("layout/item_devices_footer_0".equals(tag)) {
          return new ItemDevicesFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_devices_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESHEADER: {
        if ("layout/item_devices_header_0".equals(tag)) {
          return new ItemDevicesHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_devices_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITTEXT: {
        if ("layout/item_edit_text_0".equals(tag)) {
          return new ItemEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_text is invalid. Received: " + tag);
      }
      // Id 132. No case in this method depends on any other, so cases can be added anywhere inside
      // the switch.
      case  LAYOUT_ITEMEMPTYDEVICE: {
        if ("layout/item_empty_device_0".equals(tag)) {
          return new ItemEmptyDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_device is invalid. Received: " + tag);
      }
      // Id 133, the first of four ids whose constants were declared out of order. Here the labels
      // run 133 to 136 in order.
      case  LAYOUT_ITEMEVENT: {
        if ("layout/item_event_0".equals(tag)) {
          return new ItemEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
      }
      // Id 134. It follows 133 and precedes 135 here in value order, although its constant was
      // declared after those for 135 and 136.
      case  LAYOUT_ITEMEVENTTYPE: {
        if ("layout/item_event_type_0".equals(tag)) {
          return new ItemEventTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_type is invalid. Received: " + tag);
      }
      // Id 135. The tag item_events_filter_header_0 differs from item_events_header_0 only by its
      // middle word, and the exact equals separates them.
      case  LAYOUT_ITEMEVENTSFILTERHEADER: {
        if ("layout/item_events_filter_header_0".equals(tag)) {
          return new ItemEventsFilterHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_events_filter_header is invalid. Received: " + tag);
      }
      // Id 136. Like its neighbours, it stays in this helper because 136 is not above 165.
      case  LAYOUT_ITEMEVENTSHEADER: {
        if ("layout/item_events_header_0".equals(tag)) {
          return new ItemEventsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_events_header is invalid. Received: " + tag);
      }
      // Id 137. Declaration order and value order agree again from this constant until 138.
      case  LAYOUT_ITEMEXPOSEDEDITTEXT: {
        if ("layout/item_exposed_edit_text_0".equals(tag)) {
          return new ItemExposedEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exposed_edit_text is invalid. Received: " + tag);
      }
      // Id 138. item_head_info and item_head_instruction (139) come before item_header (140)
      // because '_' sorts before 'e'.
      case  LAYOUT_ITEMHEADINFO: {
        if ("layout/item_head_info_0".equals(tag)) {
          return new ItemHeadInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADINSTRUCTION: {
        if ("layout/item_head_instruction_0".equals(tag)) {
          return new ItemHeadInstructionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_instruction is invalid. Received: " + tag);
      }
      // Id 140. It follows 139 here, while among the fields its constant was declared before those
      // for 138 and 139.
      case  LAYOUT_ITEMHEADER: {
        if ("layout/item_header_0".equals(tag)) {
          return new ItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
      }
      // Id 141. item_instruction_list_video, item_instruction_video and
      // item_instruction_video_vertical get 141, 142 and 143.
      case  LAYOUT_ITEMINSTRUCTIONLISTVIDEO: {
        if ("layout/item_instruction_list_video_0".equals(tag)) {
          return new ItemInstructionListVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_instruction_list_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSTRUCTIONVIDEO: {
        if ("layout/item_instruction_video_0".equals(tag)) {
          return new ItemInstructionVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_instruction_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSTRUCTIONVIDEOVERTICAL: {
        if ("layout/item_instruction_video_vertical_0".equals(tag)) {
          return new ItemInstructionVideoVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_instruction_video_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSURANCEBANNER: {
        if ("layout/item_insurance_banner_0".equals(tag)) {
          return new ItemInsuranceBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_banner is invalid. Received: " + tag);
      }
      // Id 145. item_ip_camera, item_ip_camera_model and item_ip_cameras_banner get 145, 146 and
      // 147 in file-name order.
      case  LAYOUT_ITEMIPCAMERA: {
        if ("layout/item_ip_camera_0".equals(tag)) {
          return new ItemIpCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ip_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIPCAMERAMODEL: {
        if ("layout/item_ip_camera_model_0".equals(tag)) {
          return new ItemIpCameraModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ip_camera_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIPCAMERASBANNER: {
        if ("layout/item_ip_cameras_banner_0".equals(tag)) {
          return new ItemIpCamerasBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ip_cameras_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIPCLOUD: {
        if ("layout/item_ip_cloud_0".equals(tag)) {
          return new ItemIpCloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ip_cloud is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLASTUPDATE: {
        if ("layout/item_last_update_0".equals(tag)) {
          return new ItemLastUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_last_update is invalid. Received: " + tag);
      }
      // Id 150. Trace: R.layout.item_lock maps to 150, and the tag layout/item_lock_0 returns
      // ItemLockBindingImpl.
      case  LAYOUT_ITEMLOCK: {
        if ("layout/item_lock_0".equals(tag)) {
          return new ItemLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOGO: {
        if ("layout/item_logo_0".equals(tag)) {
          return new ItemLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_logo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINNAVIGATION: {
        if ("layout/item_main_navigation_0".equals(tag)) {
          return new ItemMainNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMENUMORE: {
        if ("layout/item_menu_more_0".equals(tag)) {
          return new ItemMenuMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menu_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMENUMOREGROUP: {
        if ("layout/item_menu_more_group_0".equals(tag)) {
          return new ItemMenuMoreGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menu_more_group is invalid. Received: " + tag);
      }
      // Id 155. Every case in this helper throws IllegalArgumentException on a mismatched tag,
      // just as the main switch does.
      case  LAYOUT_ITEMMONTHLYFEEHEADER: {
        if ("layout/item_monthly_fee_header_0".equals(tag)) {
          return new ItemMonthlyFeeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_monthly_fee_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNODEVICES: {
        if ("layout/item_no_devices_0".equals(tag)) {
          return new ItemNoDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFSWITCH: {
        if ("layout/item_notif_switch_0".equals(tag)) {
          return new ItemNotifSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notif_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOBJECT: {
        if ("layout/item_object_0".equals(tag)) {
          return new ItemObjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_object is invalid. Received: " + tag);
      }
      // Id 159. item_panel, item_panel_name, item_panel_section and item_panel_sections take 159
      // to 162 in file-name order.
      case  LAYOUT_ITEMPANEL: {
        if ("layout/item_panel_0".equals(tag)) {
          return new ItemPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPANELNAME: {
        if ("layout/item_panel_name_0".equals(tag)) {
          return new ItemPanelNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_panel_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPANELSECTION: {
        if ("layout/item_panel_section_0".equals(tag)) {
          return new ItemPanelSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_panel_section is invalid. Received: " + tag);
      }
      // Id 162, whose tag differs from id 161's only by a trailing 's'. Exact comparison keeps the
      // two cases apart.
      case  LAYOUT_ITEMPANELSECTIONS: {
        if ("layout/item_panel_sections_0".equals(tag)) {
          return new ItemPanelSectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_panel_sections is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARSEDALERTSIGNAL: {
        if ("layout/item_parsed_alert_signal_0".equals(tag)) {
          return new ItemParsedAlertSignalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parsed_alert_signal is invalid. Received: " + tag);
      }
      // Id 164, whose neighbour item_pay_details_header is 165. The two are in this method, while
      // item_pay_operations_header is not.
      case  LAYOUT_ITEMPAYDETAILS: {
        if ("layout/item_pay_details_0".equals(tag)) {
          return new ItemPayDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_details is invalid. Received: " + tag);
      }
      // Id 165, the cut-off value. It belongs in this method because getDataBinder's range test
      // uses <=.
      case  LAYOUT_ITEMPAYDETAILSHEADER: {
        if ("layout/item_pay_details_header_0".equals(tag)) {
          return new ItemPayDetailsHeaderBindingImpl(component, view);
        }
        // Last case here. Any id above 165 must be placed in internalGetViewDataBinding2, or it
        // would reach the null below.
        throw new IllegalArgumentException("The tag for item_pay_details_header is invalid. Received: " + tag);
      }
    }
    // With the current tables every id that reaches this method has a case, so this null is
    // returned only for an id in 116 to 165 without one.
    return null;
  }

  /**
   * Resolves internal ids 166 to 200, the remainder of the item layouts, using the same tag check
   * and exception as the other switches. The tag arrives non-null.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels 166 through 200 are listed in ascending value order.
    switch(internalId) {
      // Id 166, the lowest in this method. Its constant is declared after those for 167 and 168,
      // but its value puts it first.
      case  LAYOUT_ITEMPAYOPERATIONSHEADER: {
        if ("layout/item_pay_operations_header_0".equals(tag)) {
          return new ItemPayOperationsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_operations_header is invalid. Received: " + tag);
      }
      // Id 167. Trace: R.layout.item_payment maps to 167, which is above 165, so getDataBinder
      // calls this method.
      case  LAYOUT_ITEMPAYMENT: {
        if ("layout/item_payment_0".equals(tag)) {
          return new ItemPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment is invalid. Received: " + tag);
      }
      // Id 168. item_payment and item_payment_history are separated by the exact tag comparison.
      case  LAYOUT_ITEMPAYMENTHISTORY: {
        if ("layout/item_payment_history_0".equals(tag)) {
          return new ItemPaymentHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_history is invalid. Received: " + tag);
      }
      // Id 169. item_permission, item_permission_footer and item_permission_header get 169, 170
      // and 171.
      case  LAYOUT_ITEMPERMISSION: {
        if ("layout/item_permission_0".equals(tag)) {
          return new ItemPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONFOOTER: {
        if ("layout/item_permission_footer_0".equals(tag)) {
          return new ItemPermissionFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONHEADER: {
        if ("layout/item_permission_header_0".equals(tag)) {
          return new ItemPermissionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTOSENSOR: {
        if ("layout/item_photo_sensor_0".equals(tag)) {
          return new ItemPhotoSensorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_sensor is invalid. Received: " + tag);
      }
      // Id 173. item_pin_device, item_pin_device_info and item_pinned_device take 173, 174 and 175
      // in file-name order.
      case  LAYOUT_ITEMPINDEVICE: {
        if ("layout/item_pin_device_0".equals(tag)) {
          return new ItemPinDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pin_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPINDEVICEINFO: {
        if ("layout/item_pin_device_info_0".equals(tag)) {
          return new ItemPinDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pin_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPINNEDDEVICE: {
        if ("layout/item_pinned_device_0".equals(tag)) {
          return new ItemPinnedDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pinned_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLUG: {
        if ("layout/item_plug_0".equals(tag)) {
          return new ItemPlugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plug is invalid. Received: " + tag);
      }
      // Id 177. item_promo, item_promo_price and item_promo_rule get 177, 178 and 179.
      case  LAYOUT_ITEMPROMO: {
        if ("layout/item_promo_0".equals(tag)) {
          return new ItemPromoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROMOPRICE: {
        if ("layout/item_promo_price_0".equals(tag)) {
          return new ItemPromoPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promo_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROMORULE: {
        if ("layout/item_promo_rule_0".equals(tag)) {
          return new ItemPromoRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promo_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUSHPRIORITY: {
        if ("layout/item_push_priority_0".equals(tag)) {
          return new ItemPushPriorityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_push_priority is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUALITYSTATEDESCR: {
        if ("layout/item_quality_state_descr_0".equals(tag)) {
          return new ItemQualityStateDescrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quality_state_descr is invalid. Received: " + tag);
      }
      // Id 182. item_reports, item_reports_footer and item_reports_header get 182, 183 and 184.
      case  LAYOUT_ITEMREPORTS: {
        if ("layout/item_reports_0".equals(tag)) {
          return new ItemReportsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reports is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTSFOOTER: {
        if ("layout/item_reports_footer_0".equals(tag)) {
          return new ItemReportsFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reports_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTSHEADER: {
        if ("layout/item_reports_header_0".equals(tag)) {
          return new ItemReportsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reports_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENARIO: {
        if ("layout/item_scenario_0".equals(tag)) {
          return new ItemScenarioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scenario is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENARIOFOOTER: {
        if ("layout/item_scenario_footer_0".equals(tag)) {
          return new ItemScenarioFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scenario_footer is invalid. Received: " + tag);
      }
      // Id 187. The tag literal keeps the file name as it stands, including its last segment.
      case  LAYOUT_ITEMSECTIONKT: {
        if ("layout/item_section_kt_0".equals(tag)) {
          return new ItemSectionKtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_section_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMALLPANELSECTION: {
        if ("layout/item_small_panel_section_0".equals(tag)) {
          return new ItemSmallPanelSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_panel_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMSCODE: {
        if ("layout/item_sms_code_0".equals(tag)) {
          return new ItemSmsCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sms_code is invalid. Received: " + tag);
      }
      // Id 190, distinct from fragment_sub_user (94) by its prefix and from item_sub_user_footer
      // (191) by its suffix.
      case  LAYOUT_ITEMSUBUSER: {
        if ("layout/item_sub_user_0".equals(tag)) {
          return new ItemSubUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBUSERFOOTER: {
        if ("layout/item_sub_user_footer_0".equals(tag)) {
          return new ItemSubUserFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_user_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSWITCH: {
        if ("layout/item_switch_0".equals(tag)) {
          return new ItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYSTEMINFO: {
        if ("layout/item_system_info_0".equals(tag)) {
          return new ItemSystemInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPERATURE: {
        if ("layout/item_temperature_0".equals(tag)) {
          return new ItemTemperatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_temperature is invalid. Received: " + tag);
      }
      // Id 195. Trace: R.layout.item_text maps to 195, and the tag layout/item_text_0 returns
      // ItemTextBindingImpl. A tag of layout/fragment_text_0 with this id throws.
      case  LAYOUT_ITEMTEXT: {
        if ("layout/item_text_0".equals(tag)) {
          return new ItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMEZONE: {
        if ("layout/item_time_zone_0".equals(tag)) {
          return new ItemTimeZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOTALPRICE: {
        if ("layout/item_total_price_0".equals(tag)) {
          return new ItemTotalPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_total_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRIGGEREDALERTSIGNAL: {
        if ("layout/item_triggered_alert_signal_0".equals(tag)) {
          return new ItemTriggeredAlertSignalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_triggered_alert_signal is invalid. Received: " + tag);
      }
      // Id 199. As elsewhere, the return happens only after the equals has succeeded.
      case  LAYOUT_ITEMVISITDAY: {
        if ("layout/item_visit_day_0".equals(tag)) {
          return new ItemVisitDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_visit_day is invalid. Received: " + tag);
      }
      // Id 200, the highest internal id and the last label in any of the three switches.
      case  LAYOUT_ITEMVISITTIME: {
        if ("layout/item_visit_time_0".equals(tag)) {
          return new ItemVisitTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_visit_time is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 166 to 200 that has no case, since getDataBinder sends nothing
    // else here.
    return null;
  }

  /**
   * Counterpart for a layout whose root is several views. It validates the array and the first
   * view's tag but has no switch cases, so on every input it either throws for a missing tag or
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below is only read
    // when at least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-internal translation as the single-view method, with 0 for ids never put.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. The other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws here, whereas an unknown layout with
        // the same untagged view returns null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to an R.layout id. Both the 'layout/' and 'layout-land/'
   * tags of activity_exo_player give the same id, and null or unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives the same 0 that an unknown tag gives below, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The first call here loads InnerLayoutIdLookup, so its table of 201 keys is built only when a
    // tag lookup is actually made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored Integer. A missing key gives 0, the value this class uses for 'not known'
    // in both directions.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name: 0 gives "_all", 1 gives "model" and 2 gives
   * "viewModel". Any other id gets null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and builds its three-entry table; later calls only read
    // it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding fresh instances of two other mappers. Nothing is
   * cached, so a caller that needs stable instances must keep the list itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the base adapters library of androidx data binding.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from another module's package, added as the second dependency.
    result.add(new com.briletec.binding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for binding variable ids. As a nested class it is initialised on its first use in
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids are dense from 0, so the SparseArray holds its keys in order with no gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      // Highest id with a name. Id 3 or above converts to null.
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, holding one key per accepted tag. That gives 201
   * keys for 200 layouts, because one layout has two tags.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 201 equals the number of keys put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(201);

    static {
      // Keys must be spelled exactly like the tag literals in the switch cases. A mismatch makes
      // getLayoutId return 0 for a tag that getDataBinder still accepts.
      sKeys.put("layout/activity_add_0", com.dordatec.gulfstream.R.layout.activity_add);
      sKeys.put("layout/activity_add_camera_contract_0", com.dordatec.gulfstream.R.layout.activity_add_camera_contract);
      sKeys.put("layout/activity_add_danalock_list_0", com.dordatec.gulfstream.R.layout.activity_add_danalock_list);
      sKeys.put("layout/activity_add_device_0", com.dordatec.gulfstream.R.layout.activity_add_device);
      sKeys.put("layout/activity_add_object_0", com.dordatec.gulfstream.R.layout.activity_add_object);
      sKeys.put("layout/activity_add_smart_lock_0", com.dordatec.gulfstream.R.layout.activity_add_smart_lock);
      sKeys.put("layout/activity_add_smart_lock_contract_0", com.dordatec.gulfstream.R.layout.activity_add_smart_lock_contract);
      sKeys.put("layout/activity_add_wifi_help_0", com.dordatec.gulfstream.R.layout.activity_add_wifi_help);
      sKeys.put("layout/activity_agreements_0", com.dordatec.gulfstream.R.layout.activity_agreements);
      sKeys.put("layout/activity_alarm_sound_0", com.dordatec.gulfstream.R.layout.activity_alarm_sound);
      sKeys.put("layout/activity_banner_0", com.dordatec.gulfstream.R.layout.activity_banner);
      sKeys.put("layout/activity_change_agreement_name_0", com.dordatec.gulfstream.R.layout.activity_change_agreement_name);
      sKeys.put("layout/activity_change_arm_status_0", com.dordatec.gulfstream.R.layout.activity_change_arm_status);
      sKeys.put("layout/activity_change_lock_state_0", com.dordatec.gulfstream.R.layout.activity_change_lock_state);
      sKeys.put("layout/activity_change_plug_state_0", com.dordatec.gulfstream.R.layout.activity_change_plug_state);
      sKeys.put("layout/activity_change_uncertain_switch_state_0", com.dordatec.gulfstream.R.layout.activity_change_uncertain_switch_state);
      sKeys.put("layout/activity_change_username_0", com.dordatec.gulfstream.R.layout.activity_change_username);
      sKeys.put("layout/activity_change_wifi_0", com.dordatec.gulfstream.R.layout.activity_change_wifi);
      sKeys.put("layout/activity_chat_report_0", com.dordatec.gulfstream.R.layout.activity_chat_report);
      sKeys.put("layout/activity_confirm_add_object_0", com.dordatec.gulfstream.R.layout.activity_confirm_add_object);
      sKeys.put("layout/activity_confirm_switch_tariff_0", com.dordatec.gulfstream.R.layout.activity_confirm_switch_tariff);
      sKeys.put("layout/activity_contract_stop_0", com.dordatec.gulfstream.R.layout.activity_contract_stop);
      sKeys.put("layout/activity_date_period_picker_0", com.dordatec.gulfstream.R.layout.activity_date_period_picker);
      sKeys.put("layout/activity_debt_0", com.dordatec.gulfstream.R.layout.activity_debt);
      sKeys.put("layout/activity_download_danalock_0", com.dordatec.gulfstream.R.layout.activity_download_danalock);
      // This key and the next map two different tags to one resource id. Only the folder prefix
      // differs.
      sKeys.put("layout/activity_exo_player_0", com.dordatec.gulfstream.R.layout.activity_exo_player);
      // The only key with a 'layout-land/' prefix. It matches the second if in the switch case for
      // id 26.
      sKeys.put("layout-land/activity_exo_player_0", com.dordatec.gulfstream.R.layout.activity_exo_player);
      sKeys.put("layout/activity_instructions_0", com.dordatec.gulfstream.R.layout.activity_instructions);
      sKeys.put("layout/activity_ip_camera_change_pass_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_change_pass);
      sKeys.put("layout/activity_ip_camera_info_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_info);
      sKeys.put("layout/activity_ip_camera_loader_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_loader);
      sKeys.put("layout/activity_ip_camera_model_selection_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_model_selection);
      sKeys.put("layout/activity_ip_camera_motion_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_motion);
      sKeys.put("layout/activity_ip_camera_notifs_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_notifs);
      sKeys.put("layout/activity_ip_camera_pass_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_pass);
      sKeys.put("layout/activity_ip_camera_power_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_power);
      sKeys.put("layout/activity_ip_camera_reset_help_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_reset_help);
      sKeys.put("layout/activity_ip_camera_settings_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_settings);
      sKeys.put("layout/activity_ip_camera_solver_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_solver);
      sKeys.put("layout/activity_ip_camera_wifi_0", com.dordatec.gulfstream.R.layout.activity_ip_camera_wifi);
      sKeys.put("layout/activity_ip_video_0", com.dordatec.gulfstream.R.layout.activity_ip_video);
      sKeys.put("layout/activity_ip_wifi_pass_help_0", com.dordatec.gulfstream.R.layout.activity_ip_wifi_pass_help);
      sKeys.put("layout/activity_launcher_0", com.dordatec.gulfstream.R.layout.activity_launcher);
      sKeys.put("layout/activity_live_0", com.dordatec.gulfstream.R.layout.activity_live);
      sKeys.put("layout/activity_main_0", com.dordatec.gulfstream.R.layout.activity_main);
      sKeys.put("layout/activity_main_contact_0", com.dordatec.gulfstream.R.layout.activity_main_contact);
      sKeys.put("layout/activity_motion_sos_0", com.dordatec.gulfstream.R.layout.activity_motion_sos);
      sKeys.put("layout/activity_object_info_0", com.dordatec.gulfstream.R.layout.activity_object_info);
      sKeys.put("layout/activity_object_name_0", com.dordatec.gulfstream.R.layout.activity_object_name);
      sKeys.put("layout/activity_objects_is_empty_0", com.dordatec.gulfstream.R.layout.activity_objects_is_empty);
      sKeys.put("layout/activity_owner_contacts_0", com.dordatec.gulfstream.R.layout.activity_owner_contacts);
      sKeys.put("layout/activity_payment_0", com.dordatec.gulfstream.R.layout.activity_payment);
      sKeys.put("layout/activity_qr_code_reader_0", com.dordatec.gulfstream.R.layout.activity_qr_code_reader);
      sKeys.put("layout/activity_restore_danalock_0", com.dordatec.gulfstream.R.layout.activity_restore_danalock);
      sKeys.put("layout/activity_select_wifi_help_0", com.dordatec.gulfstream.R.layout.activity_select_wifi_help);
      sKeys.put("layout/activity_sensitivity_motion_sensor_0", com.dordatec.gulfstream.R.layout.activity_sensitivity_motion_sensor);
      sKeys.put("layout/activity_soft_add_0", com.dordatec.gulfstream.R.layout.activity_soft_add);
      sKeys.put("layout/activity_soft_add_help_0", com.dordatec.gulfstream.R.layout.activity_soft_add_help);
      sKeys.put("layout/activity_time_zones_0", com.dordatec.gulfstream.R.layout.activity_time_zones);
      sKeys.put("layout/activity_turn_on_location_0", com.dordatec.gulfstream.R.layout.activity_turn_on_location);
      sKeys.put("layout/activity_wifi_list_0", com.dordatec.gulfstream.R.layout.activity_wifi_list);
      sKeys.put("layout/activity_wifi_pass_0", com.dordatec.gulfstream.R.layout.activity_wifi_pass);
      // First dialog_ key. The keys follow the same order as the puts in the outer static block.
      sKeys.put("layout/dialog_actions_0", com.dordatec.gulfstream.R.layout.dialog_actions);
      sKeys.put("layout/dialog_engineer_visit_0", com.dordatec.gulfstream.R.layout.dialog_engineer_visit);
      sKeys.put("layout/dialog_ip_camera_banner_0", com.dordatec.gulfstream.R.layout.dialog_ip_camera_banner);
      sKeys.put("layout/dialog_message_0", com.dordatec.gulfstream.R.layout.dialog_message);
      // First fragment_ key.
      sKeys.put("layout/fragment_about_0", com.dordatec.gulfstream.R.layout.fragment_about);
      sKeys.put("layout/fragment_air_info_0", com.dordatec.gulfstream.R.layout.fragment_air_info);
      sKeys.put("layout/fragment_auto_payment_0", com.dordatec.gulfstream.R.layout.fragment_auto_payment);
      sKeys.put("layout/fragment_cameras_0", com.dordatec.gulfstream.R.layout.fragment_cameras);
      sKeys.put("layout/fragment_config_pin_devices_0", com.dordatec.gulfstream.R.layout.fragment_config_pin_devices);
      sKeys.put("layout/fragment_contract_info_0", com.dordatec.gulfstream.R.layout.fragment_contract_info);
      sKeys.put("layout/fragment_contract_stop_0", com.dordatec.gulfstream.R.layout.fragment_contract_stop);
      sKeys.put("layout/fragment_contract_stop_list_0", com.dordatec.gulfstream.R.layout.fragment_contract_stop_list);
      sKeys.put("layout/fragment_device_0", com.dordatec.gulfstream.R.layout.fragment_device);
      sKeys.put("layout/fragment_device_control_0", com.dordatec.gulfstream.R.layout.fragment_device_control);
      sKeys.put("layout/fragment_devices_0", com.dordatec.gulfstream.R.layout.fragment_devices);
      sKeys.put("layout/fragment_events_filter_0", com.dordatec.gulfstream.R.layout.fragment_events_filter);
      sKeys.put("layout/fragment_instruction_0", com.dordatec.gulfstream.R.layout.fragment_instruction);
      sKeys.put("layout/fragment_instruction_list_0", com.dordatec.gulfstream.R.layout.fragment_instruction_list);
      sKeys.put("layout/fragment_instructions_0", com.dordatec.gulfstream.R.layout.fragment_instructions);
      sKeys.put("layout/fragment_main_0", com.dordatec.gulfstream.R.layout.fragment_main);
      sKeys.put("layout/fragment_monthly_fee_0", com.dordatec.gulfstream.R.layout.fragment_monthly_fee);
      sKeys.put("layout/fragment_more_0", com.dordatec.gulfstream.R.layout.fragment_more);
      sKeys.put("layout/fragment_notif_instruction_0", com.dordatec.gulfstream.R.layout.fragment_notif_instruction);
      sKeys.put("layout/fragment_notif_setting_0", com.dordatec.gulfstream.R.layout.fragment_notif_setting);
      sKeys.put("layout/fragment_pay_details_0", com.dordatec.gulfstream.R.layout.fragment_pay_details);
      sKeys.put("layout/fragment_payment_history_0", com.dordatec.gulfstream.R.layout.fragment_payment_history);
      sKeys.put("layout/fragment_payment_summary_0", com.dordatec.gulfstream.R.layout.fragment_payment_summary);
      sKeys.put("layout/fragment_profile_0", com.dordatec.gulfstream.R.layout.fragment_profile);
      sKeys.put("layout/fragment_promo_0", com.dordatec.gulfstream.R.layout.fragment_promo);
      sKeys.put("layout/fragment_promos_0", com.dordatec.gulfstream.R.layout.fragment_promos);
      sKeys.put("layout/fragment_reports_0", com.dordatec.gulfstream.R.layout.fragment_reports);
      sKeys.put("layout/fragment_scenarios_0", com.dordatec.gulfstream.R.layout.fragment_scenarios);
      sKeys.put("layout/fragment_sub_user_0", com.dordatec.gulfstream.R.layout.fragment_sub_user);
      sKeys.put("layout/fragment_sub_users_0", com.dordatec.gulfstream.R.layout.fragment_sub_users);
      sKeys.put("layout/fragment_suspension_card_0", com.dordatec.gulfstream.R.layout.fragment_suspension_card);
      sKeys.put("layout/fragment_switch_tariff_0", com.dordatec.gulfstream.R.layout.fragment_switch_tariff);
      sKeys.put("layout/fragment_text_0", com.dordatec.gulfstream.R.layout.fragment_text);
      // First item_ key. Item tags make up the rest of this table.
      sKeys.put("layout/item_action_0", com.dordatec.gulfstream.R.layout.item_action);
      sKeys.put("layout/item_add_danalock_device_0", com.dordatec.gulfstream.R.layout.item_add_danalock_device);
      sKeys.put("layout/item_add_device_0", com.dordatec.gulfstream.R.layout.item_add_device);
      sKeys.put("layout/item_add_object_text_0", com.dordatec.gulfstream.R.layout.item_add_object_text);
      sKeys.put("layout/item_agreement_0", com.dordatec.gulfstream.R.layout.item_agreement);
      sKeys.put("layout/item_agreements_footer_0", com.dordatec.gulfstream.R.layout.item_agreements_footer);
      sKeys.put("layout/item_air_0", com.dordatec.gulfstream.R.layout.item_air);
      sKeys.put("layout/item_apply_0", com.dordatec.gulfstream.R.layout.item_apply);
      sKeys.put("layout/item_arm_0", com.dordatec.gulfstream.R.layout.item_arm);
      sKeys.put("layout/item_banner_visit_engineer_0", com.dordatec.gulfstream.R.layout.item_banner_visit_engineer);
      sKeys.put("layout/item_bundle_0", com.dordatec.gulfstream.R.layout.item_bundle);
      sKeys.put("layout/item_button_0", com.dordatec.gulfstream.R.layout.item_button);
      sKeys.put("layout/item_camera_0", com.dordatec.gulfstream.R.layout.item_camera);
      sKeys.put("layout/item_chat_action_0", com.dordatec.gulfstream.R.layout.item_chat_action);
      sKeys.put("layout/item_chat_attachment_message_0", com.dordatec.gulfstream.R.layout.item_chat_attachment_message);
      sKeys.put("layout/item_chat_categories_0", com.dordatec.gulfstream.R.layout.item_chat_categories);
      sKeys.put("layout/item_chat_date_0", com.dordatec.gulfstream.R.layout.item_chat_date);
      sKeys.put("layout/item_chat_engineer_visit_0", com.dordatec.gulfstream.R.layout.item_chat_engineer_visit);
      sKeys.put("layout/item_chat_message_from_user_0", com.dordatec.gulfstream.R.layout.item_chat_message_from_user);
      sKeys.put("layout/item_chat_message_to_user_0", com.dordatec.gulfstream.R.layout.item_chat_message_to_user);
      sKeys.put("layout/item_chat_system_message_0", com.dordatec.gulfstream.R.layout.item_chat_system_message);
      sKeys.put("layout/item_clear_filter_0", com.dordatec.gulfstream.R.layout.item_clear_filter);
      sKeys.put("layout/item_config_pin_device_0", com.dordatec.gulfstream.R.layout.item_config_pin_device);
      sKeys.put("layout/item_contract_button_0", com.dordatec.gulfstream.R.layout.item_contract_button);
      sKeys.put("layout/item_contract_file_0", com.dordatec.gulfstream.R.layout.item_contract_file);
      sKeys.put("layout/item_contract_stop_0", com.dordatec.gulfstream.R.layout.item_contract_stop);
      sKeys.put("layout/item_contract_stop_header_0", com.dordatec.gulfstream.R.layout.item_contract_stop_header);
      sKeys.put("layout/item_day_0", com.dordatec.gulfstream.R.layout.item_day);
      sKeys.put("layout/item_descr_button_0", com.dordatec.gulfstream.R.layout.item_descr_button);
      sKeys.put("layout/item_device_glare_0", com.dordatec.gulfstream.R.layout.item_device_glare);
      sKeys.put("layout/item_devices_footer_0", com.dordatec.gulfstream.R.layout.item_devices_footer);
      sKeys.put("layout/item_devices_header_0", com.dordatec.gulfstream.R.layout.item_devices_header);
      sKeys.put("layout/item_edit_text_0", com.dordatec.gulfstream.R.layout.item_edit_text);
      sKeys.put("layout/item_empty_device_0", com.dordatec.gulfstream.R.layout.item_empty_device);
      sKeys.put("layout/item_event_0", com.dordatec.gulfstream.R.layout.item_event);
      // Keys here run in the same order as the values 134, 135, 136, but the HashMap does not
      // depend on insertion order.
      sKeys.put("layout/item_event_type_0", com.dordatec.gulfstream.R.layout.item_event_type);
      sKeys.put("layout/item_events_filter_header_0", com.dordatec.gulfstream.R.layout.item_events_filter_header);
      sKeys.put("layout/item_events_header_0", com.dordatec.gulfstream.R.layout.item_events_header);
      sKeys.put("layout/item_exposed_edit_text_0", com.dordatec.gulfstream.R.layout.item_exposed_edit_text);
      sKeys.put("layout/item_head_info_0", com.dordatec.gulfstream.R.layout.item_head_info);
      sKeys.put("layout/item_head_instruction_0", com.dordatec.gulfstream.R.layout.item_head_instruction);
      sKeys.put("layout/item_header_0", com.dordatec.gulfstream.R.layout.item_header);
      sKeys.put("layout/item_instruction_list_video_0", com.dordatec.gulfstream.R.layout.item_instruction_list_video);
      sKeys.put("layout/item_instruction_video_0", com.dordatec.gulfstream.R.layout.item_instruction_video);
      sKeys.put("layout/item_instruction_video_vertical_0", com.dordatec.gulfstream.R.layout.item_instruction_video_vertical);
      sKeys.put("layout/item_insurance_banner_0", com.dordatec.gulfstream.R.layout.item_insurance_banner);
      sKeys.put("layout/item_ip_camera_0", com.dordatec.gulfstream.R.layout.item_ip_camera);
      sKeys.put("layout/item_ip_camera_model_0", com.dordatec.gulfstream.R.layout.item_ip_camera_model);
      sKeys.put("layout/item_ip_cameras_banner_0", com.dordatec.gulfstream.R.layout.item_ip_cameras_banner);
      sKeys.put("layout/item_ip_cloud_0", com.dordatec.gulfstream.R.layout.item_ip_cloud);
      sKeys.put("layout/item_last_update_0", com.dordatec.gulfstream.R.layout.item_last_update);
      sKeys.put("layout/item_lock_0", com.dordatec.gulfstream.R.layout.item_lock);
      sKeys.put("layout/item_logo_0", com.dordatec.gulfstream.R.layout.item_logo);
      sKeys.put("layout/item_main_navigation_0", com.dordatec.gulfstream.R.layout.item_main_navigation);
      sKeys.put("layout/item_menu_more_0", com.dordatec.gulfstream.R.layout.item_menu_more);
      sKeys.put("layout/item_menu_more_group_0", com.dordatec.gulfstream.R.layout.item_menu_more_group);
      sKeys.put("layout/item_monthly_fee_header_0", com.dordatec.gulfstream.R.layout.item_monthly_fee_header);
      sKeys.put("layout/item_no_devices_0", com.dordatec.gulfstream.R.layout.item_no_devices);
      sKeys.put("layout/item_notif_switch_0", com.dordatec.gulfstream.R.layout.item_notif_switch);
      sKeys.put("layout/item_object_0", com.dordatec.gulfstream.R.layout.item_object);
      sKeys.put("layout/item_panel_0", com.dordatec.gulfstream.R.layout.item_panel);
      sKeys.put("layout/item_panel_name_0", com.dordatec.gulfstream.R.layout.item_panel_name);
      sKeys.put("layout/item_panel_section_0", com.dordatec.gulfstream.R.layout.item_panel_section);
      sKeys.put("layout/item_panel_sections_0", com.dordatec.gulfstream.R.layout.item_panel_sections);
      sKeys.put("layout/item_parsed_alert_signal_0", com.dordatec.gulfstream.R.layout.item_parsed_alert_signal);
      sKeys.put("layout/item_pay_details_0", com.dordatec.gulfstream.R.layout.item_pay_details);
      sKeys.put("layout/item_pay_details_header_0", com.dordatec.gulfstream.R.layout.item_pay_details_header);
      // The tag for internal id 166, handled by the second helper method. This table does not care
      // about that split.
      sKeys.put("layout/item_pay_operations_header_0", com.dordatec.gulfstream.R.layout.item_pay_operations_header);
      sKeys.put("layout/item_payment_0", com.dordatec.gulfstream.R.layout.item_payment);
      sKeys.put("layout/item_payment_history_0", com.dordatec.gulfstream.R.layout.item_payment_history);
      sKeys.put("layout/item_permission_0", com.dordatec.gulfstream.R.layout.item_permission);
      sKeys.put("layout/item_permission_footer_0", com.dordatec.gulfstream.R.layout.item_permission_footer);
      sKeys.put("layout/item_permission_header_0", com.dordatec.gulfstream.R.layout.item_permission_header);
      sKeys.put("layout/item_photo_sensor_0", com.dordatec.gulfstream.R.layout.item_photo_sensor);
      sKeys.put("layout/item_pin_device_0", com.dordatec.gulfstream.R.layout.item_pin_device);
      sKeys.put("layout/item_pin_device_info_0", com.dordatec.gulfstream.R.layout.item_pin_device_info);
      sKeys.put("layout/item_pinned_device_0", com.dordatec.gulfstream.R.layout.item_pinned_device);
      sKeys.put("layout/item_plug_0", com.dordatec.gulfstream.R.layout.item_plug);
      sKeys.put("layout/item_promo_0", com.dordatec.gulfstream.R.layout.item_promo);
      sKeys.put("layout/item_promo_price_0", com.dordatec.gulfstream.R.layout.item_promo_price);
      sKeys.put("layout/item_promo_rule_0", com.dordatec.gulfstream.R.layout.item_promo_rule);
      sKeys.put("layout/item_push_priority_0", com.dordatec.gulfstream.R.layout.item_push_priority);
      sKeys.put("layout/item_quality_state_descr_0", com.dordatec.gulfstream.R.layout.item_quality_state_descr);
      sKeys.put("layout/item_reports_0", com.dordatec.gulfstream.R.layout.item_reports);
      sKeys.put("layout/item_reports_footer_0", com.dordatec.gulfstream.R.layout.item_reports_footer);
      sKeys.put("layout/item_reports_header_0", com.dordatec.gulfstream.R.layout.item_reports_header);
      sKeys.put("layout/item_scenario_0", com.dordatec.gulfstream.R.layout.item_scenario);
      sKeys.put("layout/item_scenario_footer_0", com.dordatec.gulfstream.R.layout.item_scenario_footer);
      sKeys.put("layout/item_section_kt_0", com.dordatec.gulfstream.R.layout.item_section_kt);
      sKeys.put("layout/item_small_panel_section_0", com.dordatec.gulfstream.R.layout.item_small_panel_section);
      sKeys.put("layout/item_sms_code_0", com.dordatec.gulfstream.R.layout.item_sms_code);
      sKeys.put("layout/item_sub_user_0", com.dordatec.gulfstream.R.layout.item_sub_user);
      sKeys.put("layout/item_sub_user_footer_0", com.dordatec.gulfstream.R.layout.item_sub_user_footer);
      sKeys.put("layout/item_switch_0", com.dordatec.gulfstream.R.layout.item_switch);
      sKeys.put("layout/item_system_info_0", com.dordatec.gulfstream.R.layout.item_system_info);
      sKeys.put("layout/item_temperature_0", com.dordatec.gulfstream.R.layout.item_temperature);
      sKeys.put("layout/item_text_0", com.dordatec.gulfstream.R.layout.item_text);
      sKeys.put("layout/item_time_zone_0", com.dordatec.gulfstream.R.layout.item_time_zone);
      sKeys.put("layout/item_total_price_0", com.dordatec.gulfstream.R.layout.item_total_price);
      sKeys.put("layout/item_triggered_alert_signal_0", com.dordatec.gulfstream.R.layout.item_triggered_alert_signal);
      sKeys.put("layout/item_visit_day_0", com.dordatec.gulfstream.R.layout.item_visit_day);
      // Last key. Every key in this table has a matching literal in one of the three switch
      // bodies.
      sKeys.put("layout/item_visit_time_0", com.dordatec.gulfstream.R.layout.item_visit_time);
    }
  }
}
