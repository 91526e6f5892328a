/*
 * Binds the focus-fix layout, whose LinearLayout root holds one required RecyclerView; inflate
 * inflates the layout and calls bind, which finds the list by id and wraps it with the root.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFocusFixBinding {
  private final LinearLayout rootView;

  public final RecyclerView mainRecyclerView;

  private ActivityFocusFixBinding(LinearLayout rootView,
      RecyclerView mainRecyclerView) {
    this.rootView = rootView;
    this.mainRecyclerView = mainRecyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFocusFixBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFocusFixBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_focus_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFocusFixBinding bind(View rootView) {
    int id;
    // The single lookup either returns a binding or breaks out with id still set to
    // R.id.mainRecyclerView, which the exception message then names.
    missingId: {
      id = R.id.mainRecyclerView;
      RecyclerView mainRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type throws ClassCastException
      // here, after the child was already found.
      return new ActivityFocusFixBinding((LinearLayout) rootView, mainRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
