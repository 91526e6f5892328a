/*
 * Holds typed references to the views of the fragment_channels_history_limit layout, so callers do
 * not need their own findViewById calls. A caller either uses inflate, which builds the layout and
 * passes its root to bind, or calls bind on a view tree it already has. bind looks up each
 * required child by ID and stops at the first one that is absent, throwing with that ID's resource
 * name. Only when every child is found does it build the binding through the private constructor.
 * Every field is final and set once, so the binding always reflects the tree it was bound to.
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

import androidx.viewbinding.ViewBindings;

/**
 * Apart from the ConstraintLayout root, the fields come in three sets of six: LinearLayouts,
 * ImageViews and TextViews whose names end in 5, 10, 20, 30, 40 and 50. There is also one extra
 * ImageView, ivBack.
 */
public final class FragmentChannelsHistoryLimitBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout container10;

  public final LinearLayout container20;

  public final LinearLayout container30;

  public final LinearLayout container40;

  public final LinearLayout container5;

  public final LinearLayout container50;

  public final ImageView iv10;

  public final ImageView iv20;

  public final ImageView iv30;

  public final ImageView iv40;

  public final ImageView iv5;

  public final ImageView iv50;

  public final ImageView ivBack;

  public final TextView tv10;

  public final TextView tv20;

  public final TextView tv30;

  public final TextView tv40;

  public final TextView tv5;

  public final TextView tv50;

  /**
   * Private so that bind is the only way in; it stores views that bind has already checked for
   * null.
   */
  private FragmentChannelsHistoryLimitBinding(ConstraintLayout rootView, LinearLayout container10, LinearLayout container20, LinearLayout container30, LinearLayout container40, LinearLayout container5, LinearLayout container50, ImageView iv10, ImageView iv20, ImageView iv30, ImageView iv40, ImageView iv5, ImageView iv50, ImageView ivBack, TextView tv10, TextView tv20, TextView tv30, TextView tv40, TextView tv5, TextView tv50) {
    this.rootView = rootView;
    this.container10 = container10;
    this.container20 = container20;
    this.container30 = container30;
    this.container40 = container40;
    this.container5 = container5;
    this.container50 = container50;
    this.iv10 = iv10;
    this.iv20 = iv20;
    this.iv30 = iv30;
    this.iv40 = iv40;
    this.iv5 = iv5;
    this.iv50 = iv50;
    this.ivBack = ivBack;
    this.tv10 = tv10;
    this.tv20 = tv20;
    this.tv30 = tv30;
    this.tv40 = tv40;
    this.tv5 = tv5;
    this.tv50 = tv50;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root's layout attributes have no parent
   * to be resolved against.
   */
  public static FragmentChannelsHistoryLimitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself, so parent still supplies
   * layout params while attaching stays a separate step. If attachToParent is true, parent must be
   * non-null or addView throws.
   */
  public static FragmentChannelsHistoryLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channels_history_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is containers, then ImageViews, then TextViews, each set sorted by name so the 5 entry
   * comes after 40. id is overwritten before each lookup, so after a break it still holds the ID
   * that failed. Example: if everything up to iv_30 is found but iv_40 is missing, the message
   * names iv_40.
   */
  public static FragmentChannelsHistoryLimitBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container_10;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches.
      LinearLayout container10 = ViewBindings.findChildViewById(rootView, id);
      if (container10 == null) {
        break missingId;
      }

      id = R.id.container_20;
      LinearLayout container20 = ViewBindings.findChildViewById(rootView, id);
      if (container20 == null) {
        break missingId;
      }

      id = R.id.container_30;
      LinearLayout container30 = ViewBindings.findChildViewById(rootView, id);
      if (container30 == null) {
        break missingId;
      }

      id = R.id.container_40;
      LinearLayout container40 = ViewBindings.findChildViewById(rootView, id);
      if (container40 == null) {
        break missingId;
      }

      id = R.id.container_5;
      LinearLayout container5 = ViewBindings.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = R.id.container_50;
      LinearLayout container50 = ViewBindings.findChildViewById(rootView, id);
      if (container50 == null) {
        break missingId;
      }

      id = R.id.iv_10;
      ImageView iv10 = ViewBindings.findChildViewById(rootView, id);
      if (iv10 == null) {
        break missingId;
      }

      id = R.id.iv_20;
      ImageView iv20 = ViewBindings.findChildViewById(rootView, id);
      if (iv20 == null) {
        break missingId;
      }

      id = R.id.iv_30;
      ImageView iv30 = ViewBindings.findChildViewById(rootView, id);
      if (iv30 == null) {
        break missingId;
      }

      id = R.id.iv_40;
      ImageView iv40 = ViewBindings.findChildViewById(rootView, id);
      if (iv40 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_50;
      ImageView iv50 = ViewBindings.findChildViewById(rootView, id);
      if (iv50 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv_30;
      TextView tv30 = ViewBindings.findChildViewById(rootView, id);
      if (tv30 == null) {
        break missingId;
      }

      id = R.id.tv_40;
      TextView tv40 = ViewBindings.findChildViewById(rootView, id);
      if (tv40 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_50;
      TextView tv50 = ViewBindings.findChildViewById(rootView, id);
      if (tv50 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentChannelsHistoryLimitBinding((ConstraintLayout) rootView, container10, container20, container30, container40, container5, container50, iv10, iv20, iv30, iv40, iv5, iv50, ivBack, tv10, tv20, tv30, tv40, tv5, tv50);
    }
    // Runs only after a break; getResourceName turns the numeric ID into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
