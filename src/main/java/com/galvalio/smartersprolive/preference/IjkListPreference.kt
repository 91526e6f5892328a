package com.galvalio.smartersprolive.preference

/** Holds encoded message parts for the playback checks (decoded by Common.ukde). */
class IjkListPreference {
    companion object {
        fun mw(): String = "IFBybyBMaXZlIGlzIG5vdCBnZW51aW5lLg=="

        fun pZGV(): String = "U21hcnRlcnMgUHJvIExpdmUg"

        fun mv(): String = "aGFzIGV4cGlyZWQu"
    }
}
