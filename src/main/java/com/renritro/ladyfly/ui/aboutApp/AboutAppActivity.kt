/*
 * Shows the app name with the installed version name from the package manager, opens webUrl's text
 * in a browser on tap and closes on btnBack; the companion starts it from any Context.
 */
package com.renritro.ladyfly.ui.aboutApp

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.base.BaseActivity
import com.renritro.ladyfly.utils.extensions.string
import kotlinx.android.synthetic.main.activity_about_app.*

class AboutAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)

        val info: PackageInfo = packageManager.getPackageInfo(packageName, 0)

        aboutAppText.text = "LadyFly ${info.versionName}"

        initListeners()
    }

    private fun initListeners() {
        webUrl.setOnClickListener {
            var url = webUrl.string()
            if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://$url"

            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(i)
        }

        btnBack.setOnClickListener { finish() }
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, AboutAppActivity::class.java)
            context.startActivity(intent)
        }
    }
}
