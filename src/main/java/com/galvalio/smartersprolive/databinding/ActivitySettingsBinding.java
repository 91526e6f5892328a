/*
 * Binds the views of the activity_settings layout. inflate builds the tree and passes it to bind,
 * which finds six required children by id in a fixed order and builds the instance. If any id is
 * not found, bind instead throws a NullPointerException naming the first one. The root must be a
 * ConstraintLayout; it is stored twice, as the private rootView and as the public field layout.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivSecondContainerBackArrow;

  /**
   * Not found by id: bind passes the root itself here, so layout == getRoot().
   */
  public final ConstraintLayout layout;

  public final DpadRecyclerView rvSettings;

  public final TextView tvSecondContainerTitle;

  public final View viewDialogShadow;

  public final View vSecondContainerShadow;

  public final View vThirdContainerShadow;

  private ActivitySettingsBinding(ConstraintLayout rootView, ImageView ivSecondContainerBackArrow, ConstraintLayout layout, DpadRecyclerView rvSettings, TextView tvSecondContainerTitle, View viewDialogShadow, View vSecondContainerShadow, View vThirdContainerShadow) {
    this.rootView = rootView;
    this.ivSecondContainerBackArrow = ivSecondContainerBackArrow;
    this.layout = layout;
    this.rvSettings = rvSettings;
    this.tvSecondContainerTitle = tvSecondContainerTitle;
    this.viewDialogShadow = viewDialogShadow;
    this.vSecondContainerShadow = vSecondContainerShadow;
    this.vThirdContainerShadow = vThirdContainerShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root by hand, so the inflated view stays the layout root
   * rather than the parent. parent must be non-null when attachToParent is true.
   */
  public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No explicit casts below: the generic return type of findChildViewById casts on assignment, so
   * a view of the wrong class still fails with ClassCastException on its own line.
   */
  public static ActivitySettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_second_container_back_arrow;
      ImageView ivSecondContainerBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondContainerBackArrow == null) {
        break missingId;
      }

      id = R.id.rv_settings;
      DpadRecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.tv_second_container_title;
      TextView tvSecondContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondContainerTitle == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, so R.id.viewDialogShadow must
      // match the layout's spelling exactly.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      id = R.id.v_second_container_shadow;
      View vSecondContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (vSecondContainerShadow == null) {
        break missingId;
      }

      id = R.id.v_third_container_shadow;
      View vThirdContainerShadow = ViewBindings.findChildViewById(rootView, id);
      if (vThirdContainerShadow == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. rootView is cast twice, for rootView and for
      // layout, and a root that is not a ConstraintLayout fails at the first cast.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, ivSecondContainerBackArrow, (ConstraintLayout) rootView, rvSettings, tvSecondContainerTitle, viewDialogShadow, vSecondContainerShadow, vThirdContainerShadow);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null; for
    // example, a tree without rv_settings gives a message ending in id/rv_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
