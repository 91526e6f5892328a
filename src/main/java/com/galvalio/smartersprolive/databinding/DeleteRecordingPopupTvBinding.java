/*
 * Holds the views of the delete_recording_popup_tv layout: two action containers, two images, two
 * inner layouts and four text views, plus the root. inflate loads the layout and passes its root
 * to bind, which looks up ten children by id in order and throws NullPointerException naming the
 * first one not found. rlPasswordVerification needs no lookup because it is the root, so it and
 * getRoot return the same object.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class DeleteRecordingPopupTvBinding {
  private final RelativeLayout rootView;

  public final LinearLayout btClose;

  public final LinearLayout btStartRecording;

  public final ImageView icon;

  public final ImageView ivDiv;

  public final RelativeLayout llExpandable;

  public final RelativeLayout rlBody;

  /**
   * Refers to the same object as rootView, so changes made through this field and through getRoot
   * affect one view.
   */
  public final RelativeLayout rlPasswordVerification;

  public final TextView tvDeleteRecording;

  public final TextView tvNo;

  public final TextView tvParentalPassword;

  public final TextView tvYes;

  /**
   * Stores the references only; bind passes the root twice, once as rootView and once as
   * rlPasswordVerification.
   */
  private DeleteRecordingPopupTvBinding(RelativeLayout rootView,
      LinearLayout btClose, LinearLayout btStartRecording,
      ImageView icon, ImageView ivDiv, RelativeLayout llExpandable,
      RelativeLayout rlBody, RelativeLayout rlPasswordVerification,
      TextView tvDeleteRecording, TextView tvNo,
      TextView tvParentalPassword, TextView tvYes) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btStartRecording = btStartRecording;
    this.icon = icon;
    this.ivDiv = ivDiv;
    this.llExpandable = llExpandable;
    this.rlBody = rlBody;
    this.rlPasswordVerification = rlPasswordVerification;
    this.tvDeleteRecording = tvDeleteRecording;
    this.tvNo = tvNo;
    this.tvParentalPassword = tvParentalPassword;
    this.tvYes = tvYes;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DeleteRecordingPopupTvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then adds the root itself, so a true attachToParent requires a
   * non-null parent.
   */
  public static DeleteRecordingPopupTvBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_recording_popup_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not fetched through findChildViewById, which searches only below the given view.
   * It is taken by a cast instead and cannot cause a missing-id break. Every other lookup breaks
   * out of the block on null, leaving id set to the absent view's resource id.
   */
  public static DeleteRecordingPopupTvBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bt_close;
      LinearLayout btClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_start_recording;
      LinearLayout btStartRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btStartRecording == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_div;
      ImageView ivDiv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDiv == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a view of another type under this id raises ClassCastException
      // instead of the missing-id exception.
      id = R.id.ll_expandable;
      RelativeLayout llExpandable = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExpandable == null) {
        break missingId;
      }

      id = R.id.rl_body;
      RelativeLayout rlBody = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
        break missingId;
      }

      // The root view itself is the password verification container.
      RelativeLayout rlPasswordVerification = (RelativeLayout) rootView;

      id = R.id.tv_delete_recording;
      TextView tvDeleteRecording = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteRecording == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_parental_password;
      TextView tvParentalPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParentalPassword == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root was already cast to RelativeLayout
      // above, so a root of another type fails at that earlier cast, after the first six lookups.
      return new DeleteRecordingPopupTvBinding((RelativeLayout) rootView, btClose, btStartRecording,
          icon, ivDiv, llExpandable, rlBody, rlPasswordVerification, tvDeleteRecording, tvNo,
          tvParentalPassword, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
