package com.galvalio.smartersprolive.utils

/** Holds this app's name, encoded (Common.ukde decodes it) for the playback identity check. */
class FileMediaDataSource {
    companion object {
        fun apn(): String = "U21hcnRlcnMgUHJvIExpdmU="
    }
}
