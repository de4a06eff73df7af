/*
 * Static helpers for checking an email address, converting between Date and Unix seconds, picking
 * and applying the app language, and handing URLs, text and files to other apps through intents.
 * The share overloads turn files into uris with uriFromFile, take a MIME type from mimeType, and
 * all start through startChooser. startChooser adds FLAG_ACTIVITY_NEW_TASK so a non-activity
 * context can start the chooser, and it prints a failure to start rather than throwing it. openUrl
 * does the same when no app handles the url.
 */
package com.ironwaterstudiolegacy.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class Utils {

    /**
     * TimeZone objects are mutable and this one is shared by every nowDate(true) call, so it must
     * not be changed.
     */
    public static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

    private Utils() {
    }

    public static boolean isValidEmail(CharSequence email) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the matcher; the pattern
        // must match the whole text, so a leading space fails.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Now, in UTC or in the device's time zone.
     */
    public static Calendar nowDate(boolean utc) {
        return utc ? Calendar.getInstance(UTC_TIMEZONE) : Calendar.getInstance();
    }

    /**
     * A date from Unix time in seconds.
     */
    public static Date fromUnixTimeStamp(long seconds) {
        // The product is a long: 1_500_000_000 s becomes 1_500_000_000_000 ms, past the int range.
        return new Date(seconds * 1000L);
    }

    /**
     * Unix time in seconds.
     */
    public static long toUnixTimeStamp(Date date) {
        // Integer division drops the milliseconds toward zero: 1,999 ms gives 1, and -1,999 ms
        // before 1970 gives -1.
        return date.getTime() / 1000L;
    }

    /**
     * Applies the app language: the device's language when it is one of the given ones, otherwise
     * the first of them. Returns a context that uses it (for attachBaseContext); the given
     * context's resources are switched too.
     */
    @SuppressWarnings("deprecation")
    public static Context setLocale(Context context, List<String> languages) {
        if (context == null || languages == null || languages.isEmpty()) return context;
        String device = Locale.getDefault().getLanguage();
        // Only the language is compared, so the device locale is kept whole, region included, when
        // its language is listed; otherwise the first entry becomes a language-only locale. Device
        // "de" with ["en", "ru"] gives "en".
        Locale locale = languages.contains(device) ? Locale.getDefault() : new Locale(languages.get(0));
        // This changes the process-wide default, so on a later call the device language is read
        // from this forced value, not from the system.
        Locale.setDefault(locale);
        // A copy, so the resources' own configuration is not changed before updateConfiguration
        // applies it.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // updateConfiguration switches the given context's resources in place, while
        // createConfigurationContext returns a separate context and leaves the given one as it
        // was.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        try {
            // NEW_TASK lets a non-activity context, such as the application, start the viewer.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void share(Context context, String text, String title) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        startChooser(context, intent, title);
    }

    public static void share(Context context, File file, String title) {
        if (context == null || file == null) return;
        Uri uri = uriFromFile(context, file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType(context, uri))
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent, title);
    }

    public static void share(Context context, File[] files, String title) {
        if (context == null || files == null) return;
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            if (file != null) uris.add(uriFromFile(context, file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType(uris.isEmpty() ? "*/*" : mimeType(context, uris.get(0)))
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent, title);
    }

    /**
     * A content uri for the file through the app's FileProvider (authority
     * "&lt;package&gt;.fileprovider"), or a file uri when the provider does not cover it.
     */
    public static Uri uriFromFile(Context context, File file) {
        try {
            // FileProvider throws IllegalArgumentException for a file outside its configured
            // paths, which falls through to a plain file uri.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    private static String mimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        return type != null ? type : "image/*";
    }

    private static void startChooser(Context context, Intent intent, String title) {
        try {
            // RuntimeException covers ActivityNotFoundException as well as others the start may
            // throw.
            context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
