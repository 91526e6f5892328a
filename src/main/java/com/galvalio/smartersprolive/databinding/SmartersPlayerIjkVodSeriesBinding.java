/*
 * Binds the views of the smarters_player_ijk_vod_series layout to typed final fields, so player
 * code can reach each control without its own lookups. inflate builds the view tree from that
 * layout resource, optionally adds it to a parent, and passes the tree's root to bind. bind looks
 * up each required id in turn beneath the root, wraps two included sub-layouts in their own
 * binding classes, and hands everything to the private constructor. The first id that cannot be
 * found stops the lookups and raises a NullPointerException naming that id, so a returned binding
 * holds a found view for every looked-up id. The root must be a LinearLayout, and it also serves
 * as appVideoBox.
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
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smartersprolive.R;
import com.galvalio.smartersprolive.player.SmartersPlayerIJKCore;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * All fields are final and assigned once, so a binding keeps pointing at the same view objects for
 * its whole life.
 */
public final class SmartersPlayerIjkVodSeriesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract; it is the
   * same object as appVideoBox.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appAspectRatioText;

  /**
   * Holds the root LinearLayout itself rather than a child found by id, because bind casts
   * rootView into this field; changing one changes the other.
   */
  @NonNull
  public final LinearLayout appVideoBox;

  @NonNull
  public final ProgressBar appVideoLoading;

  @NonNull
  public final LinearLayout appVideoStatus;

  @NonNull
  public final TextView appVideoStatusText;

  /**
   * A nested binding for the included auto-play popup layout, not a plain view; reach its children
   * through that binding's own fields.
   */
  @NonNull
  public final AutoPlayPopupLayoutBinding autoPlayPopupLayout;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final FrameLayout flSeekLeft;

  @NonNull
  public final FrameLayout flSeekRight;

  @NonNull
  public final SeekBar hpSeekbar;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final ImageView ivAudioSubtitleTrack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackEpisodes;

  @NonNull
  public final ImageView ivBackSettings;

  @NonNull
  public final ImageView ivHpLock;

  @NonNull
  public final ImageView ivHpPlayFromBeginning;

  @NonNull
  public final ImageView ivMoviePosterBox;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayback;

  @NonNull
  public final ImageView ivUnlockButton;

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
  public final LinearLayout llBrightness;

  @NonNull
  public final LinearLayout llCastingToTv;

  @NonNull
  public final LinearLayout llChromecastClick;

  @NonNull
  public final LinearLayout llCrop;

  @NonNull
  public final LinearLayout llEpisodes;

  @NonNull
  public final LinearLayout llHpLockClick;

  @NonNull
  public final LinearLayout llHpPlayFromBeginningClick;

  @NonNull
  public final LinearLayout llNextEpisode;

  @NonNull
  public final LinearLayout llPausePlay;

  @NonNull
  public final LinearLayout llPlaybackSpeed;

  @NonNull
  public final LinearLayout llPlayerFooter;

  @NonNull
  public final LinearLayout llPlayerHeader;

  @NonNull
  public final LinearLayout llPlayerHeaderFooter;

  @NonNull
  public final LinearLayout llPlayerInnerIcons;

  @NonNull
  public final LinearLayout llRestart;

  @NonNull
  public final LinearLayout llScreenLocked;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * Typed as the player's own view class from the player package; bind receives it through
   * findChildViewById's generic return. If the view with that id were of another class, the
   * assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final SmartersPlayerIJKCore mVideoView;

  @NonNull
  public final RelativeLayout rlEpisodesBox;

  @NonNull
  public final RelativeLayout rlMoviePosterBox;

  @NonNull
  public final RelativeLayout rlSettingsBox;

  /**
   * A recycler view from the dpadrecyclerview library rather than the platform RecyclerView, so
   * adapters and focus handling set on it must suit that class.
   */
  @NonNull
  public final DpadRecyclerView rvEpisodes;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SeekBar sbVolume;

  /**
   * Like autoPlayPopupLayout, this holds a binding for an included layout rather than a view, and
   * it is built from the view found under the subtitle_layout id.
   */
  @NonNull
  public final HpSubtitleLayoutBinding subtitleLayout;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvCastingStatusText;

  @NonNull
  public final TextView tvCurrentSeason;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEpisodeName;

  @NonNull
  public final TextView tvEpisodes;

  @NonNull
  public final TextView tvSeekCountLeft;

  @NonNull
  public final TextView tvSeekCountRight;

  @NonNull
  public final TextView tvSeekLeft;

  @NonNull
  public final TextView tvSeekRight;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvVolume;

  /**
   * Called only from bind, with views in exactly the field order. Many parameters share a type,
   * such as the many TextViews and LinearLayouts, so swapping two arguments of one type still
   * compiles but wires the wrong view to a field; keep the argument list in bind and this list in
   * step.
   */
  private SmartersPlayerIjkVodSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appAspectRatioText, @NonNull LinearLayout appVideoBox,
      @NonNull ProgressBar appVideoLoading, @NonNull LinearLayout appVideoStatus,
      @NonNull TextView appVideoStatusText, @NonNull AutoPlayPopupLayoutBinding autoPlayPopupLayout,
      @NonNull MediaRouteButton castButton, @NonNull FrameLayout flSeekLeft,
      @NonNull FrameLayout flSeekRight, @NonNull SeekBar hpSeekbar, @NonNull TableLayout hudView,
      @NonNull ImageView ivAudioSubtitleTrack, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackEpisodes, @NonNull ImageView ivBackSettings,
      @NonNull ImageView ivHpLock, @NonNull ImageView ivHpPlayFromBeginning,
      @NonNull ImageView ivMoviePosterBox, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayback, @NonNull ImageView ivUnlockButton,
      @NonNull LinearLayout llAspectRatio, @NonNull LinearLayout llAudioSubtitleSettings,
      @NonNull LinearLayout llAudioSubtitleSettingsClick, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBackClick, @NonNull LinearLayout llBrightness,
      @NonNull LinearLayout llCastingToTv, @NonNull LinearLayout llChromecastClick,
      @NonNull LinearLayout llCrop, @NonNull LinearLayout llEpisodes,
      @NonNull LinearLayout llHpLockClick, @NonNull LinearLayout llHpPlayFromBeginningClick,
      @NonNull LinearLayout llNextEpisode, @NonNull LinearLayout llPausePlay,
      @NonNull LinearLayout llPlaybackSpeed, @NonNull LinearLayout llPlayerFooter,
      @NonNull LinearLayout llPlayerHeader, @NonNull LinearLayout llPlayerHeaderFooter,
      @NonNull LinearLayout llPlayerInnerIcons, @NonNull LinearLayout llRestart,
      @NonNull LinearLayout llScreenLocked, @NonNull LinearLayout llVolume,
      @NonNull SmartersPlayerIJKCore mVideoView, @NonNull RelativeLayout rlEpisodesBox,
      @NonNull RelativeLayout rlMoviePosterBox, @NonNull RelativeLayout rlSettingsBox,
      @NonNull DpadRecyclerView rvEpisodes, @NonNull SeekBar sbBrightness,
      @NonNull SeekBar sbVolume, @NonNull HpSubtitleLayoutBinding subtitleLayout,
      @NonNull TextView tvBrightness, @NonNull TextView tvCastingStatusText,
      @NonNull TextView tvCurrentSeason, @NonNull TextView tvEndTime,
      @NonNull TextView tvEpisodeName, @NonNull TextView tvEpisodes,
      @NonNull TextView tvSeekCountLeft, @NonNull TextView tvSeekCountRight,
      @NonNull TextView tvSeekLeft, @NonNull TextView tvSeekRight, @NonNull TextView tvSpeed,
      @NonNull TextView tvStartTime, @NonNull TextView tvVolume) {
    // Each assignment copies a reference only; no view is inspected or changed here, so building a
    // binding has no effect on the view tree.
    this.rootView = rootView;
    this.appAspectRatioText = appAspectRatioText;
    this.appVideoBox = appVideoBox;
    this.appVideoLoading = appVideoLoading;
    this.appVideoStatus = appVideoStatus;
    this.appVideoStatusText = appVideoStatusText;
    this.autoPlayPopupLayout = autoPlayPopupLayout;
    this.castButton = castButton;
    this.flSeekLeft = flSeekLeft;
    this.flSeekRight = flSeekRight;
    this.hpSeekbar = hpSeekbar;
    this.hudView = hudView;
    this.ivAudioSubtitleTrack = ivAudioSubtitleTrack;
    this.ivBack = ivBack;
    this.ivBackEpisodes = ivBackEpisodes;
    this.ivBackSettings = ivBackSettings;
    this.ivHpLock = ivHpLock;
    this.ivHpPlayFromBeginning = ivHpPlayFromBeginning;
    this.ivMoviePosterBox = ivMoviePosterBox;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPlayback = ivPlayback;
    this.ivUnlockButton = ivUnlockButton;
    this.llAspectRatio = llAspectRatio;
    this.llAudioSubtitleSettings = llAudioSubtitleSettings;
    this.llAudioSubtitleSettingsClick = llAudioSubtitleSettingsClick;
    this.llBack = llBack;
    this.llBackClick = llBackClick;
    this.llBrightness = llBrightness;
    this.llCastingToTv = llCastingToTv;
    this.llChromecastClick = llChromecastClick;
    this.llCrop = llCrop;
    this.llEpisodes = llEpisodes;
    this.llHpLockClick = llHpLockClick;
    this.llHpPlayFromBeginningClick = llHpPlayFromBeginningClick;
    this.llNextEpisode = llNextEpisode;
    this.llPausePlay = llPausePlay;
    this.llPlaybackSpeed = llPlaybackSpeed;
    this.llPlayerFooter = llPlayerFooter;
    this.llPlayerHeader = llPlayerHeader;
    this.llPlayerHeaderFooter = llPlayerHeaderFooter;
    this.llPlayerInnerIcons = llPlayerInnerIcons;
    this.llRestart = llRestart;
    this.llScreenLocked = llScreenLocked;
    this.llVolume = llVolume;
    this.mVideoView = mVideoView;
    this.rlEpisodesBox = rlEpisodesBox;
    this.rlMoviePosterBox = rlMoviePosterBox;
    this.rlSettingsBox = rlSettingsBox;
    this.rvEpisodes = rvEpisodes;
    this.sbBrightness = sbBrightness;
    this.sbVolume = sbVolume;
    this.subtitleLayout = subtitleLayout;
    this.tvBrightness = tvBrightness;
    this.tvCastingStatusText = tvCastingStatusText;
    this.tvCurrentSeason = tvCurrentSeason;
    this.tvEndTime = tvEndTime;
    this.tvEpisodeName = tvEpisodeName;
    this.tvEpisodes = tvEpisodes;
    this.tvSeekCountLeft = tvSeekCountLeft;
    this.tvSeekCountRight = tvSeekCountRight;
    this.tvSeekLeft = tvSeekLeft;
    this.tvSeekRight = tvSeekRight;
    this.tvSpeed = tvSpeed;
    this.tvStartTime = tvStartTime;
    this.tvVolume = tvVolume;
  }

  /**
   * Returns the LinearLayout that was passed to bind, which is the top of the inflated layout when
   * inflate was used.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. With no parent, the inflater cannot build layout params
   * for the root, so the caller must supply params when it later adds getRoot to a container.
   */
  @NonNull
  public static SmartersPlayerIjkVodSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * When parent is given but attachToParent is false, the parent only supplies layout params for
   * the root, and the tree is not added.
   */
  @NonNull
  public static SmartersPlayerIjkVodSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false so the returned view is the layout's own root. With
    // true, LayoutInflater would return the parent instead, and bind would then look up ids under
    // the wrong view and cast the parent to LinearLayout.
    View root = inflater.inflate(R.layout.smarters_player_ijk_vod_series, parent, false);
    // Attachment is done here by hand after inflating, so the outcome matches passing true to the
    // inflater while root still refers to the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the missing-view check happen in bind; inflate adds no validation of its
    // own.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the casts for appVideoBox and the constructor argument
   * throw ClassCastException. Each required id is searched for beneath rootView in a fixed order.
   * The first lookup that yields null ends the search, and the method throws instead of returning
   * a partly filled binding.
   */
  @NonNull
  public static SmartersPlayerIjkVodSeriesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed; the code after the block reads it to build the error message.
    int id;
    // A labeled block used as a single exit for failures: every null check breaks out of it, and
    // falling off its end is impossible because its last statement returns.
    missingId: {
      // Each step first stores the id in id, then looks it up. Keeping that order means that if
      // the lookup returns null, id already names the view that was missing.
      id = R.id.app_aspect_ratio_text;
      // ViewBindings.findChildViewById returns null when no view beneath rootView has the id. The
      // result is inferred from the local's type, so a view of another class under this id causes
      // ClassCastException here rather than a null.
      TextView appAspectRatioText = ViewBindings.findChildViewById(rootView, id);
      if (appAspectRatioText == null) {
        break missingId;
      }

      // Not looked up: the root view itself is cast and used as appVideoBox, so this step cannot
      // fail for a missing id and does not update id.
      LinearLayout appVideoBox = (LinearLayout) rootView;

      id = R.id.app_video_loading;
      ProgressBar appVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (appVideoLoading == null) {
        break missingId;
      }

      id = R.id.app_video_status;
      LinearLayout appVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatus == null) {
        break missingId;
      }

      id = R.id.app_video_status_text;
      TextView appVideoStatusText = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatusText == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, because what it becomes is decided by
      // the nested binding's own bind call below.
      id = R.id.auto_play_popup_layout;
      View autoPlayPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayPopupLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a view; any
      // failure inside it comes from that class, not from this method's missingId path.
      AutoPlayPopupLayoutBinding binding_autoPlayPopupLayout = AutoPlayPopupLayoutBinding.bind(autoPlayPopupLayout);

      id = R.id.cast_button;
      MediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.fl_seek_left;
      FrameLayout flSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (flSeekLeft == null) {
        break missingId;
      }

      id = R.id.fl_seek_right;
      FrameLayout flSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (flSeekRight == null) {
        break missingId;
      }

      // Ids are checked one at a time in this order, so when several views are missing, only the
      // first one reached is reported. For example, if both hp_seekbar and tv_volume were absent,
      // the message names hp_seekbar, and tv_volume is never checked.
      id = R.id.hp_seekbar;
      SeekBar hpSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (hpSeekbar == null) {
        break missingId;
      }

      id = R.id.hud_view;
      TableLayout hudView = ViewBindings.findChildViewById(rootView, id);
      if (hudView == null) {
        break missingId;
      }

      id = R.id.iv_audio_subtitle_track;
      ImageView ivAudioSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSubtitleTrack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_episodes;
      ImageView ivBackEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (ivBackEpisodes == null) {
        break missingId;
      }

      id = R.id.iv_back_settings;
      ImageView ivBackSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSettings == null) {
        break missingId;
      }

      id = R.id.iv_hp_lock;
      ImageView ivHpLock = ViewBindings.findChildViewById(rootView, id);
      if (ivHpLock == null) {
        break missingId;
      }

      id = R.id.iv_hp_play_from_beginning;
      ImageView ivHpPlayFromBeginning = ViewBindings.findChildViewById(rootView, id);
      if (ivHpPlayFromBeginning == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster_box;
      ImageView ivMoviePosterBox = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePosterBox == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playback;
      ImageView ivPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayback == null) {
        break missingId;
      }

      id = R.id.iv_unlock_button;
      ImageView ivUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockButton == null) {
        break missingId;
      }

      id = R.id.ll_aspect_ratio;
      LinearLayout llAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (llAspectRatio == null) {
        break missingId;
      }

      id = R.id.ll_audio_subtitle_settings;
      LinearLayout llAudioSubtitleSettings = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSubtitleSettings == null) {
        break missingId;
      }

      id = R.id.ll_audio_subtitle_settings_click;
      LinearLayout llAudioSubtitleSettingsClick = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSubtitleSettingsClick == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_back_click;
      LinearLayout llBackClick = ViewBindings.findChildViewById(rootView, id);
      if (llBackClick == null) {
        break missingId;
      }

      id = R.id.ll_brightness;
      LinearLayout llBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.ll_casting_to_tv;
      LinearLayout llCastingToTv = ViewBindings.findChildViewById(rootView, id);
      if (llCastingToTv == null) {
        break missingId;
      }

      id = R.id.ll_chromecast_click;
      LinearLayout llChromecastClick = ViewBindings.findChildViewById(rootView, id);
      if (llChromecastClick == null) {
        break missingId;
      }

      id = R.id.ll_crop;
      LinearLayout llCrop = ViewBindings.findChildViewById(rootView, id);
      if (llCrop == null) {
        break missingId;
      }

      id = R.id.ll_episodes;
      LinearLayout llEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (llEpisodes == null) {
        break missingId;
      }

      id = R.id.ll_hp_lock_click;
      LinearLayout llHpLockClick = ViewBindings.findChildViewById(rootView, id);
      if (llHpLockClick == null) {
        break missingId;
      }

      id = R.id.ll_hp_play_from_beginning_click;
      LinearLayout llHpPlayFromBeginningClick = ViewBindings.findChildViewById(rootView, id);
      if (llHpPlayFromBeginningClick == null) {
        break missingId;
      }

      id = R.id.ll_next_episode;
      LinearLayout llNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llNextEpisode == null) {
        break missingId;
      }

      id = R.id.ll_pause_play;
      LinearLayout llPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (llPausePlay == null) {
        break missingId;
      }

      id = R.id.ll_playback_speed;
      LinearLayout llPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.ll_player_footer;
      LinearLayout llPlayerFooter = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerFooter == null) {
        break missingId;
      }

      id = R.id.ll_player_header;
      LinearLayout llPlayerHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeader == null) {
        break missingId;
      }

      id = R.id.ll_player_header_footer;
      LinearLayout llPlayerHeaderFooter = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeaderFooter == null) {
        break missingId;
      }

      id = R.id.ll_player_inner_icons;
      LinearLayout llPlayerInnerIcons = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerInnerIcons == null) {
        break missingId;
      }

      id = R.id.ll_restart;
      LinearLayout llRestart = ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) {
        break missingId;
      }

      id = R.id.ll_screen_locked;
      LinearLayout llScreenLocked = ViewBindings.findChildViewById(rootView, id);
      if (llScreenLocked == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      // This id's resource name is mVideoView rather than snake case, so its R.id constant differs
      // in style from the others; refer to it exactly as written.
      id = R.id.mVideoView;
      SmartersPlayerIJKCore mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.rl_episodes_box;
      RelativeLayout rlEpisodesBox = ViewBindings.findChildViewById(rootView, id);
      if (rlEpisodesBox == null) {
        break missingId;
      }

      id = R.id.rl_movie_poster_box;
      RelativeLayout rlMoviePosterBox = ViewBindings.findChildViewById(rootView, id);
      if (rlMoviePosterBox == null) {
        break missingId;
      }

      id = R.id.rl_settings_box;
      RelativeLayout rlSettingsBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsBox == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      DpadRecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      SeekBar sbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      // The second included layout; it follows the same find, null-check, then nested-bind
      // sequence as auto_play_popup_layout.
      id = R.id.subtitle_layout;
      View subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }
      // The nested binding replaces the raw view from here on: the constructor receives
      // binding_subtitleLayout, not subtitleLayout.
      HpSubtitleLayoutBinding binding_subtitleLayout = HpSubtitleLayoutBinding.bind(subtitleLayout);

      id = R.id.tv_brightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_casting_status_text;
      TextView tvCastingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvCastingStatusText == null) {
        break missingId;
      }

      id = R.id.tv_current_season;
      TextView tvCurrentSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSeason == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_episode_name;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_seek_count_left;
      TextView tvSeekCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekCountLeft == null) {
        break missingId;
      }

      id = R.id.tv_seek_count_right;
      TextView tvSeekCountRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekCountRight == null) {
        break missingId;
      }

      id = R.id.tv_seek_left;
      TextView tvSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekLeft == null) {
        break missingId;
      }

      id = R.id.tv_seek_right;
      TextView tvSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekRight == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Last lookup in the chain; once it succeeds, every required view has been found and the
      // constructor call below cannot be skipped.
      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time for the rootView field; it refers to the
      // same object already stored in appVideoBox. The argument order must match the constructor's
      // parameters one for one.
      return new SmartersPlayerIjkVodSeriesBinding((LinearLayout) rootView, appAspectRatioText,
          appVideoBox, appVideoLoading, appVideoStatus, appVideoStatusText,
          binding_autoPlayPopupLayout, castButton, flSeekLeft, flSeekRight, hpSeekbar, hudView,
          ivAudioSubtitleTrack, ivBack, ivBackEpisodes, ivBackSettings, ivHpLock,
          ivHpPlayFromBeginning, ivMoviePosterBox, ivPause, ivPlay, ivPlayback, ivUnlockButton,
          llAspectRatio, llAudioSubtitleSettings, llAudioSubtitleSettingsClick, llBack, llBackClick,
          llBrightness, llCastingToTv, llChromecastClick, llCrop, llEpisodes, llHpLockClick,
          llHpPlayFromBeginningClick, llNextEpisode, llPausePlay, llPlaybackSpeed, llPlayerFooter,
          llPlayerHeader, llPlayerHeaderFooter, llPlayerInnerIcons, llRestart, llScreenLocked,
          llVolume, mVideoView, rlEpisodesBox, rlMoviePosterBox, rlSettingsBox, rvEpisodes,
          sbBrightness, sbVolume, binding_subtitleLayout, tvBrightness, tvCastingStatusText,
          tvCurrentSeason, tvEndTime, tvEpisodeName, tvEpisodes, tvSeekCountLeft, tvSeekCountRight,
          tvSeekLeft, tvSeekRight, tvSpeed, tvStartTime, tvVolume);
    }
    // Reached only through a break, when id holds the failing lookup. getResourceName turns the
    // numeric id into its full resource name, which includes the type and entry, such as one
    // ending in id/hp_seekbar. It throws Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException whose message ends in that resource
    // name. Callers that catch it receive no binding, and no field of any binding is left half
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
