package com.galvalio.smartersprolive.utils

/** Identity helper: this app's name, Base64 (read through Common.ukde by the playback checks). */
class FileMediaDataSource {
    companion object {
        /**
         * Kept as Base64 because callers decode it; any replacement must also be valid Base64.
         */
        fun apn(): String = "U21hcnRlcnMgUHJvIExpdmU="
    }
}
