/*
 * Gives typed, final references to the views of one inflated screen layout, so callers reach them
 * without repeated id lookups. Both inflate overloads pass their root to bind. bind finds each
 * required child by id and only then calls the private constructor, so every instance has all
 * forty-six fields set. A missing child stops bind with a NullPointerException that names the id.
 * A root that is not a ConstraintLayout fails with a ClassCastException instead. Instances share
 * no state beyond the view objects they point to, and none of their fields change after
 * construction.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are made only through bind, because the constructor is private. Both inflate overloads
 * end in bind, so each path applies the same checks.
 */
public final class FragmentHome3Binding {

    /**
     * The layout root, returned by getRoot. layout2 holds the very same object, because bind casts
     * its one rootView argument for both.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Like every public field below, this is final and never null on a constructed instance. bind
     * breaks out before construction whenever a lookup returns null. The field cannot be
     * reassigned, but the TextView it points to stays mutable.
     */
    public final android.widget.TextView button;

    public final android.widget.LinearLayout buttonContainer;

    public final android.widget.LinearLayout containerNoContent;

    public final androidx.constraintlayout.widget.ConstraintLayout containerSliderText;

    public final androidx.constraintlayout.widget.ConstraintLayout containerSliderTvRating;

    public final androidx.constraintlayout.widget.ConstraintLayout containerTopPicks;

    /**
     * Guideline comes from the ConstraintLayout library. The four guideline fields are required
     * like every other: bind fails if any of their ids is absent.
     */
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;

    public final androidx.constraintlayout.widget.Guideline guidelineRight;

    public final androidx.constraintlayout.widget.Guideline guidelineShadowCenter;

    public final androidx.constraintlayout.widget.Guideline guidelineSlider;

    public final android.widget.ImageView imageView2;

    public final android.widget.RadioGroup indicatorGroup;

    /**
     * This is not looked up by id. bind fills it by casting rootView, so layout2 == getRoot() is
     * true on every instance.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layout2;

    public final android.widget.TextView movieGenreTopPics;

    public final android.widget.TextView movieNameTopPics;

    /**
     * Fields declared as plain View ask only that some view exists under the id. Any View subclass
     * passes the implicit cast, so these lookups fail only when the id is missing.
     */
    public final android.view.View palleteOverlayView;

    public final android.view.View posterBGColorPalleteView;

    /**
     * These use DpadRecyclerView from the com.rubensousa.dpadrecyclerview library. The view under
     * each id must be that class or a subclass, or bind throws a ClassCastException when it
     * assigns the lookup.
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
     * Stores its arguments without checking them and relies on bind to have rejected nulls
     * already. bind passes the arguments by position, and many share a type. Swapping two TextView
     * arguments here, or in the call in bind, still compiles but binds each field to the wrong
     * view.
     */
    private FragmentHome3Binding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            android.widget.TextView button,
            android.widget.LinearLayout buttonContainer,
            android.widget.LinearLayout containerNoContent,
            androidx.constraintlayout.widget.ConstraintLayout containerSliderText,
            androidx.constraintlayout.widget.ConstraintLayout containerSliderTvRating,
            androidx.constraintlayout.widget.ConstraintLayout containerTopPicks,
            androidx.constraintlayout.widget.Guideline guidelineLeft,
            androidx.constraintlayout.widget.Guideline guidelineRight,
            androidx.constraintlayout.widget.Guideline guidelineShadowCenter,
            androidx.constraintlayout.widget.Guideline guidelineSlider,
            android.widget.ImageView imageView2,
            android.widget.RadioGroup indicatorGroup,
            androidx.constraintlayout.widget.ConstraintLayout layout2,
            android.widget.TextView movieGenreTopPics,
            android.widget.TextView movieNameTopPics,
            android.view.View palleteOverlayView,
            android.view.View posterBGColorPalleteView,
            com.rubensousa.dpadrecyclerview.DpadRecyclerView rvMainContent,
            com.rubensousa.dpadrecyclerview.DpadRecyclerView rvTopAdded,
            android.widget.LinearLayout sliderContainerGenreDirector,
            android.widget.LinearLayout sliderContainerRatingDuration,
            android.widget.ImageView sliderImageView1,
            android.widget.ImageView sliderIvRatingStar,
            android.widget.TextView sliderMovieDescription,
            android.widget.TextView sliderMovieTitle,
            android.widget.TextView sliderTvDirector,
            android.widget.TextView sliderTvDirectorTitle,
            android.widget.TextView sliderTvDuration,
            android.widget.TextView sliderTvGenre,
            android.widget.TextView sliderTvGenreTitle,
            android.widget.TextView sliderTvRating,
            android.widget.TextView sliderTvReleaseDate,
            android.widget.TextView textView4,
            android.widget.TextView tvAudioQualityName,
            android.widget.TextView tvContinueWatching,
            android.widget.TextView tvEmptyTitle,
            android.widget.TextView tvTopPicks,
            android.widget.TextView tvVideoQualityName,
            android.view.View view,
            android.view.View viewGradientShadowSolid,
            android.view.View viewMainShadow,
            android.view.View viewMainShadowBottomUp,
            android.view.View viewMainShadowTopDown,
            android.view.View viewParentBottomShadow,
            android.view.View viewParentTopShadow) {
        // rootView and layout2 are assigned from separate parameters, but bind passes the same
        // cast root to both.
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
        this.layout2 = layout2;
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

    /**
     * Hands back the object bind was given, already typed as a ConstraintLayout. It is non-null
     * because bind only builds an instance from a non-null, successfully cast root.
     */
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater has
     * nothing to build layout parameters from, so the root's own layout_ attributes from the
     * resource are not applied.
     */
    @androidx.annotation.NonNull
    public static FragmentHome3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always receives false for attaching, so parent only supplies layout parameters for
     * the root. Attaching is done by the explicit addView below. Precondition: parent must be
     * non-null when attachToParent is true, or parent.addView throws a NullPointerException before
     * bind runs.
     */
    @androidx.annotation.NonNull
    public static FragmentHome3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates the fragment_home_3 layout. Any view later passed to bind must carry the same
        // ids and view classes as this layout.
        android.view.View root = inflater.inflate(R.layout.fragment_home_3, parent, false);
        // addView runs before bind. If bind then throws, the root has already been added as a
        // child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Never returns null: bind either returns a complete binding or throws.
        return bind(root);
    }

    /**
     * Works on any root with the expected structure, not only one produced by inflate.
     * Precondition: rootView is a ConstraintLayout and holds, below it, a view of the declared
     * class for each id checked here. The result is a complete binding or an exception, never a
     * partial binding.
     */
    @androidx.annotation.NonNull
    public static FragmentHome3Binding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed. The code after the block turns that id into a readable name.
        int id;
        // Leaving this block means the view with the current id was not found.
        missingId: {
            // Each step sets id first, then looks it up, then breaks on null. That order keeps the
            // reported name correct. For example, if button exists but button_container does not,
            // id becomes the button_container id, that lookup returns null, the break skips every
            // later lookup, and the message names button_container.
            id = R.id.button;
            // findChildViewById searches only the views below rootView, not rootView itself. It
            // returns null when rootView has no children, so an empty or non-group root fails at
            // this first lookup. Its return type is generic, so the local's declared type decides
            // the cast: a view of another class under this id throws ClassCastException here
            // rather than yielding null.
            android.widget.TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.button_container;
            android.widget.LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.container_no_content;
            android.widget.LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
            if (containerNoContent == null) {
                break missingId;
            }

            id = R.id.container_slider_text;
            androidx.constraintlayout.widget.ConstraintLayout containerSliderText = ViewBindings.findChildViewById(rootView, id);
            if (containerSliderText == null) {
                break missingId;
            }

            id = R.id.container_slider_tv_rating;
            androidx.constraintlayout.widget.ConstraintLayout containerSliderTvRating = ViewBindings.findChildViewById(rootView, id);
            if (containerSliderTvRating == null) {
                break missingId;
            }

            id = R.id.container_top_picks;
            androidx.constraintlayout.widget.ConstraintLayout containerTopPicks = ViewBindings.findChildViewById(rootView, id);
            if (containerTopPicks == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            androidx.constraintlayout.widget.Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            androidx.constraintlayout.widget.Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.guideline_shadow_center;
            androidx.constraintlayout.widget.Guideline guidelineShadowCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineShadowCenter == null) {
                break missingId;
            }

            id = R.id.guideline_slider;
            androidx.constraintlayout.widget.Guideline guidelineSlider = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSlider == null) {
                break missingId;
            }

            id = R.id.imageView2;
            android.widget.ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            // RadioGroup is required too; a LinearLayout under this id would fail the cast even
            // though RadioGroup extends LinearLayout.
            id = R.id.indicator_group;
            android.widget.RadioGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
            if (indicatorGroup == null) {
                break missingId;
            }

            // layout2 names the root itself, which findChildViewById never returns, so it is taken
            // by a direct cast. A root of another class throws ClassCastException here, after the
            // first twelve lookups have already passed.
            androidx.constraintlayout.widget.ConstraintLayout layout2 = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.movie_genre_top_pics;
            android.widget.TextView movieGenreTopPics = ViewBindings.findChildViewById(rootView, id);
            if (movieGenreTopPics == null) {
                break missingId;
            }

            id = R.id.movie_name_top_pics;
            android.widget.TextView movieNameTopPics = ViewBindings.findChildViewById(rootView, id);
            if (movieNameTopPics == null) {
                break missingId;
            }

            id = R.id.palleteOverlayView;
            android.view.View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (palleteOverlayView == null) {
                break missingId;
            }

            id = R.id.posterBGColorPalleteView;
            android.view.View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
            if (posterBGColorPalleteView == null) {
                break missingId;
            }

            // Both recycler lookups need the DpadRecyclerView class. A plain RecyclerView under
            // either id passes the id check but fails the cast.
            id = R.id.rv_main_content;
            com.rubensousa.dpadrecyclerview.DpadRecyclerView rvMainContent = ViewBindings.findChildViewById(rootView, id);
            if (rvMainContent == null) {
                break missingId;
            }

            id = R.id.rv_top_added;
            com.rubensousa.dpadrecyclerview.DpadRecyclerView rvTopAdded = ViewBindings.findChildViewById(rootView, id);
            if (rvTopAdded == null) {
                break missingId;
            }

            id = R.id.slider_container_genre_director;
            android.widget.LinearLayout sliderContainerGenreDirector = ViewBindings.findChildViewById(rootView, id);
            if (sliderContainerGenreDirector == null) {
                break missingId;
            }

            id = R.id.slider_container_rating_duration;
            android.widget.LinearLayout sliderContainerRatingDuration = ViewBindings.findChildViewById(rootView, id);
            if (sliderContainerRatingDuration == null) {
                break missingId;
            }

            // Ids are matched exactly as spelled, so renaming sliderImageView1 or any other id in
            // the layout requires changing the matching reference here.
            id = R.id.sliderImageView1;
            android.widget.ImageView sliderImageView1 = ViewBindings.findChildViewById(rootView, id);
            if (sliderImageView1 == null) {
                break missingId;
            }

            id = R.id.slider_iv_rating_star;
            android.widget.ImageView sliderIvRatingStar = ViewBindings.findChildViewById(rootView, id);
            if (sliderIvRatingStar == null) {
                break missingId;
            }

            id = R.id.slider_movie_description;
            android.widget.TextView sliderMovieDescription = ViewBindings.findChildViewById(rootView, id);
            if (sliderMovieDescription == null) {
                break missingId;
            }

            id = R.id.slider_movie_title;
            android.widget.TextView sliderMovieTitle = ViewBindings.findChildViewById(rootView, id);
            if (sliderMovieTitle == null) {
                break missingId;
            }

            id = R.id.slider_tv_director;
            android.widget.TextView sliderTvDirector = ViewBindings.findChildViewById(rootView, id);
            if (sliderTvDirector == null) {
                break missingId;
            }

            id = R.id.slider_tv_director_title;
            android.widget.TextView sliderTvDirectorTitle = ViewBindings.findChildViewById(rootView, id);
            if (sliderTvDirectorTitle == null) {
                break missingId;
            }

            id = R.id.slider_tv_duration;
            android.widget.TextView sliderTvDuration = ViewBindings.findChildViewById(rootView, id);
            if (sliderTvDuration == null) {
                break missingId;
            }

            id = R.id.slider_tv_genre;
            android.widget.TextView sliderTvGenre = ViewBindings.findChildViewById(rootView, id);
            if (sliderTvGenre == null) {
                break missingId;
            }

            id = R.id.slider_tv_genre_title;
            android.widget.TextView sliderTvGenreTitle = ViewBindings.findChildViewById(rootView, id);
            if (sliderTvGenreTitle == null) {
                break missingId;
            }

            id = R.id.slider_tv_rating;
            android.widget.TextView sliderTvRating = ViewBindings.findChildViewById(rootView, id);
            if (sliderTvRating == null) {
                break missingId;
            }

            id = R.id.slider_tv_release_date;
            android.widget.TextView sliderTvReleaseDate = ViewBindings.findChildViewById(rootView, id);
            if (sliderTvReleaseDate == null) {
                break missingId;
            }

            id = R.id.textView4;
            android.widget.TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.tv_audio_quality_name;
            android.widget.TextView tvAudioQualityName = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioQualityName == null) {
                break missingId;
            }

            // The id spelling tv_Continue_watching, with its capital letter, must match the layout
            // exactly. The field name does not have to match it.
            id = R.id.tv_Continue_watching;
            android.widget.TextView tvContinueWatching = ViewBindings.findChildViewById(rootView, id);
            if (tvContinueWatching == null) {
                break missingId;
            }

            id = R.id.tv_empty_title;
            android.widget.TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            id = R.id.tvTopPicks;
            android.widget.TextView tvTopPicks = ViewBindings.findChildViewById(rootView, id);
            if (tvTopPicks == null) {
                break missingId;
            }

            id = R.id.tv_video_quality_name;
            android.widget.TextView tvVideoQualityName = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoQualityName == null) {
                break missingId;
            }

            // The id here is view; the lookup follows the same null rule as the rest, and any View
            // subclass is accepted.
            id = R.id.view;
            android.view.View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewGradientShadowSolid;
            android.view.View viewGradientShadowSolid = ViewBindings.findChildViewById(rootView, id);
            if (viewGradientShadowSolid == null) {
                break missingId;
            }

            id = R.id.viewMainShadow;
            android.view.View viewMainShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewMainShadow == null) {
                break missingId;
            }

            id = R.id.viewMainShadowBottomUp;
            android.view.View viewMainShadowBottomUp = ViewBindings.findChildViewById(rootView, id);
            if (viewMainShadowBottomUp == null) {
                break missingId;
            }

            id = R.id.viewMainShadowTopDown;
            android.view.View viewMainShadowTopDown = ViewBindings.findChildViewById(rootView, id);
            if (viewMainShadowTopDown == null) {
                break missingId;
            }

            id = R.id.viewParentBottomShadow;
            android.view.View viewParentBottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewParentBottomShadow == null) {
                break missingId;
            }

            // The last lookup. Passing it means every required view was found, so the constructor
            // receives no nulls.
            id = R.id.viewParentTopShadow;
            android.view.View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewParentTopShadow == null) {
                break missingId;
            }

            // The return sits inside the block, so the lines after the block run only after a
            // break. rootView is cast again here, giving the same object already held in layout2.
            return new FragmentHome3Binding((androidx.constraintlayout.widget.ConstraintLayout) rootView, button,
                    buttonContainer, containerNoContent, containerSliderText, containerSliderTvRating,
                    containerTopPicks, guidelineLeft, guidelineRight, guidelineShadowCenter, guidelineSlider,
                    imageView2, indicatorGroup, layout2, movieGenreTopPics, movieNameTopPics, palleteOverlayView,
                    posterBGColorPalleteView, rvMainContent, rvTopAdded, sliderContainerGenreDirector,
                    sliderContainerRatingDuration, sliderImageView1, sliderIvRatingStar, sliderMovieDescription,
                    sliderMovieTitle, sliderTvDirector, sliderTvDirectorTitle, sliderTvDuration, sliderTvGenre,
                    sliderTvGenreTitle, sliderTvRating, sliderTvReleaseDate, textView4, tvAudioQualityName,
                    tvContinueWatching, tvEmptyTitle, tvTopPicks, tvVideoQualityName, view, viewGradientShadowSolid,
                    viewMainShadow, viewMainShadowBottomUp, viewMainShadowTopDown, viewParentBottomShadow,
                    viewParentTopShadow);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName gives
        // the package:type/entry form; a failure at button_container gives a name ending in
        // id/button_container. If the id is unknown to rootView's resources, getResourceName
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so bind and both inflate overloads declare no
        // exception. Callers that want to handle a mismatched layout must catch it explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
