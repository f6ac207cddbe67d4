/*
 * Shows the DTMF call screen. onCreateView fetches the same OngoingCallViewModel instance the
 * other call screens use and sets it as the binding's callViewModel, so dtmf_call_fragment works
 * on the shared call state. The binding is a local, so no view reference outlives onCreateView,
 * and onDestroyView only defers to the base class.
 */
package com.mj.callapp.ui.gui.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.DtmfCallFragmentBinding
import com.mj.callapp.ui.gui.BaseFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class DtmfCallFragment: BaseFragment() {

    companion object DtmfCallFragmentFactory {
        fun newInstance() = DtmfCallFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // the view model lives in the activity's store, so it is shared with the other call screens
        val viewModel = resolveViewModel(
            OngoingCallViewModel::class,
            requireActivity().viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
        val binding: DtmfCallFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.dtmf_call_fragment, container, false)
        binding.callViewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
