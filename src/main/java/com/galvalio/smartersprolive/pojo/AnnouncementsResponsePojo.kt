package com.galvalio.smartersprolive.pojo

/** An announcement as the Firebase answer lists it (ProfileFragment.onPostSuccess). */
class AnnouncementsResponsePojo
