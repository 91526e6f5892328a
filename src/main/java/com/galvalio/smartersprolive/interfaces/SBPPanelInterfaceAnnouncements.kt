/*
 * One callback hands over an announcements result, which may be null.
 */
package com.galvalio.smartersprolive.interfaces

import com.galvalio.smartersprolive.callback.GetAnnouncementsSBPPanelCallback

interface SBPPanelInterfaceAnnouncements {
    fun getAnnouncementsFirebase(data: GetAnnouncementsSBPPanelCallback?)
}
