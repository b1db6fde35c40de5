/*
 * Shows the activity_privacy_policy layout. Its only behavior is a back button that finishes the
 * activity, plus a companion helper that starts it from any Context.
 */
package com.renritro.ladyfly.ui.privacyPolicy

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.base.BaseActivity

class PrivacyPolicyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initListeners, which finds btnBack in it.
        setContentView(R.layout.activity_privacy_policy)
        initListeners()
    }

    private fun initListeners() {
        findViewById<AppCompatImageView>(R.id.btnBack)
            .setOnClickListener { finish() }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
        }
    }
}
