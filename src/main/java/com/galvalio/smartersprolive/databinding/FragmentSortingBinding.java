/*
 * Wraps fragment_sorting in a holder of seven required children plus the root. inflate builds the
 * tree and passes its root to bind, which looks each child up in declaration order and calls the
 * private constructor only once all are found. The first missing child aborts bind with a
 * NullPointerException naming its id, so a returned holder has no null fields.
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

public final class FragmentSortingBinding {
  private final ConstraintLayout rootView;

  public final TextView btnLive;

  public final TextView btnMovies;

  public final TextView btnSeries;

  public final ImageView ivBack;

  public final TextView tvLiveSubtitle;

  public final TextView tvMoviesSubtitle;

  public final TextView tvSeriesSubtitle;

  private FragmentSortingBinding(ConstraintLayout rootView, TextView btnLive, TextView btnMovies, TextView btnSeries, ImageView ivBack, TextView tvLiveSubtitle, TextView tvMoviesSubtitle, TextView tvSeriesSubtitle) {
    this.rootView = rootView;
    this.btnLive = btnLive;
    this.btnMovies = btnMovies;
    this.btnSeries = btnSeries;
    this.ivBack = ivBack;
    this.tvLiveSubtitle = tvLiveSubtitle;
    this.tvMoviesSubtitle = tvMoviesSubtitle;
    this.tvSeriesSubtitle = tvSeriesSubtitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is left unattached.
   */
  public static FragmentSortingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added by hand, so the parent still supplies layout
   * params but bind receives the layout's root; a true attachToParent with a null parent fails at
   * addView.
   */
  public static FragmentSortingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSortingBinding bind(View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break always leaves the id of the view
    // that was not found.
    missingId: {
      id = R.id.btn_live;
      TextView btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btn_movies;
      TextView btnMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnMovies == null) {
        break missingId;
      }

      id = R.id.btn_series;
      TextView btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_live_subtitle;
      TextView tvLiveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_movies_subtitle;
      TextView tvMoviesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoviesSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_series_subtitle;
      TextView tvSeriesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesSubtitle == null) {
        break missingId;
      }

      // Casting here means a layout root of any class other than ConstraintLayout throws
      // ClassCastException, even with every child present.
      return new FragmentSortingBinding((ConstraintLayout) rootView, btnLive, btnMovies, btnSeries, ivBack, tvLiveSubtitle, tvMoviesSubtitle, tvSeriesSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
