/*
 * Wraps a FrameLayout root in a ViewBinding with no child fields: bind does no lookups and only
 * casts, so any view that is not a FrameLayout throws ClassCastException.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HpSubtitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HpSubtitleLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HpSubtitleLayoutBinding bind(@NonNull View rootView) {
    return new HpSubtitleLayoutBinding((FrameLayout) rootView);
  }
}
