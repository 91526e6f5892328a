/*
 * Gson model of the announcements reply. data holds each announcement's title, message and
 * creation date as strings, and it stays null when the reply has no data key.
 */
package com.galvalio.smartersprolive.callback

import com.google.gson.annotations.SerializedName

/** The SBP panel's answer to the announcements action. */
class GetAnnouncementsSBPPanelCallback {
    @SerializedName("data")
    var data: ArrayList<GetAnnouncementsSBPPanelPojo>? = null

    class GetAnnouncementsSBPPanelPojo {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("create_date")
        var createDate: String? = null
    }
}
