/*
 * Binds the views of the activity_movies_info layout to typed final fields so callers reach them
 * without their own lookups. inflate builds the view tree and passes its root to bind. bind looks
 * up each required child id in turn and stops at the first one not found. Only when all thirty-two
 * are found does it call the private constructor with them; otherwise it throws a
 * NullPointerException naming the absent id. getRoot returns the root ConstraintLayout, which is
 * also exposed as layout_2.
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

public final class ActivityMoviesInfoBinding {
  /**
   * The inflated layout root; bind casts it to ConstraintLayout, so a layout whose root has
   * another type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child; bind does no lookup for it.
   */
  public final ConstraintLayout layout_2;

  /**
   * Bound from R.id.cl_movie_info and typed LinearLayout, unlike the other cl fields. If a view of
   * another class carries that id, the assignment in bind throws ClassCastException.
   */
  public final LinearLayout clMovieInfo;

  /**
   * Bound from R.id.cl_add_to_fav. Each of the three cl fields here has an iv and a tv field with
   * the same suffix, bound from matching ids.
   */
  public final ConstraintLayout clAddToFav;

  public final ConstraintLayout clWatchNow;

  public final ConstraintLayout clWatchTrailer;

  public final ImageView ivAddToFav;

  public final ImageView ivFavourite;

  public final ImageView ivMovieBackdrop;

  public final ImageView ivMoviePoster;

  public final ImageView ivWatchNow;

  public final ImageView ivWatchTrailer;

  /**
   * The only ProgressBar in the binding, bound from R.id.pb_button_recent_watch.
   */
  public final ProgressBar pbButtonRecentWatch;

  /**
   * Bound from R.id.rv_cast_and_crew, and like rvRelatedMovies typed DpadRecyclerView. The layout
   * must declare that class under the id, or the assignment in bind fails with ClassCastException.
   */
  public final DpadRecyclerView rvCastAndCrew;

  public final DpadRecyclerView rvRelatedMovies;

  /**
   * Bound from R.id.shimmer_layout; typed ShimmerFrameLayout, so the layout must use that class
   * under this id.
   */
  public final ShimmerFrameLayout shimmerLayout;

  public final TextView tvAddToFav;

  public final TextView tvAudioQualityName;

  public final TextView tvCastAndCrew;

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

  public final TextView tvVideoQualityName;

  public final TextView tvWatchNow;

  public final TextView tvWatchTrailer;

  /**
   * Typed as plain View, so any view class under R.id.view_main_shadow_bottom_up passes the
   * lookup, and viewParentTopShadow likewise.
   */
  public final View viewMainShadowBottomUp;

  public final View viewParentTopShadow;

  private ActivityMoviesInfoBinding(ConstraintLayout rootView,
      LinearLayout clMovieInfo,
      ConstraintLayout clAddToFav,
      ConstraintLayout clWatchNow,
      ConstraintLayout clWatchTrailer,
      ImageView ivAddToFav,
      ImageView ivFavourite,
      ImageView ivMovieBackdrop,
      ImageView ivMoviePoster,
      ImageView ivWatchNow,
      ImageView ivWatchTrailer,
      ProgressBar pbButtonRecentWatch,
      DpadRecyclerView rvCastAndCrew,
      DpadRecyclerView rvRelatedMovies,
      ShimmerFrameLayout shimmerLayout,
      TextView tvAddToFav,
      TextView tvAudioQualityName,
      TextView tvCastAndCrew,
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
      TextView tvVideoQualityName,
      TextView tvWatchNow,
      TextView tvWatchTrailer,
      View viewMainShadowBottomUp,
      View viewParentTopShadow) {
    // The root is stored twice, here and as layout_2, so both fields point at the same layout
    // root.
    this.rootView = rootView;
    this.layout_2 = rootView;
    this.clMovieInfo = clMovieInfo;
    this.clAddToFav = clAddToFav;
    this.clWatchNow = clWatchNow;
    this.clWatchTrailer = clWatchTrailer;
    this.ivAddToFav = ivAddToFav;
    this.ivFavourite = ivFavourite;
    this.ivMovieBackdrop = ivMovieBackdrop;
    this.ivMoviePoster = ivMoviePoster;
    this.ivWatchNow = ivWatchNow;
    this.ivWatchTrailer = ivWatchTrailer;
    this.pbButtonRecentWatch = pbButtonRecentWatch;
    this.rvCastAndCrew = rvCastAndCrew;
    this.rvRelatedMovies = rvRelatedMovies;
    this.shimmerLayout = shimmerLayout;
    this.tvAddToFav = tvAddToFav;
    this.tvAudioQualityName = tvAudioQualityName;
    this.tvCastAndCrew = tvCastAndCrew;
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
    this.tvVideoQualityName = tvVideoQualityName;
    this.tvWatchNow = tvWatchNow;
    this.tvWatchTrailer = tvWatchTrailer;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
    this.viewParentTopShadow = viewParentTopShadow;
  }

  /**
   * Returns the same object that was inflated or passed to bind.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  public static ActivityMoviesInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMoviesInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself for bind. With true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_movies_info, parent, false);
    // Attaches by hand after inflating. attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMoviesInfoBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the child that was
    // not found.
    int id;
    // Labelled block: every lookup below breaks out of it on null, skipping the constructor and
    // falling through to the throw. Lookups run in field order, so when several ids are absent
    // only the first is reported.
    missingId: {
      id = R.id.cl_movie_info;
      // Returns null when no view under rootView carries this id, and that null triggers the
      // break.
      LinearLayout clMovieInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMovieInfo == null) {
        break missingId;
      }

      id = R.id.cl_add_to_fav;
      ConstraintLayout clAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (clAddToFav == null) {
        break missingId;
      }

      id = R.id.cl_watch_now;
      ConstraintLayout clWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (clWatchNow == null) {
        break missingId;
      }

      id = R.id.cl_watch_trailer;
      ConstraintLayout clWatchTrailer = ViewBindings.findChildViewById(rootView, id);
      if (clWatchTrailer == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_movie_backdrop;
      ImageView ivMovieBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivMovieBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.iv_watch_trailer;
      ImageView ivWatchTrailer = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchTrailer == null) {
        break missingId;
      }

      id = R.id.pb_button_recent_watch;
      ProgressBar pbButtonRecentWatch = ViewBindings.findChildViewById(rootView, id);
      if (pbButtonRecentWatch == null) {
        break missingId;
      }

      // The two list lookups follow the same pattern; a layout variant lacking either list makes
      // bind throw instead of returning a partial binding.
      id = R.id.rv_cast_and_crew;
      DpadRecyclerView rvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_related_movies;
      DpadRecyclerView rvRelatedMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFav == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_cast_and_crew;
      TextView tvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
      if (tvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.tv_movie_desc;
      TextView tvMovieDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDesc == null) {
        break missingId;
      }

      id = R.id.tv_movie_director;
      TextView tvMovieDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirector == null) {
        break missingId;
      }

      id = R.id.tv_movie_director_title;
      TextView tvMovieDirectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirectorTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_duration;
      TextView tvMovieDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDuration == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre;
      TextView tvMovieGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieGenre == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre_title;
      TextView tvMovieGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieGenreTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_movie_rating;
      TextView tvMovieRating = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieRating == null) {
        break missingId;
      }

      id = R.id.tv_movie_release_date;
      TextView tvMovieReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_related_movies;
      TextView tvRelatedMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      id = R.id.tv_watch_trailer;
      TextView tvWatchTrailer = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTrailer == null) {
        break missingId;
      }

      id = R.id.view_main_shadow_bottom_up;
      View viewMainShadowBottomUp = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      // Last required lookup; passing it means every field of the constructor has a non-null view.
      id = R.id.view_parent_top_shadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The cast needs the root itself to be a
      // ConstraintLayout; otherwise this line throws ClassCastException instead of the missing-id
      // error.
      return new ActivityMoviesInfoBinding((ConstraintLayout) rootView, clMovieInfo, clAddToFav,
          clWatchNow, clWatchTrailer, ivAddToFav, ivFavourite, ivMovieBackdrop, ivMoviePoster,
          ivWatchNow, ivWatchTrailer, pbButtonRecentWatch, rvCastAndCrew, rvRelatedMovies,
          shimmerLayout, tvAddToFav, tvAudioQualityName, tvCastAndCrew, tvMovieDesc,
          tvMovieDirector, tvMovieDirectorTitle, tvMovieDuration, tvMovieGenre, tvMovieGenreTitle,
          tvMovieName, tvMovieRating, tvMovieReleaseDate, tvRelatedMovies, tvVideoQualityName,
          tvWatchNow, tvWatchTrailer, viewMainShadowBottomUp, viewParentTopShadow);
    }
    // getResourceName turns the numeric id into its package:type/name form. An absent
    // tv_movie_name, for example, is reported by that readable name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate see a NullPointerException, not a null binding, when a required
    // child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
