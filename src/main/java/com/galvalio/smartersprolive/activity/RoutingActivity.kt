/*
 * Shows three login-method cards and routes the user from them. Only the Xtream Codes card leads
 * anywhere: it opens LoginActivity and finishes this screen, while the other two cards show a
 * toast. The cards start unfocusable, fade in after the shared-element enter transition ends, and
 * then become focusable with focus on the Xtream Codes card. A shared focus listener recolors each
 * card's label, swaps the bottom hint text and scales whichever view has focus. Back presses open
 * a shared exit dialog whose result comes back through the OnBackClickListenerFromDialog
 * callbacks, and a terms dialog may appear at start depending on a flag and a stored preference.
 */
package com.galvalio.smartersprolive.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.OnBackClickListenerFromDialog
import com.galvalio.smartersprolive.databinding.ActivityRoutingBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import kotlin.system.exitProcess

class RoutingActivity : BaseActivity(), View.OnClickListener, OnBackClickListenerFromDialog {

    /**
     * Set in onCreate, and every access goes through ?., so calls made before inflation do
     * nothing.
     */
    private var binding: ActivityRoutingBinding? = null
    private var popupWindow: PopupWindow? = null
    private var nightModeFlags = 0
    private var dialog: Dialog? = null

    /**
     * One instance is made per view. The view passed in is only stored and exposed through getView
     * and setView, while onFocusChange works on the view it is handed.
     */
    inner class OnFocusChangeAccountListener(private var view: View?) : View.OnFocusChangeListener {

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            var scaleX = 1.0f
            var scaleY = 1.0f
            // On gaining focus, the matching label turns white and the bottom text is replaced and
            // faded in from alpha 0 over 300 ms. Views whose ids match none of the three cards,
            // such as the terms dialog buttons, skip this and are only scaled.
            if (hasFocus) {
                if (v.id == R.id.cl_xc_api) {
                    binding?.tvXcApi?.setTextColor(resources.getColor(R.color.white))
                    binding?.tvBottomText?.text = resources.getString(R.string.login_with_text_routing_page)
                    val anim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.tvBottomText, "alpha", 0f, 1f)
                    anim.duration = 300
                    anim.start()
                } else if (v.id == R.id.cl_m3u) {
                    binding?.tvM3u?.setTextColor(resources.getColor(R.color.white))
                    binding?.tvBottomText?.text = resources.getString(R.string.coming_soon)
                    val anim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.tvBottomText, "alpha", 0f, 1f)
                    anim.duration = 300
                    anim.start()
                } else if (v.id == R.id.cl_stalker_portal) {
                    binding?.tvStalker?.setTextColor(resources.getColor(R.color.white))
                    binding?.tvBottomText?.text = resources.getString(R.string.coming_soon)
                    val anim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.tvBottomText, "alpha", 0f, 1f)
                    anim.duration = 300
                    anim.start()
                }
                scaleX = 1.15f
                scaleY = 1.15f


            } else {
                // On losing focus, the label goes back to the color resolved from the current
                // theme's blackAndWhiteText attribute.
                if (v.id == R.id.cl_m3u) {
                    binding?.tvM3u?.setTextColor(Common.getColorAccordingToTheme(this@RoutingActivity, R.attr.blackAndWhiteText))
                } else if (v.id == R.id.cl_xc_api) {
                    binding?.tvXcApi?.setTextColor(Common.getColorAccordingToTheme(this@RoutingActivity, R.attr.blackAndWhiteText))
                } else if (v.id == R.id.cl_stalker_portal) {
                    binding?.tvStalker?.setTextColor(Common.getColorAccordingToTheme(this@RoutingActivity, R.attr.blackAndWhiteText))
                }
            }
            // Each axis animates from its current scale to the target, so a focused view grows to
            // 1.15 and returns to 1.0 when focus leaves, each over 300 ms.
            performScaleXAnimation(scaleX,v)
            performScaleYAnimation(scaleY,v)
        }

        private fun performScaleXAnimation(scaleX: Float , view: View) {
            val anim: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleX)
            anim.duration = 300
            anim.start()
        }
        private fun performScaleYAnimation(scaleY: Float , view: View) {
            val anim: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleY)
            anim.duration = 300
            anim.start()
        }

        fun getView(): View? {
            return view
        }

        fun setView(view: View?) {
            this.view = view
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoutingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The cards stay unfocusable until fadeInScreen finishes, so D-pad focus cannot land on a
        // card that is still fading in.
        binding?.clM3u?.isFocusable = false
        binding?.clStalkerPortal?.isFocusable = false
        binding?.clXcApi?.isFocusable = false
        initializeFocusChangeListners()
        initializeOnClickListners()
        val fade = Fade()
        window.enterTransition = fade
        // fadeInScreen runs only when the shared-element enter transition ends; the other
        // callbacks are left empty.
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(p0: Transition) {
            }

            override fun onTransitionEnd(p0: Transition) {
                fadeInScreen()
            }

            override fun onTransitionCancel(p0: Transition) {
            }

            override fun onTransitionPause(p0: Transition) {
            }

            override fun onTransitionResume(p0: Transition) {
            }

        })
        handleBackPress()

        // The terms dialog appears only when the flag is true and the stored value differs from
        // "true". If the key was never written, the default "true" is returned and the dialog is
        // skipped.
        if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff && getSharedPreferences(AppConst.ACCEPTCLICKED,0).getString(AppConst.ACCEPTCLICKED,"true") != "true") {
            getDialog()
        }
    }

    private fun fadeInScreen() {
        try {
            val fadeInAnimation = AnimatorSet()
            val animators = listOf(
                ObjectAnimator.ofFloat(binding?.clM3u, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(binding?.clXcApi, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(binding?.clStalkerPortal, "alpha", 0.0f, 1.0f),)
            // All three cards fade from alpha 0 to 1 together over 500 ms.
            fadeInAnimation.playTogether(animators)
            fadeInAnimation.duration = 500
            fadeInAnimation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Focus is enabled only after the fade. requestFocus on clXcApi then fires its
                    // focus listener, so that card starts highlighted and scaled.
                    binding?.clM3u?.isFocusable = true
                    binding?.clStalkerPortal?.isFocusable = true
                    binding?.clXcApi?.isFocusable = true
                    binding?.clXcApi?.requestFocus()
                }
            })
            fadeInAnimation.start()

        } catch (e: Exception) {
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun getDialog() {
        dialog  = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        dialog?.setContentView(R.layout.activity_terms_condition_page_tv)
        // Neither back nor a touch outside closes the dialog, so the user must choose accept or
        // cancel.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // The dialog is centered and stretched to fill the screen over the translucent theme.
        dialog?.window!!.also { window ->
            val layoutParams: WindowManager.LayoutParams = window.attributes.apply {
                gravity = Gravity.CENTER
            }
            window.attributes = layoutParams
        }
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        val rlAccept: RelativeLayout = dialog?.findViewById<RelativeLayout>(R.id.rl_accept)!!
        val rlCancel: RelativeLayout = dialog?.findViewById<RelativeLayout>(R.id.rl_cancel)!!
        rlAccept.onFocusChangeListener = OnFocusChangeAccountListener(rlAccept)
        rlCancel.onFocusChangeListener = OnFocusChangeAccountListener(rlCancel)
        val webView = dialog?.findViewById<WebView>(R.id.webview)!!
        webView.settings?.javaScriptEnabled = true
        webView.settings?.loadsImagesAutomatically = true
        webView.settings?.blockNetworkImage = false
        webView.settings?.mixedContentMode = 0
        webView.loadUrl("file:///android_asset/terms.html")
        // The accept and cancel buttons are shown once the terms page has loaded
        webView.webViewClient = object :
            WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                rlAccept.visibility = View.VISIBLE
                rlCancel.visibility = View.VISIBLE
            }
        }

        rlAccept.setOnClickListener {
            // Storing "true" makes the check in onCreate skip the dialog on later launches.
            getSharedPreferences(AppConst.ACCEPTCLICKED,0).edit().putString(AppConst.ACCEPTCLICKED,"true").apply()
            dialog?.dismiss()
        }

        rlCancel.setOnClickListener {
            // Cancel closes this activity and those below it in the same task.
            finishAffinity()
        }
        dialog?.setOnDismissListener { dialog: DialogInterface? -> }
        dialog?.show()
    }

    private fun handleBackPress() {
        // API 33 and above use the platform back dispatcher, and older versions use the AndroidX
        // dispatcher tied to this activity's lifecycle. In both cases back opens the exit dialog
        // instead of finishing the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                showAppExitDialog()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showAppExitDialog()
                }
            })

        }
    }

    private fun initializeFocusChangeListners() {
        try {
            // Each card gets its own listener instance wrapping that card.
            binding?.clM3u?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.clM3u)
            binding?.clXcApi?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.clXcApi)
            binding?.clStalkerPortal?.onFocusChangeListener =
                OnFocusChangeAccountListener(binding?.clStalkerPortal)
        } catch (e: Exception) {
        }
    }

    private fun initializeOnClickListners() {
        try {
            binding?.clM3u?.setOnClickListener(this)
            binding?.clXcApi?.setOnClickListener(this)
            // Selects the Xtream Codes entry right away, which opens the login screen
            binding?.clXcApi?.performClick()
            binding?.clStalkerPortal?.setOnClickListener(this)
        } catch (e: Exception) {
        }
    }

    private fun showAppExitDialog() {
        // The shadow stays visible until onCancelButtonClickedFromDialog hides it.
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        Common.showAppExitDialog(this, this)
    }

    override fun onPositiveButtonClickedFromDialog() {
        // finishAffinity closes the task's activities, then exitProcess ends the process with
        // status 0.
        finishAffinity()
        exitProcess(0)
    }

    override fun onCancelButtonClickedFromDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * The clicked id is compared with each bound card's id; clicks from any other view fall
     * through without effect.
     */
    override fun onClick(v: View) {
        if (v.id == binding?.clXcApi?.id) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else if (v.id == binding?.clM3u?.id) {
            Toast.makeText(this, "Coming Soon!", Toast.LENGTH_SHORT).show()
        } else if (v.id == binding?.clStalkerPortal?.id) {
            Toast.makeText(this, "Coming Soon!", Toast.LENGTH_SHORT).show()
        }
    }
}
