package com.galvalio.smartersprolive.model

/** A category the user has blocked as adult content. */
data class AdultBlockContentModel(var categoryID: String? = "")
