/*
 * Static helpers for the app's screens, grouped around a few flows. Logout and agreement-update
 * handling reset or compare the shared `Settings`, `ObjectManager` and `Agreements` state, then
 * restart the task at a chosen activity. The `setImage` family loads icons into `ImageViewEx`
 * views through the memory bitmap cache and `ImagesService`, using view tags and the nested
 * `ImageCallListener` to cancel stale loads and cross-fade new bitmaps. The remaining methods wrap
 * platform features: intents for calendar, camera, documents and settings, URI and file metadata,
 * sharing, network checks and status bar height.
 */
package com.dordatec.gulfstream.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.webkit.MimeTypeMap;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.briletec.navigation.NavView;
import com.briletec.utils.CacheData;
import com.briletec.utils.CacheManager;
import com.briletec.utils.LruDataCacheKt;
import com.briletec.utils.Utils;
import com.ironwaterstudiolegacy.controls.ImageViewEx;
import com.ironwaterstudiolegacy.dialogs.AlertFragment;
import com.ironwaterstudiolegacy.server.ActionRequest;
import com.ironwaterstudiolegacy.server.ServiceCallTask;
import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.ironwaterstudiolegacy.server.callbacks.SimpleCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.utils.ReflectionUtils;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.BottomNavigation;
import com.dordatec.gulfstream.models.AgreementsData;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.models.ImageData;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.screens.AgreementsActivity;
import com.dordatec.gulfstream.screens.LoginActivity;
import com.dordatec.gulfstream.screens.MainActivity;
import com.dordatec.gulfstream.screens.ObjectsIsEmptyActivity;
import com.dordatec.gulfstream.serverlegacy.ImagesService;
import com.dordatec.gulfstream.serverlegacy.UsersService;
import com.dordatec.gulfstream.serverlegacy.requests.AppFilePostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

public class GulfStreamUtils {
    /**
     * Lifetime passed to `CacheManager` for shared bitmaps: 48 * 60 * 60 * 1000 = 172,800,000 ms,
     * 48 hours, which still fits in an int.
     */
    private static final int CACHE_PERIOD_DEFAULT = 48 * 60 * 60 * 1000;

    /**
     * The pattern is read from resources and compiled on every call. `matches()` requires the
     * whole password to fit the pattern, not just a substring of it.
     */
    public static boolean isValidPass(String password) {
        Pattern pattern = Pattern.compile(Utils.INSTANCE.getContext().getString(R.string.pass_pattern));
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * Order matters here: the server logout call goes first while the token is still stored. Local
     * settings are then reset and saved, caches and objects are cleared, and the badge is
     * refreshed from the reset settings. Only after that does the login screen start in a fresh
     * task, so no earlier screen can be reached with back.
     */
    public static void logout(Activity activity) {
        UsersService.logout(null);

        Settings.INSTANCE.setUserToken(null);
        Settings.INSTANCE.setPinCode(null);
        Settings.INSTANCE.setLockApp(false);
        Settings.INSTANCE.setBlock(0);
        Settings.INSTANCE.setTryingCount(0);
        Settings.INSTANCE.setUser(null);
        Settings.INSTANCE.setUseFingerprint(false);
        Settings.INSTANCE.setLockAfterReopen(false);
        Settings.INSTANCE.setSelectedAgreementId(-1);
        Settings.INSTANCE.setSelectedPanelId(-1);
        Settings.INSTANCE.getAgreementsOrder().clear();
        Settings.INSTANCE.setPushToken(null);
        Settings.INSTANCE.setNeedSelectAgreement(true);
        Settings.INSTANCE.save();

        CacheManager.INSTANCE.clear();
        ObjectManager.removeAllObjects();
        ObjectManager.saveOld();

        CacheManager.INSTANCE.getBitmapCache().evictAll();

        CacheManager.INSTANCE.getBitmapCache().evictAll();
        AgreementsData.INSTANCE.clear();

        // The badge count is read from `Settings` after the reset above, so it reflects the
        // logged-out state.
        updateLaunchIconBadge();

        // NEW_TASK plus CLEAR_TASK drops every activity of the current task, so the logged-in
        // screens cannot be returned to.
        activity.startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.overridePendingTransition(0, R.anim.fade_out);
    }

    public static void openSystemAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The `package:` URI tells the system which app's details page to open.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void startCustomTabs(Activity activity, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.gray2));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

    /**
     * The manufacturer is only prefixed when the model does not already start with it. For
     * example, "Google" with "Pixel 5" gives "Google Pixel 5", while a model of "Google Pixel" is
     * returned as is after capitalizing. `startsWith` is case-sensitive, so "samsung" with
     * "SAMSUNG-X" still gets a prefix.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * `startUnix` and `endUnix` are in seconds and are multiplied by 1000 because the calendar
     * extras expect milliseconds. For example, 1,000 becomes 1,000,000. The event is marked busy,
     * and the user confirms it in the calendar app.
     */
    public static void addToCalendar(Activity activity, long startUnix, long endUnix, String action, String comment) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startUnix * 1000)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endUnix * 1000)
                .putExtra(CalendarContract.Events.TITLE, action)
                .putExtra(CalendarContract.Events.DESCRIPTION, comment)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
        activity.startActivity(intent);
    }

    /**
     * Returns the first non-loopback IPv4 address found while walking interfaces in the order the
     * system enumerates them. IPv6 addresses are skipped. An empty string is returned when none is
     * found or when enumeration throws.
     */
    public static String getIPAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        if (addr instanceof Inet4Address) {
                            return addr.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Upper-cases the first letter after the start or after any whitespace, and leaves every other
     * character as it is. For example, "lg electronics" becomes "Lg Electronics" and "x 2b"
     * becomes "X 2B". Null and empty input are returned unchanged.
     */
    private static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        char[] arr = text.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // A leading non-letter such as a digit does not clear the flag, so in "9abc" the 'a'
            // is the letter that gets capitalized.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * Applies the stored total notification count to the launcher icon through ShortcutBadger.
     */
    public static void updateLaunchIconBadge() {
        ShortcutBadger.applyCount(Utils.INSTANCE.getContext(), Settings.INSTANCE.getTotalNotifCount());
    }

    /**
     * Context variant: only reports availability and never shows UI.
     */
    public static boolean playServicesIsAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Activity variant: on failure it also shows Google's resolution dialog when the error is one
     * the user can fix. It still returns false in that case, so callers have to check again after
     * the user acts. 9000 is the request code attached to the dialog.
     */
    public static boolean playServicesIsAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(activity, resultCode, 9000).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Fixed cache key, so each single-image share overwrites the file of the previous one.
     */
    private static final String KEY_SHARED_IMAGE = "sharedImage";

    /**
     * The bitmap is written to the disk cache as lossless PNG, and the resulting file is handed to
     * the share sheet.
     */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        CacheManager.INSTANCE.setBitmap(KEY_SHARED_IMAGE, bitmap, CACHE_PERIOD_DEFAULT, Bitmap.CompressFormat.PNG, 100);

        com.ironwaterstudiolegacy.utils.Utils.share(context, CacheManager.INSTANCE.getFile(KEY_SHARED_IMAGE), context.getString(R.string.share));
    }

    public static void shareBitmaps(Context context, ArrayList<Bitmap> images) {
        File[] files = new File[images.size()];
        for (int i = 0; i < images.size(); i++) {
            // The current time plus the index makes each key in a batch distinct, for example
            // "sharedImage1700_0" and "sharedImage1700_1", so the files do not overwrite each
            // other.
            String key = KEY_SHARED_IMAGE + System.currentTimeMillis() + "_" + i;

            CacheManager.INSTANCE.setBitmap(key, images.get(i), CACHE_PERIOD_DEFAULT, Bitmap.CompressFormat.PNG, 100);

            files[i] = CacheManager.INSTANCE.getFile(key);
        }
        com.ironwaterstudiolegacy.utils.Utils.share(context, files, context.getString(R.string.share));
    }

    /**
     * `getDeclaredField` looks only at the runtime class itself, so fields declared in a
     * superclass are not found. A missing field is printed and ignored, and no value is set.
     */
    public static void setFieldValue(String fieldName, Object object, Object value) {
        try {
            ReflectionUtils.set(object.getClass().getDeclaredField(fieldName), object, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Below Lollipop this always returns 0. Otherwise it first takes the top of the window's
     * visible frame. If that is 0, for example before layout or in full screen, it falls back to
     * the system `status_bar_height` dimension. It returns 0 if neither gives a value.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }

        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * The Base64 text is cleared from `imageData` after decoding, so the string can be freed and a
     * second call on the same object has nothing to decode. `BitmapFactory` returns null for bytes
     * it cannot decode.
     */
    public static Bitmap base64toBitmap(ImageData imageData) {
        byte[] bytes = Base64.decode(imageData.getBinaries(), Base64.DEFAULT);
        imageData.setBinaries(null);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Saturation 0 turns the image grayscale, and the semi-transparent gray foreground dims it
     * further. `clearColorFilters` undoes both parts.
     */
    public static void toGrayTints(ImageViewEx imageViewEx) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageViewEx.getMainImageView().setColorFilter(filter);
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(imageViewEx.getContext(), R.color.gray2_77));
        imageViewEx.setForeground(drawable);
    }

    public static void clearColorFilters(ImageViewEx imageViewEx) {
        imageViewEx.getMainImageView().setColorFilter(null);
        imageViewEx.setForeground(null);
    }

    /**
     * Uses the cache and sizes to the view's measured width.
     */
    public static void setImage(ImageViewEx imageViewEx, Icon icon) {
        setImage(imageViewEx, icon, true);
    }

    public static void setImage(ImageViewEx imageViewEx, Icon icon, Integer size) {
        setImage(imageViewEx, icon, true, size, null);
    }

    /**
     * -1 is passed as the size, so the image is requested without a fixed pixel size.
     * `setChatImage` below does the same.
     */
    public static void setImageAnySize(ImageViewEx imageViewEx, Icon icon) {
        setImage(imageViewEx, icon, -1);
    }

    public static void setChatImage(ImageViewEx imageViewEx, Icon icon) {
        setImage(imageViewEx, icon, -1);
    }

    public static void setImage(ImageViewEx imageViewEx, Icon icon, boolean useCache) {
        setImage(imageViewEx, icon, useCache, null);
    }

    public static void setImage(ImageViewEx imageViewEx, Icon icon, boolean useCache, ImageCallListener imageCallListener) {
        setImage(imageViewEx, icon, useCache, null, imageCallListener);
    }

    /**
     * Full loader that the other overloads delegate to. Any pending layout retry and any in-flight
     * download stored in the view's tags are cancelled first, so a reused view never receives a
     * result meant for an earlier icon. A null icon clears the view and reports error code 102 to
     * the listener.
     */
    public static void setImage(ImageViewEx imageViewEx, Icon icon, boolean useCache, Integer size, ImageCallListener imageCallListener) {
        if (imageViewEx.getTag(R.string.tag_handler) instanceof Runnable) {
            imageViewEx.removeCallbacks((Runnable) imageViewEx.getTag(R.string.tag_handler));
            imageViewEx.setTag(R.string.tag_handler, null);
        }
        if (imageViewEx.getTag(R.string.tag_service_task) instanceof ServiceCallTask) {
            ((ServiceCallTask) imageViewEx.getTag(R.string.tag_service_task)).cancel(true);
            imageViewEx.setTag(R.string.tag_service_task, null);
        }
        if (icon == null) {
            imageViewEx.setImageDrawable(null);
            if (imageCallListener != null) {
                imageCallListener.onError(null, ApiResult.create(102));
            }
            return;
        }
        int w = 0;
        int h = 0;
        if (size == null) {
            w = imageViewEx.getWidth();
            h = imageViewEx.getHeight();
            // Width and height are 0 until the view is laid out. The retry runnable is stored in a
            // tag so that a later call can cancel it through the check at the top.
            if (w == 0 || h == 0) {
                // Retry once the view has been laid out
                ImageCallListener finalImageCallListener = imageCallListener;
                Runnable runnable = () -> setImage(imageViewEx, icon, useCache, size, finalImageCallListener);
                imageViewEx.setTag(R.string.tag_handler, runnable);
                imageViewEx.post(runnable);
                return;
            }
        }

        // Only the width is used as the requested size; the height only takes part in the layout
        // check. An explicit size such as -1 skips the view measurement.
        int s = size != null ? size : w;
        if (imageCallListener == null) {
            imageCallListener = new ImageCallListener();
        }
        imageCallListener.setImageView(imageViewEx);
        // The listener needs the key so it can store the result under the same entry looked up
        // below.
        imageCallListener.setKey(buildImageCacheKey(icon, s));
        String key = buildImageCacheKey(icon, s);
        // The key already contains the icon timestamp. This extra check drops a memory entry when
        // the icon's timestamp is newer than the last-modified time `ImagesService` recorded for
        // that key.
        if (icon.getTs() > ImagesService.getLastModify(key)) {
            CacheManager.INSTANCE.getBitmapCache().remove(key);
        }


        CacheData<Bitmap> bitmapCache = CacheManager.INSTANCE.getBitmapCache().get(key);
        Bitmap bitmap = bitmapCache != null ? bitmapCache.getData() : null;
        // On a memory hit the listener is called synchronously, so the image is applied before
        // this method returns. On a miss, the download task is kept in a tag so the next call on
        // this view can cancel it.
        if (bitmap != null) {
            imageCallListener.onSuccess(null, ApiResult.fromObject(bitmap));
        } else {
            imageViewEx.setTag(R.string.tag_service_task, ImagesService.getImage(icon, s, useCache, imageCallListener));
        }
    }

    /**
     * With no current drawable, the bitmap is set directly. Otherwise the old and new drawables
     * are stacked in a `LayerDrawable`, and the new layer's alpha is raised linearly from 0 to 255
     * over 200 ms. At the end the view is given the new drawable alone, so the old layer is no
     * longer held.
     */
    public static void imageAnimateTo(ImageViewEx imageViewEx, Bitmap bitmap) {
        if (imageViewEx.getMainImageView().getDrawable() == null) {
            imageViewEx.setImageBitmap(bitmap, true);
            return;
        }

        Drawable drawableNew = new BitmapDrawable(imageViewEx.getContext().getResources(), bitmap);
        drawableNew.setAlpha(0);

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{imageViewEx.getMainImageView().getDrawable(), drawableNew});
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 255);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            drawableNew.setAlpha((Integer) valueAnimator1.getAnimatedValue());
            // Changing a layer's alpha does not redraw the view by itself, so each frame
            // invalidates it.
            imageViewEx.invalidate();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageViewEx.setImageDrawable(drawableNew, false);
            }
        });
        imageViewEx.setImageDrawable(drawable, false);
        valueAnimator.start();
    }

    /**
     * Appending the icon timestamp means a changed icon gets a new key. For example, id 7 at size
     * 96 with ts 5 and ts 6 map to different entries.
     */
    public static String buildImageCacheKey(Icon icon, int size) {
        return ImagesService.buildImageCacheKey(icon.getId(), size) + "-" + icon.getTs();
    }

    /**
     * The stream is opened inside the request's lambda. If the URI cannot be opened, the result is
     * error code 102, the same code `setImage` uses for a missing icon. The URI is set as the
     * request tag so listeners can tell concurrent uploads apart.
     */
    public static void uploadPhoto(Context context, Uri uri, String fileName, OnCallListener onCallListener) {
        new ActionRequest(() -> {
            try {
                return new AppFilePostRequest(fileName)
                        .setStream(context.getContentResolver().openInputStream(uri))
                        .call();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return ApiResult.create(102);
        })
                .setTag(uri)
                .call(onCallListener);
    }

    /**
     * Returns true when the caller should stop its normal flow, meaning a dialog leading to
     * another screen was shown. It also returns true, doing nothing, when the activity is null or
     * finishing. It returns false when the current screen can stay. The state snapshot must be
     * taken before `handleNewAgreements`, because that call updates the selection and the
     * agreement list that are compared afterwards.
     */
    public static boolean handleAgreementsAndCheckTerminates(Activity activity, List<Agreement> incomeAgreements) {
        if (activity != null && !activity.isFinishing()) {
            boolean hasOnlyRequestsWasAvailable = Agreements.hasOnlyAccessRequests();
            boolean agreementsWasEmpty = Agreements.agreementsIsEmpty();

            // Checking whether selection was lost/changed
            int selectedAgreementIdBeforeUpdate = Settings.INSTANCE.getSelectedAgreementId();
            int selectedPanelIdBeforeUpdate = Settings.INSTANCE.getSelectedPanelId();

            // Null when there is no `ObjectManager` instance yet, which means no navigation change
            // is checked later.
            Boolean isMyStoreBeforeUpdate;

            if (ObjectManager.getInstance() != null) {
                isMyStoreBeforeUpdate = ObjectManager.getInstance().isStopped();
            } else {
                isMyStoreBeforeUpdate = null;
            }

            Agreements.sortByOrder(incomeAgreements, Settings.INSTANCE.getAgreementsOrder());
            // This map is built from the agreements held before the update, so
            // `checkChangeActivePanels` can compare old panels with the new ones.
            SparseArray<Set<Panel>> agreementsPanels = Agreements.buildIdToPanelIdMap();

            Agreements.handleNewAgreements(incomeAgreements);

            ObjectManager.checkChangeActivePanels(agreementsPanels);

            // Each flag is true only when the condition changed during this update, not when it
            // already held before. For example, a list that was already empty does not trigger the
            // empty screen again.
            boolean newAgreementListIsEmpty = !agreementsWasEmpty && Agreements.agreementsIsEmpty();
            boolean newListContainsOnlyRequests = !hasOnlyRequestsWasAvailable && Agreements.hasOnlyAccessRequests();

            boolean selectedAgreementIsTerminated =
                    (selectedAgreementIdBeforeUpdate != -1 && selectedAgreementIdBeforeUpdate != Settings.INSTANCE.getSelectedAgreementId())
                            || (selectedPanelIdBeforeUpdate != -1 && selectedPanelIdBeforeUpdate != Settings.INSTANCE.getSelectedPanelId());

            // True when a panel was selected before but the update cleared the selection to -1.
            boolean selectionPanelIdIsChanged = (Settings.INSTANCE.getSelectedPanelId() == -1 && selectedPanelIdBeforeUpdate != -1);

            // True when the selected agreement is unchanged but the selected panel id differs from
            // before. With agreement 5 and panel 3 before, and 5 and 8 after, this leads to
            // `MainActivity` with the active-panel-changed message.
            boolean nothingIsChanged = Settings.INSTANCE.getSelectedAgreementId() == selectedAgreementIdBeforeUpdate
                    && selectedPanelIdBeforeUpdate != Settings.INSTANCE.getSelectedPanelId();

            // True when the previously selected agreement id is missing from the saved order, for
            // example after the agreement was removed. It only affects which message is shown.
            boolean terminateEverything = !Settings.INSTANCE.getAgreementsOrder().contains(selectedAgreementIdBeforeUpdate);

            Class activityTerminated = null;


            // The checks are in priority order. An empty list wins over the requests-only and
            // cleared-panel cases, which in turn win over a terminated or changed selection.
            if (newAgreementListIsEmpty) {
                activityTerminated = ObjectsIsEmptyActivity.class;
            } else if (newListContainsOnlyRequests || selectionPanelIdIsChanged) {
                activityTerminated = AgreementsActivity.class;
            } else if (selectedAgreementIsTerminated || nothingIsChanged) {
                activityTerminated = MainActivity.class;
            }

            // After the panel selection is cleared, the first agreement in the saved order and any
            // panel from `ObjectManager` are selected and saved, so the next screen opens with a
            // valid selection.
            if (selectionPanelIdIsChanged && !Settings.INSTANCE.getAgreementsOrder().isEmpty()) {
                Settings.INSTANCE.setSelectedAgreementId(Settings.INSTANCE.getAgreementsOrder().get(0));
                Settings.INSTANCE.setSelectedPanelId(ObjectManager.getInstance().getAnyPanel().getId());
                Settings.INSTANCE.save();
            }

            // When no screen change is needed, bottom navigation is refreshed only if the stopped
            // state of `ObjectManager` flipped during the update. Receivers must register for this
            // exact action string with `LocalBroadcastManager`.
            if (activityTerminated == null) {
                // update navigation only if nothing changed, otherwise restart activity
                if (isMyStoreBeforeUpdate != null && isMyStoreBeforeUpdate != ObjectManager.getInstance().isStopped()) {
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));
                }

                return false;
            }

            Class finalActivityTerminated = activityTerminated;
            // Message precedence is: agreement gone from the order, then same agreement with a
            // changed panel, then panel selection cleared. Any other case falls back to the
            // terminated message. The screen only changes after the user taps the positive button.
            AlertFragment.create()
                    .setMessage(terminateEverything ? R.string.contract_is_terminated : nothingIsChanged ? R.string.active_panel_is_changed : selectionPanelIdIsChanged ? R.string.has_no_active_panels : R.string.contract_is_terminated)
                    .setPositiveListener((dialog, which) -> {
                        activity.startActivity(new Intent(activity, finalActivityTerminated).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        activity.overridePendingTransition(0, R.anim.fade_out);
                    })
                    .show(activity);
        }

        return true;
    }

    /**
     * Redirects to the empty-objects screen, clearing the task, and returns true when no
     * agreements exist. Otherwise it returns false without side effects.
     */
    public static boolean checkObjectsIsEmpty(Activity activity) {
        if (Agreements.agreementsIsEmpty()) {
            activity.startActivity(new Intent(activity, ObjectsIsEmptyActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.overridePendingTransition(0, R.anim.fade_out);
            return true;
        }

        return false;
    }

    /**
     * Resolves a theme attribute to the resource id it points to, returning -1 when the theme does
     * not set it. The `TypedArray` is recycled before returning, as the platform requires.
     */
    public static int getResId(Context context, int attrResId) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attrResId});
        int resId = TypedArrayUtils.getResourceId(a, 0, 0, -1);
        a.recycle();
        return resId;
    }

    /**
     * Callback used by `setImage`. It is given the target view and cache key before any result
     * arrives. A non-null result is stored in the memory bitmap cache under that key and then
     * shown in the view.
     */
    public static class ImageCallListener extends SimpleCallListener {
        private ImageViewEx imageView;
        private String key;

        private void setImageView(ImageViewEx imageView) {
            this.imageView = imageView;
        }

        private void setKey(String key) {
            this.key = key;
        }

        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);

            Bitmap bitmap = apiResult.getData(Bitmap.class);

            LruDataCacheKt.set(CacheManager.INSTANCE.getBitmapCache(), key, bitmap);

            if (imageView != null) {
                // Fresh downloads are cross-faded in, while cached results are set at once, so
                // images already in the cache do not flicker while scrolling.
                if (!apiResult.isFromCache()) {
                    animateTo(bitmap);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

        @Override
        protected void onError(ApiResult apiResult) {
            super.onError(apiResult);

            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
        }

        private void animateTo(Bitmap bitmap) {
            GulfStreamUtils.imageAnimateTo(imageView, bitmap);
        }
    }

    public static void runDeferredNavAction(NavView navView, Integer deferredNavTabId, int curNavId) {
        runDeferredNavAction(navView, deferredNavTabId, curNavId, null);
    }

    /**
     * Four cases. With neither id, it pops one entry. With only a result id, it pops and passes
     * that result. With a tab other than the current one, it switches to that tab. With the
     * current tab, it pops that tab to its root.
     */
    public static void runDeferredNavAction(NavView navView, Integer deferredNavTabId, int curNavId, Integer deferredResId) {
        if (deferredNavTabId == null && deferredResId == null)
            navView.popBackStack();
        else if (deferredNavTabId == null)
            navView.popWithResult(deferredResId);
        else if (deferredNavTabId != curNavId) navView.selectTab(BottomNavigation.Companion.navIdOf(deferredNavTabId));
        else navView.popCurrentToRoot();
    }

    /**
     * Only an exact "image/png" maps to PNG. Every other type, including an unknown null type, is
     * compressed as JPEG.
     */
    public static Bitmap.CompressFormat getFormatFromUri(Context context, Uri uri) {
        String mimeType = getMimeType(context, uri);
        return "image/png".equals(mimeType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    /**
     * Plain suffix check, case-sensitive: "photo.JPG" returns false and "photo.jpg" returns true.
     */
    public static boolean isImage(String fileName) {
        return fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")
                || fileName.endsWith(".gif") || fileName.endsWith(".png") || fileName.endsWith(".bmp")
                || fileName.endsWith(".tga") || fileName.endsWith(".tif") || fileName.endsWith(".tiff");
    }

    /**
     * Content URIs ask the `ContentResolver`. Other URIs use the extension found in the URI text,
     * lowercased before lookup. The result is null when the type is unknown.
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeType;
        if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Returns a file extension, not a MIME type. For content URIs the resolver's MIME type is
     * mapped back to an extension, and for others the extension is read from the URI text.
     */
    public static String getType(Context context, Uri uri) {
        if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));

        } else {
            return MimeTypeMap.getFileExtensionFromUrl(uri.toString());

        }
    }

    /**
     * The result is in kibibytes, truncated to an int: 5,000,000 bytes gives 4882. The size comes
     * from the provider's SIZE column, or from the file at the URI path when the query returns no
     * cursor.
     */
    public static int getFileSize(Context context, Uri uri) {
        long fileSize;
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        if (returnCursor == null) {
            fileSize = new File(uri.getPath()).length();
        } else {
            try {
                int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                returnCursor.moveToFirst();
                fileSize = returnCursor.getLong(sizeIndex);
            } finally {
                returnCursor.close();
            }
        }
        return (int) (fileSize / 1024);
    }

    /**
     * Returns the text after the last slash: "a/b/c.jpg" gives "c.jpg". A name without any slash
     * returns "", not the name itself.
     */
    public static String getFileName(String fullName) {
        String fileName = "";
        if (fullName.contains("/")) {
            fileName = fullName.substring(fullName.lastIndexOf("/") + 1);
        }
        return fileName;
    }

    public static Intent getDocumentsIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        return intent;
    }

    /**
     * Never returns null. It tries the provider's display name for content URIs, then the last
     * segment of the URI path, and otherwise returns "".
     */
    public static String getFileName(Uri uri) {
        if (uri == null) return "";

        String result = null;
        if (TextUtils.equals(uri.getScheme(), "content")) {
            Cursor cursor = Utils.INSTANCE.getContext().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null && uri.getPath() != null) {
            result = getFileName(uri.getPath());
        }
        return result != null ? result : "";
    }

    /**
     * The last camera intent becomes the chooser's main intent, and the rest are passed as extra
     * initial intents. With camera apps A, B and C, C is the main intent and A and B are shown
     * alongside it. With no camera apps, an empty intent is used.
     */
    public static Intent getTakePhotoChooserIntent(Context context) {
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();

        List<Intent> cameraIntents = getCameraIntents(context, packageManager);
        // The last camera intent becomes the chooser's main intent
        Intent galleryIntent;
        if (cameraIntents.isEmpty()) {
            galleryIntent = new Intent();
        } else {
            galleryIntent = cameraIntents.get(cameraIntents.size() - 1);
            cameraIntents.remove(cameraIntents.size() - 1);
        }
        allIntents.addAll(cameraIntents);

        Intent chooserIntent = Intent.createChooser(galleryIntent, context.getString(R.string.pick_image_intent_chooser_title));
        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        return chooserIntent;
    }

    /**
     * Builds one explicit capture intent per activity that handles ACTION_IMAGE_CAPTURE, so each
     * camera app appears separately in the chooser. They all share the same output URI when one is
     * available.
     */
    public static List<Intent> getCameraIntents(Context context, PackageManager packageManager) {
        List<Intent> allIntents = new ArrayList<>();

        // Determine Uri of camera image to  save.
        Uri outputFileUri = getCaptureImageOutputUri(context);
        Intent galleryIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
        for (ResolveInfo res : listGallery) {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (outputFileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
            allIntents.add(intent);
        }

        return allIntents;
    }

    /**
     * A fixed file name in the external cache, so each capture overwrites the previous one.
     * Returns null when external cache storage is unavailable; the camera intents are then built
     * without an output URI.
     */
    public static Uri getCaptureImageOutputUri(Context context) {
        Uri outputFileUri = null;
        File getImage = context.getExternalCacheDir();
        if (getImage != null) {
            File file = new File(getImage.getPath(), "pickImageResult.jpeg");
            outputFileUri = com.ironwaterstudiolegacy.utils.Utils.uriFromFile(context, file);
        }
        return outputFileUri;
    }

    /**
     * A network that is still connecting also counts as available.
     */
    public static boolean networkIsAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Each entry is written as a newline followed by "key: value", so the result starts with a
     * newline. For example, {a=1} gives "\na: 1", and an empty map gives "".
     */
    public static String format(Map map) {
        final StringBuilder builder = new StringBuilder();
        for (Object key : map.keySet()) {
            builder.append("\n");
            builder.append(key);
            builder.append(": ");
            builder.append(map.get(key));
        }
        return builder.toString();
    }

}
