/*
 * Binds the fragment_open_s_l layout: enabled and disabled rows, each a LinearLayout holding a
 * RadioButton and a TextView, and an ImageView named ivBack. A caller gets a binding from inflate,
 * which builds the tree and calls bind, or from bind on an existing tree. bind checks all seven
 * children by ID and throws a NullPointerException with the first missing ID's name. The class
 * only stores the two RadioButtons and does not coordinate their checked states.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOpenSLBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout containerDisabled;

  public final LinearLayout containerEnabled;

  public final ImageView ivBack;

  public final RadioButton rbDisabled;

  public final RadioButton rbEnabled;

  public final TextView tvDisabled;

  public final TextView tvEnabled;

  private FragmentOpenSLBinding(ConstraintLayout rootView, LinearLayout containerDisabled, LinearLayout containerEnabled, ImageView ivBack, RadioButton rbDisabled, RadioButton rbEnabled, TextView tvDisabled, TextView tvEnabled) {
    this.rootView = rootView;
    this.containerDisabled = containerDisabled;
    this.containerEnabled = containerEnabled;
    this.ivBack = ivBack;
    this.rbDisabled = rbDisabled;
    this.rbEnabled = rbEnabled;
    this.tvDisabled = tvDisabled;
    this.tvEnabled = tvEnabled;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is neither attached nor measured against any parent's layout
   * params.
   */
  public static FragmentOpenSLBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation itself; addView does that afterwards, and it fails
   * if parent is null.
   */
  public static FragmentOpenSLBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_s_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before calling findChildViewById, so a break leaves id naming the failed
   * view. Example: with container_disabled missing, the very first lookup breaks and the message
   * names container_disabled.
   */
  public static FragmentOpenSLBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container_disabled;
      LinearLayout containerDisabled = ViewBindings.findChildViewById(rootView, id);
      if (containerDisabled == null) {
        break missingId;
      }

      id = R.id.container_enabled;
      LinearLayout containerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (containerEnabled == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_disabled;
      RadioButton rbDisabled = ViewBindings.findChildViewById(rootView, id);
      if (rbDisabled == null) {
        break missingId;
      }

      id = R.id.rb_enabled;
      RadioButton rbEnabled = ViewBindings.findChildViewById(rootView, id);
      if (rbEnabled == null) {
        break missingId;
      }

      id = R.id.tv_disabled;
      TextView tvDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabled == null) {
        break missingId;
      }

      id = R.id.tv_enabled;
      TextView tvEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvEnabled == null) {
        break missingId;
      }

      // The cast runs after all seven children are found and throws ClassCastException for a root
      // of any other type.
      return new FragmentOpenSLBinding((ConstraintLayout) rootView, containerDisabled, containerEnabled, ivBack, rbDisabled, rbEnabled, tvDisabled, tvEnabled);
    }
    // Turns the numeric ID left in id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
