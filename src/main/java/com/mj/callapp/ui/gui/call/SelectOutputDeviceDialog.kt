/*
 * Shows a dialog whose layout gets the shared OngoingCallViewModel as its device variable. Callers
 * open it through show, which removes any fragment already tagged "dialog" so only one is shown at
 * a time. onCreate sets up fonts before onCreateView inflates and binds the layout.
 */
package com.mj.callapp.ui.gui.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralretra.mobile.R
import com.mj.callapp.databinding.CallSelectOutputDeviceDialogBinding
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class SelectOutputDeviceDialog : DialogFragment() {

    companion object SelectOutputDeviceDialogFactory {
        fun newInstance() = SelectOutputDeviceDialog()
        /**
         * Removing the old fragment and adding the new one happen in one transaction.
         * addToBackStack(null) lets a back press pop the dialog. show(ft, tag) commits the
         * transaction itself, so the caller must not commit it again.
         */
        fun show(ctx: FragmentActivity): SelectOutputDeviceDialog {
            val ft = ctx.supportFragmentManager.beginTransaction()
            val prev = ctx.supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove((prev))
            }
            ft.addToBackStack(null)
            val dialog = newInstance()
            dialog.show(ft, "dialog")
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewPump.init sets a process-wide configuration, so each creation of this dialog
        // replaces the ViewPump setup installed before it. The interceptor gives inflated text
        // views museo_sans_bold.otf unless the fontPath attribute names another font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder().setDefaultFontPath("fonts/museo_sans_bold.otf").setFontAttrId(R.attr.fontPath).build()))
                .build()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // the view model lives in the activity's store, so it is shared with the other call screens
        val device = resolveViewModel(
            OngoingCallViewModel::class,
            requireActivity().viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
        val binding: CallSelectOutputDeviceDialogBinding = DataBindingUtil.inflate(inflater, R.layout.call_select_output_device_dialog, container, false)
        binding.device = device
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
