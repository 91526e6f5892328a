/*
 * Binds the views of the fragment_e_p_g_settings layout: two LinearLayout buttons, a refresh
 * ImageView and TextView, and a DpadRecyclerView list. inflate builds the layout and hands its
 * root to bind. bind finds each child by ID and either returns a filled binding or throws, naming
 * the first missing one.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEPGSettingsBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout btnAddEpgSource;

  public final LinearLayout btnRefreshEpgSource;

  public final ImageView ivRefreshEpgSource;

  public final DpadRecyclerView rvEpgSources;

  public final TextView tvRefreshEpgSource;

  private FragmentEPGSettingsBinding(ConstraintLayout rootView, LinearLayout btnAddEpgSource, LinearLayout btnRefreshEpgSource, ImageView ivRefreshEpgSource, DpadRecyclerView rvEpgSources, TextView tvRefreshEpgSource) {
    this.rootView = rootView;
    this.btnAddEpgSource = btnAddEpgSource;
    this.btnRefreshEpgSource = btnRefreshEpgSource;
    this.ivRefreshEpgSource = ivRefreshEpgSource;
    this.rvEpgSources = rvEpgSources;
    this.tvRefreshEpgSource = tvRefreshEpgSource;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout attributes have no
   * parent to be resolved against.
   */
  public static FragmentEPGSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation, but attaching is a separate addView call. A
   * true attachToParent with a null parent throws.
   */
  public static FragmentEPGSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_e_p_g_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the constructor's parameter order, and id names the view being searched at each
   * break. If only rv_epg_sources is missing, the first three lookups pass and the message reports
   * rv_epg_sources.
   */
  public static FragmentEPGSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_epg_source;
      LinearLayout btnAddEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEpgSource == null) {
        break missingId;
      }

      id = R.id.btn_refresh_epg_source;
      LinearLayout btnRefreshEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshEpgSource == null) {
        break missingId;
      }

      id = R.id.iv_refresh_epg_source;
      ImageView ivRefreshEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshEpgSource == null) {
        break missingId;
      }

      id = R.id.rv_epg_sources;
      DpadRecyclerView rvEpgSources = ViewBindings.findChildViewById(rootView, id);
      if (rvEpgSources == null) {
        break missingId;
      }

      id = R.id.tv_refresh_epg_source;
      TextView tvRefreshEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshEpgSource == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentEPGSettingsBinding((ConstraintLayout) rootView, btnAddEpgSource, btnRefreshEpgSource, ivRefreshEpgSource, rvEpgSources, tvRefreshEpgSource);
    }
    // getResourceName converts the failed ID into its resource name, which becomes the end of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
