/*
 * Base for screens whose layout may contain a Toolbar with id toolbar. Subclasses pass a layout
 * id; onCreateView inflates it and finds the toolbar, and onActivityCreated wires the toolbar's
 * menu, item clicks and navigation click when one exists. The start, resume and stop callbacks
 * record this screen's class name and hash code in ToolbarFragment2.Companion as the active
 * screen. Titles are styled through ToolbarActivity.buildTitle with the stored size and color id.
 */
package com.dordatec.gulfstream.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgs;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import com.briletec.navigation.NavView;
import com.briletec.navigation.NavViewKt;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.AgreementsActivity;
import com.dordatec.gulfstream.screens.ToolbarActivity;

import kotlin.jvm.JvmClassMappingKt;

public abstract class ToolbarFragment extends Fragment implements KeyboardController {

	public static final int DEFAULT_TEXT_COLO_RID = R.color.white;
	private final int layoutResId;
	private Toolbar toolbar = null;
	private int textColorId = R.color.white;
	/**
	 * Fixed at 20 with no setter; passed to buildTitle for every title.
	 */
	private int textSize = 20;
	/**
	 * Routes toolbar item clicks to onOptionsItemSelected, which returns false by default, so a
	 * subclass overrides both menu methods to add items.
	 */
	private Toolbar.OnMenuItemClickListener menuItemClickListener = this::onOptionsItemSelected;
	/**
	 * Taps are ignored once the activity is gone or finishing.
	 */
	private View.OnClickListener navigationClickListener = view -> {
		if (getActivity() != null && !getActivity().isFinishing()) {
			onNavigationClick();
		}
	};

	public ToolbarFragment(int layoutResId) {
		this.layoutResId = layoutResId;
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	public void setTextColorId(int textColorId) {
		this.textColorId = textColorId;
	}

	public int getTextColorId() {
		return textColorId;
	}

	public int getTextSize() {
		return textSize;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Device activation is skipped while a PIN code is pending.
		if (!Settings.INSTANCE.isPinCodeWaiting()) {
			ObjectManager.activateCurrentDevices();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(layoutResId, container, false);
		toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Without a toolbar the menu is not wired, getTitle returns an empty string, and setTitle
		// changes nothing.
		if (getToolbar() == null) {
			return;
		}

		// The fragment's own onCreateOptionsMenu fills the toolbar's menu directly, using the
		// activity's MenuInflater.
		onCreateOptionsMenu(getToolbar().getMenu(), getActivity().getMenuInflater());
		getToolbar().setOnMenuItemClickListener(menuItemClickListener);
		getToolbar().setNavigationOnClickListener(navigationClickListener);
	}

	@CallSuper
	@Override
	public void onStart() {
		super.onStart();
		ToolbarFragment2.Companion.setActiveScreen(getClass().getSimpleName());
		ToolbarFragment2.Companion.setActiveScreenHashCode(hashCode());
	}

	@Override
	public void onResume() {
		super.onResume();
		ToolbarFragment2.Companion.setActiveScreen(getClass().getSimpleName());
		ToolbarFragment2.Companion.setActiveScreenHashCode(hashCode());
	}

	@Override
	public void onStop() {
		super.onStop();

		// Both the name and the hash must match. Example: if instance B of the same class started
		// before instance A stops, the hash differs and B stays the active screen. Only the name
		// is cleared; the hash code is left as it was.
		if (TextUtils.equals(ToolbarFragment2.Companion.getActiveScreen(), getClass().getSimpleName())
				&& ToolbarFragment2.Companion.getActiveScreenHashCode() == hashCode()) {
			ToolbarFragment2.Companion.setActiveScreen(null);
		}
	}

	@Override
	public void onShowKeyboard(int height) {

	}

	@Override
	public void onHideKeyboard() {
		View v = getView();
		if (v != null) {
			// Resets only the bottom padding to 0; onShowKeyboard leaves the view unchanged.
			v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), 0);
		}
	}

	protected void onNavigationClick() {
		NavView navView = NavViewKt.findNavView(this);
		// On the root fragment, up navigation opens AgreementsActivity with
		// FLAG_ACTIVITY_CLEAR_TOP and a slide-in-to-top animation; everywhere else it pops the nav
		// back stack.
		if (navView != null && navView.isRootFragment()) {
			startActivity(new Intent(getActivity(), AgreementsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			getActivity().overridePendingTransition(R.anim.slide_in_to_top, R.anim.nothing);
		} else {
			NavHostFragment.findNavController(this).popBackStack();
		}
	}

	public CharSequence getTitle() {
		return getToolbar() != null ? getToolbar().getTitle() : "";
	}

	public void setTitle(@StringRes int stringResId) {
		setTitle(getString(stringResId));
	}

	public void setTitle(CharSequence title) {

		if (getActivity() == null) {
			return;
		}

		CharSequence newTitle = ToolbarActivity.buildTitle(getActivity(), title, textSize, textColorId);
		if (getToolbar() != null) {
			getToolbar().setTitle(newTitle);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		return false;
	}

	/**
	 * Builds the generated NavArgs class from the fragment's arguments at once, by calling
	 * getValue on a NavArgsLazy, for use from Java code.
	 */
	public static <T extends NavArgs> T navArgs(@NonNull Fragment fragment, @NonNull Class<T> navArgsClass) {
		return new NavArgsLazy<>(JvmClassMappingKt.getKotlinClass(navArgsClass), fragment::getArguments).getValue();
	}
}
