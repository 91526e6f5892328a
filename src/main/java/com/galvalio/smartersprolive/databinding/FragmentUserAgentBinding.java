/*
 * Binds fragment_user_agent. inflate builds the tree and passes its root to bind, which looks up a
 * LinearLayout, an EditText, an ImageView and a TextView by id and builds the holder only if all
 * four exist. A missing child makes bind throw a NullPointerException naming that id, so holders
 * never carry null views.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUserAgentBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout btnSave;

  public final EditText etUserAgent;

  public final ImageView ivBack;

  public final TextView tvSave;

  private FragmentUserAgentBinding(ConstraintLayout rootView, LinearLayout btnSave, EditText etUserAgent, ImageView ivBack, TextView tvSave) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etUserAgent = etUserAgent;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentUserAgentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added by hand so bind gets the layout root rather than
   * the parent; parent must be non-null whenever attachToParent is true.
   */
  public static FragmentUserAgentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserAgentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_user_agent;
      // The found view must be an EditText; a view of another class under et_user_agent throws
      // ClassCastException here.
      EditText etUserAgent = ViewBindings.findChildViewById(rootView, id);
      if (etUserAgent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new FragmentUserAgentBinding((ConstraintLayout) rootView, btnSave, etUserAgent, ivBack, tvSave);
    }
    // Reached only by a break, with id holding the failed lookup's value; for example, a missing
    // tv_save gives a message ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
