/*
 * Shows a confirmation that a password reset email was sent, putting the address given to the
 * companion's startActivity into the message. Both the button and the system back action go to
 * StartActivity and close this screen.
 */
package com.renritro.ladyfly.ui.auth.forgotPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.base.BaseActivity
import com.renritro.ladyfly.ui.start.StartActivity
import kotlinx.android.synthetic.main.activity_forgot_password_complete.*

class ForgotPasswordCompleteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_complete)
        // Read with the same key that the companion's startActivity writes.
        val email = intent.getStringExtra(EMAIL_KEY)
        btnBack.setText(R.string.done)

        // Calls onBackPressed so the button and system back take one exit path.
        btnBack.setOnClickListener { onBackPressed() }

        tvTitle.setText(R.string.auth_forgot_password_title)
        textView.text = getString(R.string.auth_forgot_password_email_sended, email)


    }

    override fun onBackPressed() {
        StartActivity.startActivity(this)
        // Closing this screen keeps back from StartActivity from returning here.
        finish()
    }
    companion object{
        private const val EMAIL_KEY = "email"
        fun startActivity(context : Context, email: String){
            val intent = Intent(context, ForgotPasswordCompleteActivity::class.java)
            intent.putExtra(EMAIL_KEY, email)
            context.startActivity(intent)
        }
    }
}
