/*
 * Wraps the fragment_general_settings layout, whose only required child is a DpadRecyclerView,
 * together with its ConstraintLayout root. inflate creates the layout and delegates to bind. bind
 * looks up the single child and throws a NullPointerException naming it if it is absent.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentGeneralSettingsBinding {
  private final ConstraintLayout rootView;

  public final DpadRecyclerView rvGeneralSettings;

  private FragmentGeneralSettingsBinding(ConstraintLayout rootView, DpadRecyclerView rvGeneralSettings) {
    this.rootView = rootView;
    this.rvGeneralSettings = rvGeneralSettings;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentGeneralSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added with addView after inflation, so a true attachToParent needs a non-null
   * parent.
   */
  public static FragmentGeneralSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGeneralSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv_general_settings;
      DpadRecyclerView rvGeneralSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralSettings == null) {
        break missingId;
      }

      return new FragmentGeneralSettingsBinding((ConstraintLayout) rootView, rvGeneralSettings);
    }
    // With only one lookup, id can hold nothing but R.id.rv_general_settings here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
