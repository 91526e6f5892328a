package com.galvalio.smartersprolive.activity

import android.os.Bundle
import android.webkit.WebView
import com.galvalio.smartersprolive.utils.AppConst

/** Plays a trailer: YouTube's embedded player in a WebView, on the video key in the Intent (AppConst.YOUTUBE_TRAILER). */
class YouTubePlayerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // YouTube's embedded player needs JavaScript to play.
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        // autoplay=1 starts the trailer as soon as the page loads.
        webView.loadUrl("https://www.youtube.com/embed/" + intent.getStringExtra(AppConst.YOUTUBE_TRAILER) + "?autoplay=1")
    }
}
