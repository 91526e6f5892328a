/*
 * Gives typed access to the views of the activity_routing layout: three nested ConstraintLayout
 * containers, four ImageViews, four TextViews and one plain View. inflate builds the layout and
 * passes its root to bind. bind looks up each id in a fixed order and either constructs the
 * binding or throws, naming the first id it could not find. The flow is the same as in the account
 * screen binding, with a shorter lookup chain.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null.
 */
public final class ActivityRoutingBinding {

    /**
     * This is the root view given to bind, cast to ConstraintLayout, and it is what getRoot
     * returns.
     */
    private final ConstraintLayout rootView;

    /**
     * These containers are themselves ConstraintLayouts nested under the root. Each id must belong
     * to a ConstraintLayout or a subclass of it, or bind throws a ClassCastException.
     */
    public final ConstraintLayout clM3u;
    public final ConstraintLayout clStalkerPortal;
    public final ConstraintLayout clXcApi;

    public final ImageView ivLogo;
    public final ImageView ivM3u;
    public final ImageView ivStalker;
    public final ImageView ivXcApi;
    public final TextView tvBottomText;

    public final TextView tvM3u;
    public final TextView tvStalker;
    public final TextView tvXcApi;
    /**
     * This is typed as plain View, so any view class with this id satisfies bind.
     */
    public final View viewDialogShadow;

    /**
     * This is called only from bind once all twelve lookups succeed. The arguments must follow the
     * parameter order, because views of the same type would otherwise be stored in the wrong
     * fields without any error.
     */
    private ActivityRoutingBinding(ConstraintLayout rootView,
                                   ConstraintLayout clM3u,
                                   ConstraintLayout clStalkerPortal,
                                   ConstraintLayout clXcApi,
                                   ImageView ivLogo,
                                   ImageView ivM3u,
                                   ImageView ivStalker,
                                   ImageView ivXcApi,
                                   TextView tvBottomText,
                                   TextView tvM3u,
                                   TextView tvStalker,
                                   TextView tvXcApi,
                                   View viewDialogShadow) {
        this.rootView = rootView;
        this.clM3u = clM3u;
        this.clStalkerPortal = clStalkerPortal;
        this.clXcApi = clXcApi;
        this.ivLogo = ivLogo;
        this.ivM3u = ivM3u;
        this.ivStalker = ivStalker;
        this.ivXcApi = ivXcApi;
        this.tvBottomText = tvBottomText;
        this.tvM3u = tvM3u;
        this.tvStalker = tvStalker;
        this.tvXcApi = tvXcApi;
        this.viewDialogShadow = viewDialogShadow;
    }

    /**
     * This returns the root that was passed to bind; with inflate(inflater), that root still has
     * no parent.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing null and false leaves the root unattached and makes the inflater ignore the root
     * element's layout parameters.
     */
    public static ActivityRoutingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRoutingBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
        // false keeps the inflater's return value as the inflated root rather than parent.
        // Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_routing, parent, false);
        // A true flag requires a non-null parent, because parent is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This accepts any root that is a ConstraintLayout containing all twelve ids. Otherwise it
     * throws for the first missing id, or with a ClassCastException for a view of the wrong type.
     */
    public static ActivityRoutingBinding bind(View rootView) {
        // id is updated before each lookup, so after a failed lookup it names the view that was
        // not found.
        int id;
        missingId:
        {
            // The order is fixed, so when several ids are missing, only the first in this sequence
            // is reported.
            id = R.id.cl_m3u;
            ConstraintLayout clM3u = ViewBindings.findChildViewById(rootView, id);
            if (clM3u != null) {
                id = R.id.cl_stalker_portal;
                ConstraintLayout clStalkerPortal = ViewBindings.findChildViewById(rootView, id);
                if (clStalkerPortal != null) {
                    id = R.id.cl_xc_api;
                    ConstraintLayout clXcApi = ViewBindings.findChildViewById(rootView, id);
                    if (clXcApi != null) {
                        id = R.id.iv_logo;
                        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
                        if (ivLogo != null) {
                            id = R.id.iv_m3u;
                            ImageView ivM3u = ViewBindings.findChildViewById(rootView, id);
                            if (ivM3u != null) {
                                id = R.id.iv_stalker;
                                ImageView ivStalker = ViewBindings.findChildViewById(rootView, id);
                                if (ivStalker != null) {
                                    id = R.id.iv_xc_api;
                                    ImageView ivXcApi = ViewBindings.findChildViewById(rootView, id);
                                    if (ivXcApi != null) {
                                        id = R.id.tv_bottom_text;
                                        TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
                                        if (tvBottomText != null) {
                                            id = R.id.tv_m3u;
                                            TextView tvM3u = ViewBindings.findChildViewById(rootView, id);
                                            if (tvM3u != null) {
                                                id = R.id.tv_stalker;
                                                TextView tvStalker = ViewBindings.findChildViewById(rootView, id);
                                                if (tvStalker != null) {
                                                    id = R.id.tv_xc_api;
                                                    TextView tvXcApi = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvXcApi != null) {
                                                        // This id is written in camelCase, unlike the
                                                        // snake_case ids above, so its R field keeps that
                                                        // exact spelling.
                                                        id = R.id.viewDialogShadow;
                                                        View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
                                                        if (viewDialogShadow != null) {
                                                            // The root is cast only after every child lookup has
                                                            // succeeded, so a root of the wrong type fails here
                                                            // rather than earlier.
                                                            return new ActivityRoutingBinding(
                                                                    (ConstraintLayout) rootView,
                                                                    clM3u, clStalkerPortal, clXcApi,
                                                                    ivLogo, ivM3u, ivStalker, ivXcApi,
                                                                    tvBottomText, tvM3u, tvStalker, tvXcApi,
                                                                    viewDialogShadow);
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
        // Example: if cl_m3u is found but cl_stalker_portal is not, id still holds
        // R.id.cl_stalker_portal. The message then ends with that id's full resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
