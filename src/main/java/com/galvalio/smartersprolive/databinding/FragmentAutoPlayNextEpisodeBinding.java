/*
 * Binds the fragment_auto_play_next_episode layout under a ConstraintLayout root, twenty-six
 * children in all. They are six parallel sets of LinearLayout, ImageView and TextView suffixed 10s
 * through 60s, an Enabled and a Disabled set of LinearLayout, RadioButton and TextView, a
 * containerDuration LinearLayout and a back ImageView. inflate creates the tree and hands it to
 * bind. bind looks up every child in a fixed order and either builds the instance through the
 * private constructor or throws a NullPointerException naming the first id not found. Callers
 * reach the views only through the public final fields, which bind guarantees are non-null.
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

/**
 * Declares no interface, so it is not a ViewBinding even though it offers getRoot plus inflate and
 * bind factories; code typed against ViewBinding cannot accept it.
 */
public final class FragmentAutoPlayNextEpisodeBinding {
  private final ConstraintLayout rootView;

  /**
   * The six container, image and text sets differ only in their suffix. bind looks them up, and
   * the constructor assigns them, in the same 10s-to-60s order.
   */
  public final LinearLayout container10s;

  public final LinearLayout container20s;

  public final LinearLayout container30s;

  public final LinearLayout container40s;

  public final LinearLayout container50s;

  public final LinearLayout container60s;

  public final LinearLayout containerDisabled;

  /**
   * Looked up and required like the rest, but unlike the numbered containers it has no matching
   * ImageView or TextView field.
   */
  public final LinearLayout containerDuration;

  public final LinearLayout containerEnabled;

  public final ImageView iv10s;

  public final ImageView iv20s;

  public final ImageView iv30s;

  public final ImageView iv40s;

  public final ImageView iv50s;

  public final ImageView iv60s;

  public final ImageView ivBack;

  public final RadioButton rbDisabled;

  public final RadioButton rbEnabled;

  public final TextView tv10s;

  public final TextView tv20s;

  public final TextView tv30s;

  public final TextView tv40s;

  public final TextView tv50s;

  public final TextView tv60s;

  public final TextView tvDisabled;

  public final TextView tvEnabled;

  /**
   * Takes the root plus twenty-six views by position: nine LinearLayouts, seven ImageViews, two
   * RadioButtons and eight TextViews. Swapping two arguments of one type, say container20s and
   * container30s, compiles but binds the wrong view to each field.
   */
  private FragmentAutoPlayNextEpisodeBinding(ConstraintLayout rootView, LinearLayout container10s, LinearLayout container20s, LinearLayout container30s, LinearLayout container40s, LinearLayout container50s, LinearLayout container60s, LinearLayout containerDisabled, LinearLayout containerDuration, LinearLayout containerEnabled, ImageView iv10s, ImageView iv20s, ImageView iv30s, ImageView iv40s, ImageView iv50s, ImageView iv60s, ImageView ivBack, RadioButton rbDisabled, RadioButton rbEnabled, TextView tv10s, TextView tv20s, TextView tv30s, TextView tv40s, TextView tv50s, TextView tv60s, TextView tvDisabled, TextView tvEnabled) {
    this.rootView = rootView;
    this.container10s = container10s;
    this.container20s = container20s;
    this.container30s = container30s;
    this.container40s = container40s;
    this.container50s = container50s;
    this.container60s = container60s;
    this.containerDisabled = containerDisabled;
    this.containerDuration = containerDuration;
    this.containerEnabled = containerEnabled;
    this.iv10s = iv10s;
    this.iv20s = iv20s;
    this.iv30s = iv30s;
    this.iv40s = iv40s;
    this.iv50s = iv50s;
    this.iv60s = iv60s;
    this.ivBack = ivBack;
    this.rbDisabled = rbDisabled;
    this.rbEnabled = rbEnabled;
    this.tv10s = tv10s;
    this.tv20s = tv20s;
    this.tv30s = tv30s;
    this.tv40s = tv40s;
    this.tv50s = tv50s;
    this.tv60s = tv60s;
    this.tvDisabled = tvDisabled;
    this.tvEnabled = tvEnabled;
  }

  /**
   * Returns the root that bind received; it is the only access to the private rootView.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAutoPlayNextEpisodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent by hand, so the binding wraps the layout
   * root rather than the parent. parent must be non-null when attachToParent is true.
   */
  public static FragmentAutoPlayNextEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auto_play_next_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups walk the containers, then the images, then the radio buttons, then the labels, each
   * numbered group in 10s-to-60s order. The first null stops the walk with id left on that view's
   * id.
   */
  public static FragmentAutoPlayNextEpisodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container_10s;
      LinearLayout container10s = ViewBindings.findChildViewById(rootView, id);
      if (container10s == null) {
        break missingId;
      }

      id = R.id.container_20s;
      LinearLayout container20s = ViewBindings.findChildViewById(rootView, id);
      if (container20s == null) {
        break missingId;
      }

      id = R.id.container_30s;
      LinearLayout container30s = ViewBindings.findChildViewById(rootView, id);
      if (container30s == null) {
        break missingId;
      }

      id = R.id.container_40s;
      LinearLayout container40s = ViewBindings.findChildViewById(rootView, id);
      if (container40s == null) {
        break missingId;
      }

      id = R.id.container_50s;
      LinearLayout container50s = ViewBindings.findChildViewById(rootView, id);
      if (container50s == null) {
        break missingId;
      }

      id = R.id.container_60s;
      LinearLayout container60s = ViewBindings.findChildViewById(rootView, id);
      if (container60s == null) {
        break missingId;
      }

      id = R.id.container_disabled;
      LinearLayout containerDisabled = ViewBindings.findChildViewById(rootView, id);
      if (containerDisabled == null) {
        break missingId;
      }

      id = R.id.container_duration;
      LinearLayout containerDuration = ViewBindings.findChildViewById(rootView, id);
      if (containerDuration == null) {
        break missingId;
      }

      id = R.id.container_enabled;
      LinearLayout containerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (containerEnabled == null) {
        break missingId;
      }

      // Each numbered ImageView matches a container looked up above, so a tree missing a whole set
      // reports the container first; for example, with container_40s, iv_40s and tv_40s all
      // absent, only container_40s is named.
      id = R.id.iv_10s;
      ImageView iv10s = ViewBindings.findChildViewById(rootView, id);
      if (iv10s == null) {
        break missingId;
      }

      id = R.id.iv_20s;
      ImageView iv20s = ViewBindings.findChildViewById(rootView, id);
      if (iv20s == null) {
        break missingId;
      }

      id = R.id.iv_30s;
      ImageView iv30s = ViewBindings.findChildViewById(rootView, id);
      if (iv30s == null) {
        break missingId;
      }

      id = R.id.iv_40s;
      ImageView iv40s = ViewBindings.findChildViewById(rootView, id);
      if (iv40s == null) {
        break missingId;
      }

      id = R.id.iv_50s;
      ImageView iv50s = ViewBindings.findChildViewById(rootView, id);
      if (iv50s == null) {
        break missingId;
      }

      id = R.id.iv_60s;
      ImageView iv60s = ViewBindings.findChildViewById(rootView, id);
      if (iv60s == null) {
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

      // The numbered labels come last among their sets, so a missing label is reported only after
      // all containers, images and radio buttons were found.
      id = R.id.tv_10s;
      TextView tv10s = ViewBindings.findChildViewById(rootView, id);
      if (tv10s == null) {
        break missingId;
      }

      id = R.id.tv_20s;
      TextView tv20s = ViewBindings.findChildViewById(rootView, id);
      if (tv20s == null) {
        break missingId;
      }

      id = R.id.tv_30s;
      TextView tv30s = ViewBindings.findChildViewById(rootView, id);
      if (tv30s == null) {
        break missingId;
      }

      id = R.id.tv_40s;
      TextView tv40s = ViewBindings.findChildViewById(rootView, id);
      if (tv40s == null) {
        break missingId;
      }

      id = R.id.tv_50s;
      TextView tv50s = ViewBindings.findChildViewById(rootView, id);
      if (tv50s == null) {
        break missingId;
      }

      id = R.id.tv_60s;
      TextView tv60s = ViewBindings.findChildViewById(rootView, id);
      if (tv60s == null) {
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

      // Reached only after all twenty-six lookups succeed. The cast of rootView is the final check
      // and throws ClassCastException for any root type other than ConstraintLayout.
      return new FragmentAutoPlayNextEpisodeBinding((ConstraintLayout) rootView, container10s, container20s, container30s, container40s, container50s, container60s, containerDisabled, containerDuration, containerEnabled, iv10s, iv20s, iv30s, iv40s, iv50s, iv60s, ivBack, rbDisabled, rbEnabled, tv10s, tv20s, tv30s, tv40s, tv50s, tv60s, tvDisabled, tvEnabled);
    }
    // Example: a tree that has everything except tv_enabled passes twenty-five lookups and breaks
    // on the last with id = R.id.tv_enabled, so the message ends with a resource name of the form
    // package:id/tv_enabled.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException although no null was dereferenced. getResourceName is
    // called only on this failure path, so a successful bind never reads Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
