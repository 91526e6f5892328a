/*
 * Binds fragment_switch_theme, which holds a pair of LinearLayouts, a pair of RadioButtons and a
 * pair of TextViews for dark and light mode, plus a DpadRecyclerView. inflate creates the tree and
 * passes its root to bind. bind resolves every child by id in field order and returns a holder
 * only when all seven exist; otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSwitchThemeBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout btnSwitchToDarkMode;

  public final LinearLayout btnSwitchToLightMode;

  public final RadioButton rbSwitchToDarkMode;

  public final RadioButton rbSwitchToLightMode;

  public final DpadRecyclerView rvTheme;

  public final TextView tvSwitchToDarkMode;

  public final TextView tvSwitchToLightMode;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentSwitchThemeBinding(ConstraintLayout rootView, LinearLayout btnSwitchToDarkMode, LinearLayout btnSwitchToLightMode, RadioButton rbSwitchToDarkMode, RadioButton rbSwitchToLightMode, DpadRecyclerView rvTheme, TextView tvSwitchToDarkMode, TextView tvSwitchToLightMode) {
    this.rootView = rootView;
    this.btnSwitchToDarkMode = btnSwitchToDarkMode;
    this.btnSwitchToLightMode = btnSwitchToLightMode;
    this.rbSwitchToDarkMode = rbSwitchToDarkMode;
    this.rbSwitchToLightMode = rbSwitchToLightMode;
    this.rvTheme = rvTheme;
    this.tvSwitchToDarkMode = tvSwitchToDarkMode;
    this.tvSwitchToLightMode = tvSwitchToLightMode;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attaching: the root comes back detached, with no parent-derived layout
   * params.
   */
  public static FragmentSwitchThemeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSwitchThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view as the layout's root
    // instead of parent, while parent still shapes its layout params; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_switch_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSwitchThemeBinding bind(View rootView) {
    int id;
    // The labelled block acts as an early exit: each failed lookup breaks out with id already set
    // to the value just tried, skipping the return.
    missingId: {
      id = R.id.btn_switch_to_dark_mode;
      LinearLayout btnSwitchToDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToDarkMode == null) {
        break missingId;
      }

      id = R.id.btn_switch_to_light_mode;
      LinearLayout btnSwitchToLightMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToLightMode == null) {
        break missingId;
      }

      id = R.id.rb_switch_to_dark_mode;
      RadioButton rbSwitchToDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (rbSwitchToDarkMode == null) {
        break missingId;
      }

      id = R.id.rb_switch_to_light_mode;
      RadioButton rbSwitchToLightMode = ViewBindings.findChildViewById(rootView, id);
      if (rbSwitchToLightMode == null) {
        break missingId;
      }

      id = R.id.rv_theme;
      DpadRecyclerView rvTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.tv_switch_to_dark_mode;
      TextView tvSwitchToDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchToDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_switch_to_light_mode;
      TextView tvSwitchToLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchToLightMode == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after the lookups, so a root of another
      // class fails after all children were found.
      return new FragmentSwitchThemeBinding((ConstraintLayout) rootView, btnSwitchToDarkMode, btnSwitchToLightMode, rbSwitchToDarkMode, rbSwitchToLightMode, rvTheme, tvSwitchToDarkMode, tvSwitchToLightMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
