/*
 * Shows a settings page where the user picks dark or light mode and browses a horizontal list of
 * colour themes. onCreateView inflates the binding and checks the radio button that matches the
 * night mode saved in Common. It then wires click and focus listeners and fills the
 * DpadRecyclerView with sixteen ThemeModel entries, preselecting the saved theme. Clicking the
 * mode that is not already checked opens CustomDialogConfirmation. Its restart button saves the
 * chosen mode through Common and, after half a second, finishes the task's activities and launches
 * DashboardTVActivity. The binding field is shared by every step and is null-checked before each
 * use.
 */
package com.galvalio.smartersprolive.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalio.smartersprolive.R;
import com.galvalio.smartersprolive.activity.DashboardTVActivity;
import com.galvalio.smartersprolive.activity.SettingsActivity;
import com.galvalio.smartersprolive.adapter.ThemesTestAdapter;
import com.galvalio.smartersprolive.databinding.FragmentSwitchThemeBinding;
import com.galvalio.smartersprolive.model.ThemeModel;
import com.galvalio.smartersprolive.utils.Common;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy;
import com.rubensousa.dpadrecyclerview.ParentAlignment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every helper reads the binding, so onCreateView must assign it before any helper runs; each
 * helper quietly skips its view work while the binding is null.
 */
public final class SwitchThemeFragment extends Fragment {
    @Nullable
    private FragmentSwitchThemeBinding binding;
    /**
     * Index of the saved theme in the list built by setThemeAdapter; stays -1 when no entry's name
     * matches, and that -1 is passed to the adapter unchanged.
     */
    private int positionToSelect = -1;

    /**
     * Builds the theme list, finds the saved theme's index and configures rvTheme for D-pad use
     * before attaching the adapter. Everything sits in one try block, so any exception, such as
     * requireContext failing on a detached fragment, silently skips the remaining steps and can
     * leave the list without an adapter.
     */
    private final void setThemeAdapter() {
        ThemesTestAdapter adapter;
        DpadRecyclerView dpadRecyclerView;
        Resources resources;
        DisplayMetrics displayMetrics;
        try {
            // List order is both the on-screen order and the index space for positionToSelect, so
            // reordering entries changes which index gets preselected.
            ArrayList<ThemeModel> arrayList = new ArrayList<>();
            arrayList.add(new ThemeModel("Default", "#615DFC"));
            arrayList.add(new ThemeModel("Blue", "#236DFF"));
            arrayList.add(new ThemeModel("Peacock Blue", "#0081A3"));
            arrayList.add(new ThemeModel("Pink", "#E80074"));
            arrayList.add(new ThemeModel("Onion", "#B1598A"));
            arrayList.add(new ThemeModel("Rose Gold", "#BA586A"));
            arrayList.add(new ThemeModel("Green", "#196930"));
            arrayList.add(new ThemeModel("Olive Green", "#7A7B00"));
            arrayList.add(new ThemeModel("Parrot Green", "#418700"));
            arrayList.add(new ThemeModel("Seagreen", "#00876F"));
            arrayList.add(new ThemeModel("Purple", "#B636E7"));
            arrayList.add(new ThemeModel("Mustard", "#977100"));
            arrayList.add(new ThemeModel("Red", "#E50914"));
            arrayList.add(new ThemeModel("Bittersweet", "#CD4A47"));
            arrayList.add(new ThemeModel("Orange", "#D64400"));
            arrayList.add(new ThemeModel("Brown", "#B26319"));
            Common common = Common.INSTANCE;
            String themeName = common.getThemeName(getContext());
            // A null or empty saved name falls back to "Default", the first entry, so with nothing
            // saved the search below sets positionToSelect to 0.
            if (themeName == null || themeName.length() == 0) {
                themeName = "Default";
            }
            // Linear search by exact, case-sensitive name, where the first match wins; for
            // example, a saved name of "Pink" stops the loop at i = 3.
            for (int i = 0; i < arrayList.size(); i++) {
                if (Intrinsics.areEqual(arrayList.get(i).getThemeName(), themeName)) {
                    this.positionToSelect = i;
                    break;
                }
            }
            Context context = requireContext();
            int position = this.positionToSelect;
            FragmentActivity activity = requireActivity();
            // The adapter is created before any binding check, so it is built even when rvTheme
            // turns out to be missing.
            adapter = new ThemesTestAdapter(context, arrayList, position, activity);
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding = this.binding;
            // Each lookup of binding.rvTheme repeats the null check, so a missing binding or list
            // view skips only that one setting.
            DpadRecyclerView dpadRecyclerView2 = (fragmentSwitchThemeBinding == null || (dpadRecyclerView = fragmentSwitchThemeBinding.rvTheme) == null) ? null : dpadRecyclerView;
            if (dpadRecyclerView2 != null) {
                dpadRecyclerView2.setExtraLayoutSpaceStrategy(new ExtraLayoutSpaceStrategy() {
                    @Override
                    public int calculateEndExtraLayoutSpace(@NotNull RecyclerView.State state) {
                        // No extra items are laid out beyond the end edge.
                        return 0;
                    }

                    // Extra space at the start is half the list width
                    @Override
                    public int calculateStartExtraLayoutSpace(@NotNull RecyclerView.State state) {
                        DpadRecyclerView recyclerView;
                        // The width is read when layout runs, not when the strategy is set. If the
                        // binding or view is gone by then, checkNotNull throws inside the layout
                        // pass, outside setThemeAdapter's try block. Example: a 1920 px wide list
                        // returns 960.
                        FragmentSwitchThemeBinding binding = SwitchThemeFragment.this.binding;
                        Integer width = (binding == null || (recyclerView = binding.rvTheme) == null) ? null : Integer.valueOf(recyclerView.getWidth());
                        Intrinsics.checkNotNull(width);
                        return width.intValue() / 2;
                    }
                });
            }
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding1 = this.binding;
            Context rvContext = (fragmentSwitchThemeBinding1 == null || (dpadRecyclerView = fragmentSwitchThemeBinding1.rvTheme) == null) ? null : dpadRecyclerView.getContext();
            // Density comes from the list view's own resources. When the binding or view is
            // missing, checkNotNull throws here and the catch ends the method before the adapter
            // is set.
            Float density = (rvContext == null || (resources = rvContext.getResources()) == null || (displayMetrics = resources.getDisplayMetrics()) == null) ? null : Float.valueOf(displayMetrics.density);
            Intrinsics.checkNotNull(density);
            // Converts 0 dp to pixels with round-half-up, so the offset is 0 at every density; for
            // example, 0 * 2.0 + 0.5 truncates to 0.
            int offset = (int) (0 * density + 0.5F);
            // The focused item is aligned at the 0.5 fraction of the parent plus offset, with
            // Edge.MIN as the edge setting.
            ParentAlignment alignment = new ParentAlignment(
                    ParentAlignment.Edge.MIN, offset, 0.5F, true, false);
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding2 = this.binding;
            DpadRecyclerView dpadRecyclerView3 = (fragmentSwitchThemeBinding2 == null || (dpadRecyclerView = fragmentSwitchThemeBinding2.rvTheme) == null) ? null : dpadRecyclerView;
            if (dpadRecyclerView3 != null) {
                // The second argument asks for the new alignment to be applied with a smooth
                // scroll.
                dpadRecyclerView3.setParentAlignment(alignment, true);
            }
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding3 = this.binding;
            if (fragmentSwitchThemeBinding3 != null && (dpadRecyclerView = fragmentSwitchThemeBinding3.rvTheme) != null) {
                // The LinearInterpolator created just above is handed into the smooth-scroll
                // behaviour object.
                dpadRecyclerView.setSmoothScrollBehavior(new SwitchThemeFragmentSetThemeAdapterClosure2(linearInterpolator));
            }
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding4 = this.binding;
            if (fragmentSwitchThemeBinding4 != null && (dpadRecyclerView = fragmentSwitchThemeBinding4.rvTheme) != null) {
                // Declares that adapter changes do not resize the list view itself, so
                // RecyclerView can skip relayouts of its parent when items change.
                dpadRecyclerView.setHasFixedSize(true);
            }
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding5 = this.binding;
            if (fragmentSwitchThemeBinding5 != null && (dpadRecyclerView = fragmentSwitchThemeBinding5.rvTheme) != null) {
                // Focus may leave the list past its front edge but not past its back edge, so
                // D-pad presses at the last theme stay inside the list.
                dpadRecyclerView.setFocusOutAllowed(true, false);
            }
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding6 = this.binding;
            DpadRecyclerView dpadRecyclerView4 = fragmentSwitchThemeBinding6 != null ? fragmentSwitchThemeBinding6.rvTheme : null;
            if (dpadRecyclerView4 != null) {
                // The adapter is attached only after the layout-space, alignment, scroll and focus
                // settings are in place.
                dpadRecyclerView4.setAdapter(adapter);
            }
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding7 = this.binding;
            // Without a list view there is nothing to listen to, so the method ends here.
            if (fragmentSwitchThemeBinding7 == null || (dpadRecyclerView = fragmentSwitchThemeBinding7.rvTheme) == null) {
                return;
            }
            dpadRecyclerView.addOnLayoutCompletedListener(new SwitchThemeFragmentSetThemeAdapterClosure3());
        } catch (Exception unused) {
        }
    }

    /**
     * Opens the restart dialog only when dark mode is not already checked. If the radio button
     * cannot be read, bool stays null, checkNotNull throws and the catch swallows it, so no dialog
     * opens.
     */
    private static final void onDarkModeClick(SwitchThemeFragment fragment, View view) {
        CompoundButton radioButton;
        Boolean bool = null;
        try {
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding = fragment.binding;
            if (fragmentSwitchThemeBinding != null && (radioButton = fragmentSwitchThemeBinding.rbSwitchToDarkMode) != null) {
                bool = Boolean.valueOf(radioButton.isChecked());
            }
            Intrinsics.checkNotNull(bool);
            if (bool.booleanValue()) {
                return;
            }
            // true means dark mode will be saved if the user confirms.
            fragment.showConfirmationDialog(true);
        } catch (Exception unused) {
        }
    }

    /**
     * Mirror of onDarkModeClick for light mode: a click when light mode is already checked does
     * nothing, and a click when it is unchecked opens the dialog with false.
     */
    private static final void onLightModeClick(SwitchThemeFragment fragment, View view) {
        CompoundButton radioButton;
        Boolean bool = null;
        try {
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding = fragment.binding;
            if (fragmentSwitchThemeBinding != null && (radioButton = fragmentSwitchThemeBinding.rbSwitchToLightMode) != null) {
                bool = Boolean.valueOf(radioButton.isChecked());
            }
            Intrinsics.checkNotNull(bool);
            if (bool.booleanValue()) {
                return;
            }
            fragment.showConfirmationDialog(false);
        } catch (Exception unused) {
        }
    }

    /**
     * Runs each time the confirmation dialog is dismissed. It undoes the shadow that
     * showConfirmationDialog added, and does nothing when the host context is not a
     * SettingsActivity.
     */
    private static final void onConfirmationDialogDismiss(SwitchThemeFragment fragment, DialogInterface dialogInterface) {
        SettingsActivity settingsActivity;
        try {
            Context context = fragment.getContext();
            if (context instanceof SettingsActivity) {
                settingsActivity = (SettingsActivity) context;
            } else {
                settingsActivity = null;
            }
            if (settingsActivity != null) {
                settingsActivity.hideDialogShadow();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The row buttons, not the radio buttons, receive clicks; the radio buttons' checked state is
     * only read, to decide whether a dialog is needed.
     */
    private final void setupClickListeners() {
        View button;
        View button2;
        FragmentSwitchThemeBinding fragmentSwitchThemeBinding = this.binding;
        if (!(fragmentSwitchThemeBinding == null || (button2 = fragmentSwitchThemeBinding.btnSwitchToDarkMode) == null)) {
            button2.setOnClickListener(view -> onDarkModeClick(this, view));
        }
        FragmentSwitchThemeBinding fragmentSwitchThemeBinding2 = this.binding;
        if (fragmentSwitchThemeBinding2 != null && (button = fragmentSwitchThemeBinding2.btnSwitchToLightMode) != null) {
            button.setOnClickListener(view -> onLightModeClick(this, view));
        }
    }

    /**
     * Each button gets its own listener instance. The instances share no state, since the listener
     * finds its target through the focused view's tag and the binding.
     */
    private final void setupFocusChangeListener() {
        View button;
        View button2;
        FragmentSwitchThemeBinding fragmentSwitchThemeBinding = this.binding;
        if (!(fragmentSwitchThemeBinding == null || (button2 = fragmentSwitchThemeBinding.btnSwitchToDarkMode) == null)) {
            button2.setOnFocusChangeListener(new OnFocusChangeAccountListener());
        }
        FragmentSwitchThemeBinding fragmentSwitchThemeBinding2 = this.binding;
        if (fragmentSwitchThemeBinding2 == null || (button = fragmentSwitchThemeBinding2.btnSwitchToLightMode) == null) {
            return;
        }
        button.setOnFocusChangeListener(new OnFocusChangeAccountListener());
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        CompoundButton radioButton;
        CompoundButton radioButton2;
        CompoundButton radioButton3;
        CompoundButton radioButton4;
        this.binding = FragmentSwitchThemeBinding.inflate(inflater, viewGroup, false);
        // The click handlers later compare against this checked state, so a radio button that is
        // not synced here would make its row open or skip the dialog wrongly.
        if (Common.INSTANCE.getNightMode(getActivity())) {
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding = this.binding;
            if (!(fragmentSwitchThemeBinding == null || (radioButton4 = fragmentSwitchThemeBinding.rbSwitchToDarkMode) == null)) {
                radioButton4.setChecked(true);
            }
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding2 = this.binding;
            if (!(fragmentSwitchThemeBinding2 == null || (radioButton3 = fragmentSwitchThemeBinding2.rbSwitchToLightMode) == null)) {
                radioButton3.setChecked(false);
            }
        } else {
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding3 = this.binding;
            if (!(fragmentSwitchThemeBinding3 == null || (radioButton2 = fragmentSwitchThemeBinding3.rbSwitchToDarkMode) == null)) {
                radioButton2.setChecked(false);
            }
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding4 = this.binding;
            if (!(fragmentSwitchThemeBinding4 == null || (radioButton = fragmentSwitchThemeBinding4.rbSwitchToLightMode) == null)) {
                radioButton.setChecked(true);
            }
        }
        setupClickListeners();
        setupFocusChangeListener();
        // The theme list is configured last, and its failures are contained inside
        // setThemeAdapter, so the mode buttons are already wired even if that step fails.
        setThemeAdapter();
        FragmentSwitchThemeBinding fragmentSwitchThemeBinding5 = this.binding;
        if (fragmentSwitchThemeBinding5 != null) {
            return fragmentSwitchThemeBinding5.getRoot();
        }
        return null;
    }

    /**
     * Puts D-pad focus on the button for the currently saved mode. Called from outside the
     * fragment, it does nothing before onCreateView has set the binding, and any exception is
     * swallowed.
     */
    public final void requestFocusFirstItem() {
        View button;
        View button2;
        try {
            if (Common.INSTANCE.getNightMode(getActivity())) {
                FragmentSwitchThemeBinding fragmentSwitchThemeBinding = this.binding;
                if (fragmentSwitchThemeBinding == null || (button2 = fragmentSwitchThemeBinding.btnSwitchToDarkMode) == null) {
                    return;
                }
                button2.requestFocus();
                return;
            }
            FragmentSwitchThemeBinding fragmentSwitchThemeBinding2 = this.binding;
            if (fragmentSwitchThemeBinding2 == null || (button = fragmentSwitchThemeBinding2.btnSwitchToLightMode) == null) {
                return;
            }
            button.requestFocus();
        } catch (Exception unused) {
        }
    }

    /**
     * Shows the restart dialog for the requested mode, then dims the host if it is a
     * SettingsActivity; the dismiss listener removes that dimming. requireActivity runs outside
     * the try block, so a detached fragment throws to the caller, and both click handlers catch
     * it.
     */
    public final void showConfirmationDialog(boolean isNightMode) {
        FragmentActivity activity = requireActivity();
        CustomDialogConfirmation customDialogConfirmation = new CustomDialogConfirmation(activity, isNightMode);
        // show() runs first, so the key and dismiss listeners below are attached to a dialog that
        // is already visible.
        customDialogConfirmation.show();
        try {
            Context context = getContext();
            SettingsActivity settingsActivity = null;
            if (context instanceof SettingsActivity) {
                settingsActivity = (SettingsActivity) context;
            }
            if (settingsActivity != null) {
                settingsActivity.showDialogShadow();
            }
        } catch (Exception unused) {
        }
        customDialogConfirmation.setOnKeyListener(new SwitchThemeFragmentShowConfirmationDialogClosure());
        // The dismiss listener is what clears the host's dialog shadow, whether the dialog closes
        // through Cancel or otherwise.
        customDialogConfirmation.setOnDismissListener(dialogInterface -> onConfirmationDialogDismiss(this, dialogInterface));
    }

    /**
     * Returns empty extras, so ViewModels created through this fragment's default factory receive
     * no creation extras from it.
     */
    @Override
    @NotNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Highlights a mode row while it has focus: the radio tint and label turn white on gaining
     * focus and return to the theme's blackAndWhiteText colour on losing it. Rows are told apart
     * only by their view tag, so a view without one of the two expected tags is left unchanged.
     */
    public final class OnFocusChangeAccountListener implements View.OnFocusChangeListener {
        public OnFocusChangeAccountListener() {
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(@Nullable View view, boolean hasFocus) {
            CompoundButton radioButton;
            CompoundButton radioButton2;
            CompoundButton radioButton3;
            CompoundButton radioButton4;
            TextView textView;
            TextView textView2;
            // Gaining focus uses a fixed white, so nothing theme-dependent is read on this path.
            if (hasFocus) {
                if (Intrinsics.areEqual(view != null ? view.getTag() : null, "btn_switch_to_dark_mode")) {
                    FragmentSwitchThemeBinding fragmentSwitchThemeBinding = SwitchThemeFragment.this.binding;
                    if (!(fragmentSwitchThemeBinding == null || (radioButton4 = fragmentSwitchThemeBinding.rbSwitchToDarkMode) == null)) {
                        // The radio button and its label are recoloured separately, so a missing
                        // label still leaves the radio tint white.
                        radioButton4.setButtonTintList(ColorStateList.valueOf(ResourcesCompat.getColor(SwitchThemeFragment.this.getResources(), R.color.white, 
                        null)));
                    }
                    FragmentSwitchThemeBinding fragmentSwitchThemeBinding2 = SwitchThemeFragment.this.binding;
                    if (fragmentSwitchThemeBinding2 == null || (textView2 = fragmentSwitchThemeBinding2.tvSwitchToDarkMode) == null) {
                        return;
                    }
                    Resources resources = SwitchThemeFragment.this.getResources();
                    textView2.setTextColor(ResourcesCompat.getColor(resources, R.color.white, 
                    null));
                    return;
                } else if (Intrinsics.areEqual(view != null ? view.getTag() : null, "btn_switch_to_light_mode")) {
                    FragmentSwitchThemeBinding fragmentSwitchThemeBinding3 = SwitchThemeFragment.this.binding;
                    if (!(fragmentSwitchThemeBinding3 == null || (radioButton3 = fragmentSwitchThemeBinding3.rbSwitchToLightMode) == null)) {
                        radioButton3.setButtonTintList(ColorStateList.valueOf(ResourcesCompat.getColor(SwitchThemeFragment.this.getResources(), R.color.white, 
                        null)));
                    }
                    FragmentSwitchThemeBinding fragmentSwitchThemeBinding4 = SwitchThemeFragment.this.binding;
                    if (fragmentSwitchThemeBinding4 == null || (textView = fragmentSwitchThemeBinding4.tvSwitchToLightMode) == null) {
                        return;
                    }
                    Resources resources2 = SwitchThemeFragment.this.getResources();
                    textView.setTextColor(ResourcesCompat.getColor(resources2, R.color.white, 
                    null));
                    return;
                } else {
                    return;
                }
            }
            // The theme colour is resolved again on every focus loss from the fragment's current
            // context, so it follows whatever theme that context carries.
            Common common = Common.INSTANCE;
            Context context = SwitchThemeFragment.this.getContext();
            int colorAccordingToTheme = common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText);
            if (Intrinsics.areEqual(view != null ? view.getTag() : null, "btn_switch_to_dark_mode")) {
                FragmentSwitchThemeBinding fragmentSwitchThemeBinding5 = SwitchThemeFragment.this.binding;
                if (!(fragmentSwitchThemeBinding5 == null || (radioButton2 = fragmentSwitchThemeBinding5.rbSwitchToDarkMode) == null)) {
                    radioButton2.setButtonTintList(ColorStateList.valueOf(colorAccordingToTheme));
                }
                FragmentSwitchThemeBinding fragmentSwitchThemeBinding6 = SwitchThemeFragment.this.binding;
                if (fragmentSwitchThemeBinding6 == null || (textView2 = fragmentSwitchThemeBinding6.tvSwitchToDarkMode) == null) {
                    return;
                }
                textView2.setTextColor(colorAccordingToTheme);
            } else if (Intrinsics.areEqual(view != null ? view.getTag() : null, "btn_switch_to_light_mode")) {
                FragmentSwitchThemeBinding fragmentSwitchThemeBinding7 = SwitchThemeFragment.this.binding;
                if (!(fragmentSwitchThemeBinding7 == null || (radioButton = fragmentSwitchThemeBinding7.rbSwitchToLightMode) == null)) {
                    radioButton.setButtonTintList(ColorStateList.valueOf(colorAccordingToTheme));
                }
                FragmentSwitchThemeBinding fragmentSwitchThemeBinding8 = SwitchThemeFragment.this.binding;
                if (fragmentSwitchThemeBinding8 == null || (textView = fragmentSwitchThemeBinding8.tvSwitchToLightMode) == null) {
                    return;
                }
                textView.setTextColor(colorAccordingToTheme);
            }
        }
    }

    /**
     * Restart prompt built on the exit-app layout with its texts replaced. isNightMode is the mode
     * to apply, not the current one. Views are looked up in onCreate, so the getters return null
     * until the dialog is first shown.
     */
    public static final class CustomDialogConfirmation extends Dialog {

        @NotNull
        private final Activity c;

        @Nullable
        private LinearLayout btnCancel;

        @Nullable
        private LinearLayout btnExit;

        @Nullable
        private TextView tvMessage;
        /**
         * Mode saved on restart: true stores dark mode and false stores light mode.
         */
        private final boolean isNightMode;

        @Nullable
        private TextView tvNegativeButton;

        @Nullable
        private TextView tvPositiveButton;

        @Nullable
        private TextView tvTitle;

        public CustomDialogConfirmation(@NotNull Activity c, boolean isNightMode) {
            super(c);
            this.c = c;
            this.isNightMode = isNightMode;
        }

        /**
         * Saves the mode first, then schedules the restart on the main looper after 500 ms. The
         * dialog stays open during that delay, and if setNightMode throws, no restart is
         * scheduled.
         */
        private static final void onRestartClick(CustomDialogConfirmation dialog, View view) {
            try {
                Common.INSTANCE.setNightMode(dialog.c, dialog.isNightMode);
                // Restart the app shortly after saving the new mode
                new Handler(Looper.getMainLooper()).postDelayed(() -> restartApp(dialog), 500L);
            } catch (Exception unused) {
            }
        }

        private static final void restartApp(CustomDialogConfirmation dialog) {
            // Ends every activity in c's task affinity and starts DashboardTVActivity from c, so
            // the app comes back through a fresh dashboard.
            dialog.c.finishAffinity();
            dialog.c.startActivity(new Intent(dialog.c, DashboardTVActivity.class));
            dialog.c.finishAffinity();
        }

        private static final void onCancelClick(CustomDialogConfirmation dialog, View view) {
            // Cancel only dismisses the dialog. The saved mode and the checked radio button stay
            // as they were, and the fragment's dismiss listener clears the host shadow.
            dialog.dismiss();
        }

        @Nullable
        public final LinearLayout getBtnCancel() {
            return this.btnCancel;
        }

        @Nullable
        public final LinearLayout getBtnExit() {
            return this.btnExit;
        }

        @Nullable
        public final TextView getTvMessage() {
            return this.tvMessage;
        }

        @Nullable
        public final TextView getTvNegativeButton() {
            return this.tvNegativeButton;
        }

        @Nullable
        public final TextView getTvPositiveButton() {
            return this.tvPositiveButton;
        }

        @Nullable
        public final TextView getTvTitle() {
            return this.tvTitle;
        }

        @Override
        public void onCreate(@Nullable Bundle bundle) {
            super.onCreate(bundle);
            // container_top serves as the title and title_exit_app as the message; the negative
            // label's text is left as the layout defines it.
            setContentView(R.layout.custom_layout_exit_app);
            this.btnExit = (LinearLayout) findViewById(R.id.btn_exit);
            this.btnCancel = (LinearLayout) findViewById(R.id.btn_cancel);
            this.tvTitle = (TextView) findViewById(R.id.container_top);
            this.tvMessage = (TextView) findViewById(R.id.title_exit_app);
            this.tvPositiveButton = (TextView) findViewById(R.id.tv_positive_button);
            this.tvNegativeButton = (TextView) findViewById(R.id.tv_negative_button);
            LinearLayout linearLayout = this.btnExit;
            if (linearLayout != null) {
                linearLayout.setOnFocusChangeListener(new OnFocusChangeAccountListener());
            }
            LinearLayout linearLayout2 = this.btnCancel;
            if (linearLayout2 != null) {
                linearLayout2.setOnFocusChangeListener(new OnFocusChangeAccountListener());
            }
            // Example: isNightMode true produces the message App needs a restart to load "Dark
            // Mode".
            String str = this.isNightMode ? "Dark Mode" : "Light Mode";
            TextView textView = this.tvPositiveButton;
            if (textView != null) {
                textView.setText("Restart");
            }
            TextView textView2 = this.tvTitle;
            if (textView2 != null) {
                textView2.setText("Restart App");
            }
            TextView textView3 = this.tvMessage;
            if (textView3 != null) {
                textView3.setText("App needs a restart to load \"" + str + "\".");
            }
            LinearLayout linearLayout3 = this.btnExit;
            if (linearLayout3 != null) {
                // Restart is the initially focused button, so a single select press on the remote
                // confirms.
                linearLayout3.requestFocus();
            }
            LinearLayout linearLayout4 = this.btnExit;
            if (linearLayout4 != null) {
                linearLayout4.setOnClickListener(view -> onRestartClick(this, view));
            }
            LinearLayout linearLayout5 = this.btnCancel;
            if (linearLayout5 != null) {
                linearLayout5.setOnClickListener(view -> onCancelClick(this, view));
            }
        }

        /**
         * These setters replace the stored views but move no listeners or text onto them. onCreate
         * overwrites all of these fields when the dialog is created.
         */
        public final void setBtnCancel(@Nullable LinearLayout linearLayout) {
            this.btnCancel = linearLayout;
        }

        public final void setBtnExit(@Nullable LinearLayout linearLayout) {
            this.btnExit = linearLayout;
        }

        public final void setTvMessage(@Nullable TextView textView) {
            this.tvMessage = textView;
        }

        public final void setTvNegativeButton(@Nullable TextView textView) {
            this.tvNegativeButton = textView;
        }

        public final void setTvPositiveButton(@Nullable TextView textView) {
            this.tvPositiveButton = textView;
        }

        public final void setTvTitle(@Nullable TextView textView) {
            this.tvTitle = textView;
        }

        /**
         * Same highlight scheme as the fragment's listener, but it recolours only the button
         * labels. The tags btn_exit and btn_cancel choose which label changes, and any exception
         * is swallowed.
         */
        public final class OnFocusChangeAccountListener implements View.OnFocusChangeListener {
            public OnFocusChangeAccountListener() {
            }

            @Override
            public void onFocusChange(@Nullable View view, boolean hasFocus) {
                TextView textView;
                TextView textView2;
                try {
                    if (hasFocus) {
                        if (Intrinsics.areEqual(view != null ? view.getTag() : null, "btn_exit")) {
                            TextView tvPositiveButton = CustomDialogConfirmation.this.getTvPositiveButton();
                            if (tvPositiveButton == null) {
                                return;
                            }
                            tvPositiveButton.setTextColor(ResourcesCompat.getColor(CustomDialogConfirmation.this.getContext().getResources(), R.color.white, 
                            null));
                            return;
                        } else if (Intrinsics.areEqual(view != null ? view.getTag() : null, "btn_cancel") && (textView2 = CustomDialogConfirmation.this.getTvNegativeButton()) != null) {
                            textView2.setTextColor(ResourcesCompat.getColor(CustomDialogConfirmation.this.getContext().getResources(), R.color.white, 
                            null));
                        }
                    } else {
                        Common common = Common.INSTANCE;
                        Context context = CustomDialogConfirmation.this.getContext();
                        // Resolved from the dialog's own context, so it uses the theme that the
                        // dialog was created with.
                        int colorAccordingToTheme = common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText);
                        if (Intrinsics.areEqual(view != null ? view.getTag() : null, "btn_exit")) {
                            TextView tvPositiveButton2 = CustomDialogConfirmation.this.getTvPositiveButton();
                            if (tvPositiveButton2 == null) {
                                return;
                            }
                            tvPositiveButton2.setTextColor(colorAccordingToTheme);
                        } else if (Intrinsics.areEqual(view != null ? view.getTag() : null, "btn_cancel") && (textView = CustomDialogConfirmation.this.getTvNegativeButton()) != null) {
                            textView.setTextColor(colorAccordingToTheme);
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
    }
}
