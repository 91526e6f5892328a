package com.galvalio.smartersprolive.utils

/** Identity helper: this app's package name, Base64 (read through Common.ukde by the playback checks). */
class MeasureHelper {
    companion object {
        fun pnm(): String = "Y29tLmdhbHZhbGlvLnNtYXJ0ZXJzcHJvbGl2ZQ=="
    }
}
