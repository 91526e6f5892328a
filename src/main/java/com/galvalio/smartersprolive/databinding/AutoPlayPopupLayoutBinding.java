/*
 * Binds a layout whose root is a LinearLayout holding one required TextView. Unlike the other
 * bindings in this package shown here, it implements ViewBinding and offers only bind, no inflate,
 * so the caller must inflate the tree first.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smartersprolive.R;

public final class AutoPlayPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNextEpisodeIn;

  private AutoPlayPopupLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNextEpisodeIn) {
    this.rootView = rootView;
    this.tvNextEpisodeIn = tvNextEpisodeIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPlayPopupLayoutBinding bind(@NonNull View rootView) {
    // With a single required view, no labelled block is needed: a null lookup throws at once with
    // that id's resource name.
    int id = R.id.tv_next_episode_in;
    TextView tvNextEpisodeIn = ViewBindings.findChildViewById(rootView, id);
    if (tvNextEpisodeIn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the lookup, so a root that is not a LinearLayout throws
    // ClassCastException.
    return new AutoPlayPopupLayoutBinding((LinearLayout) rootView, tvNextEpisodeIn);
  }
}
