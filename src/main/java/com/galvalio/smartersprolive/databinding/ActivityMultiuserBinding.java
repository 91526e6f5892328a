/*
 * Binds the activity_multiuser layout to typed fields. inflate builds the tree, and bind looks up
 * four required children in order, passing them to the private constructor only when each is
 * found. The first id not found makes bind throw a NullPointerException naming it.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMultiuserBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clMainContainer;

  public final ImageView ivLogo;

  public final RecyclerView rvMultiuser;

  public final View viewDialogShadow;

  private ActivityMultiuserBinding(ConstraintLayout rootView, ConstraintLayout clMainContainer,
      ImageView ivLogo, RecyclerView rvMultiuser, View viewDialogShadow) {
    this.rootView = rootView;
    this.clMainContainer = clMainContainer;
    this.ivLogo = ivLogo;
    this.rvMultiuser = rvMultiuser;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Returns the ConstraintLayout root that bind received.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMultiuserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMultiuserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_multiuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMultiuserBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_main_container;
      ConstraintLayout clMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMainContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_multiuser;
      RecyclerView rvMultiuser = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiuser == null) {
        break missingId;
      }

      // Unlike the snake_case ids above, this id is written in camelCase in the layout, so the
      // field keeps the same name.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or this line throws
      // ClassCastException.
      return new ActivityMultiuserBinding((ConstraintLayout) rootView, clMainContainer, ivLogo,
          rvMultiuser, viewDialogShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
