/*
 * Wraps the inflated dashboard TV layout in an object whose final fields hold the header, profile
 * card, guidelines, tab labels, shimmer container, shadow views and ViewPager2, so callers reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up each required child by id and builds the instance through the private
 * constructor. A missing child makes bind throw, so it never returns a partly filled object.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityDashboardTvBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout containerHeader;

  public final CardView cvProfile;

  public final Guideline guideline3;

  public final Guideline guidelineRightSide;

  public final ImageView ivLogo;

  public final ImageView ivProfile;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it is the same ConstraintLayout
   * object that getRoot returns.
   */
  public final ConstraintLayout layout;

  public final FrameLayout profileFragmentContainer;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView tabHome;

  public final TextView tabLive;

  public final TextView tabMovies;

  public final TextView tabSearch;

  public final TextView tabSeries;

  public final View viewDialogShadow;

  public final View viewFullShadow;

  public final ViewPager2 viewPager2;

  /**
   * Private so that bind is the only way to build an instance, which means every field has passed
   * its null check first.
   */
  private ActivityDashboardTvBinding(ConstraintLayout rootView,
      ConstraintLayout containerHeader, CardView cvProfile, Guideline guideline3,
      Guideline guidelineRightSide, ImageView ivLogo, ImageView ivProfile,
      ConstraintLayout layout, FrameLayout profileFragmentContainer,
      ShimmerFrameLayout shimmerLayout, TextView tabHome, TextView tabLive,
      TextView tabMovies, TextView tabSearch, TextView tabSeries,
      View viewDialogShadow, View viewFullShadow, ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.containerHeader = containerHeader;
    this.cvProfile = cvProfile;
    this.guideline3 = guideline3;
    this.guidelineRightSide = guidelineRightSide;
    this.ivLogo = ivLogo;
    this.ivProfile = ivProfile;
    this.layout = layout;
    this.profileFragmentContainer = profileFragmentContainer;
    this.shimmerLayout = shimmerLayout;
    this.tabHome = tabHome;
    this.tabLive = tabLive;
    this.tabMovies = tabMovies;
    this.tabSearch = tabSearch;
    this.tabSeries = tabSeries;
    this.viewDialogShadow = viewDialogShadow;
    this.viewFullShadow = viewFullShadow;
    this.viewPager2 = viewPager2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDashboardTvBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the new root comes back detached; attachToParent is false, so
    // addView is never reached with that null parent.
    return inflate(inflater, null, false);
  }

  public static ActivityDashboardTvBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the view handed to
    // bind is the layout's own root rather than parent, while parent still supplies layout params.
    // Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dashboard_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDashboardTvBinding bind(View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message reports.
    int id;
    // Lookups run in this order and the first null breaks out of the block; the return at its end
    // is reached only when all sixteen lookups succeed.
    missingId: {
      id = R.id.container_header;
      ConstraintLayout containerHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.cv_profile;
      CardView cvProfile = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline_right_side;
      Guideline guidelineRightSide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightSide == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // Taken from rootView rather than found by id, so it has no null check; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.profileFragmentContainer;
      FrameLayout profileFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TextView tabHome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_live;
      TextView tabLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tab_movies;
      TextView tabMovies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabMovies == null) {
        break missingId;
      }

      id = R.id.tab_search;
      TextView tabSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) {
        break missingId;
      }

      id = R.id.tab_series;
      TextView tabSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabSeries == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      // Kept as a plain View with no cast, so a view of any type with this id is accepted.
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      id = R.id.viewFullShadow;
      View viewFullShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewFullShadow == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityDashboardTvBinding((ConstraintLayout) rootView, containerHeader, cvProfile,
          guideline3, guidelineRightSide, ivLogo, ivProfile, layout, profileFragmentContainer,
          shimmerLayout, tabHome, tabLive, tabMovies, tabSearch, tabSeries, viewDialogShadow,
          viewFullShadow, viewPager2);
    }
    // Reached only through a break. For example, if every view up to tab_series is found but
    // viewDialogShadow is not, id still equals R.id.viewDialogShadow and the message ends with
    // that id's full resource name, of the form package:id/viewDialogShadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
