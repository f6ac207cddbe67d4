/*
 * Inflates the rating layout through data binding and hands it the view model scoped to the
 * hosting activity, so the layout reads and writes state that outlives this fragment and is shared
 * with its host.
 */
package com.mj.callapp.ui.gui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.MelvaNixWithRateBinding
import com.mj.callapp.ui.gui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MelvaNixWithRateFragment: BaseFragment() {
    // Shared with the hosting activity
    private val viewModel: MelvaNixViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<MelvaNixWithRateBinding>(inflater, R.layout.call_rating_with_rate_fragment, container, false).apply {
            // Assigned before the root is returned, so binding expressions evaluate against the
            // shared model from the first frame.
            viewModel = this@MelvaNixWithRateFragment.viewModel
        }

        return binding.root
    }

    companion object {
        fun create() = MelvaNixWithRateFragment()
    }
}
