/*
 * Shows the opinion step of the feedback flow by inflating its layout with data binding and
 * binding it to the view model shared with the hosting activity. Input made in this layout reaches
 * the same state that drives the activity's navigation.
 */
package com.mj.callapp.ui.gui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.MelvaNixWithOpinionFragmentBinding
import com.mj.callapp.ui.gui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OpinionFragment : BaseFragment() {
    companion object {
        fun newInstance(): OpinionFragment {
            return OpinionFragment()
        }
    }

    // Shares the hosting activity's view model
    private val viewModel: MelvaNixViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container.
        val binding = DataBindingUtil.inflate<MelvaNixWithOpinionFragmentBinding>(inflater, R.layout.call_rating_with_opinion_fragment, container, false)
        binding.viewModel = viewModel
        return binding.root
    }
}
