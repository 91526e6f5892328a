/*
 * Receives the results of loading the three content kinds, live, VOD and series: for each, a
 * category list and a stream list, each with its own failure call carrying a nullable message.
 * atStart, atProcess, onFinish and onFailed are general status calls besides them.
 */
package com.galvalio.smartersprolive.interfaces

import com.galvalio.smartersprolive.callback.GetSeriesStreamCallback
import com.galvalio.smartersprolive.callback.GetSeriesStreamCategoriesCallback
import com.galvalio.smartersprolive.callback.LiveStreamCategoriesCallback
import com.galvalio.smartersprolive.callback.LiveStreamsCallback
import com.galvalio.smartersprolive.callback.VodCategoriesCallback
import com.galvalio.smartersprolive.callback.VodStreamsCallback

interface PlayerApiInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(failed: String?)
    fun atProcess()
    /**
     * Both the lists and their entries are nullable, so an implementer must accept a null list and
     * null elements.
     */
    fun getLiveStreamCategories(liveStreamCategoriesList: List<LiveStreamCategoriesCallback?>?)
    fun getLiveStreamCatFailed(failed: String?)
    fun getLiveStreams(liveStreamCallBack: List<LiveStreamsCallback?>?)
    fun getLiveStreamFailed(failed: String?)
    fun getVODStreamCategories(vodCategoriesCallbackList: List<VodCategoriesCallback?>?)
    fun getVODStreamCatFailed(failed: String?)
    fun getVODStreams(vodCallBack: List<VodStreamsCallback?>?)
    fun getVODStreamsFailed(failed: String?)
    fun getSeriesCategories(seriesCategoriesList: List<GetSeriesStreamCategoriesCallback?>?)
    fun getSeriesStreamCatFailed(failed: String?)
    fun getSeriesStreams(getSeriesStreamCallbackList: List<GetSeriesStreamCallback?>?)
    fun getSeriesStreamsFailed(failed: String?)
}
