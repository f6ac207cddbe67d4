/*
 * A title-less dialog that shows a given layout at a fixed window size and makes each registered
 * view id run its listener and then close the dialog. Builder collects the layout, size and
 * id-to-listener map, and build passes them to the private constructor; nothing is inflated until
 * onCreate runs.
 */
package com.mj.callapp.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.ralretra.mobile.R

class SingleSelectDialog private constructor(
    context: Context,
    @LayoutRes private val layoutResID: Int,
    private val mapOfListeners: HashMap<Int, View.OnClickListener>,
    private val width : Int,
    private val height : Int
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutResID)
        window?.setLayout(width, height)
        // Each id must exist in the layout and be a TextView or a subclass such as Button; the !!
        // throws otherwise, and the dialog is dismissed after the listener returns.
        mapOfListeners.forEach{
                (buttonID, listener) ->
            findViewById<TextView>(buttonID)!!.setOnClickListener { view ->
                listener.onClick(view)
                dismiss()
            }
        }
        // Optional: layouts without a cancelButton simply get no cancel handler.
        findViewById<Button>(R.id.cancelButton)?.setOnClickListener { dismiss() }
    }

    class Builder(private val context: Context){
        @LayoutRes
        private var layout = 0
        private val map = HashMap<Int, View.OnClickListener>()
        var width : Int = -1
        var height : Int = FrameLayout.LayoutParams.WRAP_CONTENT
        /**
         * Registering the same id twice keeps only the last listener.
         */
        fun setLayout(@LayoutRes layoutResID: Int) : Builder{
            layout = layoutResID
            return this
        }
        fun addButtonListener(@IdRes id : Int, listener : View.OnClickListener) : Builder{
            map[id] = listener
            return this
        }
        fun build() = SingleSelectDialog(context, layout, map, width, height)
    }
}
