package com.galvalio.smartersprolive.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.galvalio.smartersprolive.databinding.FragmentHomeBinding
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel

class HomeFragment : Fragment() {
    var binding: FragmentHomeBinding? = null
    private var handler: Handler? = null
    private lateinit var runnable: Runnable
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>

    private var slide_left: Animation? = null
    private val posterAutoScrollTime: Int

    // Binds the current slide's movie fields to the views, shows or hides each field,
    // starts the slide animations and schedules the next automatic scroll.
    @SuppressLint("SetTextI18n")
    fun setSliderInfo(position: Int) {
        //Movie Name
        binding?.sliderMovieTitle?.text = setSliderImages[position].name
        binding?.sliderMovieTitle?.visibility = View.VISIBLE

        //Movie description
        binding?.sliderMovieDescription?.text = setSliderImages[position].description
        binding?.sliderMovieDescription?.visibility = View.VISIBLE

        binding?.sliderContainerRatingDuration?.visibility = View.VISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.VISIBLE

        //Movie rating
        setSliderImages[position].rating.let {
            if (!it.isNullOrEmpty()) {
                if (it == "0") {
                    binding?.containerSliderTvRating?.visibility = View.GONE
                } else {
                    if (it.length == 1) {
                        binding?.sliderTvRating?.text = "${it}.0"
                    } else {
                        binding?.sliderTvRating?.text = it
                    }
                    binding?.containerSliderTvRating?.visibility = View.VISIBLE
                }
            } else {
                binding?.containerSliderTvRating?.visibility = View.GONE
            }
        }

        //Movie duration for movies and series
        setSliderImages[position].type.let {
            if (it.equals("movies")) {
                val duration = setSliderImages[position].duration
                if (!duration.isNullOrEmpty()) {
                    binding?.sliderTvDuration?.text = duration
                    binding?.sliderTvDuration?.visibility = View.VISIBLE
                } else {
                    binding?.sliderTvDuration?.visibility = View.GONE
                }
            } else if (it.equals("series")) {
                val seasons = setSliderImages[position].seasons
                if (seasons == 0) {
                    binding?.sliderTvDuration?.visibility = View.GONE
                } else {
                    binding?.sliderTvDuration?.text = "$seasons Seasons"
                    binding?.sliderTvDuration?.visibility = View.VISIBLE
                }
            }
        }

        //Movie release date
        val release = setSliderImages[position].releaseDate
        if (!release.isNullOrEmpty()){
            binding?.sliderTvReleaseDate?.text = release
            binding?.sliderTvReleaseDate?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvReleaseDate?.visibility = View.GONE
        }


        //Movie genre
        val genre = setSliderImages[position].genre
        if (!genre.isNullOrEmpty()) {
            binding?.sliderTvGenre?.text = genre
            binding?.sliderTvGenre?.visibility = View.VISIBLE
            binding?.sliderTvGenreTitle?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvGenre?.visibility = View.GONE
            binding?.sliderTvGenreTitle?.visibility = View.GONE
        }

        //Movie director
        val dirCheck = setSliderImages[position].director
        if (!dirCheck.isNullOrEmpty()) {
            binding?.sliderTvDirector?.text = dirCheck
            binding?.sliderTvDirector?.visibility = View.VISIBLE
            binding?.sliderTvDirectorTitle?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvDirector?.visibility = View.GONE
            binding?.sliderTvDirectorTitle?.visibility = View.GONE
        }


        //Movie video quality
        val video = setSliderImages[position].videoQualityName
        if (!video.isNullOrEmpty()) {
            binding?.tvVideoQualityName?.text = video
            binding?.tvVideoQualityName?.visibility = View.VISIBLE
        } else {
            binding?.tvVideoQualityName?.visibility = View.GONE
        }

        //Movie audio quality
        val audio = setSliderImages[position].audioQualityName
        if (!audio.isNullOrEmpty()) {
            binding?.tvAudioQualityName?.text = audio
            binding?.tvAudioQualityName?.visibility = View.VISIBLE
        } else {
            binding?.tvAudioQualityName?.visibility = View.GONE
        }


        //slider animation
        binding?.sliderMovieTitle?.startAnimation(slide_left)
        binding?.sliderMovieDescription?.startAnimation(slide_left)
        binding?.sliderContainerRatingDuration?.startAnimation(slide_left)
        binding?.sliderContainerGenreDirector?.startAnimation(slide_left)
        binding?.button?.startAnimation(slide_left)

        handler?.postDelayed(runnable, posterAutoScrollTime.toLong())

    }

}
