/*
 * Fills a full-EPG table for one channel as a suspend block run in a coroutine scope. It shows the
 * progress bar and hands the loading work to LiveTVChannelsAdapterShowFullEPGDialogClosure1x1 on
 * Dispatchers.IO, passing it the allEpg and gotEpg holders. After that block returns, the progress
 * bar is hidden and both holders are read. If gotEpg says "true" and the list has entries, a
 * header row and one row per programme are added to the table. Otherwise the table is hidden and
 * the empty-EPG view is shown.
 */
package com.galvalio.smartersprolive.adapter

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.graphics.Typeface
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.pojo.XMLTVProgrammePojo
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * The views arrive in AtomicReference holders and may be null. The bar is only touched through
 * safe calls. tableLayout and emptyEpg are dereferenced with !!, so the holder used on each path
 * must be filled before invoke runs.
 */
internal class LiveTVChannelsAdapterShowFullEPGDialogClosure(
    private val progressBar: AtomicReference<ProgressBar?>,
    private val adapter: LiveTVChannelsAdapter,
    private val tableLayout: AtomicReference<TableLayout?>,
    private val emptyEpg: AtomicReference<TextView?>,
    private val currentEpgChannelId: String?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds every row after the IO block finishes, back in the context this lambda was invoked
     * in. Each row is a new view created from the adapter's context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val context = adapter.context
        val allEpg = AtomicReference<ArrayList<XMLTVProgrammePojo>?>()
        // A string flag rather than a boolean: only the exact value "true" counts as a successful
        // load. Any other value, including null, leads to the empty view.
        val gotEpg = AtomicReference<String?>()
        gotEpg.set("false")

        progressBar.get()?.visibility = View.VISIBLE
        // withContext suspends here until the IO block completes, so the progress bar stays
        // visible for the whole load.
        withContext(
            Dispatchers.IO,
            LiveTVChannelsAdapterShowFullEPGDialogClosure1x1(allEpg, adapter, currentEpgChannelId, gotEpg)
        )
        progressBar.get()?.visibility = View.GONE

        if (gotEpg.get() == "true") {
            // The pattern uses hh and a, giving a 12-hour clock. For example, an hour of 13 and
            // minute 5 are shown as "01:05 PM".
            val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)

            // A successful load that returns no programmes is treated like a failure and falls
            // through to the empty view.
            if (allEpg.get() != null && !allEpg.get()!!.isEmpty()) {
                // One theme-derived colour is used for every header and data cell.
                val colorForEpgText = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

                // The header row cannot take focus, so focus navigation skips it and moves between
                // programme rows.
                val tableRow = TableRow(context)
                tableRow.isFocusable = false
                tableRow.isFocusableInTouchMode = false

                // The header columns run start, end, title, description. Each data row adds its
                // cells in the same order, so the two must change together.
                val startTime = TextView(context)
                startTime.text = "START TIME"
                startTime.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                startTime.textSize = 17f
                startTime.setTypeface(null, Typeface.BOLD)
                startTime.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                startTime.setPadding(25, 20, 25, 20)
                startTime.setTextColor(colorForEpgText)
                tableRow.addView(startTime)

                val endTime = TextView(context)
                endTime.text = "END TIME"
                endTime.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                endTime.textSize = 17f
                endTime.setTypeface(null, Typeface.BOLD)
                endTime.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                endTime.setPadding(25, 20, 25, 20)
                endTime.setTextColor(colorForEpgText)
                tableRow.addView(endTime)

                val title = TextView(context)
                title.text = "TITLE"
                title.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                title.textSize = 17f
                title.setTypeface(null, Typeface.BOLD)
                title.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                title.setPadding(25, 20, 25, 20)
                title.setTextColor(colorForEpgText)
                tableRow.addView(title)

                val description = TextView(context)
                description.text = "DESCRIPTION"
                description.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                description.textSize = 17f
                description.setTypeface(null, Typeface.BOLD)
                description.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                description.setPadding(25, 20, 25, 20)
                description.setTextColor(colorForEpgText)
                tableRow.addView(description)

                // The header becomes the table's first child. The focus step below relies on this.
                tableLayout.get()!!.addView(tableRow)

                // Rows are appended in list order, so the table shows programmes in whatever order
                // the IO block stored them.
                for (c in allEpg.get()?.indices!!) {
                    val s = allEpg.get()?.get(c)?.start
                    val e = allEpg.get()?.get(c)?.stop
                    var startTimeToShow = ""
                    var endTimeToShow = ""
                    // If either timestamp fails to convert, both cells stay empty
                    try {
                        val startDate = Common.epgTimeConverter(s, context)
                        val endDate = Common.epgTimeConverter(e, context)
                        startTimeToShow = dateFormat.format(startDate)
                        // This inner try covers only the end time. If that formatting step alone
                        // fails, the start cell keeps its text and the end cell stays empty.
                        try {
                            endTimeToShow = dateFormat.format(endDate)
                        } catch (ee: Exception) {
                        }
                    } catch (ignored: Exception) {
                    }

                    val epgTitle = allEpg.get()?.get(c)?.title
                    // Newlines are flattened so the description fits on one line. For example,
                    // "News\nWeather" becomes "News. Weather". A null description stays null.
                    val epgDesc = allEpg.get()?.get(c)?.desc?.replace("\n", ". ")

                    // Data rows are focusable, and the selector background shows which row holds
                    // focus.
                    val dataRow = TableRow(context)
                    dataRow.isFocusable = true
                    dataRow.isFocusableInTouchMode = true
                    dataRow.setBackgroundResource(R.drawable.selector_new_table_row)
                    dataRow.gravity = Gravity.CENTER

                    // Each cell is a TextView wrapped in a horizontal LinearLayout with the
                    // unfocused row shape as its background. The same pattern repeats for all four
                    // columns.
                    val sTime = LinearLayout(context)
                    sTime.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    sTime.orientation = LinearLayout.HORIZONTAL
                    sTime.setBackgroundResource(R.drawable.shape_table_row_unfocused)

                    val stTV = TextView(context)
                    stTV.text = startTimeToShow
                    stTV.textSize = 16f
                    stTV.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    stTV.setPadding(25, 20, 25, 20)
                    stTV.setTextColor(colorForEpgText)
                    sTime.addView(stTV)
                    dataRow.addView(sTime)

                    val eTime = LinearLayout(context)
                    eTime.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    eTime.orientation = LinearLayout.HORIZONTAL
                    eTime.setBackgroundResource(R.drawable.shape_table_row_unfocused)

                    val etTV = TextView(context)
                    etTV.text = endTimeToShow
                    etTV.textSize = 16f
                    etTV.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    etTV.setPadding(25, 20, 25, 20)
                    etTV.setTextColor(colorForEpgText)
                    eTime.addView(etTV)
                    dataRow.addView(eTime)

                    val tTitle = LinearLayout(context)
                    tTitle.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    tTitle.orientation = LinearLayout.HORIZONTAL
                    tTitle.setBackgroundResource(R.drawable.shape_table_row_unfocused)

                    val tTV = TextView(context)
                    tTV.text = epgTitle
                    tTV.textSize = 16f
                    tTV.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    tTV.setPadding(25, 20, 25, 20)
                    tTV.setTextColor(colorForEpgText)
                    tTitle.addView(tTV)
                    dataRow.addView(tTitle)

                    val tDesc = LinearLayout(context)
                    tDesc.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    tDesc.orientation = LinearLayout.HORIZONTAL
                    tDesc.setBackgroundResource(R.drawable.shape_table_row_unfocused)

                    val tDV = TextView(context)
                    tDV.text = epgDesc
                    tDV.textSize = 16f
                    tDV.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    tDV.setPadding(25, 20, 25, 20)
                    tDV.setTextColor(colorForEpgText)
                    tDesc.addView(tDV)
                    dataRow.addView(tDesc)

                    // The row is added only after all four cells are built, keeping each row at
                    // four columns like the header.
                    tableLayout.get()!!.addView(dataRow)
                }

                try {
                    val table = tableLayout.get()
                    // Child 1 is the first programme row after the header. Focusing it lets the
                    // dialog open with that row selected. Any exception from this step is
                    // swallowed.
                    if (table != null && table.childCount != 0 && table.getChildAt(1) != null)
                        table.getChildAt(1).requestFocus()
                } catch (ignored: Exception) {
                }
            } else {
                // The empty-EPG view replaces the table.
                tableLayout.get()!!.visibility = View.GONE
                emptyEpg.get()!!.visibility = View.VISIBLE
            }
        } else {
            // This path covers any load that did not set gotEpg to "true". The outcome is the same
            // as for an empty list.
            tableLayout.get()!!.visibility = View.GONE
            emptyEpg.get()!!.visibility = View.VISIBLE
        }
    }
}
