/*
 * Binds the views of the fragment_home layout to typed fields, so callers reach them without
 * repeated ID lookups. A caller either inflates the layout through one of the inflate methods or
 * hands an existing view tree to bind. Both paths end in bind, which looks up each required child
 * by ID and passes the results to the private constructor. The root of the tree must be a
 * ConstraintLayout, and it is kept twice, as rootView and as layout2. If a required child is
 * absent, bind stops at the first one and throws a NullPointerException naming its ID, so a
 * finished binding never holds a null view.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smartersprolive.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Final, and its constructor is private, so bind is the only way to get an instance and every
 * instance has passed all of bind's null checks.
 */
public final class FragmentHomeBinding {
/**
 * Kept private and exposed through getRoot and getRootLayout; it holds the same object as layout2,
 * since bind passes the cast root for both.
 */
private final androidx.constraintlayout.widget.ConstraintLayout rootView;
/**
 * Each public field is final and non-null once bind returns, because bind refuses to build a
 * binding while any lookup comes back null.
 */
public final android.widget.TextView button;
public final android.widget.LinearLayout buttonContainer;
public final android.widget.LinearLayout containerNoContent;
public final androidx.constraintlayout.widget.ConstraintLayout containerSliderText;
public final androidx.constraintlayout.widget.ConstraintLayout containerSliderTvRating;
public final androidx.constraintlayout.widget.ConstraintLayout containerTopPicks;
/**
 * The guidelines are looked up like any other child and are required, even though a Guideline
 * draws nothing on screen.
 */
public final androidx.constraintlayout.widget.Guideline guidelineLeft;
public final androidx.constraintlayout.widget.Guideline guidelineRight;
public final androidx.constraintlayout.widget.Guideline guidelineShadowCenter;
public final androidx.constraintlayout.widget.Guideline guidelineSlider;
public final android.widget.ImageView imageView2;
public final android.widget.RadioGroup indicatorGroup;
/**
 * Not found by ID: it is the root view itself, cast in bind, so this field and getRootLayout
 * return the same object.
 */
public final androidx.constraintlayout.widget.ConstraintLayout layout2;
public final android.widget.TextView movieGenreTopPics;
public final android.widget.TextView movieNameTopPics;
public final android.view.View palleteOverlayView;
public final android.view.View posterBGColorPalleteView;
/**
 * Only the references to both DpadRecyclerView instances are captured here; no adapter or layout
 * manager is set on them in this class.
 */
public final com.rubensousa.dpadrecyclerview.DpadRecyclerView rvMainContent;
public final com.rubensousa.dpadrecyclerview.DpadRecyclerView rvTopAdded;
public final android.widget.LinearLayout sliderContainerGenreDirector;
public final android.widget.LinearLayout sliderContainerRatingDuration;
public final android.widget.ImageView sliderImageView1;
public final android.widget.ImageView sliderIvRatingStar;
public final android.widget.TextView sliderMovieDescription;
public final android.widget.TextView sliderMovieTitle;
public final android.widget.TextView sliderTvDirector;
public final android.widget.TextView sliderTvDirectorTitle;
public final android.widget.TextView sliderTvDuration;
public final android.widget.TextView sliderTvGenre;
public final android.widget.TextView sliderTvGenreTitle;
public final android.widget.TextView sliderTvRating;
public final android.widget.TextView sliderTvReleaseDate;
public final android.widget.TextView textView4;
public final android.widget.TextView tvAudioQualityName;
public final android.widget.TextView tvContinueWatching;
public final android.widget.TextView tvEmptyTitle;
public final android.widget.TextView tvTopPicks;
public final android.widget.TextView tvVideoQualityName;
public final android.view.View view;
public final android.view.View viewGradientShadowSolid;
public final android.view.View viewMainShadow;
public final android.view.View viewMainShadowBottomUp;
public final android.view.View viewMainShadowTopDown;
public final android.view.View viewParentBottomShadow;
public final android.view.View viewParentTopShadow;
/**
 * Parameters follow field order, and both the first parameter and layout2 receive the same root
 * object from bind.
 */
private FragmentHomeBinding(ConstraintLayout rootView, TextView button, LinearLayout buttonContainer,
        LinearLayout containerNoContent, ConstraintLayout containerSliderText,
        ConstraintLayout containerSliderTvRating, ConstraintLayout containerTopPicks, Guideline guidelineLeft,
        Guideline guidelineRight, Guideline guidelineShadowCenter, Guideline guidelineSlider, ImageView imageView2,
        RadioGroup indicatorGroup, ConstraintLayout layout2, TextView movieGenreTopPics, TextView movieNameTopPics,
        View palleteOverlayView, View posterBGColorPalleteView, DpadRecyclerView rvMainContent,
        DpadRecyclerView rvTopAdded, LinearLayout sliderContainerGenreDirector,
        LinearLayout sliderContainerRatingDuration, ImageView sliderImageView1, ImageView sliderIvRatingStar,
        TextView sliderMovieDescription, TextView sliderMovieTitle, TextView sliderTvDirector,
        TextView sliderTvDirectorTitle, TextView sliderTvDuration, TextView sliderTvGenre,
        TextView sliderTvGenreTitle, TextView sliderTvRating, TextView sliderTvReleaseDate, TextView textView4,
        TextView tvAudioQualityName, TextView tvContinueWatching, TextView tvEmptyTitle, TextView tvTopPicks,
        TextView tvVideoQualityName, View view, View viewGradientShadowSolid, View viewMainShadow,
        View viewMainShadowBottomUp, View viewMainShadowTopDown, View viewParentBottomShadow,
        View viewParentTopShadow) {
        // Plain assignment of each argument to its field, with no checks of its own; the null
        // checks all happen in bind before this runs.
        this.rootView = rootView; this.button = button; this.buttonContainer = buttonContainer; this.containerNoContent = containerNoContent; this.containerSliderText = containerSliderText; this.containerSliderTvRating = containerSliderTvRating; this.containerTopPicks = containerTopPicks; this.guidelineLeft = guidelineLeft; this.guidelineRight = guidelineRight; this.guidelineShadowCenter = guidelineShadowCenter; this.guidelineSlider = guidelineSlider; this.imageView2 = imageView2; this.indicatorGroup = indicatorGroup; this.layout2 = layout2; this.movieGenreTopPics = movieGenreTopPics; this.movieNameTopPics = movieNameTopPics; this.palleteOverlayView = palleteOverlayView; this.posterBGColorPalleteView = posterBGColorPalleteView; this.rvMainContent = rvMainContent; this.rvTopAdded = rvTopAdded; this.sliderContainerGenreDirector = sliderContainerGenreDirector; this.sliderContainerRatingDuration = sliderContainerRatingDuration; this.sliderImageView1 = sliderImageView1; this.sliderIvRatingStar = sliderIvRatingStar; this.sliderMovieDescription = sliderMovieDescription; this.sliderMovieTitle = sliderMovieTitle; this.sliderTvDirector = sliderTvDirector; this.sliderTvDirectorTitle = sliderTvDirectorTitle; this.sliderTvDuration = sliderTvDuration; this.sliderTvGenre = sliderTvGenre; this.sliderTvGenreTitle = sliderTvGenreTitle; this.sliderTvRating = sliderTvRating; this.sliderTvReleaseDate = sliderTvReleaseDate; this.textView4 = textView4; this.tvAudioQualityName = tvAudioQualityName; this.tvContinueWatching = tvContinueWatching; this.tvEmptyTitle = tvEmptyTitle; this.tvTopPicks = tvTopPicks; this.tvVideoQualityName = tvVideoQualityName; this.view = view; this.viewGradientShadowSolid = viewGradientShadowSolid; this.viewMainShadow = viewMainShadow; this.viewMainShadowBottomUp = viewMainShadowBottomUp; this.viewMainShadowTopDown = viewMainShadowTopDown; this.viewParentBottomShadow = viewParentBottomShadow; this.viewParentTopShadow = viewParentTopShadow; }
/**
 * Returns the root as a plain View for callers that need no layout type; it delegates to
 * getRootLayout, so both accessors always agree.
 */
public android.view.View getRoot() { return getRootLayout(); }
/**
 * Typed accessor for the root when ConstraintLayout-specific calls are needed.
 */
public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() { return rootView; }
/**
 * Inflates with no parent, so the root gets no layout params from a container and is not attached
 * anywhere; the caller must add it to a hierarchy itself.
 */
public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }
/**
 * The inflater is always told not to attach, even when attachToParent is true; a non-null parent
 * still supplies layout params for the root, and the explicit addView then attaches it. Binding
 * runs after the optional attach, so a missing view throws only after the root has already been
 * added to parent.
 */
public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(R.layout.fragment_home, parent, false); if (attachToParent) parent.addView(root); return bind(root); }
/**
 * Works on a view tree that is already built, such as one inflated elsewhere. rootView must be a
 * ConstraintLayout because it is cast below; otherwise a ClassCastException is thrown instead of
 * the missing-view error.
 */
public static FragmentHomeBinding bind(android.view.View rootView) {
        // id holds the last looked-up view ID, so the error message can name the missing one
        int id;
        // Labeled block: each failed lookup breaks out of it to the throw below, and only a run
        // where every lookup succeeds reaches the return inside it. id is assigned before each
        // lookup, so after a break it still names the ID that failed.
        missingId: {
        // findChildViewById searches the root's descendants, not the root itself. A view with the
        // right ID but the wrong type fails at the assignment with a ClassCastException rather
        // than taking the missing-view path.
        id = R.id.button; TextView button_ = ViewBindings.findChildViewById(rootView, id); if (button_ == null) break missingId;
        id = R.id.button_container; LinearLayout buttonContainer_ = ViewBindings.findChildViewById(rootView, id); if (buttonContainer_ == null) break missingId;
        id = R.id.container_no_content; LinearLayout containerNoContent_ = ViewBindings.findChildViewById(rootView, id); if (containerNoContent_ == null) break missingId;
        id = R.id.container_slider_text; ConstraintLayout containerSliderText_ = ViewBindings.findChildViewById(rootView, id); if (containerSliderText_ == null) break missingId;
        id = R.id.container_slider_tv_rating; ConstraintLayout containerSliderTvRating_ = ViewBindings.findChildViewById(rootView, id); if (containerSliderTvRating_ == null) break missingId;
        id = R.id.container_top_picks; ConstraintLayout containerTopPicks_ = ViewBindings.findChildViewById(rootView, id); if (containerTopPicks_ == null) break missingId;
        id = R.id.guideline_left; Guideline guidelineLeft_ = ViewBindings.findChildViewById(rootView, id); if (guidelineLeft_ == null) break missingId;
        id = R.id.guideline_right; Guideline guidelineRight_ = ViewBindings.findChildViewById(rootView, id); if (guidelineRight_ == null) break missingId;
        id = R.id.guideline_shadow_center; Guideline guidelineShadowCenter_ = ViewBindings.findChildViewById(rootView, id); if (guidelineShadowCenter_ == null) break missingId;
        id = R.id.guideline_slider; Guideline guidelineSlider_ = ViewBindings.findChildViewById(rootView, id); if (guidelineSlider_ == null) break missingId;
        id = R.id.imageView2; ImageView imageView2_ = ViewBindings.findChildViewById(rootView, id); if (imageView2_ == null) break missingId;
        id = R.id.indicator_group; RadioGroup indicatorGroup_ = ViewBindings.findChildViewById(rootView, id); if (indicatorGroup_ == null) break missingId;
        // The root needs no lookup, so id is left unchanged here. Because the cast sits
        // mid-sequence, after the indicator group check, a root that is not a ConstraintLayout
        // fails only once all earlier lookups have passed.
        ConstraintLayout layout2_ = (ConstraintLayout) rootView;
        id = R.id.movie_genre_top_pics; TextView movieGenreTopPics_ = ViewBindings.findChildViewById(rootView, id); if (movieGenreTopPics_ == null) break missingId;
        id = R.id.movie_name_top_pics; TextView movieNameTopPics_ = ViewBindings.findChildViewById(rootView, id); if (movieNameTopPics_ == null) break missingId;
        // The plain View lookups for the overlay and shadow views only check presence; any View
        // subclass with the matching ID is accepted.
        id = R.id.palleteOverlayView; View palleteOverlayView_ = ViewBindings.findChildViewById(rootView, id); if (palleteOverlayView_ == null) break missingId;
        id = R.id.posterBGColorPalleteView; View posterBGColorPalleteView_ = ViewBindings.findChildViewById(rootView, id); if (posterBGColorPalleteView_ == null) break missingId;
        id = R.id.rv_main_content; DpadRecyclerView rvMainContent_ = ViewBindings.findChildViewById(rootView, id); if (rvMainContent_ == null) break missingId;
        id = R.id.rv_top_added; DpadRecyclerView rvTopAdded_ = ViewBindings.findChildViewById(rootView, id); if (rvTopAdded_ == null) break missingId;
        id = R.id.slider_container_genre_director; LinearLayout sliderContainerGenreDirector_ = ViewBindings.findChildViewById(rootView, id); if (sliderContainerGenreDirector_ == null) break missingId;
        id = R.id.slider_container_rating_duration; LinearLayout sliderContainerRatingDuration_ = ViewBindings.findChildViewById(rootView, id); if (sliderContainerRatingDuration_ == null) break missingId;
        id = R.id.sliderImageView1; ImageView sliderImageView1_ = ViewBindings.findChildViewById(rootView, id); if (sliderImageView1_ == null) break missingId;
        id = R.id.slider_iv_rating_star; ImageView sliderIvRatingStar_ = ViewBindings.findChildViewById(rootView, id); if (sliderIvRatingStar_ == null) break missingId;
        id = R.id.slider_movie_description; TextView sliderMovieDescription_ = ViewBindings.findChildViewById(rootView, id); if (sliderMovieDescription_ == null) break missingId;
        id = R.id.slider_movie_title; TextView sliderMovieTitle_ = ViewBindings.findChildViewById(rootView, id); if (sliderMovieTitle_ == null) break missingId;
        id = R.id.slider_tv_director; TextView sliderTvDirector_ = ViewBindings.findChildViewById(rootView, id); if (sliderTvDirector_ == null) break missingId;
        id = R.id.slider_tv_director_title; TextView sliderTvDirectorTitle_ = ViewBindings.findChildViewById(rootView, id); if (sliderTvDirectorTitle_ == null) break missingId;
        id = R.id.slider_tv_duration; TextView sliderTvDuration_ = ViewBindings.findChildViewById(rootView, id); if (sliderTvDuration_ == null) break missingId;
        id = R.id.slider_tv_genre; TextView sliderTvGenre_ = ViewBindings.findChildViewById(rootView, id); if (sliderTvGenre_ == null) break missingId;
        id = R.id.slider_tv_genre_title; TextView sliderTvGenreTitle_ = ViewBindings.findChildViewById(rootView, id); if (sliderTvGenreTitle_ == null) break missingId;
        id = R.id.slider_tv_rating; TextView sliderTvRating_ = ViewBindings.findChildViewById(rootView, id); if (sliderTvRating_ == null) break missingId;
        id = R.id.slider_tv_release_date; TextView sliderTvReleaseDate_ = ViewBindings.findChildViewById(rootView, id); if (sliderTvReleaseDate_ == null) break missingId;
        id = R.id.textView4; TextView textView4_ = ViewBindings.findChildViewById(rootView, id); if (textView4_ == null) break missingId;
        id = R.id.tv_audio_quality_name; TextView tvAudioQualityName_ = ViewBindings.findChildViewById(rootView, id); if (tvAudioQualityName_ == null) break missingId;
        id = R.id.tv_Continue_watching; TextView tvContinueWatching_ = ViewBindings.findChildViewById(rootView, id); if (tvContinueWatching_ == null) break missingId;
        id = R.id.tv_empty_title; TextView tvEmptyTitle_ = ViewBindings.findChildViewById(rootView, id); if (tvEmptyTitle_ == null) break missingId;
        id = R.id.tvTopPicks; TextView tvTopPicks_ = ViewBindings.findChildViewById(rootView, id); if (tvTopPicks_ == null) break missingId;
        id = R.id.tv_video_quality_name; TextView tvVideoQualityName_ = ViewBindings.findChildViewById(rootView, id); if (tvVideoQualityName_ == null) break missingId;
        id = R.id.view; View view_ = ViewBindings.findChildViewById(rootView, id); if (view_ == null) break missingId;
        id = R.id.viewGradientShadowSolid; View viewGradientShadowSolid_ = ViewBindings.findChildViewById(rootView, id); if (viewGradientShadowSolid_ == null) break missingId;
        id = R.id.viewMainShadow; View viewMainShadow_ = ViewBindings.findChildViewById(rootView, id); if (viewMainShadow_ == null) break missingId;
        id = R.id.viewMainShadowBottomUp; View viewMainShadowBottomUp_ = ViewBindings.findChildViewById(rootView, id); if (viewMainShadowBottomUp_ == null) break missingId;
        id = R.id.viewMainShadowTopDown; View viewMainShadowTopDown_ = ViewBindings.findChildViewById(rootView, id); if (viewMainShadowTopDown_ == null) break missingId;
        id = R.id.viewParentBottomShadow; View viewParentBottomShadow_ = ViewBindings.findChildViewById(rootView, id); if (viewParentBottomShadow_ == null) break missingId;
        // A new required view needs a field, a constructor parameter, a lookup here and a matching
        // argument in the return; a final field left unassigned in the constructor will not
        // compile.
        id = R.id.viewParentTopShadow; View viewParentTopShadow_ = ViewBindings.findChildViewById(rootView, id); if (viewParentTopShadow_ == null) break missingId;
        // Reached only when no lookup broke out. layout2_ is passed twice, once as rootView and
        // once as the layout2 field. Argument order must match the constructor exactly, because
        // many neighbouring parameters share a type and a swap would still compile.
        return new FragmentHomeBinding(layout2_, button_, buttonContainer_, containerNoContent_, containerSliderText_, containerSliderTvRating_, containerTopPicks_, guidelineLeft_, guidelineRight_, guidelineShadowCenter_, guidelineSlider_, imageView2_, indicatorGroup_, layout2_, movieGenreTopPics_, movieNameTopPics_, palleteOverlayView_, posterBGColorPalleteView_, rvMainContent_, rvTopAdded_, sliderContainerGenreDirector_, sliderContainerRatingDuration_, sliderImageView1_, sliderIvRatingStar_, sliderMovieDescription_, sliderMovieTitle_, sliderTvDirector_, sliderTvDirectorTitle_, sliderTvDuration_, sliderTvGenre_, sliderTvGenreTitle_, sliderTvRating_, sliderTvReleaseDate_, textView4_, tvAudioQualityName_, tvContinueWatching_, tvEmptyTitle_, tvTopPicks_, tvVideoQualityName_, view_, viewGradientShadowSolid_, viewMainShadow_, viewMainShadowBottomUp_, viewMainShadowTopDown_, viewParentBottomShadow_, viewParentTopShadow_);
        }
        // Turns the numeric id left by the failed lookup into its full resource name for the
        // message. Example: if guideline_left is absent, the six lookups before it pass, id is set
        // to R.id.guideline_left, the null breaks out of the block, and the message reads "Missing
        // required view with ID: " followed by a name of the form package:id/guideline_left.
        String resourceName = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, in the lookup order above; if several are
        // absent, the rest surface one at a time as each earlier one is added to the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName)); }
}
