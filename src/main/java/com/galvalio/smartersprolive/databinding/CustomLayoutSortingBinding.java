/*
 * Wraps the eighteen required child views of custom_layout_sorting in typed final fields. The
 * inflate overloads inflate the layout and hand its root to bind, which is also callable directly
 * on an existing root. bind resolves each view by id in alphabetical order of the ids and builds
 * the instance through the private constructor only if every lookup succeeds. The first absent
 * view ends the search with a NullPointerException naming it, so a returned instance never holds a
 * null field.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

/**
 * A layout change that adds or removes one of these views also needs the matching field,
 * constructor parameter and bind step changed here, or bind's checks no longer match the layout.
 */
public final class CustomLayoutSortingBinding {
    /**
     * Private and reachable only through getRoot. It is typed as ConstraintLayout because bind
     * casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnCancel;

    @NonNull
    public final LinearLayout btnSubmit;

    @NonNull
    public final LinearLayout containerAscending;

    @NonNull
    public final LinearLayout containerBtn;

    @NonNull
    public final LinearLayout containerDefault;

    @NonNull
    public final LinearLayout containerDescending;

    @NonNull
    public final LinearLayout containerRecentlyAdded;

    @NonNull
    public final TextView containerTop;

    /**
     * The four RadioButton fields are separate references. This class does not link them, so
     * checking one does nothing to the others here.
     */
    @NonNull
    public final RadioButton rbAscending;

    @NonNull
    public final RadioButton rbDefault;

    @NonNull
    public final RadioButton rbDescending;

    @NonNull
    public final RadioButton rbRecentlyAdded;

    /**
     * Each tv field is bound independently of the container and radio button with the matching
     * suffix; bind checks only that every id exists, not how the views are nested.
     */
    @NonNull
    public final TextView tvAscending;

    @NonNull
    public final TextView tvDefault;

    @NonNull
    public final TextView tvDescending;

    @NonNull
    public final TextView tvNegativeButton;

    @NonNull
    public final TextView tvPositiveButton;

    @NonNull
    public final TextView tvRecentlyAdded;

    /**
     * Only bind calls this, after every argument has been checked against null; the constructor
     * itself only stores them.
     */
    private CustomLayoutSortingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnCancel,
                                       @NonNull LinearLayout btnSubmit, @NonNull LinearLayout containerAscending,
                                       @NonNull LinearLayout containerBtn, @NonNull LinearLayout containerDefault,
                                       @NonNull LinearLayout containerDescending,
                                       @NonNull LinearLayout containerRecentlyAdded,
                                       @NonNull TextView containerTop, @NonNull RadioButton rbAscending,
                                       @NonNull RadioButton rbDefault, @NonNull RadioButton rbDescending,
                                       @NonNull RadioButton rbRecentlyAdded, @NonNull TextView tvAscending,
                                       @NonNull TextView tvDefault, @NonNull TextView tvDescending,
                                       @NonNull TextView tvNegativeButton, @NonNull TextView tvPositiveButton,
                                       @NonNull TextView tvRecentlyAdded) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.containerAscending = containerAscending;
        this.containerBtn = containerBtn;
        this.containerDefault = containerDefault;
        this.containerDescending = containerDescending;
        this.containerRecentlyAdded = containerRecentlyAdded;
        this.containerTop = containerTop;
        this.rbAscending = rbAscending;
        this.rbDefault = rbDefault;
        this.rbDescending = rbDescending;
        this.rbRecentlyAdded = rbRecentlyAdded;
        this.tvAscending = tvAscending;
        this.tvDefault = tvDefault;
        this.tvDescending = tvDescending;
        this.tvNegativeButton = tvNegativeButton;
        this.tvPositiveButton = tvPositiveButton;
        this.tvRecentlyAdded = tvRecentlyAdded;
    }

    /**
     * Returns the root given to bind; after inflate it is the new layout root, attached to parent
     * only if that was requested.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLayoutSortingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root element's layout_ attributes produce no layout parameters yet;
        // they are set when the root is later added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it receives the root through
     * addView.
     */
    @NonNull
    public static CustomLayoutSortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot is always false here. That way the returned View is the layout root itself,
        // and attaching, if wanted, happens as a separate step.
        View root = inflater.inflate(R.layout.custom_layout_sorting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLayoutSortingBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when the chain stops it holds the id of the view that was
        // not found.
        int id;
        // The nested if statements form one chain. The first null skips all deeper lookups, and
        // control leaves this labelled block and reaches the throw.
        missingId:
        {
            id = R.id.btn_cancel;
            // findChildViewById returns null when no descendant of rootView carries the id. A view
            // of a different class under the id fails with a ClassCastException at this
            // assignment, not with the exception below.
            LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = R.id.btn_submit;
                LinearLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
                if (btnSubmit != null) {
                    id = R.id.container_ascending;
                    LinearLayout containerAscending = ViewBindings.findChildViewById(rootView, id);
                    if (containerAscending != null) {
                        id = R.id.container_btn;
                        LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
                        if (containerBtn != null) {
                            id = R.id.container_default;
                            LinearLayout containerDefault = ViewBindings.findChildViewById(rootView, id);
                            if (containerDefault != null) {
                                id = R.id.container_descending;
                                LinearLayout containerDescending = ViewBindings.findChildViewById(rootView, id);
                                if (containerDescending != null) {
                                    id = R.id.container_recently_added;
                                    LinearLayout containerRecentlyAdded = ViewBindings.findChildViewById(rootView, id);
                                    if (containerRecentlyAdded != null) {
                                        id = R.id.container_top;
                                        TextView containerTop = ViewBindings.findChildViewById(rootView, id);
                                        if (containerTop != null) {
                                            // The radio buttons are looked up in id order:
                                            // rb_ascending, rb_default, rb_descending,
                                            // rb_recently_added. If rb_default were absent, the
                                            // lookup stops here and the tv lookups never run.
                                            id = R.id.rb_ascending;
                                            RadioButton rbAscending = ViewBindings.findChildViewById(rootView, id);
                                            if (rbAscending != null) {
                                                id = R.id.rb_default;
                                                RadioButton rbDefault = ViewBindings.findChildViewById(rootView, id);
                                                if (rbDefault != null) {
                                                    id = R.id.rb_descending;
                                                    RadioButton rbDescending = ViewBindings.findChildViewById(rootView, id);
                                                    if (rbDescending != null) {
                                                        id = R.id.rb_recently_added;
                                                        RadioButton rbRecentlyAdded = ViewBindings.findChildViewById(rootView, id);
                                                        if (rbRecentlyAdded != null) {
                                                            id = R.id.tv_ascending;
                                                            TextView tvAscending = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvAscending != null) {
                                                                id = R.id.tv_default;
                                                                TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvDefault != null) {
                                                                    id = R.id.tv_descending;
                                                                    TextView tvDescending = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvDescending != null) {
                                                                        id = R.id.tv_negative_button;
                                                                        TextView tvNegativeButton = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvNegativeButton != null) {
                                                                            id = R.id.tv_positive_button;
                                                                            TextView tvPositiveButton = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvPositiveButton != null) {
                                                                                id = R.id.tv_recently_added;
                                                                                TextView tvRecentlyAdded = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvRecentlyAdded != null) {
                                                                                    // Reached only when all eighteen lookups succeeded.
                                                                                    // rootView must be a ConstraintLayout, or this cast
                                                                                    // throws a ClassCastException.
                                                                                    return new CustomLayoutSortingBinding((ConstraintLayout) rootView, btnCancel,
                                                                                            btnSubmit, containerAscending, containerBtn, containerDefault,
                                                                                            containerDescending, containerRecentlyAdded, containerTop,
                                                                                            rbAscending, rbDefault, rbDescending, rbRecentlyAdded,
                                                                                            tvAscending, tvDefault, tvDescending, tvNegativeButton,
                                                                                            tvPositiveButton, tvRecentlyAdded);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id left in id to its resource name, so the message names
        // the view instead of a number. For the rb_default case above, the name ends in
        // id/rb_default. If rb_default and tv_recently_added were both absent, only rb_default
        // would be reported, because the chain stops at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
