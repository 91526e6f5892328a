/*
 * Gives typed access to the views of the account screen layout, so callers can reach each view
 * without looking it up again. A caller gets an instance from inflate, which builds the layout and
 * hands its root to bind, or calls bind directly on a root that was inflated elsewhere. bind looks
 * up every expected child id in a fixed order. It either passes all the views it found to the
 * private constructor or throws, naming the first id it could not find. Every reference is final
 * and set once, so one instance stays tied to one inflated view tree.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor is private, so the static inflate and bind methods are
 * the only way to get an instance.
 */
public final class ActivityMyAccountBinding {

    /**
     * This is the same view object that bind received, cast to ConstraintLayout. getRoot returns
     * it so the caller can display it or attach it.
     */
    private final ConstraintLayout rootView;

    /*Bindings from xml components.*/
    public final TextView accountStatus;
    /**
     * Like every view field in this class, this one is non-null once the object exists, because
     * bind throws before it constructs anything if any lookup returns null.
     */
    public final TextView activeConnections;
    /**
     * The layout element with this id must be a TextView or a subclass of it, because bind assigns
     * the generic lookup result to a TextView variable. A view of another class fails there with a
     * ClassCastException.
     */
    public final TextView btBack;
    public final TextView btBuyPremiumVersion;
    public final TextView isTrial;
    /**
     * This is bound as an ImageView, so the layout element with this id must be an ImageView or a
     * subclass of it.
     */
    public final ImageView ivMaxConnections;
    public final TextView maxConnections;

    /*Bindings from xml components.*/
    public final RadioButton rbAccountStatus;

    /*Bindings from xml components.*/
    public final TextView tvActiveConnections;
    /**
     * The tv-prefixed TextViews are looked up by their own ids, separate from the unprefixed
     * TextViews such as maxConnections.
     */
    public final TextView tvMaxConnections;

    /**
     * username is the last id that bind checks, so it is the final gate before the constructor
     * runs.
     */
    public final TextView username;


    /**
     * Guideline is a ConstraintLayout helper view that is bound here like any other view. The
     * layout must therefore declare all four guideline ids, or bind throws.
     */
    public final Guideline guidelineStart, guidelineEnd, guidelineCenter, guidelineTop;

    /**
     * This constructor is reached only from bind after every lookup has succeeded, so each
     * argument is non-null. The parameters are in alphabetical order by name and must match the
     * argument order in bind. Many of them share a type, so swapping two would still compile but
     * would store the wrong view.
     */
    private ActivityMyAccountBinding(ConstraintLayout rootView,
                                      TextView accountStatus,
                                      TextView activeConnections,
                                      TextView btBack,
                                      TextView btBuyPremiumVersion,
                                      View div,
                                      TextView expiryDate,
                                      Guideline guidelineCenter,
                                      Guideline guidelineEnd,
                                      Guideline guidelineStart,
                                      Guideline guidelineTop,
                                      TextView isTrial,
                                      ImageView ivAccountStatus,
                                      ImageView ivActiveConnections,
                                      ImageView ivExpiryDate,
                                      ImageView ivIsTrial,
                                      ImageView ivMaxConnections,
                                      ImageView ivUsername,
                                      TextView maxConnections,
                                      RadioButton rbAccountStatus,
                                      TextView tvAccountStatus,
                                      TextView tvActiveConnections,
                                      TextView tvExpiryDate,
                                      TextView tvIsTrial,
                                      TextView tvMaxConnections,
                                      TextView tvSubTitle,
                                      TextView tvTitle,
                                      TextView tvUsername,
                                      TextView username) {
        // These lines only assign references, with no checks, because bind has already verified
        // each view. The root is kept for getRoot, and the rest fill the public fields.
        this.rootView = rootView;
        this.accountStatus = accountStatus;
        this.activeConnections = activeConnections;
        this.btBack = btBack;
        this.btBuyPremiumVersion = btBuyPremiumVersion;
        this.div = div;
        this.expiryDate = expiryDate;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.isTrial = isTrial;
        this.ivAccountStatus = ivAccountStatus;
        this.ivActiveConnections = ivActiveConnections;
        this.ivExpiryDate = ivExpiryDate;
        this.ivIsTrial = ivIsTrial;
        this.ivMaxConnections = ivMaxConnections;
        this.ivUsername = ivUsername;
        this.maxConnections = maxConnections;
        this.rbAccountStatus = rbAccountStatus;
        this.tvAccountStatus = tvAccountStatus;
        this.tvActiveConnections = tvActiveConnections;
        this.tvExpiryDate = tvExpiryDate;
        this.tvIsTrial = tvIsTrial;
        this.tvMaxConnections = tvMaxConnections;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
        this.username = username;
    }

    /**
     * This returns the exact root passed to bind, not a new view. When the instance came from
     * inflate(inflater), that root has no parent yet, so the caller must attach it.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload inflates without a parent by passing null and false. With no parent, the
     * inflater ignores the layout parameters declared on the root element, and the root stays
     * unattached.
     */
    public static ActivityMyAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    public static ActivityMyAccountBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        // false is passed even when attaching, so that the inflater returns the inflated root
        // rather than parent. A non-null parent still lets the inflater build matching layout
        // parameters for the root.
        View root = inflater.inflate(R.layout.activity_my_account, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind later throws, the root has already
            // been added to parent.
            parent.addView(root);
        }
        // All the view lookups happen in bind; inflate only creates the root and optionally
        // attaches it.
        return bind(root);
    }

    /**
     * This also works on a root inflated elsewhere, as long as that root is a ConstraintLayout
     * containing every expected id. Otherwise it throws a NullPointerException for a missing id or
     * a ClassCastException for a view of the wrong type.
     */
    public static ActivityMyAccountBinding bind(View rootView) {
        // Each step assigns the next id before looking it up. When a lookup returns null and
        // control drops out of the nested ifs, id still holds the id of the view that was missing.
        int id;
        missingId:
        {
            // Lookups run in the same alphabetical order as the constructor parameters. The first
            // null result ends the chain, so each call reports at most one missing id even when
            // several are absent.
            id = R.id.account_status;
            // The lookup's return type is inferred from the variable it is assigned to. A view of
            // a different class with this id therefore fails here with a ClassCastException
            // instead of yielding null.
            TextView accountStatus = ViewBindings.findChildViewById(rootView, id);
            if (accountStatus != null) {
                id = R.id.active_connections;
                TextView activeConnections = ViewBindings.findChildViewById(rootView, id);
                if (activeConnections != null) {
                    id = R.id.bt_back;
                    // Example: if account_status and active_connections are found but bt_back is
                    // not, id was set to R.id.bt_back just before the failed lookup. Every
                    // remaining if is then skipped, and the exception message ends with the
                    // resource name of bt_back.
                    TextView btBack = ViewBindings.findChildViewById(rootView, id);
                    if (btBack != null) {
                        id = R.id.bt_buy_premium_version;
                        TextView btBuyPremiumVersion = ViewBindings.findChildViewById(rootView, id);
                        if (btBuyPremiumVersion != null) {
                            id = R.id.div;
                            // div is typed as plain View, so a view of any class with this id
                            // passes this step.
                            View div = ViewBindings.findChildViewById(rootView, id);
                            if (div != null) {
                                id = R.id.expiry_date;
                                TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
                                if (expiryDate != null) {
                                    id = R.id.guideline_center;
                                    // The guideline lookups are required like the rest, so a
                                    // layout variant without guidelines cannot be bound by this
                                    // class.
                                    Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
                                    if (guidelineCenter != null) {
                                        id = R.id.guideline_end;
                                        Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                                        if (guidelineEnd != null) {
                                            id = R.id.guideline_start;
                                            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
                                            if (guidelineStart != null) {
                                                id = R.id.guideline_top;
                                                Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
                                                if (guidelineTop != null) {
                                                    id = R.id.is_trial;
                                                    TextView isTrial = ViewBindings.findChildViewById(rootView, id);
                                                    if (isTrial != null) {
                                                        id = R.id.iv_account_status;
                                                        ImageView ivAccountStatus = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivAccountStatus != null) {
                                                            id = R.id.iv_active_connections;
                                                            ImageView ivActiveConnections = ViewBindings.findChildViewById(rootView, id);
                                                            if (ivActiveConnections != null) {
                                                                id = R.id.iv_expiry_date;
                                                                ImageView ivExpiryDate = ViewBindings.findChildViewById(rootView, id);
                                                                if (ivExpiryDate != null) {
                                                                    id = R.id.iv_is_trial;
                                                                    ImageView ivIsTrial = ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivIsTrial != null) {
                                                                        id = R.id.iv_max_connections;
                                                                        ImageView ivMaxConnections = ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivMaxConnections != null) {
                                                                            id = R.id.iv_username;
                                                                            ImageView ivUsername = ViewBindings.findChildViewById(rootView, id);
                                                                            if (ivUsername != null) {
                                                                                id = R.id.max_connections;
                                                                                TextView maxConnections = ViewBindings.findChildViewById(rootView, id);
                                                                                if (maxConnections != null) {
                                                                                    id = R.id.rb_account_status;
                                                                                    // A RadioButton is also a TextView. If the id
                                                                                    // belonged to a plain TextView, though, the
                                                                                    // assignment here would throw, because the declared
                                                                                    // type is narrower.
                                                                                    RadioButton rbAccountStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (rbAccountStatus != null) {
                                                                                        id = R.id.tv_account_status;
                                                                                        TextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvAccountStatus != null) {
                                                                                            id = R.id.tv_active_connections;
                                                                                            TextView tvActiveConnections = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvActiveConnections != null) {
                                                                                                id = R.id.tv_expiry_date;
                                                                                                TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvExpiryDate != null) {
                                                                                                    id = R.id.tv_is_trial;
                                                                                                    TextView tvIsTrial = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvIsTrial != null) {
                                                                                                        id = R.id.tv_max_connections;
                                                                                                        TextView tvMaxConnections = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvMaxConnections != null) {
                                                                                                            id = R.id.tv_sub_title;
                                                                                                            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvSubTitle != null) {
                                                                                                                id = R.id.tv_title;
                                                                                                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvTitle != null) {
                                                                                                                    id = R.id.tv_username;
                                                                                                                    TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvUsername != null) {
                                                                                                                        id = R.id.username;
                                                                                                                        TextView username = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (username != null) {
                                                                                                                            // The root is cast to ConstraintLayout only at this
                                                                                                                            // point. A root of another type therefore fails only
                                                                                                                            // after all the child ids have been found.
                                                                                                                            return new ActivityMyAccountBinding((ConstraintLayout) rootView,
                                                                                                                                    accountStatus, activeConnections, btBack,
                                                                                                                                    btBuyPremiumVersion, div, expiryDate,
                                                                                                                                    guidelineCenter, guidelineEnd, guidelineStart,
                                                                                                                                    guidelineTop, isTrial, ivAccountStatus,
                                                                                                                                    ivActiveConnections, ivExpiryDate, ivIsTrial,
                                                                                                                                    ivMaxConnections, ivUsername, maxConnections,
                                                                                                                                    rbAccountStatus, tvAccountStatus,
                                                                                                                                    tvActiveConnections, tvExpiryDate, tvIsTrial,
                                                                                                                                    tvMaxConnections, tvSubTitle, tvTitle,
                                                                                                                                    tvUsername, username);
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
        // This line is reached only when some lookup returned null. getResourceName converts the
        // numeric id into its package:type/entry form, so the message identifies the view by name
        // instead of by number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Bindings components from xml
     */
    public final TextView expiryDate;

    /**
     * These fields are declared below the factory methods but, like the fields above, are final
     * and assigned once in the constructor.
     */
    public final TextView tvAccountStatus;
    public final ImageView ivUsername;
    public final TextView tvUsername;
    public final ImageView ivAccountStatus;
    public final TextView tvExpiryDate;

    /**
     * These icon fields are bound as ImageView, so the layout elements with these ids must be
     * ImageViews or subclasses of them.
     */
    public final ImageView ivExpiryDate;
    public final ImageView ivActiveConnections;

    public final ImageView ivIsTrial;
    public final TextView tvIsTrial;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    /**
     * This is typed as View because bind accepts any view class for the div id.
     */
    public final View div;

}
