/*
 * Holds the progress bar and message text of the custom_progress_loader layout, which inflate
 * loads and bind looks up by id, throwing NullPointerException for the first one not found.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class CustomProgressLoaderBinding {
  private final RelativeLayout rootView;

  public final ProgressBar progressBar;

  public final TextView progressMessage;

  private CustomProgressLoaderBinding(RelativeLayout rootView,
      ProgressBar progressBar, TextView progressMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CustomProgressLoaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView rather than by the inflater, so a true attachToParent needs a
   * non-null parent.
   */
  public static CustomProgressLoaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_progress_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * progress_bar is checked before progress_message, so if both are absent the message names
   * progress_bar.
   */
  public static CustomProgressLoaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new CustomProgressLoaderBinding((RelativeLayout) rootView, progressBar,
          progressMessage);
    }
    // id holds whichever lookup broke out, so the name reported is that of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
