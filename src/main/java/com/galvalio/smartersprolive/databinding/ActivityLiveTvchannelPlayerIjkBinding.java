/*
 * Binds the live TV channel player screen, whose ConstraintLayout root contains one included
 * player layout. bind finds that included view by id and wraps it in its own
 * SmartersPlayerIjkLiveTvBinding, so callers reach the player's views through
 * layoutSmartersPlayerLiveIjk.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLiveTvchannelPlayerIjkBinding {
  private final ConstraintLayout rootView;

  public final SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk;

  private ActivityLiveTvchannelPlayerIjkBinding(ConstraintLayout rootView,
      SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk) {
    this.rootView = rootView;
    this.layoutSmartersPlayerLiveIjk = layoutSmartersPlayerLiveIjk;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLiveTvchannelPlayerIjkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLiveTvchannelPlayerIjkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_tvchannel_player_ijk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLiveTvchannelPlayerIjkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_smarters_player_live_ijk;
      // Found as a plain View because it is the root of an included layout; only a null result
      // here leads to the missing-id error below.
      View layoutSmartersPlayerLiveIjk = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartersPlayerLiveIjk == null) {
        break missingId;
      }
      // The field stores this nested binding, not the raw view, and it is built from the included
      // view rather than from rootView.
      SmartersPlayerIjkLiveTvBinding binding_layoutSmartersPlayerLiveIjk = SmartersPlayerIjkLiveTvBinding.bind(layoutSmartersPlayerLiveIjk);

      return new ActivityLiveTvchannelPlayerIjkBinding((ConstraintLayout) rootView,
          binding_layoutSmartersPlayerLiveIjk);
    }
    // id can only be R.id.layout_smarters_player_live_ijk here, since that is the only lookup in
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
