/*
 * Shows a non-cancelable dialog with a transparent window and a centered spinner, found and
 * removed again by its tag in the activity's support fragment manager. Both static calls get the
 * manager through manager(), so they do nothing for an activity that is not a FragmentActivity or
 * whose manager is destroyed. show first looks up the tag, so repeated shows under one tag add a
 * single dialog.
 */
package com.ironwaterstudiolegacy.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A full-screen spinner that blocks the screen while work runs. One per tag: showing a tag that
 * is already shown does nothing, dismissing a tag that is not shown does nothing.
 */
public class ProgressFragment extends DialogFragment {

    public static final String TAG = "com.ironwaterstudiolegacy.dialogs.ProgressFragment";

    public ProgressFragment() {
        // The framework recreates this fragment through the no-arg constructor, so the recreated
        // dialog is also not cancelable.
        setCancelable(false);
    }

    public static void show(Activity activity) {
        show(activity, TAG);
    }

    public static void dismiss(Activity activity) {
        dismiss(activity, TAG);
    }

    public static void show(Activity activity, String tag) {
        FragmentManager manager = manager(activity);
        if (manager == null || manager.findFragmentByTag(tag) != null) return;
        ProgressFragment fragment = new ProgressFragment();
        try {
            // showNow commits synchronously and throws once the state is saved, so that case uses
            // the state-loss variant instead.
            if (manager.isStateSaved()) {
                manager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss();
            } else {
                fragment.showNow(manager, tag);
            }
        } catch (IllegalStateException e) {
            // If a synchronous commit throws IllegalStateException, for example because the
            // manager is already running transactions, the add is queued asynchronously.
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
    }

    public static void dismiss(Activity activity, String tag) {
        FragmentManager manager = manager(activity);
        if (manager == null) return;
        Fragment fragment = manager.findFragmentByTag(tag);
        // This check skips a missing tag and any fragment under the tag that is not a dialog.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    private static FragmentManager manager(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return null;
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        return manager.isDestroyed() ? null : manager;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        FrameLayout root = new FrameLayout(requireContext());
        ProgressBar progressBar = new ProgressBar(requireContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // With a transparent background only the spinner is visible over the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
