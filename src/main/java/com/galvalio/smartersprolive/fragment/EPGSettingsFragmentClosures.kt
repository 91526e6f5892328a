package com.galvalio.smartersprolive.fragment

import android.content.res.ColorStateList
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/** The sources list scrolls smoothly at the list's own pace, with the interpolator given. */
internal fun smoothScrollBehaviorOf(interpolator: LinearInterpolator) = object : DpadRecyclerView.SmoothScrollByBehavior {
    // UNDEFINED_DURATION makes RecyclerView work out the scroll time from the distance, so there
    // is no fixed duration.
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int = RecyclerView.UNDEFINED_DURATION

    // The same interpolator is used for every distance and direction.
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator = interpolator
}

/** Told when the sources list has laid out; nothing to do then. */
internal fun epgSourcesRecyclerListener() = object : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
    }
}

/** The edit dialog's Default switch takes the theme's on/off colours. */
internal fun onDefaultSwitchCheckedChange(dialog: EPGSettingsFragment.CustomClassEditEPGSource, fragment: EPGSettingsFragment) =
    CompoundButton.OnCheckedChangeListener { _, isChecked ->
        dialog.switchDefault?.trackTintList =
            ColorStateList.valueOf(if (isChecked) fragment.trackSelectedColor else fragment.trackUnSelectedColor)
        // The thumb keeps one colour in both states, so only the track shows on or off.
        dialog.switchDefault?.thumbTintList = ColorStateList.valueOf(fragment.thumbColor)
    }

/** After a guide download: the sources list shows each source's new status. */
internal fun installEPGMainStep(fragment: EPGSettingsFragment) {
    // The download can end after the fragment has left its host. The isAdded check skips the
    // refresh then, so a detached fragment is never touched.
    if (fragment.isAdded) fragment.setEPGSourcesAdapter(false)
}
