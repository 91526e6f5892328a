/*
 * Episode info arrives as a raw, nullable Gson JsonElement; seriesError and onFailed carry
 * failures.
 */
package com.galvalio.smartersprolive.interfaces

import com.google.gson.JsonElement

interface SeriesInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(failed: String?)
    fun getSeriesEpisodeInfo(callback: JsonElement?)
    fun seriesError(failed: String?)
}
