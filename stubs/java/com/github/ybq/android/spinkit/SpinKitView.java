package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served here): the app only
 * places it in layouts as a loading spinner, so it is an indeterminate ProgressBar.
 */
public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
