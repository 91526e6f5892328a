/*
 * Binds the views of the smarters_player_ijk_live_tv layout to typed, final fields so player code
 * can reach each control without repeated findViewById calls. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated root to bind. Both paths end
 * in bind, which looks up every required child by resource id, casts it to its declared type and
 * passes all of them to the private constructor. A missing child stops the lookup at the first
 * absent id and raises a NullPointerException naming that id, so a returned binding always has
 * every field set.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvalio.smartersprolive.R;
import com.galvalio.smartersprolive.player.SmartersPlayerIJKLive;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references into one inflated view tree and keeps no other state. Instances come
 * only from bind, because the constructor is private. Each binding belongs to the tree it was
 * built from, so inflating the layout again needs a new binding.
 */
public final class SmartersPlayerIjkLiveTvBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the supplied root to LinearLayout,
   * so a layout whose top element has another type fails with ClassCastException instead of
   * producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appAspectRatioText;

  @NonNull
  public final TextView appChannelJumpingText;

  /**
   * Not a separate child: bind assigns the root itself here. appVideoBox and getRoot() therefore
   * return the same LinearLayout, and a change made through one, such as visibility, padding or
   * listeners, shows through the other.
   */
  @NonNull
  public final LinearLayout appVideoBox;

  @NonNull
  public final ProgressBar appVideoLoading;

  @NonNull
  public final LinearLayout appVideoStatus;

  @NonNull
  public final TextView appVideoStatusText;

  @NonNull
  public final FrameLayout flSeekLeft;

  @NonNull
  public final FrameLayout flSeekRight;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final ImageView ivAudioSubtitleTrack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackSettings;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivMoviePosterBox;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final ImageView ivUnlockButton;

  /**
   * Unlike the other fields, this holds a nested binding object, not a View. Its views are
   * resolved by HpSubtitleLayoutTvBinding.bind from the child found under R.id.layout_subtitle,
   * and callers reach them through that object's own fields.
   */
  @NonNull
  public final HpSubtitleLayoutTvBinding layoutSubtitle;

  @NonNull
  public final LinearLayout llAspectRatio;

  @NonNull
  public final LinearLayout llAudioSubtitleSettings;

  @NonNull
  public final LinearLayout llAudioSubtitleSettingsClick;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBackClick;

  @NonNull
  public final LinearLayout llBottomFooterIcons;

  @NonNull
  public final LinearLayout llBrightness;

  @NonNull
  public final LinearLayout llChannelJumping;

  @NonNull
  public final LinearLayout llChannelsList;

  @NonNull
  public final LinearLayout llClickToPlay;

  @NonNull
  public final LinearLayout llCrop;

  @NonNull
  public final LinearLayout llMultiScreen;

  @NonNull
  public final LinearLayout llNextChannel;

  @NonNull
  public final LinearLayout llPausePlay;

  @NonNull
  public final LinearLayout llPlayerFooter;

  @NonNull
  public final LinearLayout llPlayerHeader;

  @NonNull
  public final LinearLayout llPlayerHeaderFooter;

  @NonNull
  public final LinearLayout llPlayerInnerIcons;

  @NonNull
  public final LinearLayout llPreviousChannel;

  @NonNull
  public final LinearLayout llRelatedChannels;

  @NonNull
  public final LinearLayout llScreenLocked;

  @NonNull
  public final LinearLayout llTopLeftBack;

  @NonNull
  public final LinearLayout llTopRightSetting;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * Two ProgressBar fields exist, appVideoLoading and progressBar. Each is bound from its own id,
   * so they are distinct views and showing or hiding one has no effect on the other.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlEpgLayout;

  @NonNull
  public final RelativeLayout rlEpisodesBox;

  @NonNull
  public final RelativeLayout rlEpisodesBoxPlayer;

  @NonNull
  public final RelativeLayout rlMoviePosterBox;

  @NonNull
  public final RelativeLayout rlSettingsBox;

  /**
   * The channel list is typed as DpadRecyclerView from the dpadrecyclerview library rather than as
   * a plain RecyclerView. bind casts to that class, so the layout element under R.id.rv_channels
   * must be that class or a subclass.
   */
  @NonNull
  public final DpadRecyclerView rvChannels;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final LinearLayout tempView;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvCurrentProgram;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvEpisodeName;

  @NonNull
  public final TextView tvNextProgram;

  @NonNull
  public final TextView tvNextProgramTime;

  @NonNull
  public final TextView tvRelatedChannels;

  @NonNull
  public final TextView tvSeekCountLeft;

  @NonNull
  public final TextView tvSeekCountRight;

  @NonNull
  public final TextView tvSeekLeft;

  @NonNull
  public final TextView tvSeekRight;

  @NonNull
  public final TextView tvVolume;

  /**
   * Typed as the app's own SmartersPlayerIJKLive view. As with every other field, the cast in bind
   * needs the element under R.id.video_view to be that class or a subclass, otherwise binding
   * fails with ClassCastException.
   */
  @NonNull
  public final SmartersPlayerIJKLive videoView;

  /**
   * Only stores the references it receives. bind is its only caller and has null-checked every
   * argument first. Adding a field therefore means four matching edits: a parameter here, an
   * assignment below, a lookup in bind, and an argument in the same position of the call at the
   * end of bind.
   */
  private SmartersPlayerIjkLiveTvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appAspectRatioText, @NonNull TextView appChannelJumpingText,
      @NonNull LinearLayout appVideoBox, @NonNull ProgressBar appVideoLoading,
      @NonNull LinearLayout appVideoStatus, @NonNull TextView appVideoStatusText,
      @NonNull FrameLayout flSeekLeft, @NonNull FrameLayout flSeekRight,
      @NonNull TableLayout hudView, @NonNull ImageView ivAudioSubtitleTrack,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackSettings, @NonNull ImageView ivChannelLogo,
      @NonNull ImageView ivMoviePosterBox, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRadio, @NonNull ImageView ivUnlockButton,
      @NonNull HpSubtitleLayoutTvBinding layoutSubtitle, @NonNull LinearLayout llAspectRatio,
      @NonNull LinearLayout llAudioSubtitleSettings, @NonNull LinearLayout llAudioSubtitleSettingsClick,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBackClick,
      @NonNull LinearLayout llBottomFooterIcons, @NonNull LinearLayout llBrightness,
      @NonNull LinearLayout llChannelJumping, @NonNull LinearLayout llChannelsList,
      @NonNull LinearLayout llClickToPlay, @NonNull LinearLayout llCrop,
      @NonNull LinearLayout llMultiScreen, @NonNull LinearLayout llNextChannel,
      @NonNull LinearLayout llPausePlay, @NonNull LinearLayout llPlayerFooter,
      @NonNull LinearLayout llPlayerHeader, @NonNull LinearLayout llPlayerHeaderFooter,
      @NonNull LinearLayout llPlayerInnerIcons, @NonNull LinearLayout llPreviousChannel,
      @NonNull LinearLayout llRelatedChannels, @NonNull LinearLayout llScreenLocked,
      @NonNull LinearLayout llTopLeftBack, @NonNull LinearLayout llTopRightSetting,
      @NonNull LinearLayout llVolume, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlEpgLayout, @NonNull RelativeLayout rlEpisodesBox,
      @NonNull RelativeLayout rlEpisodesBoxPlayer, @NonNull RelativeLayout rlMoviePosterBox,
      @NonNull RelativeLayout rlSettingsBox, @NonNull DpadRecyclerView rvChannels,
      @NonNull SeekBar sbBrightness, @NonNull SeekBar sbVolume, @NonNull LinearLayout tempView,
      @NonNull TextView tvBrightness, @NonNull TextView tvCurrentProgram,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvEpisodeName,
      @NonNull TextView tvNextProgram, @NonNull TextView tvNextProgramTime,
      @NonNull TextView tvRelatedChannels, @NonNull TextView tvSeekCountLeft,
      @NonNull TextView tvSeekCountRight, @NonNull TextView tvSeekLeft,
      @NonNull TextView tvSeekRight, @NonNull TextView tvVolume,
      @NonNull SmartersPlayerIJKLive videoView) {
    // The assignments do not depend on each other, so their order does not matter. What matters is
    // that every final field gets exactly one value, and the compiler enforces that.
    this.rootView = rootView;
    this.appAspectRatioText = appAspectRatioText;
    this.appChannelJumpingText = appChannelJumpingText;
    this.appVideoBox = appVideoBox;
    this.appVideoLoading = appVideoLoading;
    this.appVideoStatus = appVideoStatus;
    this.appVideoStatusText = appVideoStatusText;
    this.flSeekLeft = flSeekLeft;
    this.flSeekRight = flSeekRight;
    this.hudView = hudView;
    this.ivAudioSubtitleTrack = ivAudioSubtitleTrack;
    this.ivBack = ivBack;
    this.ivBackSettings = ivBackSettings;
    this.ivChannelLogo = ivChannelLogo;
    this.ivMoviePosterBox = ivMoviePosterBox;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivRadio = ivRadio;
    this.ivUnlockButton = ivUnlockButton;
    this.layoutSubtitle = layoutSubtitle;
    this.llAspectRatio = llAspectRatio;
    this.llAudioSubtitleSettings = llAudioSubtitleSettings;
    this.llAudioSubtitleSettingsClick = llAudioSubtitleSettingsClick;
    this.llBack = llBack;
    this.llBackClick = llBackClick;
    this.llBottomFooterIcons = llBottomFooterIcons;
    this.llBrightness = llBrightness;
    this.llChannelJumping = llChannelJumping;
    this.llChannelsList = llChannelsList;
    this.llClickToPlay = llClickToPlay;
    this.llCrop = llCrop;
    this.llMultiScreen = llMultiScreen;
    this.llNextChannel = llNextChannel;
    this.llPausePlay = llPausePlay;
    this.llPlayerFooter = llPlayerFooter;
    this.llPlayerHeader = llPlayerHeader;
    this.llPlayerHeaderFooter = llPlayerHeaderFooter;
    this.llPlayerInnerIcons = llPlayerInnerIcons;
    this.llPreviousChannel = llPreviousChannel;
    this.llRelatedChannels = llRelatedChannels;
    this.llScreenLocked = llScreenLocked;
    this.llTopLeftBack = llTopLeftBack;
    this.llTopRightSetting = llTopRightSetting;
    this.llVolume = llVolume;
    this.progressBar = progressBar;
    this.rlEpgLayout = rlEpgLayout;
    this.rlEpisodesBox = rlEpisodesBox;
    this.rlEpisodesBoxPlayer = rlEpisodesBoxPlayer;
    this.rlMoviePosterBox = rlMoviePosterBox;
    this.rlSettingsBox = rlSettingsBox;
    this.rvChannels = rvChannels;
    this.sbBrightness = sbBrightness;
    this.sbVolume = sbVolume;
    this.tempView = tempView;
    this.tvBrightness = tvBrightness;
    this.tvCurrentProgram = tvCurrentProgram;
    this.tvCurrentTime = tvCurrentTime;
    this.tvEpisodeName = tvEpisodeName;
    this.tvNextProgram = tvNextProgram;
    this.tvNextProgramTime = tvNextProgramTime;
    this.tvRelatedChannels = tvRelatedChannels;
    this.tvSeekCountLeft = tvSeekCountLeft;
    this.tvSeekCountRight = tvSeekCountRight;
    this.tvSeekLeft = tvSeekLeft;
    this.tvSeekRight = tvSeekRight;
    this.tvVolume = tvVolume;
    this.videoView = videoView;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods without a cast. This is the view a caller places on screen, for example
   * through setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent. It passes null and false, so the root's layout_
   * attributes get no parent to be read against, and the view is not attached. The caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static SmartersPlayerIjkLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls the inflater with attach forced to false, then adds the root by hand when requested.
   * This keeps the returned view the layout root. LayoutInflater.inflate returns the parent
   * instead of the root when it attaches, and bind needs the root.
   */
  @NonNull
  public static SmartersPlayerIjkLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build the root's LayoutParams from its layout_
    // attributes using parent's LayoutParams type, even though nothing is attached yet.
    View root = inflater.inflate(R.layout.smarters_player_ijk_live_tv, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. When attachToParent is false, parent may be null.
    if (attachToParent) {
      // Adds the root using the layout params built during inflation and places it after parent's
      // existing children.
      parent.addView(root);
    }
    // Inflation has already produced the full tree, so the remaining work is the same lookup used
    // for a view inflated elsewhere.
    return bind(root);
  }

  /**
   * Accepts any already inflated instance of this layout and resolves every required child. It
   * throws NullPointerException when a child id is absent. It throws ClassCastException when
   * rootView is not a LinearLayout or when a child is not of the expected class.
   */
  @NonNull
  public static SmartersPlayerIjkLiveTvBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. When the block is left early, it names the
    // first child that was not found, and the code after the block uses it to build the error
    // message.
    int id;
    // Labeled block used as the single exit for failures. Every null check breaks to the code
    // after the block, and the only normal way out is the return at its end. Reaching the
    // statement after the block therefore always means a lookup failed.
    missingId: {
      id = R.id.app_aspect_ratio_text;
      // findChildViewById searches the views below rootView, not rootView itself. The cast runs
      // before the null check, which is harmless because casting null succeeds. A non-null view of
      // the wrong class, however, throws ClassCastException here instead of producing the
      // missing-id message.
      TextView appAspectRatioText = (TextView) ViewBindings.findChildViewById(rootView, id);
      // Each check stops at the first missing child, and later ids are not examined. A layout
      // missing several views therefore reports only the earliest one in this order.
      if (appAspectRatioText == null) {
        break missingId;
      }

      id = R.id.app_channel_jumping_text;
      TextView appChannelJumpingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appChannelJumpingText == null) {
        break missingId;
      }

      // appVideoBox has no lookup; the root itself fills this field, cast to LinearLayout. A root
      // of another ViewGroup type fails here with ClassCastException, not with the missing-id
      // message.
      LinearLayout appVideoBox = (LinearLayout) rootView;

      id = R.id.app_video_loading;
      ProgressBar appVideoLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (appVideoLoading == null) {
        break missingId;
      }

      id = R.id.app_video_status;
      LinearLayout appVideoStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatus == null) {
        break missingId;
      }

      id = R.id.app_video_status_text;
      TextView appVideoStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatusText == null) {
        break missingId;
      }

      id = R.id.fl_seek_left;
      FrameLayout flSeekLeft = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSeekLeft == null) {
        break missingId;
      }

      id = R.id.fl_seek_right;
      FrameLayout flSeekRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSeekRight == null) {
        break missingId;
      }

      id = R.id.hud_view;
      TableLayout hudView = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (hudView == null) {
        break missingId;
      }

      id = R.id.iv_audio_subtitle_track;
      ImageView ivAudioSubtitleTrack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSubtitleTrack == null) {
        break missingId;
      }

      // Worked case: if the layout lacks iv_back, every earlier lookup succeeds and id is set to
      // R.id.iv_back. The null check then breaks out, and the exception message is "Missing
      // required view with ID: " followed by the resource name in the form package:id/iv_back.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_settings;
      ImageView ivBackSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackSettings == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster_box;
      ImageView ivMoviePosterBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePosterBox == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.iv_unlock_button;
      ImageView ivUnlockButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockButton == null) {
        break missingId;
      }

      // The subtitle child is fetched as a plain View with no cast, because its concrete type is
      // left to the nested binding's bind.
      id = R.id.layout_subtitle;
      View layoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception it throws leaves this method directly,
      // without passing through the missing-id message built after the block. The local name
      // differs from the view variable so both can exist in the same scope.
      HpSubtitleLayoutTvBinding binding_layoutSubtitle = HpSubtitleLayoutTvBinding.bind(layoutSubtitle);

      id = R.id.ll_aspect_ratio;
      LinearLayout llAspectRatio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAspectRatio == null) {
        break missingId;
      }

      id = R.id.ll_audio_subtitle_settings;
      LinearLayout llAudioSubtitleSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAudioSubtitleSettings == null) {
        break missingId;
      }

      id = R.id.ll_audio_subtitle_settings_click;
      LinearLayout llAudioSubtitleSettingsClick = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAudioSubtitleSettingsClick == null) {
        break missingId;
      }

      // ll_back and ll_back_click are separate ids, so they bind two separate views. Both must
      // exist in the layout, and listeners set on one do not apply to the other.
      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_back_click;
      LinearLayout llBackClick = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackClick == null) {
        break missingId;
      }

      id = R.id.ll_bottom_footer_icons;
      LinearLayout llBottomFooterIcons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomFooterIcons == null) {
        break missingId;
      }

      id = R.id.ll_brightness;
      LinearLayout llBrightness = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.ll_channel_jumping;
      LinearLayout llChannelJumping = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChannelJumping == null) {
        break missingId;
      }

      id = R.id.ll_channels_list;
      LinearLayout llChannelsList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChannelsList == null) {
        break missingId;
      }

      id = R.id.ll_click_to_play;
      LinearLayout llClickToPlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClickToPlay == null) {
        break missingId;
      }

      id = R.id.ll_crop;
      LinearLayout llCrop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCrop == null) {
        break missingId;
      }

      id = R.id.ll_multi_screen;
      LinearLayout llMultiScreen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMultiScreen == null) {
        break missingId;
      }

      id = R.id.ll_next_channel;
      LinearLayout llNextChannel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNextChannel == null) {
        break missingId;
      }

      id = R.id.ll_pause_play;
      LinearLayout llPausePlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPausePlay == null) {
        break missingId;
      }

      id = R.id.ll_player_footer;
      LinearLayout llPlayerFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlayerFooter == null) {
        break missingId;
      }

      id = R.id.ll_player_header;
      LinearLayout llPlayerHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeader == null) {
        break missingId;
      }

      id = R.id.ll_player_header_footer;
      LinearLayout llPlayerHeaderFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeaderFooter == null) {
        break missingId;
      }

      id = R.id.ll_player_inner_icons;
      LinearLayout llPlayerInnerIcons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlayerInnerIcons == null) {
        break missingId;
      }

      id = R.id.ll_previous_channel;
      LinearLayout llPreviousChannel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPreviousChannel == null) {
        break missingId;
      }

      id = R.id.ll_related_channels;
      LinearLayout llRelatedChannels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRelatedChannels == null) {
        break missingId;
      }

      id = R.id.ll_screen_locked;
      LinearLayout llScreenLocked = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScreenLocked == null) {
        break missingId;
      }

      id = R.id.ll_top_left_back;
      LinearLayout llTopLeftBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopLeftBack == null) {
        break missingId;
      }

      id = R.id.ll_top_right_setting;
      LinearLayout llTopRightSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopRightSetting == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      // This id is spelled in camelCase in the resources, unlike the snake_case ids around it. The
      // lookup works the same way, because only the R.id constant is compared.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_epgLayout;
      RelativeLayout rlEpgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEpgLayout == null) {
        break missingId;
      }

      id = R.id.rl_episodes_box;
      RelativeLayout rlEpisodesBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEpisodesBox == null) {
        break missingId;
      }

      id = R.id.rl_episodes_box_player;
      RelativeLayout rlEpisodesBoxPlayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEpisodesBoxPlayer == null) {
        break missingId;
      }

      id = R.id.rl_movie_poster_box;
      RelativeLayout rlMoviePosterBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMoviePosterBox == null) {
        break missingId;
      }

      id = R.id.rl_settings_box;
      RelativeLayout rlSettingsBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsBox == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      DpadRecyclerView rvChannels = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      // sbBrightness and sbVolume are bound as found. The binding sets no listeners, ranges or
      // progress, so their max and position come from the layout attributes until other code
      // changes them.
      id = R.id.sb_brightness;
      SeekBar sbBrightness = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.temp_view;
      LinearLayout tempView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      // The text views are likewise only located, not filled. Whatever text they show comes from
      // the layout until player code writes to them.
      id = R.id.tv_brightness;
      TextView tvBrightness = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_current_program;
      TextView tvCurrentProgram = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_episode_name;
      TextView tvEpisodeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      id = R.id.tv_next_program;
      TextView tvNextProgram = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgram == null) {
        break missingId;
      }

      id = R.id.tv_next_program_time;
      TextView tvNextProgramTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgramTime == null) {
        break missingId;
      }

      id = R.id.tv_related_channels;
      TextView tvRelatedChannels = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedChannels == null) {
        break missingId;
      }

      id = R.id.tv_seek_count_left;
      TextView tvSeekCountLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeekCountLeft == null) {
        break missingId;
      }

      id = R.id.tv_seek_count_right;
      TextView tvSeekCountRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeekCountRight == null) {
        break missingId;
      }

      id = R.id.tv_seek_left;
      TextView tvSeekLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeekLeft == null) {
        break missingId;
      }

      id = R.id.tv_seek_right;
      TextView tvSeekRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeekRight == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Last required lookup. Only after it passes are all locals known to be non-null, which is
      // what lets the constructor below receive no nulls.
      id = R.id.video_view;
      SmartersPlayerIJKLive videoView = (SmartersPlayerIJKLive) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbouring
      // arguments share a type, such as LinearLayout and TextView, so a swapped pair would still
      // compile and would silently bind the wrong views to fields. The root is cast again here,
      // the same cast already done for appVideoBox.
      return new SmartersPlayerIjkLiveTvBinding((LinearLayout) rootView, appAspectRatioText,
          appChannelJumpingText, appVideoBox, appVideoLoading, appVideoStatus, appVideoStatusText,
          flSeekLeft, flSeekRight, hudView, ivAudioSubtitleTrack, ivBack, ivBackSettings,
          ivChannelLogo, ivMoviePosterBox, ivPause, ivPlay, ivRadio, ivUnlockButton,
          binding_layoutSubtitle, llAspectRatio, llAudioSubtitleSettings,
          llAudioSubtitleSettingsClick, llBack, llBackClick, llBottomFooterIcons, llBrightness,
          llChannelJumping, llChannelsList, llClickToPlay, llCrop, llMultiScreen, llNextChannel,
          llPausePlay, llPlayerFooter, llPlayerHeader, llPlayerHeaderFooter, llPlayerInnerIcons,
          llPreviousChannel, llRelatedChannels, llScreenLocked, llTopLeftBack, llTopRightSetting,
          llVolume, progressBar, rlEpgLayout, rlEpisodesBox, rlEpisodesBoxPlayer, rlMoviePosterBox,
          rlSettingsBox, rvChannels, sbBrightness, sbVolume, tempView, tvBrightness,
          tvCurrentProgram, tvCurrentTime, tvEpisodeName, tvNextProgram, tvNextProgramTime,
          tvRelatedChannels, tvSeekCountLeft, tvSeekCountRight, tvSeekLeft, tvSeekRight, tvVolume,
          videoView);
    }
    // Reached only through a break. getResourceName turns the integer id into its readable
    // package:type/entry name, so the message identifies the view by the name used in the layout.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a fully populated binding or
    // an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
