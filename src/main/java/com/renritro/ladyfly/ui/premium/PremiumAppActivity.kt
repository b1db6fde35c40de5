/*
 * Screen that lists the premium benefits and has back and buy buttons. onCreate must set the
 * layout before setupList and initListeners, because both look up views by id in it. The list uses
 * a vertical LinearLayoutManager fed by a PremiumAdapter.
 */
package com.renritro.ladyfly.ui.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.widget.ProgressButtonView

class PremiumAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_premium)

        setupList()
        initListeners()
    }

    private fun setupList() {
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = PremiumAdapter(this)
    }

    private fun initListeners() {
        findViewById<AppCompatImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }

        findViewById<ProgressButtonView>(R.id.btnBuy).setOnClickListener {

        }
    }

    companion object {
        /**
         * Starts this screen with an explicit Intent built from the caller's Context, so callers
         * need no Intent of their own.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PremiumAppActivity::class.java))
        }
    }
}
