/*
 * Connects the views of the fragment_live layout to typed, final fields so callers can reach them
 * without doing their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order, stops at the first one that is absent
 * and throws a NullPointerException naming it, so a binding object exists only when every view was
 * found. The root must be a ConstraintLayout, and the player area is held as a nested binding made
 * from the child found under layout_smarters_player_live_ijk. Once built, the object holds no
 * other state and its fields never change.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smartersprolive.R;
import com.galvalio.smartersprolive.utils.MyCustomEditText;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Instances come only from bind, because the constructor is private, so every field is set exactly
 * once and is non-null for the object's whole life.
 */
public final class FragmentLiveBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot; it is the same object
   * as layoutRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCategories;

  @NonNull
  public final ConstraintLayout clChannels;

  @NonNull
  public final ConstraintLayout clEpg;

  @NonNull
  public final FrameLayout clPlayer;

  @NonNull
  public final LinearLayout containerLoadingChannels;

  @NonNull
  public final MyCustomEditText etSearchCategories;

  @NonNull
  public final MyCustomEditText etSearchChannels;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCategoriesAndChannels;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineShadowTop;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivChannelLogoEpgSection;

  @NonNull
  public final ImageView ivFavUnfav;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * A nested binding rather than a View: it wraps the child found under
   * layout_smarters_player_live_ijk, and the views inside that child are reached through it.
   */
  @NonNull
  public final SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk;

  @NonNull
  public final TextView noCategoryFound;

  @NonNull
  public final TextView noChannelFound;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final ProgressBar progressEpgLoading;

  @NonNull
  public final DpadRecyclerView rvCategories;

  @NonNull
  public final DpadRecyclerView rvChannels;

  @NonNull
  public final TextView tvChannelNameEpgSection;

  /**
   * tvDesc1 to tvDesc4 and tvTime1 to tvTime4 are separate views, each looked up on its own; there
   * is no array, so code that fills them must address each field by name.
   */
  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvEpgDownloading;

  @NonNull
  public final TextView tvEpgNotAvailable;

  @NonNull
  public final TextView tvGuideMessageFirsttime;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final View vHorizontalLine;

  @NonNull
  public final View viewMainShadowBottomUp;

  /**
   * Only bind calls this, and only after every lookup has succeeded; it copies its arguments into
   * fields and checks nothing itself.
   */
  private FragmentLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategories, @NonNull ConstraintLayout clChannels,
      @NonNull ConstraintLayout clEpg, @NonNull FrameLayout clPlayer,
      @NonNull LinearLayout containerLoadingChannels,
      @NonNull MyCustomEditText etSearchCategories, @NonNull MyCustomEditText etSearchChannels,
      @NonNull Guideline guideline5, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCategoriesAndChannels,
      @NonNull Guideline guidelineCenterHorizontal, @NonNull Guideline guidelineCenterVertical,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineShadowTop, @NonNull Guideline guidelineTop,
      @NonNull ImageView ivChannelLogoEpgSection, @NonNull ImageView ivFavUnfav,
      @NonNull ConstraintLayout layoutRoot,
      @NonNull SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk,
      @NonNull TextView noCategoryFound, @NonNull TextView noChannelFound,
      @NonNull View palleteOverlayView, @NonNull ProgressBar progressEpgLoading,
      @NonNull DpadRecyclerView rvCategories, @NonNull DpadRecyclerView rvChannels,
      @NonNull TextView tvChannelNameEpgSection, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull TextView tvDesc4,
      @NonNull TextView tvEpgDownloading, @NonNull TextView tvEpgNotAvailable,
      @NonNull TextView tvGuideMessageFirsttime, @NonNull TextView tvTime1,
      @NonNull TextView tvTime2, @NonNull TextView tvTime3, @NonNull TextView tvTime4,
      @NonNull View vHorizontalLine, @NonNull View viewMainShadowBottomUp) {
    this.rootView = rootView;
    this.clCategories = clCategories;
    this.clChannels = clChannels;
    this.clEpg = clEpg;
    this.clPlayer = clPlayer;
    this.containerLoadingChannels = containerLoadingChannels;
    this.etSearchCategories = etSearchCategories;
    this.etSearchChannels = etSearchChannels;
    this.guideline5 = guideline5;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCategoriesAndChannels = guidelineCategoriesAndChannels;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineShadowTop = guidelineShadowTop;
    this.guidelineTop = guidelineTop;
    this.ivChannelLogoEpgSection = ivChannelLogoEpgSection;
    this.ivFavUnfav = ivFavUnfav;
    this.layoutRoot = layoutRoot;
    this.layoutSmartersPlayerLiveIjk = layoutSmartersPlayerLiveIjk;
    this.noCategoryFound = noCategoryFound;
    this.noChannelFound = noChannelFound;
    this.palleteOverlayView = palleteOverlayView;
    this.progressEpgLoading = progressEpgLoading;
    this.rvCategories = rvCategories;
    this.rvChannels = rvChannels;
    this.tvChannelNameEpgSection = tvChannelNameEpgSection;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvEpgDownloading = tvEpgDownloading;
    this.tvEpgNotAvailable = tvEpgNotAvailable;
    this.tvGuideMessageFirsttime = tvGuideMessageFirsttime;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.vHorizontalLine = vHorizontalLine;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, already cast to ConstraintLayout, without any lookup.
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; passing parent still lets the inflater build
    // layout parameters that suit that parent's type.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here, so a root that was just added to parent stays attached even
    // though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id just tried,
    // skipping the constructor and falling through to the error at the end. Example: if
    // cl_categories is found but cl_channels is not, the break happens with id equal to
    // R.id.cl_channels, the message names cl_channels, and later ids are never checked.
    missingId: {
      id = R.id.cl_categories;
      // The search covers the views below rootView, not rootView itself, and the result is cast to
      // the declared type, so a view with the right id but another class fails with a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clCategories = ViewBindings.findChildViewById(rootView, id);
      if (clCategories == null) {
        break missingId;
      }

      id = R.id.cl_channels;
      ConstraintLayout clChannels = ViewBindings.findChildViewById(rootView, id);
      if (clChannels == null) {
        break missingId;
      }

      id = R.id.cl_epg;
      ConstraintLayout clEpg = ViewBindings.findChildViewById(rootView, id);
      if (clEpg == null) {
        break missingId;
      }

      id = R.id.cl_player;
      FrameLayout clPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clPlayer == null) {
        break missingId;
      }

      id = R.id.container_loading_channels;
      LinearLayout containerLoadingChannels = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingChannels == null) {
        break missingId;
      }

      id = R.id.et_search_categories;
      MyCustomEditText etSearchCategories = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCategories == null) {
        break missingId;
      }

      id = R.id.et_search_channels;
      MyCustomEditText etSearchChannels = ViewBindings.findChildViewById(rootView, id);
      if (etSearchChannels == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_categories_and_channels;
      Guideline guidelineCategoriesAndChannels = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCategoriesAndChannels == null) {
        break missingId;
      }

      id = R.id.guideline_center_horizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_shadow_top;
      Guideline guidelineShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineShadowTop == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo_epg_section;
      ImageView ivChannelLogoEpgSection = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogoEpgSection == null) {
        break missingId;
      }

      id = R.id.iv_fav_unfav;
      ImageView ivFavUnfav = ViewBindings.findChildViewById(rootView, id);
      if (ivFavUnfav == null) {
        break missingId;
      }

      // The root is cast rather than searched for; if rootView is not a ConstraintLayout this
      // throws ClassCastException, and only after all the lookups above have passed.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_smarters_player_live_ijk;
      // Kept as a plain View because it is only handed to the nested binding's bind on the next
      // line.
      View layoutSmartersPlayerLiveIjk = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartersPlayerLiveIjk == null) {
        break missingId;
      }
      // Runs before the remaining lookups, and nothing here catches what it throws, so any
      // exception from the nested bind leaves this method before the later ids are checked.
      SmartersPlayerIjkLiveTvBinding binding_layoutSmartersPlayerLiveIjk = SmartersPlayerIjkLiveTvBinding.bind(layoutSmartersPlayerLiveIjk);

      id = R.id.no_category_found;
      TextView noCategoryFound = ViewBindings.findChildViewById(rootView, id);
      if (noCategoryFound == null) {
        break missingId;
      }

      id = R.id.no_channel_found;
      TextView noChannelFound = ViewBindings.findChildViewById(rootView, id);
      if (noChannelFound == null) {
        break missingId;
      }

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.progress_epg_loading;
      ProgressBar progressEpgLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressEpgLoading == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      DpadRecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      DpadRecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tv_channel_name_epg_section;
      TextView tvChannelNameEpgSection = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNameEpgSection == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc_4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tv_epg_downloading;
      TextView tvEpgDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgDownloading == null) {
        break missingId;
      }

      id = R.id.tv_epg_not_available;
      TextView tvEpgNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_guide_message_firsttime;
      TextView tvGuideMessageFirsttime = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMessageFirsttime == null) {
        break missingId;
      }

      id = R.id.tv_time_1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time_2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time_3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_time_4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.v_horizontal_line;
      View vHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalLine == null) {
        break missingId;
      }

      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once as the private
      // root and once as layoutRoot.
      return new FragmentLiveBinding((ConstraintLayout) rootView, clCategories, clChannels, clEpg,
          clPlayer, containerLoadingChannels, etSearchCategories, etSearchChannels, guideline5,
          guidelineBottom, guidelineCategoriesAndChannels, guidelineCenterHorizontal,
          guidelineCenterVertical, guidelineLeft, guidelineRight, guidelineShadowTop, guidelineTop,
          ivChannelLogoEpgSection, ivFavUnfav, layoutRoot, binding_layoutSmartersPlayerLiveIjk,
          noCategoryFound, noChannelFound, palleteOverlayView, progressEpgLoading, rvCategories,
          rvChannels, tvChannelNameEpgSection, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvEpgDownloading,
          tvEpgNotAvailable, tvGuideMessageFirsttime, tvTime1, tvTime2, tvTime3, tvTime4,
          vHorizontalLine, viewMainShadowBottomUp);
    }
    // id holds the first id that was not found; getResourceName turns it into the
    // package:type/entry form ending in, for example, id/cl_channels, so the message names the
    // view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that want to recover from a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
