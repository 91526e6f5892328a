package com.galvalio.smartersprolive.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText

class HomeFragment : Fragment() {
    private var onCreate = false
    var contextt: Context? = null

    // Asks for the parental PIN and starts the chosen movie or series once it matches.
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int?,
        private val type: String?
    ) : Dialog(
        c
    ) {
        lateinit var et1:MyCustomEditText
        lateinit var et2:MyCustomEditText
        lateinit var et3:MyCustomEditText
        lateinit var et4:MyCustomEditText
        lateinit var btnSave:LinearLayout
        lateinit var btnCancel:LinearLayout
        private var tvSave:TextView? = null
        private var tvCancel:TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()
            et1.setListener(pinTextListener1(this))
            et2.setListener(pinTextListener2(this))
            et3.setListener(pinTextListener3(this))
            et4.setListener(pinTextListener4(this))
            et1.requestFocus()

            btnSave.setOnClickListener {
                var msg = ""
                val currentUser = (c as DashboardTVActivity).sharedPrefs?.getString(AppConst.
                LOGIN_PREF_USERNAME, "")!!
                if(et1.text.toString().isNotEmpty() && et2.text.toString().isNotEmpty() &&
                    et3.text.toString().isNotEmpty() && et4.text.toString().isNotEmpty()) {
                    val pinStr = "" + et1.text + et2.text + et3.text + et4.text
                    val list = (contextt as DashboardTVActivity).liveStreamDBHandler
                        ?.getAllPassword(Common.getUserID(c))!!
                    var correctPin = ""
                    for (i in list) {
                        if(i.userDetail.contains(currentUser)){
                            if(i.userPassword?.isNotEmpty()!!)
                                correctPin = i.userPassword!!
                        }
                    }
                    if(pinStr == correctPin) {
                        if(type == "movie")
                            watchNowButtonClickedForMovie(position!!)
                        else
                            watchNowButtonClickedForSeries(position!!)
                        this.dismiss()
                    }
                    else
                        msg = "Incorrect Pin"
                }
                else
                    msg = "Please fill all fields"

                if(msg.isNotEmpty())
                    Common.showToast(c, msg)
            }
            btnCancel.setOnClickListener {
                this.dismiss()
            }
        }

        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v?.tag == "btn_save") {
                            if(tvSave != null)
                                tvSave!!.setTextColor(ResourcesCompat.getColor(resources,
                                    R.color.white,
                                    null))
                        } else if (v?.tag == "btn_cancel" && tvCancel != null) {
                            tvCancel!!.setTextColor(ResourcesCompat.getColor(resources,
                                R.color.white,
                                null))
                        }
                    } else {
                        if (v?.tag == "btn_save" && tvSave != null) {
                            tvSave!!.setTextColor(Common.getColorAccordingToTheme(contextt,ColorOption.colorAccent1))
                        } else if (v?.tag == "btn_cancel" && tvCancel != null) {
                            tvCancel!!.setTextColor(Common.getColorAccordingToTheme(contextt,ColorOption.colorAccent1))
                        }
                    }
                }catch (_ : Exception){

                }
            }
        }
    }

}
