package com.galvalio.smartersprolive.fragment

import androidx.fragment.app.Fragment

/** Fills the third settings pane when the row in focus has no sub-setting. */
class EmptyFragment : Fragment()
