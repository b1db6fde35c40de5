/*
 * Shows today's date and a list of daily newsletters, and opens a detail screen for a tapped
 * entry. In onCreate the layout is set, the presenter is injected and attached to this view, and
 * then the date, list and buttons are set up. The presenter passes a loaded list to received,
 * which replaces the adapter's contents.
 */
package com.renritro.ladyfly.ui.dailyMailing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.DailyNewsLetter
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.ui.dailyMailing.dailyMailingDetail.DailyMailingDetailActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_daily_mailing.*

class DailyMailingActivity : BaseInjectActivity(), DailyMailingContract.View {

    private lateinit var adapter: DailyMailingAdapter
    @Inject lateinit var presenter: DailyMailingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_mailing)
        // Must run before the presenter is used on the next line, or reading the lateinit property
        // throws.
        presentationComponent.inject(this)

        presenter.attachToView(this)
        setupDate()
        setupList()
        initListeners()
    }

    private fun setupDate() {
        val calendar = Calendar.getInstance()
        val date = calendar.time
        // Both formats use the device locale; "d MMMM yyyy" gives the day without zero padding,
        // the full month name and a four-digit year, and "EEEE" gives the full weekday name.
        tvDate.text = SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date)
        tvDateDay.text = SimpleDateFormat("EEEE", Locale.getDefault()).format(date)
    }

    private fun setupList() {
        adapter = DailyMailingAdapter(clickListener = setClickListener())
        list.apply {
            layoutManager = LinearLayoutManager(this@DailyMailingActivity)
            // The qualified this is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@DailyMailingActivity.adapter
        }
    }

    private fun initListeners() {
        btnBack.setOnClickListener { finish() }
        btnReset.setOnClickListener {  }
    }

    // Builds a new listener on each call; a tap passes that row's newsletter to the detail screen.
    private fun setClickListener() = object : ItemClickListener<DailyNewsLetter> {
        override fun onItemClick(view: View, pos: Int, item: DailyNewsLetter) {
            DailyMailingDetailActivity.startActivity(this@DailyMailingActivity, item)
        }
    }

    // Replaces the whole list shown rather than appending to it.
    override fun received(list: List<DailyNewsLetter>) {
        adapter.submitList(list)
    }
    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, DailyMailingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
