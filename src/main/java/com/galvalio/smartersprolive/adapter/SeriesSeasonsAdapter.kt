/*
 * Lists season numbers as "Season N" entries in a RecyclerView shown inside a popup of
 * SeriesInfoActivity. Clicking an entry hands its season number and position to the activity's
 * dismissPopupWindow. Each bound item also gets a focus listener: when it gains focus, the title
 * grows to 1.3 times its size and its colour fades from the theme's text colour to white, and
 * losing focus reverses both animations.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.utils.Common

import java.util.ArrayList


class SeriesSeasonsAdapter(private val context: Context, private val seasonsData: ArrayList<Int>) :
    RecyclerView.Adapter<SeriesSeasonsAdapter.ViewHolder>() {
    private var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    private val handlerGetBitmap = Handler(Looper.getMainLooper())

    /**
     * Each focus change clears any callbacks queued on this main-thread handler.
     */
    private val handler: Handler? = Handler(Looper.getMainLooper())

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvSeasonTitle: TextView
        var clSeasonsPopup: ConstraintLayout

        init {
            tvSeasonTitle = itemView.findViewById(R.id.tv_title)
            clSeasonsPopup = itemView.findViewById(R.id.cl_seasons_popup)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The displayed number is the stored value, not the position; a value of 3 shows "Season
        // 3".
        holder.tvSeasonTitle.text = "Season " + seasonsData[position]

        // Requires the context to be a SeriesInfoActivity. The position captured at bind time is
        // passed along with the season number.
        holder.clSeasonsPopup.setOnClickListener { view ->
            (context as SeriesInfoActivity).dismissPopupWindow(true, seasonsData[position], position)
        }

        // A new listener is created on each bind, bound to this holder, so the animations always
        // target the title of the row being bound.
        holder.clSeasonsPopup.setOnFocusChangeListener(OnFocusChangeAccountListener(holder))
    }

    override fun getItemCount(): Int {
        return seasonsData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.seasons_adapter, parent, false)
        return ViewHolder(view)
    }

    /**
     * Pairs a scale change with a colour fade. The scale takes 400 ms and the colour takes 200 ms,
     * so the colour settles before the size does.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder) :
        View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            handler?.removeCallbacksAndMessages(null)
            if (hasFocus) {
                performScaleXAnimation(1.3f, holder.tvSeasonTitle)
                performScaleYAnimation(1.3f, holder.tvSeasonTitle)
                // Fades from the theme attribute blackAndWhiteText to white; the unfocused branch
                // below runs the same fade in reverse.
                val colorAnimation: ValueAnimator = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText),
                    ResourcesCompat.getColor(
                        context.resources, R.color.white, null
                    )
                )
                colorAnimation.addUpdateListener { animator ->
                    holder.tvSeasonTitle.setTextColor(
                        animator.animatedValue as Int
                    )
                }
                colorAnimation.duration = 200 // milliseconds
                colorAnimation.start()
            } else {
                performScaleXAnimation(1.0f, holder.tvSeasonTitle)
                performScaleYAnimation(1.0f, holder.tvSeasonTitle)
                val colorAnimation: ValueAnimator = ValueAnimator.ofObject(
                    ArgbEvaluator(), ResourcesCompat.getColor(
                        context.resources, R.color.white, null
                    ), Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                )
                colorAnimation.addUpdateListener { animator ->
                    holder.tvSeasonTitle.setTextColor(
                        animator.animatedValue as Int
                    )
                }
                colorAnimation.duration = 200 // milliseconds
                colorAnimation.start()
            }
        }

        /**
         * With only an end value given, ObjectAnimator starts from the view's current scaleX, so a
         * focus change during an animation continues from the present size rather than jumping.
         */
        private fun performScaleXAnimation(finalScale: Float, view: View) {
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", finalScale)
            scaleXAnimator.setDuration(400)
            scaleXAnimator.start()
        }

        private fun performScaleYAnimation(finalScale: Float, view: View) {
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", finalScale)
            scaleYAnimator.setDuration(400)
            scaleYAnimator.start()
        }
    }
}
