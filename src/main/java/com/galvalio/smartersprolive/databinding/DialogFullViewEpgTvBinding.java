/*
 * Holds the channel name, empty-state text, overlay, progress bar, scroll view and table of the
 * dialog_full_view_epg_tv layout. inflate loads the layout and passes the root to bind. bind looks
 * up the six views in order and throws NullPointerException naming the first one not found;
 * otherwise it stores them with the root in final fields.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class DialogFullViewEpgTvBinding {
  private final ConstraintLayout rootView;

  public final TextView channelName;

  public final TextView emptyEpg;

  /**
   * Kept as a plain View, so any view type under this id is accepted.
   */
  public final View palleteOverlayView;

  public final ProgressBar progressBar;

  public final ScrollView scrollView;

  public final TableLayout tableLayout;

  private DialogFullViewEpgTvBinding(ConstraintLayout rootView,
      TextView channelName, TextView emptyEpg,
      View palleteOverlayView, ProgressBar progressBar,
      ScrollView scrollView, TableLayout tableLayout) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.emptyEpg = emptyEpg;
    this.palleteOverlayView = palleteOverlayView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tableLayout = tableLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogFullViewEpgTvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while inflating; addView does the attaching, so a true
   * attachToParent requires a non-null parent.
   */
  public static DialogFullViewEpgTvBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_full_view_epg_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFullViewEpgTvBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.channel_name;
      TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.empty_epg;
      TextView emptyEpg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyEpg == null) {
        break missingId;
      }

      id = R.id.palleteOverlayView;
      // There is no cast here, unlike the other lookups, so only a null result can end this step.
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The scroll view and table are separate lookups; each must be found somewhere below the
      // root, with no check that one contains the other.
      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // Reached only after all six views were found; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new DialogFullViewEpgTvBinding((ConstraintLayout) rootView, channelName, emptyEpg,
          palleteOverlayView, progressBar, scrollView, tableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
