package com.galvalio.smartersprolive.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Master search's voice button beside the search field (focusable; a click asks the Dashboard for speech input). */
class SpeechOrbViewCustom(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
