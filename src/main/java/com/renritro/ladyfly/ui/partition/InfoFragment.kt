/*
 * Fragment that inflates the icon page layout and reads one integer, passed through its arguments,
 * after its view is created.
 */
package com.renritro.ladyfly.ui.partition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renritro.ladyfly.R

class InfoFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(infoItem: Int): InfoFragment {
            val bundle = Bundle().apply {
                putInt(KEY_IMG, infoItem)
            }

            return InfoFragment().apply { arguments = bundle }
        }

        private const val KEY_IMG = "KEY_IMG"
    }

    private var img = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.layout_partition_icon, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance always sets the arguments. A fragment created any other way has no
        // arguments, and the !! throws.
        img = arguments?.getInt(KEY_IMG)!!
    }
}
