/*
 * Shows the zones passed in the launch intent, lets the user mark one of them as current by
 * tapping its row, and returns that zone's index to the fragment that started the screen. The
 * companion's startActivity puts the list in the intent and starts the screen for a result.
 * onCreate reads the list back and gives it to the adapter. The row click listener changes the
 * isCurrent flags on that same list. Done looks up the flagged zone and returns its index. Cancel
 * closes the screen without setting a result.
 */
package com.renritro.ladyfly.ui.cleaningArea.current_zone

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.base.BaseActivity
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.utils.recyclerview.DividerItemDecoration

import kotlinx.android.synthetic.main.activity_current_zone.*

import javax.inject.Inject

class CurrentZoneActivity : BaseActivity() {

    @Inject
    lateinit var rxEventBus: RxEventBus

    companion object {

        /**
         * Request code that the launching fragment receives back with this screen's result.
         */
        const val CURRENT_CODE_REQUEST = 2345
        const val KEY_ZONES = "zones"
        const val KEY_POSITION = "position"

        fun startActivity(fragment: Fragment, list: ArrayList<Zone>) {
            val intent = Intent(fragment.context, CurrentZoneActivity::class.java)
            intent.putParcelableArrayListExtra(KEY_ZONES, list)
            fragment.startActivityForResult(intent, CURRENT_CODE_REQUEST)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_zone)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The adapter and the click handlers below all share this one list, so a flag set on tap
        // is what Done reads later.
        val list = intent.getParcelableArrayListExtra<Zone>(KEY_ZONES)

        zonesList.layoutManager = LinearLayoutManager(this)
        zonesList.adapter = CurrentZonesAdapter(list, object : ItemClickListener<Zone> {
            override fun onItemClick(view: View, pos: Int, item: Zone) {
                // Clearing every flag before setting the tapped one keeps at most one zone
                // current. For example, tapping index 2 while index 0 is current leaves only index
                // 2 set.
                list.forEach {
                    it.isCurrent = false
                }
                item.isCurrent = true
                // The whole list is redrawn because two rows change: the old check mark is hidden
                // and the new one is shown.
                zonesList.adapter?.notifyDataSetChanged()
            }
        })
        zonesList.setHasFixedSize(true)
        zonesList.addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(zonesList.context, R.drawable.divider)!!, false, false))

        btnCancel.setOnClickListener {
            // No setResult is called here, so the caller gets Activity.RESULT_CANCELED.
            finish()
        }

        btnDone.setOnClickListener {
            // -1 when no zone is marked as current
            val i = list.indexOfFirst { it.isCurrent }
            val intent = Intent()
            intent.putExtra(KEY_POSITION, i)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
