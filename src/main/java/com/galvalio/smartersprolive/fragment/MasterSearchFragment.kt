/*
 * Runs the search screen of a TV dashboard, where typed text is matched against live, movie and
 * series records and the matches are listed in a D-pad driven grid. Each change of the search
 * field cancels the previous coroutine and starts a new one. That coroutine queries the host
 * activity's database handler on the IO dispatcher, fills searchResultsList on the main thread and
 * then builds a fresh adapter. The host activity must forward key events to onKeyDown, which uses
 * screenNumber to move focus between the header tab, the search field and the results, swapping
 * two ConstraintSets and showing or hiding the activity's header views. onAttach and onCreateView
 * must run first, since every later step relies on contextt and the cloned layouts.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.adapter.MasterSearchAdapter
import com.galvalio.smartersprolive.databinding.FragmentMasterSearchBinding
import com.galvalio.smartersprolive.model.SearchMoviesSeriesModelClass
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MasterSearchFragment : Fragment(), View.OnClickListener {
    /**
     * Focus level for the key handling: 0 is the header tab, 1 is the search field and 2 is the
     * results list. DPAD_DOWN raises it one step at a time and DPAD_UP lowers it through
     * screenNo0_dpadUP or screenNo1_dpadUP.
     */
    var screenNumber = 0
    var binding: FragmentMasterSearchBinding? = null
    /**
     * The most recent search coroutine, kept so that the next keystroke can cancel it before
     * starting another.
     */
    private var job: Job?= null
    var adapterSearchedRecords: MasterSearchAdapter? = null
    var layoutManagerSearchedRecords: androidx.recyclerview.widget.RecyclerView.LayoutManager? = null
    /**
     * Collects matches for the current query and is handed to each new adapter. It is cleared when
     * each search starts and whenever the results are cleared.
     */
    private var searchResultsList = ArrayList<SearchMoviesSeriesModelClass>()
    /**
     * Cloned from the inflated layout in onCreateView and reapplied when focus returns from the
     * results to the search field.
     */
    private val constraintSetHeadertitles = ConstraintSet()
    /**
     * Cloned from the fragment_master_search_2 layout and applied when focus moves down into the
     * results.
     */
    private val constraintSetSearchedResults = ConstraintSet()
    var fadeIn: Animation ?= null
    /**
     * One timestamp shared by all four directions. For example, after an UP accepted at t=1000, a
     * DOWN at t=1200 falls within the 300 ms pause, so it is swallowed and the timestamp stays at
     * 1000. LEFT and RIGHT use the shorter 150 ms pause.
     */
    private var DPADLastPressTimeVOD: Long = 0
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    /**
     * Set to true when the field is emptied, so that a search finishing afterwards clears the
     * screen instead of showing stale matches.
     */
    private var interruptSearch = false
    /**
     * Host context saved in onAttach and cast to DashboardTVActivity wherever the activity's views
     * or database handler are needed.
     */
    private var contextt: Context ?= null

    companion object {
        private const val SPEECH_REQUEST_CODE = 0

    }
    /**
     * Ensures only the latest query reaches the screen. A cancelled job stops at its next
     * suspension point, so its matches are neither added to the list nor shown.
     */
    private fun getSearchRecordsFromDB(mText: String) {
        try {
            // Stop a search that is still running before starting a new one
            if (job?.isActive == true) {
                job?.cancel()
                job?.cancelChildren()
            }
        } catch (e: Exception) {

        }
        job = lifecycleScope.launch(Dispatchers.Main) {
            // Clears the list before the query runs, so matches from an earlier query never mix
            // with the new ones.
            searchResultsList.clear()
            withContext(Dispatchers.IO) {
                searchRecordsInBackground(mText)
            }
            searchedRecordsAdapter()
        }
    }

    /**
     * Runs on the main thread after a search finishes. Either it clears everything because the
     * field was emptied meanwhile, or it shows the list or the no-content view depending on
     * whether anything matched. In every case it returns focus to the search field.
     */
    private fun searchedRecordsAdapter() {
        if (interruptSearch){
            clearMasterSearchResults()
        }
        else{
            try {
                if (searchResultsList.isNotEmpty()) {
                    binding?.containerNoContent?.visibility = View.GONE
                    binding?.rvSearchedRecords?.visibility = View.VISIBLE
                    // Builds a new adapter for each completed search rather than updating the
                    // previous one.
                    adapterSearchedRecords = MasterSearchAdapter(requireContext(), searchResultsList, lifecycleScope, (contextt as DashboardTVActivity).liveStreamDBHandler)
                    binding?.rvSearchedRecords?.adapter = adapterSearchedRecords
                } else {
                    binding?.containerNoContent?.visibility = View.VISIBLE
                    binding?.rvSearchedRecords?.visibility = View.GONE
                }
            } catch (e: Exception) {

            }
        }
        try {
            binding?.etSearch?.requestFocus()
        } catch (e: Exception) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (e: Exception) {

        }
    }
    /**
     * The header ConstraintSet is cloned right after inflation, before any set is applied, so that
     * it holds the untouched starting layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMasterSearchBinding.inflate(inflater, container, false)
        try {
            if (contextt == null && context != null)
                contextt = context
        } catch (e: java.lang.Exception) {}
        constraintSetHeadertitles.clone(binding?.layout)
        constraintSetSearchedResults.clone(activity, R.layout.fragment_master_search_2)
        fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)

        binding?.searchOrb?.setOnClickListener(this)
        setRecyclerviewInitialProperties()
        val onFocusChangeAccountListener = OnFocusChangeAccountListener()
        binding?.searchOrb?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.etSearch?.onFocusChangeListener = onFocusChangeAccountListener
        // The whole current text is passed on each change. Typing "ab" starts a search for "a" and
        // then one for "ab", and the second cancels the first if it is still running.
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (s?.length!! > 0) {
                        interruptSearch = false
                        getSearchRecordsFromDB(s.toString())
                    } else {
                        interruptSearch = true
                        clearMasterSearchResults()
                    }
                } catch (e: Exception) {
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        return binding?.root

    }

    /**
     * One listener is shared by the voice orb and the search field. On focus gain the orb grows to
     * 1.2x, while the search field fades out the palette backdrop. On focus loss, either view
     * scales back to 1.0x over 300 ms.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (v.id == R.id.search_orb) {
                    performScaleXAnimation(1.2f, v)
                    performScaleYAnimation(1.2f, v)

                } else if (v.id == R.id.et_search) {
                    // Fades only when the backdrop is fully opaque, which is the state left by the
                    // fade-in when focus entered the results. This keeps the fade from replaying
                    // while the backdrop is already hidden.
                    if(binding?.posterBGColorPalleteView?.alpha == 1.0f) {
                        val fadeOutAnimation = ObjectAnimator.ofFloat(binding?.posterBGColorPalleteView, "alpha", 1f, 0f)
                        fadeOutAnimation.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Pins alpha at 0 once the fade ends, so the opacity check above
                                // sees the backdrop as hidden.
                                this@MasterSearchFragment.binding?.posterBGColorPalleteView?.alpha = 0f
                            }
                        })
                        fadeOutAnimation.duration = 1000
                        fadeOutAnimation.start()
                    }
                }

            } else {
                performScaleXAnimation(1.0f, v)
                performScaleYAnimation(1.0f, v)
            }

        }

        private fun performScaleXAnimation(vaule: Float, v: View) {
            val searchOrbScaleXAnimation = ObjectAnimator.ofFloat(v, "scaleX", vaule)
            searchOrbScaleXAnimation.duration = 300
            searchOrbScaleXAnimation.start()
        }

        private fun performScaleYAnimation(vaule: Float, v: View) {
            val searchOrbScaleYAnimation = ObjectAnimator.ofFloat(v, "scaleY", vaule)
            searchOrbScaleYAnimation.duration = 300
            searchOrbScaleYAnimation.start()
        }

    }

    /**
     * Handles clicks on the voice orb only. On other devices it passes the search field and the
     * orb to the activity's initializeSpeechRecognizer.
     */
    override fun onClick(view: View) {
        if (view.id == binding?.searchOrb?.id) {


            // Voice search is not offered on Fire TV devices
            if (Build.MODEL.contains("AFT", true)){
                Toast.makeText(contextt, "Action not supported", Toast.LENGTH_SHORT).show()
            }else {
                try {
                    if (requireContext() is DashboardTVActivity)
                        (requireContext() as DashboardTVActivity).initializeSpeechRecognizer(binding?.etSearch!!, binding?.searchOrb!!)
                } catch (_: Exception) {
                }
            }
        }

    }

    /**
     * Both behaviours depend on AppConst flags: the fade-in plays only when
     * shouldAnimateFragmentOnResume is set, and blockMasterSearchFocusFirstTime chooses between
     * blocking and unblocking focus on the root layout.
     */
    override fun onResume() {
        try {
            if (AppConst.shouldAnimateFragmentOnResume){
                binding?.layout?.startAnimation(fadeIn)
            }
            if (AppConst.blockMasterSearchFocusFirstTime){
                Common.blockFocus(binding?.layout)
            }else{
                Common.unBlockFocus(binding?.layout)
            }
        }catch (e: Exception) {
        }
        super.onResume()
    }

    /**
     * Returns true when the key is consumed here and false to leave it unhandled. Presses that
     * arrive inside the pause window are consumed but do nothing.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode){
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                } else
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                when(screenNumber){
                    1 -> {
                        screenNo0_dpadUP()
                        return true
                    }
                    2 -> {
                        // Leaves the results only while AppConst.CURRENT_ITEM_INDEX is below 6.
                        // Otherwise it returns false, so the key is not handled here.
                        if (AppConst.CURRENT_ITEM_INDEX < 6) {
                            screenNo1_dpadUP(true)
                            return true
                        }
                        return false
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                } else
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                when(screenNumber){
                    0 -> {
                        screenNumber++
                        (contextt as DashboardTVActivity).binding?.tabSearch?.setBackgroundResource(R.drawable.shape_header_titles_active)
                        binding?.etSearch?.requestFocus()
                        return true
                    }
                    1 -> {
                        try {
                            // Moves into the results only when the list has items. If no search
                            // has run yet, the adapter is null, the forced item count throws, and
                            // the catch keeps screenNumber at 1.
                            if( binding?.rvSearchedRecords?.adapter?.itemCount!! > 0) {
                                screenNumber++
                                Common.animationCompleteCallback(binding?.layout)
                                // Switches to the results layout and hides the activity's header,
                                // logo and profile views to make room for the list.
                                constraintSetSearchedResults.applyTo(binding?.layout)
                                (contextt as DashboardTVActivity).binding?.containerHeader?.visibility = View.GONE
                                (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = View.GONE
                                (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = View.GONE

                            }else {
                                return true
                            }
                        }catch (e: Exception){
                            screenNumber=1
                            return true
                        }
                        try {
                            binding?.rvSearchedRecords?.requestFocus()
                            // Fades the palette backdrop in over one second. The focus listener
                            // fades it back out when the search field regains focus.
                            val fadeInAnim = ObjectAnimator.ofFloat(binding?.posterBGColorPalleteView, "alpha",0f, 1f)
                            fadeInAnim.duration = 1000
                            fadeInAnim.start()
                        }catch (_: Exception){}
                        return true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                    return true
                } else
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                try {
                    // Swallows LEFT while the header tab or the orb has focus, so focus cannot
                    // move sideways from them.
                    if (activity?.currentFocus!= null && activity?.currentFocus!!.id == R.id.tab_search) {
                        return true
                    }else if (activity?.currentFocus!= null && activity?.currentFocus!!.id == R.id.search_orb) {
                        return true
                    }
                }catch (e: Exception){
                    return false
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                    return true
                } else
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                try {
                    // Swallows RIGHT while the search field has focus.
                    if (activity?.currentFocus!= null && activity?.currentFocus!!.id == R.id.et_search) {
                        return true
                    }
                }catch (e: Exception){
                    return false
                }
                return false
            }
            KeyEvent.KEYCODE_BACK -> {
                try {
                    // Passes BACK to the activity and reports it as handled, unless that call
                    // throws.
                    if (contextt is DashboardTVActivity) {
                        (contextt as DashboardTVActivity).backPressed()
                    }
                } catch (_: Exception) {
                    return false
                }
                return true
            }

        }
        return false
    }

    /**
     * Returns from the search field to the header tab by restoring the tab's normal background and
     * giving it focus.
     */
    fun screenNo0_dpadUP() {
        try {
            screenNumber--
            (contextt as DashboardTVActivity).binding?.tabSearch?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns from the results to the search field. It resets the list selection to the first item
     * when asked, restores the header layout, then shows the activity's header views and fades
     * them in together over one second.
     */
    fun screenNo1_dpadUP(isToResetSelection: Boolean = true) {
        try {
            if (isToResetSelection)
                binding?.rvSearchedRecords?.selectedPosition = 0
            screenNumber--
            Common.animationCompleteCallback(binding?.layout)
            constraintSetHeadertitles.applyTo(binding?.layout)
            (contextt as DashboardTVActivity).binding?.containerHeader?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = View.VISIBLE
            val headersAnimatorSet = AnimatorSet()
            headersAnimatorSet.playTogether(
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.containerHeader, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.ivLogo, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvProfile, "alpha", 0f, 1f)
            )
            headersAnimatorSet.duration = 1000
            headersAnimatorSet.start()
            binding?.etSearch?.requestFocus()
        } catch (e: Exception) {
        }
    }

    /**
     * Sets up the results list once per view. Smooth scrolls use the default duration with a
     * linear interpolator. The list keeps focus at its edges in both directions, so leaving it
     * happens only through the key handling above. The layout manager is captured again after each
     * completed layout.
     */
    private fun setRecyclerviewInitialProperties() {
        val linearInterpolator = LinearInterpolator()
        binding?.rvSearchedRecords?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return RecyclerView.UNDEFINED_DURATION
            }

            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return linearInterpolator
            }
        })
        binding?.rvSearchedRecords?.setHasFixedSize(true)
        binding?.rvSearchedRecords?.setFocusOutAllowed(false, false)
        binding?.rvSearchedRecords?.setFocusOutSideAllowed(false, false)
        binding?.rvSearchedRecords?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: androidx.recyclerview.widget.RecyclerView.State) {
                layoutManagerSearchedRecords = binding?.rvSearchedRecords?.layoutManager
            }
        })


    }

    /**
     * Empties the field, the list and the adapter's data, and hides both the results and the
     * no-content view, so neither is shown after clearing.
     */
    fun clearMasterSearchResults() {
        try {
            binding?.etSearch?.text?.clear()
            searchResultsList.clear()
            adapterSearchedRecords?.clearDataSet()
            binding?.rvSearchedRecords?.visibility = View.GONE
            binding?.containerNoContent?.visibility = View.GONE
        } catch (ex: Exception){

        }
    }

    /** The imported live channels, movies and series whose name holds the text, found off the main thread and
     * listed on it (unless a newer search has cancelled this one). */
    private suspend fun searchRecordsInBackground(mText: String) {
        // With no database handler the search adds nothing, so the results step shows the
        // no-content view.
        val db = (contextt as DashboardTVActivity).liveStreamDBHandler ?: return
        val found = ArrayList<SearchMoviesSeriesModelClass>()
        // Live and movie matches share one mapping, and each record's type is set to the query
        // type string. Results are ordered live, then movie, then series.
        for (type in listOf("live", "movie")) db.searchStreams(type, mText).mapTo(found) {
            SearchMoviesSeriesModelClass().apply {
                this.type = type; streamID = it.streamId; categoryID = it.categoryId; num = it.num; name = it.name
                cover = it.streamIcon; rating = it.ratingFromTen; url = it.url; containerExtension = it.contaiinerExtension
                epgChannelID = it.epgChannelId
            }
        }
        db.searchSeries(mText).mapTo(found) {
            SearchMoviesSeriesModelClass().apply {
                // The numeric series id is converted to text so that it fits the same streamID
                // field the streams use.
                type = "series"; streamID = it.seriesID.toString(); categoryID = it.categoryId; num = it.num; name = it.name
                cover = it.cover; rating = it.rating; description = it.plot; cast = it.cast; director = it.director
                genre = it.genre; releaseDate = it.releaseDate; lastModified = it.last_modified
                youtubeTrailer = it.youTubeTrailer; backdropPath = it.backdrop
            }
        }
        // Matches are gathered in a local list off the main thread and only then added on the main
        // thread, so the shared list is only ever changed there.
        withContext(Dispatchers.Main) { searchResultsList.addAll(found) }
    }
}
