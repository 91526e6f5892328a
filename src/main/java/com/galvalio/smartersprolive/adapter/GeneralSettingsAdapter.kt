/*
 * Binds a list of settings entries to rows in a RecyclerView and uses row focus to drive a detail
 * pane in the host activity. onCreateViewHolder inflates a row, ViewHolder caches its views, and
 * onBindViewHolder fills in the text and icon and attaches a focus listener tied to that position.
 * When a row gains focus, the listener asks the activity to update its third title, turns the row
 * white, and swaps the fragment in fl_third_container_fragments based on the entry's
 * fragmentNames. When a row loses focus, its colours go back to the theme's text colour.
 */
package com.galvalio.smartersprolive.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.fragment.AutoClearCacheFragment
import com.galvalio.smartersprolive.fragment.AutoPlayNextEpisodeFragment
import com.galvalio.smartersprolive.fragment.ChannelsHistoryLimitFragment
import com.galvalio.smartersprolive.fragment.EmptyFragment
import com.galvalio.smartersprolive.fragment.SortingFragment
import com.galvalio.smartersprolive.fragment.SubtitleFragment
import com.galvalio.smartersprolive.fragment.UserAgentFragment
import com.galvalio.smartersprolive.fragment.WatchingHistoryFragment
import com.galvalio.smartersprolive.model.SettingsSubOptionsModel
import com.galvalio.smartersprolive.utils.Common

/**
 * The context must be a SettingsActivity for the focus handling to do anything. itemsList may be
 * typed nullable, but getItemCount dereferences it with !!, so a null list throws as soon as the
 * RecyclerView asks for a count.
 */
class GeneralSettingsAdapter(
    private val context: Context,
    private val itemsList: ArrayList<SettingsSubOptionsModel>?
) : RecyclerView.Adapter<GeneralSettingsAdapter.ViewHolder>() {


    /**
     * Holds the row's views so binding and focus changes don't repeat findViewById. Each field
     * stays null if its id is missing from the layout.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivSettings: ImageView? = null
        var ivArrowRight: ImageView? = null
        var tvSettingsTitle: TextView? = null
        var tvSettingsSubTitle: TextView? = null
        var llContainer: ConstraintLayout? = null

        init {
            ivSettings = itemView.findViewById(R.id.iv_settings)
            // Unlike the other lookups, this explicit cast throws if iv_arrow_right is absent, so
            // creating the holder fails instead of leaving the field null.
            ivArrowRight = itemView.findViewById<View>(R.id.iv_arrow_right) as ImageView
            tvSettingsTitle = itemView.findViewById(R.id.tv_settings_title)
            tvSettingsSubTitle = itemView.findViewById(R.id.tv_settings_subtitle)
            llContainer = itemView.findViewById(R.id.ll_container)

        }
    }

    /**
     * All binding work runs inside one try block, and any exception is swallowed. A failure
     * partway leaves the row with whatever was set before it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            holder.tvSettingsTitle?.text = itemsList?.get(position)?.settingsName
            holder.tvSettingsSubTitle?.text = itemsList?.get(position)?.settingsExtraInfo

            // If settingsIcons is null, the !! throws here and the catch skips the next line. That
            // row then gets no new focus listener, so focusing it neither recolours it nor changes
            // the detail pane.
            holder.ivSettings?.setImageResource(itemsList?.get(position)?.settingsIcons!!)
            // A fresh listener is created on every bind and captures this position. A recycled
            // row's old listener is replaced, so focus always reports the row's current entry.
            holder.llContainer?.onFocusChangeListener = OnFocusChangeAccountListener(holder, position)

        } catch (_: Exception) {}
    }



    /**
     * attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
     * only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralSettingsAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_adapter_sub_items, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds the holder and adapter position from bind time. All list lookups in onFocusChange use
     * that stored position.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?, var position: Int) : View.OnFocusChangeListener {

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // The whole focus-gain path is wrapped in try. If the context is not a
            // SettingsActivity, the cast throws, nothing happens, and the row is not highlighted.
            if (hasFocus) {

                try {

                    (context as SettingsActivity).apply {
                        // Runs before the fragment check, so the title and white highlight are
                        // applied even when the branch below returns early.
                        updateThirdFragmentTitle(itemsList?.get(position)?.settingsName)
                        holder?.ivSettings?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        holder?.ivArrowRight?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        holder?.tvSettingsTitle?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        holder?.tvSettingsSubTitle?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))


                        // The string key picks which fragment fills the third pane. For example,
                        // "fragment_sort" shows SortingFragment, and any other value, including
                        // null, falls through to EmptyFragment.
                        val title = itemsList?.get(position)?.fragmentNames
                        if (title == "fragment_active_subtitle"){
                            // If the pane already holds this fragment type, return leaves
                            // onFocusChange entirely. For example, moving focus between two rows
                            // that both map to "fragment_sort" builds only one SortingFragment,
                            // because the second row hits this check and skips the transaction.
                            val fragment : Fragment?
                            if ((context.supportFragmentManager .findFragmentById(R.id.fl_third_container_fragments)) is SubtitleFragment) return
                            fragment = SubtitleFragment()
                            context.supportFragmentManager.beginTransaction().apply {
                                // The animations must be set before replace so they apply to this
                                // fragment swap.
                                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                                replace(R.id.fl_third_container_fragments, fragment)
                                commit()
                            }

                        } else if (title == "fragment_sort"){
                            val fragment : Fragment?
                            if ((context.supportFragmentManager .findFragmentById(R.id.fl_third_container_fragments)) is SortingFragment) return
                            fragment = SortingFragment()
                            context.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                                replace(R.id.fl_third_container_fragments, fragment)
                                commit()
                            }

                        } else if (title == "fragment_autoplay_next_episode"){
                            val fragment : Fragment?
                            if ((context.supportFragmentManager .findFragmentById(R.id.fl_third_container_fragments)) is AutoPlayNextEpisodeFragment) return
                            fragment = AutoPlayNextEpisodeFragment()
                            context.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                                replace(R.id.fl_third_container_fragments, fragment)
                                commit()
                            }

                        } else if (title == "fragment_auto_clear_cache"){
                            val fragment : Fragment?
                            if ((context.supportFragmentManager .findFragmentById(R.id.fl_third_container_fragments)) is AutoClearCacheFragment) return
                            fragment = AutoClearCacheFragment()
                            context.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                                replace(R.id.fl_third_container_fragments, fragment)
                                commit()
                            }

                        } else if (title == "fragment_watching_history"){
                            val fragment : Fragment?
                            if ((context.supportFragmentManager .findFragmentById(R.id.fl_third_container_fragments)) is WatchingHistoryFragment) return
                            fragment = WatchingHistoryFragment()
                            context.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                                replace(R.id.fl_third_container_fragments, fragment)
                                commit()
                            }

                        } else if (title == "fragment_channels_history_limit"){
                            val fragment : Fragment?
                            if ((context.supportFragmentManager .findFragmentById(R.id.fl_third_container_fragments)) is ChannelsHistoryLimitFragment) return
                            fragment = ChannelsHistoryLimitFragment()
                            context.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                                replace(R.id.fl_third_container_fragments, fragment)
                                commit()
                            }

                        } else if (title == "fragment_user_agent"){
                            val fragment : Fragment?
                            if ((context.supportFragmentManager .findFragmentById(R.id.fl_third_container_fragments)) is UserAgentFragment) return
                            fragment = UserAgentFragment()
                            context.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                                replace(R.id.fl_third_container_fragments, fragment)
                                commit()
                            }
                        } else{
                            // This fallback has no type check, so every focus on an unmatched row
                            // replaces the pane with a new EmptyFragment, even if one is already
                            // shown.
                            val fragment : Fragment
                            fragment = EmptyFragment()
                            context.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                                replace(R.id.fl_third_container_fragments, fragment)
                                commit()
                            }
                        }


                    }

                } catch (_: Exception){}

            } else {
                // On losing focus, the colour is read from the theme attribute blackAndWhiteText,
                // so it follows the current theme instead of a fixed resource.
                val color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                holder?.tvSettingsTitle?.setTextColor(color)
                holder?.tvSettingsSubTitle?.setTextColor(color)
                // The one-argument setColorFilter uses its default blending mode, not the SRC_IN
                // that the focused state sets explicitly.
                holder?.ivSettings?.setColorFilter(color)
                holder?.ivArrowRight?.setColorFilter(color)
            }
        }

        private fun performScaleXAnimation(scale: Float) {
        }

        private fun performScaleYAnimation(scale: Float) {
        }
    }



    /**
     * The count equals the list size.
     */
    override fun getItemCount(): Int {
        return itemsList!!.size
    }

}
