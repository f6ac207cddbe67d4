/*
 * Form screen of the forgot-password flow, with its layout bound to the activity-scoped
 * ForgotPasswordViewModel so binding expressions act on the same formState the hosting activity
 * observes to swap in other screens.
 */
package com.mj.callapp.ui.gui.forgot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.ForgotPasswordFragmentBinding
import com.mj.callapp.ui.gui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ForgotPasswordFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Activity scope is what lets the later summary and error screens see this form's state.
        val viewModelActivity by sharedViewModel<ForgotPasswordViewModel>()
        val binding = DataBindingUtil.inflate<ForgotPasswordFragmentBinding>(inflater, R.layout.forgot_password_fragment, container, false).apply {
            viewModel = viewModelActivity
        }
        return binding.root
    }

    companion object {
        fun create() = ForgotPasswordFragment()
    }
}
