/*
 * Binds the fragment_movies layout: two DpadRecyclerViews, a ShimmerFrameLayout, an empty-state
 * LinearLayout with its TextView title, and three plain Views. Unlike the other bindings here, it
 * offers only the three-argument inflate, so callers always pass a parent argument and an attach
 * flag. bind finds each child by ID in a fixed order and throws on the first missing one. The
 * constructor then sets both rootView and layout from that same root.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvalio.smartersprolive.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentMoviesBinding {
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: the constructor assigns it the root, so layout and getRoot() return the
   * same object.
   */
  public final ConstraintLayout layout;
  public final LinearLayout containerNoContent;
  /**
   * Typed as plain View, so callers need a cast to use any subtype methods; the two shadow fields
   * are the same.
   */
  public final View posterBGColorPalleteView;
  public final DpadRecyclerView rvMainContent;
  public final DpadRecyclerView rvSliderMovies;
  public final ShimmerFrameLayout shimmerLayout;
  public final TextView tvEmptyTitle;
  public final View viewParentBottomShadow;
  public final View viewParentTopShadow;

  /**
   * There is no parameter for layout; it is filled from rootView on the next lines.
   */
  private FragmentMoviesBinding(ConstraintLayout rootView, LinearLayout containerNoContent, View posterBGColorPalleteView, DpadRecyclerView rvMainContent, DpadRecyclerView rvSliderMovies, ShimmerFrameLayout shimmerLayout, TextView tvEmptyTitle, View viewParentBottomShadow, View viewParentTopShadow) {
    this.rootView = rootView;
    this.layout = rootView;
    this.containerNoContent = containerNoContent;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.rvMainContent = rvMainContent;
    this.rvSliderMovies = rvSliderMovies;
    this.shimmerLayout = shimmerLayout;
    this.tvEmptyTitle = tvEmptyTitle;
    this.viewParentBottomShadow = viewParentBottomShadow;
    this.viewParentTopShadow = viewParentTopShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws.
   */
  public static FragmentMoviesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_movies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so after a break it names the first view not found.
   * Example: a layout with all earlier views but no shimmer_layout reports shimmer_layout, and the
   * views after it are never searched.
   */
  public static FragmentMoviesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.rv_slider_movies;
      DpadRecyclerView rvSliderMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvSliderMovies == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.viewParentBottomShadow;
      View viewParentBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentBottomShadow == null) {
        break missingId;
      }

      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eight lookups succeed.
      return new FragmentMoviesBinding((ConstraintLayout) rootView, containerNoContent, posterBGColorPalleteView, rvMainContent, rvSliderMovies, shimmerLayout, tvEmptyTitle, viewParentBottomShadow, viewParentTopShadow);
    }
    // Converts the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
