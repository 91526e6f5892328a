/*
 * Binds the activity_splash layout. inflate builds the tree, and bind looks up four required
 * children in order and stores them with the ConstraintLayout root, or throws a
 * NullPointerException naming the first one it does not find. Code here only finds views; it sets
 * no content, listeners or playback on them.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout containerCheckAuthorization;

  public final ImageView ivLogo;

  public final LinearLayout llTagline;

  public final VideoView videoSplash;

  private ActivitySplashBinding(ConstraintLayout rootView,
      LinearLayout containerCheckAuthorization, ImageView ivLogo, LinearLayout llTagline,
      VideoView videoSplash) {
    this.rootView = rootView;
    this.containerCheckAuthorization = containerCheckAuthorization;
    this.ivLogo = ivLogo;
    this.llTagline = llTagline;
    this.videoSplash = videoSplash;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent by hand when asked, so the returned binding's
   * root is the layout's own root. parent must not be null if attachToParent is true.
   */
  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order shown and stop at the first null, leaving id on that view; the
   * VideoView is only found here, not configured or started.
   */
  public static ActivitySplashBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container_check_authorization;
      LinearLayout containerCheckAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (containerCheckAuthorization == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_tagline;
      LinearLayout llTagline = ViewBindings.findChildViewById(rootView, id);
      if (llTagline == null) {
        break missingId;
      }

      id = R.id.video_splash;
      VideoView videoSplash = ViewBindings.findChildViewById(rootView, id);
      if (videoSplash == null) {
        break missingId;
      }

      // The root cast comes after the four lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every id was found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, containerCheckAuthorization,
          ivLogo, llTagline, videoSplash);
    }
    // For example, a tree without ll_tagline passes the first two lookups, breaks on the third,
    // and yields a message ending in id/ll_tagline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
