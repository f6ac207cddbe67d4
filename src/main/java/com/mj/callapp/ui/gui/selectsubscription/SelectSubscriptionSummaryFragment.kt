/*
 * Inflates the subscription summary layout through data binding and gives it the
 * SelectSubscriptionViewModel from Koin's sharedViewModel, so the summary reads the same state
 * that the activity and SubscriptionAdapter2 write. newInstance takes no arguments and returns a
 * plain instance.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.SelectSubscriptionSummaryBinding
import com.mj.callapp.ui.gui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelectSubscriptionSummaryFragment: BaseFragment() {
    companion object {
        fun newInstance(): SelectSubscriptionSummaryFragment {
            return SelectSubscriptionSummaryFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                             savedInstanceState: Bundle?): View? {
        // the view model is shared with the hosting activity
        val viewModel: SelectSubscriptionViewModel by sharedViewModel()

        val dataBinding =
            DataBindingUtil.inflate<SelectSubscriptionSummaryBinding>(inflater, R.layout.select_subscription_summary_fragment, container, false)
        // Assigning the shared view model here lets the layout's binding expressions read its
        // observable fields.
        dataBinding.viewModel = viewModel
        return dataBinding.root

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
