/*
 * Static helpers for Android screens: converting dp and sp to pixels through the display metrics,
 * showing long snackbars, starting activities, hiding the soft keyboard and adding dialog
 * fragments. Each method that takes an activity returns without acting when it is null. The
 * string-resource snackbar resolves its text and hands it to the CharSequence overload. The
 * class-based showActivity builds an explicit intent and hands it to the intent overload.
 */
package com.ironwaterstudiolegacy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

public final class UiHelper {

    private UiHelper() {
    }

    /**
     * Rounds to the nearest whole pixel: at a density of 2.0, 10.3 dp gives 20.6 and so 21 px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Not rounded, unlike dpToPx; the sp unit also follows the user's font scale, so at density 2
     * and font scale 1.5, 10 sp gives 30.0.
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * A long snackbar at the bottom of the activity's content; nothing for an empty text or a
     * finished activity.
     */
    public static void showSnackbar(Activity activity, CharSequence text) {
        if (activity == null || activity.isFinishing() || text == null || text.length() == 0) return;
        // android.R.id.content is the frame holding the activity's content view; findViewById
        // gives null when it is absent.
        View root = activity.findViewById(android.R.id.content);
        if (root == null) return;
        Snackbar.make(root, text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * getText keeps any styling of the string resource; an empty resource ends at the length check
     * of the other overload.
     */
    public static void showSnackbar(Activity activity, @StringRes int textId) {
        if (activity == null) return;
        showSnackbar(activity, activity.getText(textId));
    }

    public static void showActivity(Activity activity, Class<? extends Activity> activityClass) {
        if (activity == null) return;
        showActivity(activity, new Intent(activity, activityClass));
    }

    public static void showActivity(Activity activity, Intent intent) {
        if (activity == null) return;
        activity.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // hideSoftInputFromWindow needs a window token, so with no focused view the decor view
        // supplies the window's token.
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * Shows the dialog under its class name as tag.
     */
    public static void showDialog(Activity activity, DialogFragment dialog) {
        // Dialog fragments need the support fragment manager, so plain activities are passed over;
        // commitAllowingStateLoss lets the add go through after the activity saved its state,
        // where commit would throw.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getName())
                .commitAllowingStateLoss();
    }
}
