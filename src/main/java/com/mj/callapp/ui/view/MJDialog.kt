/*
 * A dialog with up to two text lines and up to three buttons, filled in through a chained Builder
 * that collects plain or resource strings and click listeners and hands them to the private
 * constructor. onCreate inflates the layout, fills the text views, hides empty lines and shows
 * only the buttons that have a listener. Tapping a shown button closes the dialog and then runs
 * its listener. Whether the first line is red passes through a flag shared by all builders and
 * read when build() creates the dialog, so the first line must be set before build() for its
 * colour to apply.
 */
package com.mj.callapp.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds.Id
import timber.log.Timber

@Suppress("unused")
class MJDialog private constructor(
    context: Context,
    private val buttonName1: String,
    private val buttonName2: String,
    private val buttonName3: String,
    private val button1Listener: View.OnClickListener?,
    private val button2Listener: View.OnClickListener?,
    private val button3Listener: View.OnClickListener?,
    private var textLine1: String,
    private var textLine2: String
) : Dialog(context) {

    /**
     * Read in the property initializer, so onCreate uses the flag's value from when build() ran,
     * not from when the dialog is shown.
     */
    private val firstLineInRed = Builder.inRedColor


    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before content is added, so this must
        // stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.mj_generic_dialog)

        // Runs after the content is set: the dialog takes the full screen width and only as much
        // height as its views need.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        findViewById<AppCompatTextView>(Id.firstLineText)!!.text = textLine1
        findViewById<AppCompatTextView>(Id.secondLineText)!!.text = textLine2
        // Lets links in the first line respond to taps; the second line gets no such handling.
        findViewById<AppCompatTextView>(Id.firstLineText)!!.movementMethod =
            LinkMovementMethod.getInstance()

        if (firstLineInRed) {
            // Both branches give the same colour: ContextCompat from API 23 (M), the deprecated
            // Resources.getColor below it.
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                findViewById<AppCompatTextView>(Id.firstLineText)!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.alert_red
                    )
                )
            } else {
                findViewById<AppCompatTextView>(Id.firstLineText)!!.setTextColor(context.resources.getColor(R.color.alert_red))
            }
        }


        // Lines left empty are removed with GONE, so they take no space, not just hidden.
        if (textLine1.isEmpty()) {
            findViewById<View>(Id.firstLineText)!!.visibility = View.GONE
        }

        if (textLine2.isEmpty()) {
            findViewById<View>(Id.secondLineText)!!.visibility = View.GONE
        }

        // Decided by the labels, not the listeners: if only setButton2 was called, the one
        // remaining button is drawn in the accent colour.
        if (buttonName1.isEmpty() && buttonName2.isNotEmpty() && buttonName3.isEmpty()) {
            Timber.d("no buttons 1 and 3")
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                findViewById<Button>(Id.button2)!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
            } else {
                findViewById<Button>(Id.button2)!!.setTextColor(context.resources.getColor(R.color.colorAccent))
            }
        }

        // map is used only for its side effects and its result is dropped; each Triple pairs a
        // button view with its listener and label.
        listOf(
            Triple(findViewById<AppCompatButton>(Id.button1)!!, button1Listener, buttonName1),
            Triple(findViewById<AppCompatButton>(Id.button2)!!, button2Listener, buttonName2),
            Triple(findViewById<AppCompatButton>(Id.button3)!!, button3Listener, buttonName3)
        ).map {
            it.first.setText(it.third)
            // Visibility follows the listener: every Builder setter stores a label together with a
            // non-null listener, so a button left unset keeps null and is hidden and disabled.
            if (it.second != null) {
                it.first.visibility = View.VISIBLE
                it.first.setEnabled(true)
                // dismiss() runs before the listener, so each tap closes this dialog whatever the
                // listener then does.
                it.first.setOnClickListener { view ->
                    dismiss()
                    it.second!!.onClick(view)
                }
            } else {
                it.first.visibility = View.GONE
                it.first.setEnabled(false)
            }
        }
    }

    /**
     * Each setter returns this builder through also, so calls can be chained; fields never set
     * stay empty or null, which hides the matching views.
     */
    class Builder(private val context: Context) {

        private var buttonName1: String = ""
        private var buttonName2: String = ""
        private var buttonName3: String = ""
        private var buttonListener1: View.OnClickListener? = null
        private var buttonListener2: View.OnClickListener? = null
        private var buttonListener3: View.OnClickListener? = null
        private var textLine1: String = ""
        private var textLine2: String = ""

        fun build() =
            MJDialog(
                context,
                buttonName1,
                buttonName2,
                buttonName3,
                buttonListener1,
                buttonListener2,
                buttonListener3,
                textLine1,
                textLine2
            )

        companion object {
            // Kept on the companion, so it is shared by every Builder, and stays as set until a
            // first line is set again. Each dialog keeps the value it had when it was built.
            var inRedColor: Boolean = false
        }

        /**
         * Sets the shared flag back to false, so a red first line chosen on an earlier builder
         * does not carry over to this dialog.
         */
        fun setFirstLine(text: String) =
            also {
                textLine1 = text
                inRedColor = false
            }

        fun setSecondLine(text: String) =
            also { textLine2 = text }

        fun setFirstLine(text: String, inRed: Boolean) =
            also {
                textLine1 = text
                inRedColor = inRed
            }


        /**
         * The resource is resolved to a string at call time, using the Builder's context.
         */
        fun setSecondLine(@StringRes text: Int) =
            also { textLine2 = context.getString(text) }

        /**
         * Each setter replaces both the label and the listener, so if it is called twice, only the
         * last call counts.
         */
        fun setButton1(buttonName: String, button1Listener: View.OnClickListener) = also {
            this.buttonName1 = buttonName
            this.buttonListener1 = button1Listener
        }

        fun setButton2(buttonName: String, button1Listener: View.OnClickListener) = also {
            this.buttonName2 = buttonName
            this.buttonListener2 = button1Listener
        }

        fun setButton3(buttonName: String, button1Listener: View.OnClickListener) = also {
            this.buttonName3 = buttonName
            this.buttonListener3 = button1Listener
        }


        fun setButton1(@StringRes buttonName: Int, button1Listener: View.OnClickListener) = also {
            this.buttonName1 = context.getString(buttonName)
            this.buttonListener1 = button1Listener
        }

        fun setButton2(@StringRes buttonName: Int, button1Listener: View.OnClickListener) = also {
            this.buttonName2 = context.getString(buttonName)
            this.buttonListener2 = button1Listener
        }

        fun setButton3(@StringRes buttonName: Int, button1Listener: View.OnClickListener) = also {
            this.buttonName3 = context.getString(buttonName)
            this.buttonListener3 = button1Listener
        }

        /**
         * Like the String overload, this turns red off for the next dialog built.
         */
        fun setFirstLine(@StringRes text: Int) =
            also {
                textLine1 = context.getString(text)
                inRedColor = false
            }

    }
}
