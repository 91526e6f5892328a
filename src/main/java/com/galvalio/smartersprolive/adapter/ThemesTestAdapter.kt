/*
 * Lists colour themes, each with a swatch parsed from its colour string, a title, and a tick on
 * the row at positionToSelect. A click stores the theme name through Common.setThemeName, moves
 * positionToSelect to that row, and rebinds every row, so the old tick hides and the new one
 * shows.
 */
package com.galvalio.smartersprolive.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.model.ThemeModel
import com.galvalio.smartersprolive.utils.Common

/** The colour themes of Switch Theme; the saved one is ticked, a click saves the one clicked. */
class ThemesTestAdapter(
    private val context: Context,
    private val themes: ArrayList<ThemeModel>,
    private var positionToSelect: Int,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<ThemesTestAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vThemeColor: View = itemView.findViewById(R.id.v_theme_color)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val ivTick: ImageView = itemView.findViewById(R.id.iv_tick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_themes_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val theme = themes[position]
        holder.tvTitle.text = theme.themeName
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so every
        // themeColor must be a valid colour string such as "#RRGGBB".
        holder.vThemeColor.setBackgroundColor(Color.parseColor(theme.themeColor))
        holder.ivTick.visibility = if (position == positionToSelect) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            Common.setThemeName(activity, theme.themeName)
            // The position is read when the click happens rather than taken from the captured bind
            // position, which can be stale once the list has changed.
            positionToSelect = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = themes.size
}
