package com.galvalio.smartersprolive.model

/** A slide of an image slider: its text and its image resource. */
class SliderItem(val description: String, val imageUrl: Int)
