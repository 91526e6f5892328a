/*
 * Movie info arrives as a nullable VodInfoCallback; vodInfoError and onFailed report failures as
 * text.
 */
package com.galvalio.smartersprolive.interfaces

import com.galvalio.smartersprolive.callback.VodInfoCallback

interface VodInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(failed: String?)
    fun vodInfo(vodCallBack: VodInfoCallback?)
    fun vodInfoError(failed: String?)
}
