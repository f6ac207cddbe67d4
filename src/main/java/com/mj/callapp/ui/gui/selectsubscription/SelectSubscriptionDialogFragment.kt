/*
 * Shows a blocking dialog whose layout is data-bound to the SelectSubscriptionViewModel scoped to
 * the host activity, so the dialog and the activity read the same state. show builds the fragment,
 * swaps out any fragment tagged "dialog" and commits it through a back-stack transaction.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralretra.mobile.R
import com.mj.callapp.databinding.SelectSubscriptionErrorFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectSubscriptionDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // View model is shared with the hosting activity
        val selectSubscriptionViewModel: SelectSubscriptionViewModel by activityViewModel()
        val binding: SelectSubscriptionErrorFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.select_subscription_error_fragment, container, false)
        binding.viewModel = selectSubscriptionViewModel
        return binding.root
    }

    companion object {
        fun show(ctx: FragmentActivity): SelectSubscriptionDialogFragment {
            val bundle = Bundle()
            val openDraftsDialog = SelectSubscriptionDialogFragment()
            openDraftsDialog.arguments = bundle
            // Back presses and outside taps do not dismiss it.
            openDraftsDialog.isCancelable = false
            val transaction = ctx.supportFragmentManager.beginTransaction()
            // Removing an earlier fragment with the same tag in the same transaction keeps two
            // copies from stacking.
            val prev = ctx.supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                transaction.remove(prev)
            }
            // With the back stack entry, popping the back stack removes the dialog.
            transaction.addToBackStack(null)
            openDraftsDialog.show(transaction, "dialog")

            return openDraftsDialog
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
