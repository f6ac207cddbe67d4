/*
 * A dialog that shows the sign-in error layout, bound to the SignInViewModel shared with the host
 * activity. show() builds the fragment, removes any fragment already tagged "dialog", and adds the
 * transaction to the back stack. As a result, pressing back dismisses the dialog, and two error
 * dialogs do not stack.
 */
package com.mj.callapp.ui.gui.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralretra.mobile.R
import com.mj.callapp.databinding.SignInErrorFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SignInErrorFragment : DialogFragment() {

    companion object {
        /**
         * The arguments Bundle stays empty. Reusing the "dialog" tag means a second call replaces
         * the first dialog rather than adding another.
         */
        fun show(ctx: FragmentActivity): SignInErrorFragment {
            val args = Bundle()
            val fragment = SignInErrorFragment()
            fragment.arguments = args
            val ft = ctx.supportFragmentManager.beginTransaction()
            val prev = ctx.supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            fragment.show(ft, "dialog")
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // It is scoped to the activity, so the dialog binds to the same instance that
        // SignInFragment uses and reflects its state.
        val viewModel: SignInViewModel by activityViewModel()
        val binding: SignInErrorFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.sign_in_error_fragment, container, false
        )
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
