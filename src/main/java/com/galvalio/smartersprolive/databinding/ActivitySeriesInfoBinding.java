/*
 * Holds direct references to the views of the activity_series_info layout, so callers read them as
 * fields instead of repeating id lookups. A caller either inflates the layout with one of the
 * inflate overloads, which hand the new tree to bind, or passes an already inflated tree straight
 * to bind. bind looks up thirty-six required child views in a fixed order. Only if every lookup
 * succeeds does it build an instance through the private constructor; the first id not found ends
 * the lookups and is reported in a NullPointerException. The root must be a ConstraintLayout, and
 * getRoot returns that same object.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvalio.smartersprolive.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Declares no interface, ViewBinding included, so code that expects a ViewBinding cannot accept
 * this type even though it has getRoot and the same inflate and bind factories.
 */
public final class ActivitySeriesInfoBinding {
  /**
   * Root of the bound tree, set from the view passed to bind after a cast to ConstraintLayout;
   * getRoot hands out this reference unchanged.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once in the constructor. Only bind calls that
   * constructor, and only after its null checks, so none of these fields is ever null. layout2 is
   * the exception to the id lookups: it is the root itself, so layout2 == getRoot().
   */
  public final ConstraintLayout layout2;
  public final ConstraintLayout clAddToFav;
  public final ConstraintLayout clMovieInfo;
  public final ConstraintLayout clSeasons;
  public final ConstraintLayout clWatchNow;
  public final ImageView ivAddToFav;
  public final ImageView ivFavourite;
  public final ImageView ivMovieBackdrop;
  public final ImageView ivMoviePoster;
  public final ImageView ivSeasons;
  public final ImageView ivSeasonsArrow;
  public final ImageView ivWatchNow;
  public final LinearLayout lltBackdrop;
  public final ProgressBar pbButtonRecentWatch;
  public final DpadRecyclerView rvCastAndCrew;
  public final DpadRecyclerView rvEpisodes;
  public final DpadRecyclerView rvRelatedSeries;
  public final ShimmerFrameLayout shimmerLayout;
  public final TextView tvAddToFav;
  public final TextView tvAudioQualityName;
  public final TextView tvCastAndCrew;
  public final TextView tvEpisodes;
  public final TextView tvMovieDesc;
  public final TextView tvMovieDirector;
  public final TextView tvMovieDirectorTitle;
  public final TextView tvMovieDuration;
  public final TextView tvMovieGenre;
  public final TextView tvMovieGenreTitle;
  public final TextView tvMovieName;
  public final TextView tvMovieRating;
  public final TextView tvMovieReleaseDate;
  public final TextView tvRelatedMovies;
  public final TextView tvSeasonEpisode;
  public final TextView tvSeasons;
  public final TextView tvVideoQualityName;
  public final TextView tvWatchNow;
  public final View viewMainShadowBottomUp;

  /**
   * Private, so instances come only from bind. It stores each argument as given and checks nothing
   * further itself.
   */
  private ActivitySeriesInfoBinding(ConstraintLayout rootView,
      ConstraintLayout layout2,
      ConstraintLayout clAddToFav,
      ConstraintLayout clMovieInfo,
      ConstraintLayout clSeasons,
      ConstraintLayout clWatchNow,
      ImageView ivAddToFav,
      ImageView ivFavourite,
      ImageView ivMovieBackdrop,
      ImageView ivMoviePoster,
      ImageView ivSeasons,
      ImageView ivSeasonsArrow,
      ImageView ivWatchNow,
      LinearLayout lltBackdrop,
      ProgressBar pbButtonRecentWatch,
      DpadRecyclerView rvCastAndCrew,
      DpadRecyclerView rvEpisodes,
      DpadRecyclerView rvRelatedSeries,
      ShimmerFrameLayout shimmerLayout,
      TextView tvAddToFav,
      TextView tvAudioQualityName,
      TextView tvCastAndCrew,
      TextView tvEpisodes,
      TextView tvMovieDesc,
      TextView tvMovieDirector,
      TextView tvMovieDirectorTitle,
      TextView tvMovieDuration,
      TextView tvMovieGenre,
      TextView tvMovieGenreTitle,
      TextView tvMovieName,
      TextView tvMovieRating,
      TextView tvMovieReleaseDate,
      TextView tvRelatedMovies,
      TextView tvSeasonEpisode,
      TextView tvSeasons,
      TextView tvVideoQualityName,
      TextView tvWatchNow,
      View viewMainShadowBottomUp) {
    this.rootView = rootView;
    this.layout2 = layout2;
    this.clAddToFav = clAddToFav;
    this.clMovieInfo = clMovieInfo;
    this.clSeasons = clSeasons;
    this.clWatchNow = clWatchNow;
    this.ivAddToFav = ivAddToFav;
    this.ivFavourite = ivFavourite;
    this.ivMovieBackdrop = ivMovieBackdrop;
    this.ivMoviePoster = ivMoviePoster;
    this.ivSeasons = ivSeasons;
    this.ivSeasonsArrow = ivSeasonsArrow;
    this.ivWatchNow = ivWatchNow;
    this.lltBackdrop = lltBackdrop;
    this.pbButtonRecentWatch = pbButtonRecentWatch;
    this.rvCastAndCrew = rvCastAndCrew;
    this.rvEpisodes = rvEpisodes;
    this.rvRelatedSeries = rvRelatedSeries;
    this.shimmerLayout = shimmerLayout;
    this.tvAddToFav = tvAddToFav;
    this.tvAudioQualityName = tvAudioQualityName;
    this.tvCastAndCrew = tvCastAndCrew;
    this.tvEpisodes = tvEpisodes;
    this.tvMovieDesc = tvMovieDesc;
    this.tvMovieDirector = tvMovieDirector;
    this.tvMovieDirectorTitle = tvMovieDirectorTitle;
    this.tvMovieDuration = tvMovieDuration;
    this.tvMovieGenre = tvMovieGenre;
    this.tvMovieGenreTitle = tvMovieGenreTitle;
    this.tvMovieName = tvMovieName;
    this.tvMovieRating = tvMovieRating;
    this.tvMovieReleaseDate = tvMovieReleaseDate;
    this.tvRelatedMovies = tvRelatedMovies;
    this.tvSeasonEpisode = tvSeasonEpisode;
    this.tvSeasons = tvSeasons;
    this.tvVideoQualityName = tvVideoQualityName;
    this.tvWatchNow = tvWatchNow;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
  }

  /**
   * Returns the same ConstraintLayout object that bind received, the only way to reach the private
   * rootView.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout params from a parent
   * until the caller adds it somewhere.
   */
  public static ActivitySeriesInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to build the root's layout params during inflation, then attaches by hand.
   * parent must be non-null whenever attachToParent is true, or the addView call throws a
   * NullPointerException.
   */
  public static ActivitySeriesInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_series_info, parent, false);
    // Adding the root here, rather than passing attachToParent to the inflater, keeps the inflated
    // view the root itself; an inflater call with attachToRoot true would return the parent
    // instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById on rootView and is cast to its declared widget
   * type. A view with the right id but another class therefore throws ClassCastException, not the
   * missing-id error. A null result breaks out of the labelled block at once.
   */
  public static ActivitySeriesInfoBinding bind(View rootView) {
    // Declared outside the block so the failure path after it can still read whichever id was
    // tried last.
    int id;
    // The labelled block serves as a forward jump: break missingId skips the return and lands on
    // the exception code, which runs only after a failed lookup.
    missingId: {
      id = R.id.cl_add_to_fav;
      ConstraintLayout clAddToFav = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAddToFav == null) {
        break missingId;
      }

      id = R.id.cl_movie_info;
      ConstraintLayout clMovieInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMovieInfo == null) {
        break missingId;
      }

      id = R.id.cl_seasons;
      ConstraintLayout clSeasons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSeasons == null) {
        break missingId;
      }

      id = R.id.cl_watch_now;
      ConstraintLayout clWatchNow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWatchNow == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_movie_backdrop;
      ImageView ivMovieBackdrop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMovieBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.iv_seasons;
      ImageView ivSeasons = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeasons == null) {
        break missingId;
      }

      id = R.id.iv_seasons_arrow;
      ImageView ivSeasonsArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonsArrow == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.llt_backdrop;
      LinearLayout lltBackdrop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lltBackdrop == null) {
        break missingId;
      }

      id = R.id.pb_button_recent_watch;
      ProgressBar pbButtonRecentWatch = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbButtonRecentWatch == null) {
        break missingId;
      }

      id = R.id.rv_cast_and_crew;
      DpadRecyclerView rvCastAndCrew = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      DpadRecyclerView rvEpisodes = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_related_series;
      DpadRecyclerView rvRelatedSeries = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedSeries == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFav == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_cast_and_crew;
      TextView tvCastAndCrew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView tvEpisodes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_movie_desc;
      TextView tvMovieDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDesc == null) {
        break missingId;
      }

      id = R.id.tv_movie_director;
      TextView tvMovieDirector = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirector == null) {
        break missingId;
      }

      id = R.id.tv_movie_director_title;
      TextView tvMovieDirectorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirectorTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_duration;
      TextView tvMovieDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDuration == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre;
      TextView tvMovieGenre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieGenre == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre_title;
      TextView tvMovieGenreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieGenreTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_movie_rating;
      TextView tvMovieRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieRating == null) {
        break missingId;
      }

      id = R.id.tv_movie_release_date;
      TextView tvMovieReleaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_related_movies;
      TextView tvRelatedMovies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.tv_season_episode;
      TextView tvSeasonEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonEpisode == null) {
        break missingId;
      }

      id = R.id.tv_seasons;
      TextView tvSeasons = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeasons == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      id = R.id.view_main_shadow_bottom_up;
      // No cast, because the field type is plain View, so any view class with this id is accepted.
      View viewMainShadowBottomUp = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      // layout2 gets no id lookup. It is cast from the root, so if the root is not a
      // ConstraintLayout, ClassCastException is thrown here, after all child lookups have passed.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      // Arguments are positional and many share a type, eighteen of them TextViews. A reordering
      // here still compiles but binds the wrong view to a field, so this list must follow the
      // constructor's parameter order exactly.
      return new ActivitySeriesInfoBinding((ConstraintLayout) rootView, layout2, clAddToFav,
          clMovieInfo, clSeasons, clWatchNow, ivAddToFav, ivFavourite, ivMovieBackdrop,
          ivMoviePoster, ivSeasons, ivSeasonsArrow, ivWatchNow, lltBackdrop, pbButtonRecentWatch,
          rvCastAndCrew, rvEpisodes, rvRelatedSeries, shimmerLayout, tvAddToFav, tvAudioQualityName,
          tvCastAndCrew, tvEpisodes, tvMovieDesc, tvMovieDirector, tvMovieDirectorTitle,
          tvMovieDuration, tvMovieGenre, tvMovieGenreTitle, tvMovieName, tvMovieRating,
          tvMovieReleaseDate, tvRelatedMovies, tvSeasonEpisode, tvSeasons, tvVideoQualityName,
          tvWatchNow, viewMainShadowBottomUp);
    }
    // Example: if the tree has every view up to tv_movie_duration but no tv_movie_genre, the break
    // leaves id = R.id.tv_movie_genre. getResourceName turns that into a name of the form
    // package:id/tv_movie_genre, which is appended to the message. Only the first view not found
    // is reported, because later ones are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException although nothing was dereferenced, so callers that handle
    // binding failures must catch this type. getResourceName is reached only on this path, so a
    // successful bind never touches Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
