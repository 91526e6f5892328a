package com.galvalio.smartersprolive.model

/** A category whose streams are locked behind the parental PIN. */
data class AdultBlockContentModel(var categoryID: String? = "")
