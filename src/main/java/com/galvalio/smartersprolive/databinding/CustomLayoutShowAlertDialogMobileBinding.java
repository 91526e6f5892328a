/*
 * Binds the seven required child views of custom_layout_show_alert_dialog_mobile into final
 * fields. Either inflate overload inflates the layout and passes its root to bind, or a caller
 * passes an existing root to bind directly. bind looks each view up by id and creates the instance
 * only when none is missing; otherwise it throws, naming the first absent view.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, so every field of an instance refers to a view that was found.
 */
public final class CustomLayoutShowAlertDialogMobileBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnCancel;

    @NonNull
    public final LinearLayout btnExit;

    @NonNull
    public final LinearLayout containerBtn;

    @NonNull
    public final TextView containerTop;

    @NonNull
    public final TextView titleExitApp;

    @NonNull
    public final TextView tvNegativeButton;

    @NonNull
    public final TextView tvPositiveButton;

    /**
     * Assigns references only; the non-null guarantee comes from bind.
     */
    private CustomLayoutShowAlertDialogMobileBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnExit,
                                                     @NonNull LinearLayout containerBtn,
                                                     @NonNull TextView containerTop, @NonNull TextView titleExitApp,
                                                     @NonNull TextView tvNegativeButton,
                                                     @NonNull TextView tvPositiveButton) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.containerBtn = containerBtn;
        this.containerTop = containerTop;
        this.titleExitApp = titleExitApp;
        this.tvNegativeButton = tvNegativeButton;
        this.tvPositiveButton = tvPositiveButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLayoutShowAlertDialogMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout parameters
        // until a caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLayoutShowAlertDialogMobileBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides how layout parameters are built here; attaching is done
        // separately below, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.custom_layout_show_alert_dialog_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLayoutShowAlertDialogMobileBinding bind(@NonNull View rootView) {
        int id;
        // The lookups are nested null checks in id order. A null at any step leaves this block
        // with id still set to that step's id.
        missingId:
        {
            id = R.id.btn_cancel;
            // Yields null when no descendant of rootView has the id; a view of a different class
            // under it fails with a ClassCastException instead.
            LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = R.id.btn_exit;
                LinearLayout btnExit = ViewBindings.findChildViewById(rootView, id);
                if (btnExit != null) {
                    id = R.id.container_btn;
                    LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
                    if (containerBtn != null) {
                        id = R.id.container_top;
                        TextView containerTop = ViewBindings.findChildViewById(rootView, id);
                        if (containerTop != null) {
                            id = R.id.title_exit_app;
                            TextView titleExitApp = ViewBindings.findChildViewById(rootView, id);
                            if (titleExitApp != null) {
                                id = R.id.tv_negative_button;
                                TextView tvNegativeButton = ViewBindings.findChildViewById(rootView, id);
                                if (tvNegativeButton != null) {
                                    id = R.id.tv_positive_button;
                                    TextView tvPositiveButton = ViewBindings.findChildViewById(rootView, id);
                                    if (tvPositiveButton != null) {
                                        // rootView must be a ConstraintLayout, or this cast throws
                                        // a ClassCastException.
                                        return new CustomLayoutShowAlertDialogMobileBinding((ConstraintLayout) rootView,
                                                btnCancel, btnExit, containerBtn, containerTop, titleExitApp, tvNegativeButton,
                                                tvPositiveButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if title_exit_app were absent, the lookups of tv_negative_button and
        // tv_positive_button never run, and the message carries the resource name ending in
        // id/title_exit_app.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
