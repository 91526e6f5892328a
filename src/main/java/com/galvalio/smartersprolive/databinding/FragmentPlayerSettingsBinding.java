/*
 * Binds fragment_player_settings to a holder of final fields. inflate builds the view tree and
 * passes its root to bind, which looks up the one DpadRecyclerView below that root. If that child
 * is missing, bind throws instead of returning, so a holder never carries a null view.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPlayerSettingsBinding {
  private final ConstraintLayout rootView;

  public final DpadRecyclerView rvPlayerSettings;

  private FragmentPlayerSettingsBinding(ConstraintLayout rootView, DpadRecyclerView rvPlayerSettings) {
    this.rootView = rootView;
    this.rvPlayerSettings = rvPlayerSettings;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPlayerSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlayerSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation lets the parent supply layout params while bind still gets
    // the layout root, since an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_player_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlayerSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv_player_settings;
      DpadRecyclerView rvPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayerSettings == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException.
      return new FragmentPlayerSettingsBinding((ConstraintLayout) rootView, rvPlayerSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
