/*
 * Shows the calendar search screen, where typed text drives a search through the injected
 * presenter and matching events are listed for opening. onViewCreated injects dependencies,
 * attaches the presenter, builds the list and then wires the input and buttons. Typing is
 * debounced before search is handed to the presenter. Results delivered through the view
 * contract's fetchSearch reach updateList, which shows either the list or the empty layout.
 * Picking a result clears the input, pops this fragment and opens the event's detail screen, and
 * every Rx subscription is added to destroyDisposable.
 */
package com.renritro.ladyfly.ui.calendar.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.ui.calendar.detail.EventDetailActivity
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.showKeyboard
import com.renritro.ladyfly.utils.rx.RxTextWatcher
import com.renritro.ladyfly.utils.rx.RxViewClick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_calendar_search.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchFragment : BaseInjectFragment(), SearchContract.View {

    @Inject
    lateinit var presenter: SearchPresenter

    /**
     * Null until setupList runs, so every later use goes through a safe call.
     */
    private var adapter: SearchAdapter? = null

    companion object {
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_calendar_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to come before the presenter is touched on the next lines, since reading
        // the lateinit property earlier throws.
        presentationComponent.inject(this)

        presenter.run {
            attachToView(this@SearchFragment)
        }

        // The adapter is created here before any listener exists that could pass results to it.
        setupList()
        initListeners()
    }

    override fun fetchSearch(events: ArrayList<Any>) {
        updateList(events)
    }

    override fun search(query: String) {
        presenter.search(query)
    }

    /**
     * The search fragment is popped before the detail activity starts, so it isn't left on the
     * back stack.
     */
    override fun openEvent(event: Event) {
        closeSearch()
        EventDetailActivity.startActivity(activityContext, event)
    }

    /**
     * When the fragment is detached, fragmentManager is null and nothing is popped.
     */
    override fun closeSearch() {
        fragmentManager?.popBackStack()
    }

    private fun setupList() {
        calendarSearchResults?.let {
            it.layoutManager = LinearLayoutManager(activityContext)
        }

        calendarSearchResults.run {
            addItemDecoration(
                DividerItemDecoration(
                    calendarSearchResults.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // The list starts empty, and row clicks are routed through setClickListener.
        adapter = SearchAdapter(arrayListOf(), itemClicksListener = setClickListener())

        calendarSearchResults.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clearing the text also fires both text listeners, so the clear button is hidden and, after
     * the debounce, the results list is hidden too.
     */
    private fun setClickListener() = object : ItemClickListener<Event> {
        override fun onItemClick(view: View, pos: Int, item: Event) {
            etSearchInput.setText("")
            etSearchInput.hideKeyboard()
            openEvent(item)
        }
    }

    private fun initListeners() {

        etSearchInput.showKeyboard()

        // Cancel drops the keyboard and the typed text before leaving the screen.
        btnCancel.run {
            RxViewClick
                .create(this)
                .subscribe {
                    etSearchInput.hideKeyboard()
                    etSearchInput.setText("")
                    closeSearch()
                }.addTo(destroyDisposable)
        }

        // Besides hiding itself and emptying the adapter, the cleared text reaches the debounced
        // watcher 350 ms later, which hides the list.
        btnClearInput.run {
            RxViewClick
                .create(this)
                .subscribe {
                    etSearchInput.setText("")
                    btnClearInput.hide()
                    adapter?.updateList(arrayListOf())
                }.addTo(destroyDisposable)
        }

        etSearchInput.postApply {
            setupEmptySpaceFilter()
        }

        // Searches once typing has paused; a blank query hides the results
        etSearchInput.run {
            // Each change restarts the 350 ms window, so typing c, ca, cat quickly gives one
            // search for cat. The query is trimmed, so "  cat " searches "cat". Emissions arrive
            // on the main thread, which lets the subscriber update views.
            RxTextWatcher
                .create(this)
                .debounce(350, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { editable ->
                    if(editable.toString().trim().isNotEmpty()) {
                        btnClearInput.show()
                        search(editable.toString().trim())
                    }  else {
                        calendarSearchResults.hide()
                    }
                }
                .addTo(destroyDisposable)
        }

        etSearchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Unlike the debounced watcher, this runs on every change, so the clear button appears
            // or disappears at once.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when {
                    s?.toString()?.trim()?.isEmpty()!! -> {
                        btnClearInput.hide()
                    }
                    else -> {
                        btnClearInput.show()
                    }
                }
            }
        })
    }

    /**
     * A non-empty list shows the results and hides the empty layout before the adapter gets the
     * items. An empty list shows the empty layout instead and leaves the adapter's previous items
     * in place but hidden.
     */
    fun updateList(events: ArrayList<Any>) {
        if (events.isNotEmpty()) {
            calendarSearchResults.show()
            layoutNoEvents.hide()
            adapter?.updateList(events)
        } else {
            calendarSearchResults.hide()
            layoutNoEvents.show()
        }

    }
}
