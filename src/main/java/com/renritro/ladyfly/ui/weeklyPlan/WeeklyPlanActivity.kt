/*
 * Shows the weekly plan as a vertical list with dividers. onCreate injects the presenter, attaches
 * this view to it, then sets up the list and the buttons. The presenter delivers plans to
 * received, which passes them to the adapter and sends each row click back to
 * presenter.updateWeeklyPlan. Both the back and done buttons simply close the screen, and the
 * keyboard is hidden whenever the activity pauses.
 */
package com.renritro.ladyfly.ui.weeklyPlan

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.WeeklyPlan
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.utils.extensions.hideKeyboard

import android.view.View

import kotlinx.android.synthetic.main.activity_weekly_plan.*

import javax.inject.Inject

class WeeklyPlanActivity : BaseInjectActivity(),
    WeeklyPlanContract.View {

    @Inject
    lateinit var presenter: WeeklyPlanPresenter

    private val adapter = WeeklyPlanAdapter()

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, WeeklyPlanActivity::class.java)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weekly_plan)
        // Injection has to come before attachToView, because presenter is lateinit and reading it
        // earlier would throw.
        presentationComponent.inject(this)

        presenter.attachToView(this)

        setupList()

        initListeners()
    }

    override fun onPause() {
        super.onPause()

        hideKeyboard(root_view)
    }

    private fun initListeners() {
        btnBack.setOnClickListener {
            finish()
        }

        btnDone.setOnClickListener {
            finish()
        }
    }

    private fun setupList() {
        val linear = LinearLayoutManager(this)

        list.layoutManager = linear
        list.adapter = adapter
        // Dividers are drawn between the rows of this vertical list.
        list.addItemDecoration(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL))

    }

    override fun received(list: List<WeeklyPlan>) {
        adapter.submitList(list)

        // A new listener is set each time a list arrives; a click passes the tapped WeeklyPlan
        // item itself to the presenter.
        adapter.listener = object : ItemClickListener<WeeklyPlan> {
            override fun onItemClick(view: View, pos: Int, item: WeeklyPlan) {
                presenter.updateWeeklyPlan(item)
            }
        }
    }

}
