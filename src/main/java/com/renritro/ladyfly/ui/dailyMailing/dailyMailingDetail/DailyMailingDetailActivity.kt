/*
 * Shows one newsletter's title and text on a screen whose back button closes it. Callers open it
 * through the companion's startActivity, which copies the item's fields into the intent extras
 * that onCreate reads back.
 */
package com.renritro.ladyfly.ui.dailyMailing.dailyMailingDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.DailyNewsLetter
import com.renritro.ladyfly.ui.base.BaseActivity

class DailyMailingDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_mailing_detail)
        setListeners()

        findViewById<TextView>(R.id.tvTitle)
            .text = intent?.getStringExtra("title").orEmpty()

        findViewById<TextView>(R.id.tvText)
            .text = intent?.getStringExtra("text").orEmpty()
    }

    private fun setListeners() {
        findViewById<AppCompatImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    companion object {
        fun startActivity(context: Context, item: DailyNewsLetter) {
            val intent = Intent(context, DailyMailingDetailActivity::class.java)
            intent.putExtra("title", item.title)
            intent.putExtra("text", item.content)
            context.startActivity(intent)
        }
    }
}
