/*
 * Error screen of the forgot-password flow, binding its layout to the ForgotPasswordViewModel
 * owned by the hosting activity. Changes made from this screen reach the same formState the
 * activity observes, and since it is shown on the back stack, Back returns to the screen it
 * replaced.
 */
package com.mj.callapp.ui.gui.forgot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.ForgotPasswordErrorFragmentBinding
import com.mj.callapp.ui.gui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ForgotPasswordErrorFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resolved on first access inside apply, after attachment, so it returns the activity's
        // instance rather than a fragment-scoped one.
        val viewModelActivity by sharedViewModel<ForgotPasswordViewModel>()
        val binding = DataBindingUtil.inflate<ForgotPasswordErrorFragmentBinding>(inflater, R.layout.forgot_password_error_fragment, container, false).apply {
            viewModel = viewModelActivity
        }
        return binding.root
    }

    companion object {
        fun create() : ForgotPasswordErrorFragment {
            val args = Bundle()
            val fragment = ForgotPasswordErrorFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
