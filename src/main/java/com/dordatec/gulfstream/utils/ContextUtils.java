/*
 * Android helpers shared across screens: local broadcast receivers bound to a lifecycle, theme and
 * drawable lookups, keyboard display, parcelable list extraction, DownloadManager downloads with
 * status lookup, clipboard copy and immersive full screen. The receiver helpers tie registering
 * and unregistering to a LifecycleOwner. download returns the id that getDownloadingStatus later
 * looks up. The full-screen helpers share one flag set from buildFullScreenFlags.
 */
package com.dordatec.gulfstream.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.utils.Utils;
import com.ironwaterstudiolegacy.server.http.HttpRequest;
import com.ironwaterstudiolegacy.utils.UiHelper;
import com.dordatec.gulfstream.R;

import java.util.ArrayList;

public class ContextUtils {

    public static void registerReceiver(LifecycleOwner owner, BroadcastReceiver receiver, String... actions) {
        // Registers on every ON_START and unregisters on every ON_STOP, so the receiver only hears
        // broadcasts while the owner is started. The IntentFilter is rebuilt on each start, and
        // registration uses the context from Utils, not the owner.
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onStart() {
                IntentFilter filter = new IntentFilter();
                for (String action : actions)
                    filter.addAction(action);
                LocalBroadcastManager.getInstance(Utils.INSTANCE.getContext()).registerReceiver(receiver, filter);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onStop() {
                LocalBroadcastManager.getInstance(Utils.INSTANCE.getContext()).unregisterReceiver(receiver);
            }
        });
    }

    public static void registerLifelongReceiver(LifecycleOwner owner, BroadcastReceiver receiver, String... actions) {
        // Unlike registerReceiver, this registers at once and unregisters only at ON_DESTROY, so
        // the receiver also hears broadcasts while the owner is stopped.
        IntentFilter filter = new IntentFilter();
        for (String action : actions)
            filter.addAction(action);
        LocalBroadcastManager.getInstance(Utils.INSTANCE.getContext()).registerReceiver(receiver, filter);

        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                LocalBroadcastManager.getInstance(Utils.INSTANCE.getContext()).unregisterReceiver(receiver);
            }
        });
    }

    public static int getAttribute(Activity activity, int res) {
        // Resolves a theme attribute and converts its dimension to whole pixels with the display
        // metrics; for example, 16dp at density 2 gives 32. An unresolved attribute gives 0.
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(res, value, true))
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        return 0;
    }

    public static void showKeyboard(Activity activity, EditText inputView) {
        inputView.requestFocus();
        // Showing the keyboard is posted to the view's queue so it runs after the focus request,
        // and it is skipped if the activity is finishing by then.
        inputView.post(() -> {
            if (!activity.isFinishing())
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    public static Drawable getTintedDrawable(Context context, int id, int tintColorId) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable leftDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, id)).mutate();
        DrawableCompat.setTint(leftDrawable, ContextCompat.getColor(context, tintColorId));
        return leftDrawable;
    }

    public static <T> ArrayList<T> getTypedList(Bundle bundle, String key) {
        // Copies the parcelable list into a new list, and a missing key gives an empty list. The
        // cast is unchecked, so an item of another type fails only where it is read as T.
        ArrayList list = bundle.getParcelableArrayList(key);
        ArrayList<T> result = new ArrayList<>();
        if (list == null)
            return result;
        for (Object item : list)
            result.add((T) item);
        return result;
    }

    public static long download(Context context, HttpRequest request, String filename) {
        // The request's action becomes the download URL and each of its headers is copied, so the
        // download carries the same token and user-agent. It may use Wi-Fi or mobile data but not
        // roaming, is saved under SecurityApp in the public Downloads folder, and the returned id
        // is what getDownloadingStatus takes.
        Uri uri = Uri.parse(request.getAction());
        DownloadManager.Request downloadRequest = new DownloadManager.Request(uri);
        downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        for (String header : request.getHeaders().keySet())
            downloadRequest.addRequestHeader(header, (String) request.getHeaders().get(header));
        downloadRequest.setAllowedOverRoaming(false);
        downloadRequest.setTitle(filename);
        downloadRequest.setDescription(context.getString(R.string.app_name));
        downloadRequest.setVisibleInDownloadsUi(true);
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/SecurityApp/" + filename);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(downloadRequest);
    }

    public static int getDownloadingStatus(Activity activity, long downloadId) {
        // Returns STATUS_FAILED when the service or cursor is missing or no row matches the id;
        // otherwise it returns the status of the first matching row. The cursor is closed before
        // returning.
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null)
            return DownloadManager.STATUS_FAILED;
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null)
            return DownloadManager.STATUS_FAILED;
        int idIndex = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
        int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
        int status = DownloadManager.STATUS_FAILED;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            if (id == downloadId) {
                status = cursor.getInt(statusIndex);
                break;
            }
        }
        cursor.close();
        return status;
    }

    public static void copyToClipBoard(Activity activity, String data) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the app name, and a snackbar confirms the copy.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.app_name), data));
        UiHelper.showSnackbar(activity, R.string.was_copied_to_clipboard);
    }

    public static void toFullScreen(Activity activity) {
        // Applies the flags, then reapplies them whenever the FULLSCREEN bit gets cleared, for
        // example after the user reveals the bars. The window flag hides the status bar as well.
        activity.getWindow().getDecorView().setSystemUiVisibility(buildFullScreenFlags());
        final View decorView = activity.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                decorView.setSystemUiVisibility(buildFullScreenFlags());
        });
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void toFullScreenIfFocusChanged(Activity activity, boolean hasFocus) {
        // Meant for focus callbacks: the flags are reapplied only when focus is gained, and losing
        // focus does nothing.
        if (hasFocus)
            activity.getWindow().getDecorView().setSystemUiVisibility(buildFullScreenFlags());
    }

    private static int buildFullScreenFlags() {
        // The layout flags keep content laid out as if the bars were hidden, so it does not jump
        // when they appear. IMMERSIVE_STICKY lets a swipe show the bars only for a while.
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }
}
