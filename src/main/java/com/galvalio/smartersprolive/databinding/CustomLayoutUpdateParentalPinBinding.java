/*
 * Holds direct references to the views of the custom_layout_update_parental_pin layout so callers
 * can reach them without their own lookups. Either inflate overload loads the layout and passes
 * its root to bind. bind looks up each required child by resource id in a fixed order and stops at
 * the first one not found, throwing a NullPointerException that names it. When every lookup
 * succeeds, bind passes the root and all the views to the private constructor, which keeps them in
 * final fields. No other state is kept, so each bind call yields a new holder over the same views.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;
import com.galvalio.smartersprolive.utils.MyCustomEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so every public field is non-null once an object is built.
 */
public final class CustomLayoutUpdateParentalPinBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that type; a root of any other
   * type ends in ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout btnCancel;

  public final LinearLayout btnSave;

  public final LinearLayout containerBtn;

  public final LinearLayout containerPincode1;

  public final LinearLayout containerPincode2;

  public final LinearLayout containerPincode3;

  public final TextView containerTop;

  public final MyCustomEditText et1;

  public final MyCustomEditText et10;

  public final MyCustomEditText et11;

  public final MyCustomEditText et12;

  public final MyCustomEditText et2;

  public final MyCustomEditText et3;

  public final MyCustomEditText et4;

  public final MyCustomEditText et5;

  public final MyCustomEditText et6;

  public final MyCustomEditText et7;

  public final MyCustomEditText et8;

  public final MyCustomEditText et9;

  public final TextView titleEnterPinCode;

  public final TextView titleEnterPinCode2;

  public final TextView titleEnterPinCode3;

  public final TextView tvCancel;

  public final TextView tvSave;

  /**
   * Stores references only and checks nothing. It relies on bind to pass non-null views in this
   * exact parameter order, so adding a view means editing the fields, this list and the call in
   * bind together.
   */
  private CustomLayoutUpdateParentalPinBinding(ConstraintLayout rootView,
      LinearLayout btnCancel, LinearLayout btnSave,
      LinearLayout containerBtn, LinearLayout containerPincode1,
      LinearLayout containerPincode2, LinearLayout containerPincode3,
      TextView containerTop, MyCustomEditText et1,
      MyCustomEditText et10, MyCustomEditText et11,
      MyCustomEditText et12, MyCustomEditText et2, MyCustomEditText et3,
      MyCustomEditText et4, MyCustomEditText et5, MyCustomEditText et6,
      MyCustomEditText et7, MyCustomEditText et8, MyCustomEditText et9,
      TextView titleEnterPinCode, TextView titleEnterPinCode2,
      TextView titleEnterPinCode3, TextView tvCancel, TextView tvSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerBtn = containerBtn;
    this.containerPincode1 = containerPincode1;
    this.containerPincode2 = containerPincode2;
    this.containerPincode3 = containerPincode3;
    this.containerTop = containerTop;
    this.et1 = et1;
    this.et10 = et10;
    this.et11 = et11;
    this.et12 = et12;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.et5 = et5;
    this.et6 = et6;
    this.et7 = et7;
    this.et8 = et8;
    this.et9 = et9;
    this.titleEnterPinCode = titleEnterPinCode;
    this.titleEnterPinCode2 = titleEnterPinCode2;
    this.titleEnterPinCode3 = titleEnterPinCode3;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  /**
   * Returns the same root view that bind received; after the one-argument inflate it has no parent
   * and is not attached anywhere.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomLayoutUpdateParentalPinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout params
   * for the root, and addView attaches it afterwards. A true attachToParent needs a non-null
   * parent or addView throws NullPointerException, and if bind then throws, the root stays added.
   */
  public static CustomLayoutUpdateParentalPinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_layout_update_parental_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs inside the labeled block, and a null result breaks out with id still holding
   * that view's resource id. Example: if btn_cancel and btn_save are found but container_btn is
   * not, id equals R.id.container_btn at the break and the exception names that resource. The
   * block returns only when all 24 lookups succeed.
   */
  public static CustomLayoutUpdateParentalPinBinding bind(View rootView) {
    // Declared outside the block so its last assigned value survives the break and can be
    // reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The cast throws ClassCastException if a view with this id exists but has another type,
      // which differs from the null case handled below.
      LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_pincode_1;
      LinearLayout containerPincode1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPincode1 == null) {
        break missingId;
      }

      id = R.id.container_pincode2;
      LinearLayout containerPincode2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPincode2 == null) {
        break missingId;
      }

      id = R.id.container_pincode3;
      LinearLayout containerPincode3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPincode3 == null) {
        break missingId;
      }

      id = R.id.container_top;
      TextView containerTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      // The edit fields are checked in name-sorted order (et1, et10, et11, et12, et2 and so on),
      // so if both et2 and et10 are absent the message names et10.
      id = R.id.et1;
      MyCustomEditText et1 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et10;
      MyCustomEditText et10 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et10 == null) {
        break missingId;
      }

      id = R.id.et11;
      MyCustomEditText et11 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et11 == null) {
        break missingId;
      }

      id = R.id.et12;
      MyCustomEditText et12 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et12 == null) {
        break missingId;
      }

      id = R.id.et2;
      MyCustomEditText et2 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et3;
      MyCustomEditText et3 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.et4;
      MyCustomEditText et4 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.et5;
      MyCustomEditText et5 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et5 == null) {
        break missingId;
      }

      id = R.id.et6;
      MyCustomEditText et6 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et6 == null) {
        break missingId;
      }

      id = R.id.et7;
      MyCustomEditText et7 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et7 == null) {
        break missingId;
      }

      id = R.id.et8;
      MyCustomEditText et8 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et8 == null) {
        break missingId;
      }

      id = R.id.et9;
      MyCustomEditText et9 = (MyCustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (et9 == null) {
        break missingId;
      }

      id = R.id.title_enter_pin_code;
      TextView titleEnterPinCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleEnterPinCode == null) {
        break missingId;
      }

      id = R.id.title_enter_pin_code2;
      TextView titleEnterPinCode2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleEnterPinCode2 == null) {
        break missingId;
      }

      id = R.id.title_enter_pin_code3;
      TextView titleEnterPinCode3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleEnterPinCode3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a wrong root type shows
      // up only once all lookups have passed.
      return new CustomLayoutUpdateParentalPinBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, containerBtn, containerPincode1, containerPincode2, containerPincode3,
          containerTop, et1, et10, et11, et12, et2, et3, et4, et5, et6, et7, et8, et9,
          titleEnterPinCode, titleEnterPinCode2, titleEnterPinCode3, tvCancel, tvSave);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
