/*
 * Holds the views of the data-import screen: layout guidelines, the logo, a ProgressBar and a
 * SpinKitView loader, text for the live, movies, series and progress states, plain marker views
 * for those steps, and a dialog shadow. inflate inflates the layout and hands the root to bind.
 * bind resolves all nineteen children by id in a fixed order and passes them with the root to the
 * private constructor. A missing child makes bind throw, so a returned binding never has null
 * fields.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityImportDataBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not looked up by id but is the view passed
   * to bind.
   */
  private final ConstraintLayout rootView;

  public final Guideline guidelineCenter;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final Guideline guidelineStartMid1;

  public final Guideline guidelineStartMid2;

  public final ImageView ivLogo;

  public final ProgressBar pbImport;

  public final SpinKitView pbLoader;

  public final TextView tvLive;

  public final TextView tvMessageInfo;

  public final TextView tvMovies;

  public final TextView tvProgressMessage;

  public final TextView tvProgressPercent;

  public final TextView tvSeries;

  public final View vLiveDone;

  public final View vLiveStarted;

  public final View vMoviesDone;

  public final View vSeriesDone;

  public final View viewDialogShadow;

  /**
   * Private: instances come only from bind, after every child has been found non-null.
   */
  private ActivityImportDataBinding(ConstraintLayout rootView,
      Guideline guidelineCenter, Guideline guidelineEnd, Guideline guidelineStart,
      Guideline guidelineStartMid1, Guideline guidelineStartMid2, ImageView ivLogo,
      ProgressBar pbImport, SpinKitView pbLoader, TextView tvLive,
      TextView tvMessageInfo, TextView tvMovies, TextView tvProgressMessage,
      TextView tvProgressPercent, TextView tvSeries, View vLiveDone,
      View vLiveStarted, View vMoviesDone, View vSeriesDone,
      View viewDialogShadow) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineStartMid1 = guidelineStartMid1;
    this.guidelineStartMid2 = guidelineStartMid2;
    this.ivLogo = ivLogo;
    this.pbImport = pbImport;
    this.pbLoader = pbLoader;
    this.tvLive = tvLive;
    this.tvMessageInfo = tvMessageInfo;
    this.tvMovies = tvMovies;
    this.tvProgressMessage = tvProgressMessage;
    this.tvProgressPercent = tvProgressPercent;
    this.tvSeries = tvSeries;
    this.vLiveDone = vLiveDone;
    this.vLiveStarted = vLiveStarted;
    this.vMoviesDone = vMoviesDone;
    this.vSeriesDone = vSeriesDone;
    this.viewDialogShadow = viewDialogShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityImportDataBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is returned detached and the
    // addView branch, which would fail on a null parent, is skipped.
    return inflate(inflater, null, false);
  }

  public static ActivityImportDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root; attaching separately
    // afterwards keeps bind working on that root even when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_import_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImportDataBinding bind(View rootView) {
    // Declared before the labelled block so its last assignment survives a break and identifies
    // the missing view.
    int id;
    // Lookups run top to bottom and stop at the first null; when nothing is missing, the return
    // inside the block is the only exit.
    missingId: {
      id = R.id.guideline_center;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_start_mid_1;
      Guideline guidelineStartMid1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartMid1 == null) {
        break missingId;
      }

      id = R.id.guideline_start_mid_2;
      Guideline guidelineStartMid2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartMid2 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pb_import;
      // The cast is to the declared widget class; a view with this id but of another type throws
      // ClassCastException instead of reaching the null check.
      ProgressBar pbImport = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbImport == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      SpinKitView pbLoader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_message_info;
      TextView tvMessageInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageInfo == null) {
        break missingId;
      }

      id = R.id.tv_movies;
      TextView tvMovies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovies == null) {
        break missingId;
      }

      id = R.id.tv_progress_message;
      TextView tvProgressMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMessage == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.v_live_done;
      // Marker views are kept as plain View without a cast, so only the id has to match, not the
      // view type.
      View vLiveDone = ViewBindings.findChildViewById(rootView, id);
      if (vLiveDone == null) {
        break missingId;
      }

      id = R.id.v_live_started;
      View vLiveStarted = ViewBindings.findChildViewById(rootView, id);
      if (vLiveStarted == null) {
        break missingId;
      }

      id = R.id.v_movies_done;
      View vMoviesDone = ViewBindings.findChildViewById(rootView, id);
      if (vMoviesDone == null) {
        break missingId;
      }

      id = R.id.v_series_done;
      View vSeriesDone = ViewBindings.findChildViewById(rootView, id);
      if (vSeriesDone == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a wrong root type
      // shows up as ClassCastException once every child has been found.
      return new ActivityImportDataBinding((ConstraintLayout) rootView, guidelineCenter,
          guidelineEnd, guidelineStart, guidelineStartMid1, guidelineStartMid2, ivLogo, pbImport,
          pbLoader, tvLive, tvMessageInfo, tvMovies, tvProgressMessage, tvProgressPercent, tvSeries,
          vLiveDone, vLiveStarted, vMoviesDone, vSeriesDone, viewDialogShadow);
    }
    // Example: if the five guidelines and the logo are found but pb_import is absent, id is
    // R.id.pb_import and the message is the prefix followed by that entry's full name, such as
    // package:id/pb_import.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
