/*
 * Gives typed access to the views of the custom_layout_setup_parental_pin layout, so callers need
 * no lookups of their own. Both inflate overloads inflate the layout and pass its root to bind;
 * callers holding an already inflated root can call bind directly. bind finds every required child
 * by id and only then builds the instance through the private constructor. An instance therefore
 * exists only when all eighteen child views were found, and it holds nothing beyond those final
 * references.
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
import com.galvalio.smartersprolive.utils.MyCustomEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so the reachable views are fixed here. A view added to the layout
 * becomes reachable only with a new field, a constructor parameter and a lookup step in bind.
 */
public final class CustomLayoutSetupParentalPinBinding {
    /**
     * Kept private and handed out through getRoot. It is typed as ConstraintLayout because bind
     * casts the root it receives to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnCancel;

    @NonNull
    public final LinearLayout btnSave;

    @NonNull
    public final LinearLayout containerBtn;

    /**
     * Field names do not always copy the id spelling: this field comes from container_pincode_1,
     * while containerPincode2 comes from container_pincode2, without the underscore before the
     * digit.
     */
    @NonNull
    public final LinearLayout containerPincode1;

    @NonNull
    public final LinearLayout containerPincode2;

    @NonNull
    public final TextView containerTop;

    /**
     * et1 through et8 are eight independent references, each bound to the id of the same name;
     * nothing in this class links them to each other.
     */
    @NonNull
    public final MyCustomEditText et1;

    @NonNull
    public final MyCustomEditText et2;

    @NonNull
    public final MyCustomEditText et3;

    @NonNull
    public final MyCustomEditText et4;

    @NonNull
    public final MyCustomEditText et5;

    @NonNull
    public final MyCustomEditText et6;

    @NonNull
    public final MyCustomEditText et7;

    @NonNull
    public final MyCustomEditText et8;

    @NonNull
    public final TextView titleEnterPinCode;

    @NonNull
    public final TextView titleEnterPinCode2;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSave;

    /**
     * Stores references only, with no checks, and relies on bind having rejected every null before
     * calling it.
     */
    private CustomLayoutSetupParentalPinBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnCancel,
                                                @NonNull LinearLayout btnSave, @NonNull LinearLayout containerBtn,
                                                @NonNull LinearLayout containerPincode1,
                                                @NonNull LinearLayout containerPincode2, @NonNull TextView containerTop,
                                                @NonNull MyCustomEditText et1, @NonNull MyCustomEditText et2,
                                                @NonNull MyCustomEditText et3, @NonNull MyCustomEditText et4,
                                                @NonNull MyCustomEditText et5, @NonNull MyCustomEditText et6,
                                                @NonNull MyCustomEditText et7, @NonNull MyCustomEditText et8,
                                                @NonNull TextView titleEnterPinCode, @NonNull TextView titleEnterPinCode2,
                                                @NonNull TextView tvCancel, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.containerBtn = containerBtn;
        this.containerPincode1 = containerPincode1;
        this.containerPincode2 = containerPincode2;
        this.containerTop = containerTop;
        this.et1 = et1;
        this.et2 = et2;
        this.et3 = et3;
        this.et4 = et4;
        this.et5 = et5;
        this.et6 = et6;
        this.et7 = et7;
        this.et8 = et8;
        this.titleEnterPinCode = titleEnterPinCode;
        this.titleEnterPinCode2 = titleEnterPinCode2;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
    }

    /**
     * Returns the exact view given to bind, which for the inflate overloads is the freshly
     * inflated layout root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the layout_ attributes on the root element have no ViewGroup to turn
     * them into layout parameters; whoever later adds the root to a container supplies them.
     */
    @NonNull
    public static CustomLayoutSetupParentalPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the root is added to it with
     * addView.
     */
    @NonNull
    public static CustomLayoutSetupParentalPinBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent, with attachToRoot false, lets it build layout parameters
        // of the parent's type while the root stays detached. The returned View is therefore the
        // layout's own root, not parent.
        View root = inflater.inflate(R.layout.custom_layout_setup_parental_pin, parent, false);
        // Attaching only after inflation means bind receives the same root object whether or not
        // it was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView in a fixed order and stops at the first required view that is
     * absent. rootView must be a ConstraintLayout, because it is cast to that type when the
     * instance is built.
     */
    @NonNull
    public static CustomLayoutSetupParentalPinBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a failed step it still names the
        // view that was not found.
        int id;
        // Each lookup runs inside the previous one's null check. The first null skips every later
        // lookup, and control falls out of this labelled block to the throw.
        missingId:
        {
            id = R.id.btn_cancel;
            // findChildViewById searches the descendants of rootView for the id and yields null
            // when none matches. The result is assigned to the declared type, so a view of another
            // class under that id ends in a ClassCastException instead.
            LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = R.id.btn_save;
                LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
                if (btnSave != null) {
                    id = R.id.container_btn;
                    LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
                    if (containerBtn != null) {
                        id = R.id.container_pincode_1;
                        LinearLayout containerPincode1 = ViewBindings.findChildViewById(rootView, id);
                        if (containerPincode1 != null) {
                            id = R.id.container_pincode2;
                            LinearLayout containerPincode2 = ViewBindings.findChildViewById(rootView, id);
                            if (containerPincode2 != null) {
                                id = R.id.container_top;
                                TextView containerTop = ViewBindings.findChildViewById(rootView, id);
                                if (containerTop != null) {
                                    // The edit fields are checked from et1 to et8. If et5 were
                                    // absent, id would hold R.id.et5 when the chain stops, and et6
                                    // to et8 would never be searched.
                                    id = R.id.et1;
                                    MyCustomEditText et1 = ViewBindings.findChildViewById(rootView, id);
                                    if (et1 != null) {
                                        id = R.id.et2;
                                        MyCustomEditText et2 = ViewBindings.findChildViewById(rootView, id);
                                        if (et2 != null) {
                                            id = R.id.et3;
                                            MyCustomEditText et3 = ViewBindings.findChildViewById(rootView, id);
                                            if (et3 != null) {
                                                id = R.id.et4;
                                                MyCustomEditText et4 = ViewBindings.findChildViewById(rootView, id);
                                                if (et4 != null) {
                                                    id = R.id.et5;
                                                    MyCustomEditText et5 = ViewBindings.findChildViewById(rootView, id);
                                                    if (et5 != null) {
                                                        id = R.id.et6;
                                                        MyCustomEditText et6 = ViewBindings.findChildViewById(rootView, id);
                                                        if (et6 != null) {
                                                            id = R.id.et7;
                                                            MyCustomEditText et7 = ViewBindings.findChildViewById(rootView, id);
                                                            if (et7 != null) {
                                                                id = R.id.et8;
                                                                MyCustomEditText et8 = ViewBindings.findChildViewById(rootView, id);
                                                                if (et8 != null) {
                                                                    id = R.id.title_enter_pin_code;
                                                                    TextView titleEnterPinCode = ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleEnterPinCode != null) {
                                                                        id = R.id.title_enter_pin_code2;
                                                                        TextView titleEnterPinCode2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (titleEnterPinCode2 != null) {
                                                                            id = R.id.tv_cancel;
                                                                            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvCancel != null) {
                                                                                id = R.id.tv_save;
                                                                                TextView tvSave = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvSave != null) {
                                                                                    // Reached only when all eighteen lookups returned
                                                                                    // non-null views, which is what makes the @NonNull
                                                                                    // fields hold.
                                                                                    return new CustomLayoutSetupParentalPinBinding((ConstraintLayout) rootView,
                                                                                            btnCancel, btnSave, containerBtn, containerPincode1,
                                                                                            containerPincode2, containerTop, et1, et2, et3, et4, et5,
                                                                                            et6, et7, et8, titleEnterPinCode, titleEnterPinCode2,
                                                                                            tvCancel, tvSave);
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
        // Reached only after a failed lookup. getResourceName turns the numeric id into its
        // resource name, ending in id/et5 for the case above, so the message names the view rather
        // than a number. When several views are absent, only the first in lookup order is
        // reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
