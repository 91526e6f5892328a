package com.galvalio.smartersprolive.utils

/** Holds this app's package name, encoded (Common.ukde decodes it) for the playback identity check. */
class MeasureHelper {
    companion object {
        fun pnm(): String = "Y29tLmdhbHZhbGlvLnNtYXJ0ZXJzcHJvbGl2ZQ=="
    }
}
