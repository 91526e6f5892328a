package com.galvalio.smartersprolive.databinding;

import android.view.View;

/** Binding of the live player's subtitle area (layout_subtitle): the player binds it by its view. */
public final class HpSubtitleLayoutTvBinding {
  private final View rootView;

  private HpSubtitleLayoutTvBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * Any View is accepted. Nothing is cast or looked up, so bind never throws here.
   */
  public static HpSubtitleLayoutTvBinding bind(View rootView) {
    return new HpSubtitleLayoutTvBinding(rootView);
  }
}
