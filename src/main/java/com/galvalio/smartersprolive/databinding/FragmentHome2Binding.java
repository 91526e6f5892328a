/*
 * Binds the views of the fragment_home_2 layout to typed, final fields, so calling code can reach
 * each widget without doing its own lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each child by its resource ID in a fixed order and calls the private
 * constructor only after every lookup has returned a view. The first absent ID instead produces a
 * NullPointerException naming that ID. The resulting object keeps only these references, and
 * getRoot hands back the layout's top-level ConstraintLayout.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galvalio.smartersprolive.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot without knowing this concrete layout. Instances come only from bind, since the
 * constructor is private.
 */
public final class FragmentHome2Binding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; kept private so callers reach it through the interface
   * method. It is the same object that layout_2 refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds one view found by its ID under the root, and none is null once
   * bind has returned, because bind throws rather than build a binding with a gap. Field names
   * follow the layout IDs in camel case, e.g. button_container becomes buttonContainer and
   * tv_Continue_watching becomes tvContinueWatching.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout containerNoContent;

  @NonNull
  public final ConstraintLayout containerSliderText;

  @NonNull
  public final ConstraintLayout containerSliderTvRating;

  @NonNull
  public final ConstraintLayout containerTopPicks;

  /**
   * The four Guideline fields reference ConstraintLayout helper views that only mark positions for
   * constraints and draw nothing; moving one, for example with a new guide percent, shifts every
   * view constrained to it.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineShadowCenter;

  @NonNull
  public final Guideline guidelineSlider;

  @NonNull
  public final ImageView imageView2;

  /**
   * As a RadioGroup it lets at most one of its RadioButton children be checked at a time; bind
   * only finds it and neither adds nor checks any button.
   */
  @NonNull
  public final RadioGroup indicatorGroup;

  /**
   * Refers to the same object as rootView: bind takes it from a cast of the root instead of a
   * lookup, so it cannot be reported as missing.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView movieGenreTopPics;

  @NonNull
  public final TextView movieNameTopPics;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final View posterBGColorPalleteView;

  /**
   * DpadRecyclerView is a RecyclerView from the dpadrecyclerview library; bind only finds this and
   * rvTopAdded, leaving adapters and any other setup to the caller.
   */
  @NonNull
  public final DpadRecyclerView rvMainContent;

  @NonNull
  public final DpadRecyclerView rvTopAdded;

  @NonNull
  public final LinearLayout sliderContainerGenreDirector;

  @NonNull
  public final LinearLayout sliderContainerRatingDuration;

  @NonNull
  public final ImageView sliderImageView1;

  @NonNull
  public final ImageView sliderIvRatingStar;

  @NonNull
  public final TextView sliderMovieDescription;

  @NonNull
  public final TextView sliderMovieTitle;

  @NonNull
  public final TextView sliderTvDirector;

  @NonNull
  public final TextView sliderTvDirectorTitle;

  @NonNull
  public final TextView sliderTvDuration;

  @NonNull
  public final TextView sliderTvGenre;

  @NonNull
  public final TextView sliderTvGenreTitle;

  @NonNull
  public final TextView sliderTvRating;

  @NonNull
  public final TextView sliderTvReleaseDate;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAudioQualityName;

  @NonNull
  public final TextView tvContinueWatching;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvTopPicks;

  @NonNull
  public final TextView tvVideoQualityName;

  /**
   * Holds the child whose ID is R.id.view; it is typed as plain View, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewGradientShadowSolid;

  @NonNull
  public final View viewMainShadow;

  @NonNull
  public final View viewMainShadowBottomUp;

  @NonNull
  public final View viewMainShadowTopDown;

  @NonNull
  public final View viewParentBottomShadow;

  @NonNull
  public final View viewParentTopShadow;

  /**
   * Stores each looked-up view and receives the root twice, once as rootView and once as layout_2,
   * because both fields are kept. Its only caller is bind, which passes the arguments in field
   * declaration order, so adding a view means changing the parameter list, the assignments and the
   * call in bind together.
   */
  private FragmentHome2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout containerNoContent,
      @NonNull ConstraintLayout containerSliderText,
      @NonNull ConstraintLayout containerSliderTvRating, @NonNull ConstraintLayout containerTopPicks,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineShadowCenter, @NonNull Guideline guidelineSlider,
      @NonNull ImageView imageView2, @NonNull RadioGroup indicatorGroup,
      @NonNull ConstraintLayout layout_2, @NonNull TextView movieGenreTopPics,
      @NonNull TextView movieNameTopPics, @NonNull View palleteOverlayView,
      @NonNull View posterBGColorPalleteView, @NonNull DpadRecyclerView rvMainContent,
      @NonNull DpadRecyclerView rvTopAdded, @NonNull LinearLayout sliderContainerGenreDirector,
      @NonNull LinearLayout sliderContainerRatingDuration, @NonNull ImageView sliderImageView1,
      @NonNull ImageView sliderIvRatingStar, @NonNull TextView sliderMovieDescription,
      @NonNull TextView sliderMovieTitle, @NonNull TextView sliderTvDirector,
      @NonNull TextView sliderTvDirectorTitle, @NonNull TextView sliderTvDuration,
      @NonNull TextView sliderTvGenre, @NonNull TextView sliderTvGenreTitle,
      @NonNull TextView sliderTvRating, @NonNull TextView sliderTvReleaseDate,
      @NonNull TextView textView4, @NonNull TextView tvAudioQualityName,
      @NonNull TextView tvContinueWatching, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvTopPicks, @NonNull TextView tvVideoQualityName, @NonNull View view,
      @NonNull View viewGradientShadowSolid, @NonNull View viewMainShadow,
      @NonNull View viewMainShadowBottomUp, @NonNull View viewMainShadowTopDown,
      @NonNull View viewParentBottomShadow, @NonNull View viewParentTopShadow) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.containerNoContent = containerNoContent;
    this.containerSliderText = containerSliderText;
    this.containerSliderTvRating = containerSliderTvRating;
    this.containerTopPicks = containerTopPicks;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineShadowCenter = guidelineShadowCenter;
    this.guidelineSlider = guidelineSlider;
    this.imageView2 = imageView2;
    this.indicatorGroup = indicatorGroup;
    this.layout_2 = layout_2;
    this.movieGenreTopPics = movieGenreTopPics;
    this.movieNameTopPics = movieNameTopPics;
    this.palleteOverlayView = palleteOverlayView;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.rvMainContent = rvMainContent;
    this.rvTopAdded = rvTopAdded;
    this.sliderContainerGenreDirector = sliderContainerGenreDirector;
    this.sliderContainerRatingDuration = sliderContainerRatingDuration;
    this.sliderImageView1 = sliderImageView1;
    this.sliderIvRatingStar = sliderIvRatingStar;
    this.sliderMovieDescription = sliderMovieDescription;
    this.sliderMovieTitle = sliderMovieTitle;
    this.sliderTvDirector = sliderTvDirector;
    this.sliderTvDirectorTitle = sliderTvDirectorTitle;
    this.sliderTvDuration = sliderTvDuration;
    this.sliderTvGenre = sliderTvGenre;
    this.sliderTvGenreTitle = sliderTvGenreTitle;
    this.sliderTvRating = sliderTvRating;
    this.sliderTvReleaseDate = sliderTvReleaseDate;
    this.textView4 = textView4;
    this.tvAudioQualityName = tvAudioQualityName;
    this.tvContinueWatching = tvContinueWatching;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvTopPicks = tvTopPicks;
    this.tvVideoQualityName = tvVideoQualityName;
    this.view = view;
    this.viewGradientShadowSolid = viewGradientShadowSolid;
    this.viewMainShadow = viewMainShadow;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
    this.viewMainShadowTopDown = viewMainShadowTopDown;
    this.viewParentBottomShadow = viewParentBottomShadow;
    this.viewParentTopShadow = viewParentTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root instead of searching again, so it is the very view that was inflated
    // for, or passed to, bind.
    return rootView;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_width and layout_height attributes are not
    // turned into layout params here, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from the root's layout
    // attributes, but attachToRoot is false; attaching is done by hand below, so bind receives the
    // inflated root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_home_2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing ID throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the ID that failed and can be reported below.
    int id;
    // Each lookup breaks out of this block when its view is absent, skipping the return at the
    // end, so only a run where all lookups succeed reaches the constructor. Because the lookups
    // run in this order, only the first absent ID is reported: with both R.id.button and R.id.view
    // missing, the message names button.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when rootView is not a ViewGroup. Its generic result takes the declared type, so a view of
      // another type under this ID fails with a ClassCastException instead of a null.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_slider_text;
      ConstraintLayout containerSliderText = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderText == null) {
        break missingId;
      }

      id = R.id.container_slider_tv_rating;
      ConstraintLayout containerSliderTvRating = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderTvRating == null) {
        break missingId;
      }

      id = R.id.container_top_picks;
      ConstraintLayout containerTopPicks = ViewBindings.findChildViewById(rootView, id);
      if (containerTopPicks == null) {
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

      id = R.id.guideline_shadow_center;
      Guideline guidelineShadowCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineShadowCenter == null) {
        break missingId;
      }

      id = R.id.guideline_slider;
      Guideline guidelineSlider = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSlider == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      RadioGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      // The root stands in for a lookup here. This line is reached only after the twelve lookups
      // above have succeeded, and if the root is not a ConstraintLayout the cast throws a
      // ClassCastException.
      ConstraintLayout layout_2 = (ConstraintLayout) rootView;

      id = R.id.movie_genre_top_pics;
      TextView movieGenreTopPics = ViewBindings.findChildViewById(rootView, id);
      if (movieGenreTopPics == null) {
        break missingId;
      }

      id = R.id.movie_name_top_pics;
      TextView movieNameTopPics = ViewBindings.findChildViewById(rootView, id);
      if (movieNameTopPics == null) {
        break missingId;
      }

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.rv_top_added;
      DpadRecyclerView rvTopAdded = ViewBindings.findChildViewById(rootView, id);
      if (rvTopAdded == null) {
        break missingId;
      }

      id = R.id.slider_container_genre_director;
      LinearLayout sliderContainerGenreDirector = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerGenreDirector == null) {
        break missingId;
      }

      id = R.id.slider_container_rating_duration;
      LinearLayout sliderContainerRatingDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerRatingDuration == null) {
        break missingId;
      }

      id = R.id.sliderImageView1;
      ImageView sliderImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (sliderImageView1 == null) {
        break missingId;
      }

      id = R.id.slider_iv_rating_star;
      ImageView sliderIvRatingStar = ViewBindings.findChildViewById(rootView, id);
      if (sliderIvRatingStar == null) {
        break missingId;
      }

      id = R.id.slider_movie_description;
      TextView sliderMovieDescription = ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieDescription == null) {
        break missingId;
      }

      id = R.id.slider_movie_title;
      TextView sliderMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_director;
      TextView sliderTvDirector = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirector == null) {
        break missingId;
      }

      id = R.id.slider_tv_director_title;
      TextView sliderTvDirectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirectorTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_duration;
      TextView sliderTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDuration == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre;
      TextView sliderTvGenre = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenre == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre_title;
      TextView sliderTvGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenreTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_rating;
      TextView sliderTvRating = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvRating == null) {
        break missingId;
      }

      id = R.id.slider_tv_release_date;
      TextView sliderTvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvReleaseDate == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_Continue_watching;
      TextView tvContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWatching == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvTopPicks;
      TextView tvTopPicks = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPicks == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      // Each view added to the layout needs the same three steps as its neighbours here: set id,
      // look it up, and break on null, plus an extra constructor argument.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewGradientShadowSolid;
      View viewGradientShadowSolid = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientShadowSolid == null) {
        break missingId;
      }

      id = R.id.viewMainShadow;
      View viewMainShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadow == null) {
        break missingId;
      }

      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      id = R.id.viewMainShadowTopDown;
      View viewMainShadowTopDown = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadowTopDown == null) {
        break missingId;
      }

      id = R.id.viewParentBottomShadow;
      View viewParentBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentBottomShadow == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view has been found, so the block can end in
      // the return below.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // Casts rootView again for the constructor; this cast cannot fail at this point because the
      // same cast for layout_2 has already succeeded.
      return new FragmentHome2Binding((ConstraintLayout) rootView, button, buttonContainer,
          containerNoContent, containerSliderText, containerSliderTvRating, containerTopPicks,
          guidelineLeft, guidelineRight, guidelineShadowCenter, guidelineSlider, imageView2,
          indicatorGroup, layout_2, movieGenreTopPics, movieNameTopPics, palleteOverlayView,
          posterBGColorPalleteView, rvMainContent, rvTopAdded, sliderContainerGenreDirector,
          sliderContainerRatingDuration, sliderImageView1, sliderIvRatingStar,
          sliderMovieDescription, sliderMovieTitle, sliderTvDirector, sliderTvDirectorTitle,
          sliderTvDuration, sliderTvGenre, sliderTvGenreTitle, sliderTvRating, sliderTvReleaseDate,
          textView4, tvAudioQualityName, tvContinueWatching, tvEmptyTitle, tvTopPicks,
          tvVideoQualityName, view, viewGradientShadowSolid, viewMainShadow,
          viewMainShadowBottomUp, viewMainShadowTopDown, viewParentBottomShadow,
          viewParentTopShadow);
    }
    // Reached only through a break, so id holds the failing ID. getResourceName turns that integer
    // into its package:type/entry name so the message is readable, and it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a binding with null fields means no caller ever receives
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
