/*
 * Shows a fixed screen titled with the auth_update_password_title string whose only action,
 * btnBack, finishes it; it extends AppCompatActivity directly rather than BaseActivity, and the
 * companion's startActivity opens it from any Context without extras.
 */
package com.renritro.ladyfly.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renritro.ladyfly.R
import com.renritro.ladyfly.utils.extensions.string
import kotlinx.android.synthetic.main.activity_success_password_update.*

class SuccessPasswordUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success_password_update)

        tvTitle.text = string(R.string.auth_update_password_title)

        btnBack.setOnClickListener { finish() }
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SuccessPasswordUpdateActivity::class.java)
            context.startActivity(intent)
        }
    }
}
