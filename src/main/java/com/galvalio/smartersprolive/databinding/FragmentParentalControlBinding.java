/*
 * Binds the fragment_parental_control layout: three LinearLayout rows, each with an ImageView and
 * a TextView, plus a SwitchCompat. inflate builds the layout and passes its root to bind. bind
 * finds all ten children by ID and either returns the binding or throws a NullPointerException
 * naming the first missing ID. Each row's container, icon and label are separate fields, and
 * nothing here links them to one another.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentParentalControlBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout btnEnableDisableAdultContent;

  public final LinearLayout btnSetUpPinCode;

  public final LinearLayout btnUpdatePinCode;

  public final ImageView ivSetupPincode;

  /**
   * Despite the name, this is an ImageView; the SwitchCompat is the separate switchAdultContent
   * field.
   */
  public final ImageView ivSwitchEnableDisableAdultContent;

  public final ImageView ivUpdatePinCode;

  /**
   * The only SwitchCompat in the layout; this class reads no state from it and sets no listener.
   */
  public final SwitchCompat switchAdultContent;

  public final TextView tvSetupPincode;

  public final TextView tvSwitchEnableDisableAdultContent;

  public final TextView tvUpdatePinCode;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private FragmentParentalControlBinding(ConstraintLayout rootView, LinearLayout btnEnableDisableAdultContent, LinearLayout btnSetUpPinCode, LinearLayout btnUpdatePinCode, ImageView ivSetupPincode, ImageView ivSwitchEnableDisableAdultContent, ImageView ivUpdatePinCode, SwitchCompat switchAdultContent, TextView tvSetupPincode, TextView tvSwitchEnableDisableAdultContent, TextView tvUpdatePinCode) {
    this.rootView = rootView;
    this.btnEnableDisableAdultContent = btnEnableDisableAdultContent;
    this.btnSetUpPinCode = btnSetUpPinCode;
    this.btnUpdatePinCode = btnUpdatePinCode;
    this.ivSetupPincode = ivSetupPincode;
    this.ivSwitchEnableDisableAdultContent = ivSwitchEnableDisableAdultContent;
    this.ivUpdatePinCode = ivUpdatePinCode;
    this.switchAdultContent = switchAdultContent;
    this.tvSetupPincode = tvSetupPincode;
    this.tvSwitchEnableDisableAdultContent = tvSwitchEnableDisableAdultContent;
    this.tvUpdatePinCode = tvUpdatePinCode;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a parent.
   */
  public static FragmentParentalControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at addView; inflation itself never attaches.
   */
  public static FragmentParentalControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parental_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go buttons, then ImageViews, then the switch, then TextViews, and id always holds the
   * current lookup's ID. Example: if switch_adult_content is missing while the six views before it
   * exist, the message reports switch_adult_content and the TextViews are never searched.
   */
  public static FragmentParentalControlBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_enable_disable_adult_content;
      LinearLayout btnEnableDisableAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableDisableAdultContent == null) {
        break missingId;
      }

      id = R.id.btn_set_up_pin_code;
      LinearLayout btnSetUpPinCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUpPinCode == null) {
        break missingId;
      }

      id = R.id.btn_update_pin_code;
      LinearLayout btnUpdatePinCode = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePinCode == null) {
        break missingId;
      }

      id = R.id.iv_setup_pincode;
      ImageView ivSetupPincode = ViewBindings.findChildViewById(rootView, id);
      if (ivSetupPincode == null) {
        break missingId;
      }

      // Lookups compare IDs exactly, so a layout that renames this or any other ID fails here
      // rather than binding a different view.
      id = R.id.iv_switch_enable_disable_adult_content;
      ImageView ivSwitchEnableDisableAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchEnableDisableAdultContent == null) {
        break missingId;
      }

      id = R.id.iv_update_pin_code;
      ImageView ivUpdatePinCode = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdatePinCode == null) {
        break missingId;
      }

      id = R.id.switch_adult_content;
      SwitchCompat switchAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (switchAdultContent == null) {
        break missingId;
      }

      id = R.id.tv_setup_pincode;
      TextView tvSetupPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupPincode == null) {
        break missingId;
      }

      id = R.id.tv_switch_enable_disable_adult_content;
      TextView tvSwitchEnableDisableAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchEnableDisableAdultContent == null) {
        break missingId;
      }

      id = R.id.tv_update_pin_code;
      TextView tvUpdatePinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePinCode == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the cast then requires the root to
      // be a ConstraintLayout.
      return new FragmentParentalControlBinding((ConstraintLayout) rootView, btnEnableDisableAdultContent, btnSetUpPinCode, btnUpdatePinCode, ivSetupPincode, ivSwitchEnableDisableAdultContent, ivUpdatePinCode, switchAdultContent, tvSetupPincode, tvSwitchEnableDisableAdultContent, tvUpdatePinCode);
    }
    // Only reached by a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
