/*
 * Binds fragment_watching_history. inflate builds the view tree and hands its root to bind, which
 * resolves eleven required children by id, from btnClearAll through tvVod in field order. The
 * holder is built only after every lookup returns a view, and the first null ends bind with a
 * NullPointerException naming that id. Any instance returned therefore has all twelve fields set,
 * root included.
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

public final class FragmentWatchingHistoryBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout btnClearAll;

  public final LinearLayout containerLiveChannels;

  public final LinearLayout containerVod;

  public final ImageView ivBack;

  public final ImageView ivLiveChannels;

  public final ImageView ivVod;

  public final TextView tvClearAll;

  public final TextView tvCountLiveChannels;

  public final TextView tvCountVod;

  public final TextView tvLiveChannels;

  public final TextView tvVod;

  /**
   * Private and unchecked; it relies on bind to pass views that already passed their null checks.
   */
  private FragmentWatchingHistoryBinding(ConstraintLayout rootView, LinearLayout btnClearAll, LinearLayout containerLiveChannels, LinearLayout containerVod, ImageView ivBack, ImageView ivLiveChannels, ImageView ivVod, TextView tvClearAll, TextView tvCountLiveChannels, TextView tvCountVod, TextView tvLiveChannels, TextView tvVod) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.containerLiveChannels = containerLiveChannels;
    this.containerVod = containerVod;
    this.ivBack = ivBack;
    this.ivLiveChannels = ivLiveChannels;
    this.ivVod = ivVod;
    this.tvClearAll = tvClearAll;
    this.tvCountLiveChannels = tvCountLiveChannels;
    this.tvCountVod = tvCountVod;
    this.tvLiveChannels = tvLiveChannels;
    this.tvVod = tvVod;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives the root no parent, hence no parent-derived layout params; it stays detached until the
   * caller adds it.
   */
  public static FragmentWatchingHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWatchingHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's root rather than parent; the addView
    // below attaches it afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_watching_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWatchingHistoryBinding bind(View rootView) {
    int id;
    // Lookups run in field order and each assigns id first, so if both tv_count_vod and tv_vod are
    // missing, the error names tv_count_vod.
    missingId: {
      id = R.id.btn_clear_all;
      LinearLayout btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.container_live_channels;
      LinearLayout containerLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (containerLiveChannels == null) {
        break missingId;
      }

      id = R.id.container_vod;
      LinearLayout containerVod = ViewBindings.findChildViewById(rootView, id);
      if (containerVod == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // ivBack, ivLiveChannels and ivVod must be ImageView instances; a view of another class
      // under these ids throws ClassCastException at the assignment instead of the missing-view
      // error.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_live_channels;
      ImageView ivLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveChannels == null) {
        break missingId;
      }

      id = R.id.iv_vod;
      ImageView ivVod = ViewBindings.findChildViewById(rootView, id);
      if (ivVod == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_count_live_channels;
      TextView tvCountLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLiveChannels == null) {
        break missingId;
      }

      id = R.id.tv_count_vod;
      TextView tvCountVod = ViewBindings.findChildViewById(rootView, id);
      if (tvCountVod == null) {
        break missingId;
      }

      id = R.id.tv_live_channels;
      TextView tvLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChannels == null) {
        break missingId;
      }

      id = R.id.tv_vod;
      TextView tvVod = ViewBindings.findChildViewById(rootView, id);
      if (tvVod == null) {
        break missingId;
      }

      // The cast happens only once every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentWatchingHistoryBinding((ConstraintLayout) rootView, btnClearAll, containerLiveChannels, containerVod, ivBack, ivLiveChannels, ivVod, tvClearAll, tvCountLiveChannels, tvCountVod, tvLiveChannels, tvVod);
    }
    // getResourceName yields the full name, such as com.galvalio.smartersprolive:id/tv_vod, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
