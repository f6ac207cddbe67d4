/*
 * Builds and shows a full-width dialog with an optional illustration, up to two text lines and up
 * to three buttons. Builder collects strings, resolving resource ids at setter time, along with
 * click listeners, and build passes them to the private constructor. Nothing is drawn until the
 * dialog is shown and onCreate runs. onCreate then hides the image when the type is NON, hides
 * blank text lines, and shows each button only when a listener was given for it. Tapping a shown
 * button dismisses the dialog before calling its listener.
 */
package com.mj.callapp.ui.gui.contacts

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds.Id
import timber.log.Timber

/**
 * The constructor is private, so instances come only from Builder.build; an empty string or a null
 * listener marks a part that was never set.
 */
class ContactBulkGenericDialog private constructor(context: Context
                                      ,private val buttonName1: String
                                      ,private val buttonName2: String
                                      ,private val buttonName3: String
                                      ,private val button1Listener: View.OnClickListener?
                                      ,private val button2Listener: View.OnClickListener?
                                      ,private val button3Listener: View.OnClickListener?
                                      ,private val imageType: ImageType
                                      ,private var textLine1: String
                                      ,private var textLine2: String) : Dialog(context) {
    /**
     * Each setter returns the same Builder for chaining, and calling a setter twice keeps only the
     * last value. The Int variants look up the string immediately using the builder's context.
     */
    class Builder(private val context: Context) {

        private var buttonName1: String = ""
        private var buttonName2: String = ""
        private var buttonName3: String = ""

        private var button1Listener: View.OnClickListener? = null
        private var button2Listener: View.OnClickListener? = null
        private var button3Listener: View.OnClickListener? = null

        private var imageType: ImageType = ImageType.NON

        private var textLine1: String = ""
        private var textLine2: String = ""

        /**
         * Each call makes a new dialog from the values set so far; the dialog is not displayed
         * until show is called on it.
         */
        fun build(): ContactBulkGenericDialog {
            return ContactBulkGenericDialog(context, buttonName1, buttonName2, buttonName3, button1Listener, button2Listener, button3Listener, imageType,textLine1, textLine2)
        }

        fun setButton1(@StringRes buttonName: Int, button1Listener: View.OnClickListener): Builder {
            this.buttonName1 = context.getString(buttonName)
            this.button1Listener = button1Listener
            return this
        }

        fun setButton1Text(buttonName: String, button1Listener: View.OnClickListener): Builder {
            this.buttonName1 = buttonName
            this.button1Listener = button1Listener
            return this
        }

        fun setButton2(@StringRes buttonName: Int, button1Listener: View.OnClickListener): Builder {
            this.buttonName2 = context.getString(buttonName)
            this.button2Listener = button1Listener
            return this
        }

        fun setButton2Text(buttonName: String, button1Listener: View.OnClickListener): Builder {
            this.buttonName2 = buttonName
            this.button2Listener = button1Listener
            return this
        }

        fun setButton3(@StringRes buttonName: Int, button1Listener: View.OnClickListener): Builder {
            this.buttonName3 = context.getString(buttonName)
            this.button3Listener = button1Listener
            return this
        }

        fun setButton3Text(buttonName: String, button1Listener: View.OnClickListener): Builder {
            this.buttonName3 = buttonName
            this.button3Listener = button1Listener
            return this
        }

        fun setTextLine1(@StringRes text: Int): Builder {
            this.textLine1 = context.getString(text)
            return this
        }

        fun setTextLine1Text(text: String): Builder {
            this.textLine1 = text
            return this
        }

        fun setImageType(type: ImageType): Builder {
            this.imageType = type
            return this
        }

        fun setTextLine2(@StringRes text: Int): Builder {
            this.textLine2 = context.getString(text)
            return this
        }

        fun setTextLine2Text(text: String): Builder {
            this.textLine2 = text
            return this
        }
    }

    /**
     * NON hides the image view entirely; every other value picks one drawable in onCreate.
     */
    enum class ImageType { NON, UPLOAD_ALERT, UPLOAD_SUCCESS, DELETE_ALERT, DELETE_SUCCESS }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.contact_bulk_generic_dialog)

        // Applied after setContentView so the dialog spans the screen width and is only as tall as
        // its content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // Reset to visible first, so only the NON case below hides it.
        findViewById<AppCompatImageView>(Id.dialogImage)!!.visibility = View.VISIBLE

        when (imageType) {
            ImageType.NON -> findViewById<AppCompatImageView>(Id.dialogImage)!!.visibility = View.GONE
            ImageType.UPLOAD_ALERT -> findViewById<AppCompatImageView>(Id.dialogImage)!!.setImageResource(R.drawable.contact_bulk_upload_alert)
            ImageType.UPLOAD_SUCCESS -> findViewById<AppCompatImageView>(Id.dialogImage)!!.setImageResource(R.drawable.contact_bulk_upload_success)
            ImageType.DELETE_ALERT -> findViewById<AppCompatImageView>(Id.dialogImage)!!.setImageResource(R.drawable.contact_bulk_delete_alert)
            ImageType.DELETE_SUCCESS -> findViewById<AppCompatImageView>(Id.dialogImage)!!.setImageResource(R.drawable.contact_bulk_delete_success)
        }

        findViewById<AppCompatTextView>(Id.dialogTextLine1)!!.text = textLine1
        findViewById<AppCompatTextView>(Id.dialogTextLine2)!!.text = textLine2

        // Blank means empty or whitespace only, so a line of just " " is also hidden and unset
        // lines take no space.
        if (textLine1.isBlank()) {
            findViewById<AppCompatTextView>(Id.dialogTextLine1)!!.visibility = View.GONE
        }
        if (textLine2.isBlank()) {
            findViewById<AppCompatTextView>(Id.dialogTextLine2)!!.visibility = View.GONE
        }

        // Only the middle button has a label: show it in the accent color
        if (buttonName1.isEmpty() && buttonName2.isNotEmpty() && buttonName3.isEmpty()) {
            Timber.d("no buttons 1 and 3")

            // From API 23 the color is read through ContextCompat; older releases use the
            // single-argument Resources.getColor, which was deprecated in API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                findViewById<AppCompatButton>(Id.dialogButton2)!!.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                findViewById<AppCompatButton>(Id.dialogButton2)!!.setTextColor(context.resources.getColor(R.color.colorAccent))
            }
        }

        // Pairs each button view with its listener and label so all three buttons share one setup
        // path; the label is set even on buttons that end up hidden.
        listOf(Triple(findViewById<AppCompatButton>(Id.dialogButton1)!!, button1Listener, buttonName1)
              ,Triple(findViewById<AppCompatButton>(Id.dialogButton2)!!, button2Listener, buttonName2)
              ,Triple(findViewById<AppCompatButton>(Id.dialogButton3)!!, button3Listener, buttonName3))
                .forEach { (button, buttonClickListener, text) ->
                    button.text = text

                    // A button counts as present when it has a listener, not a label. For example,
                    // with only setButton2 used, buttons 1 and 3 stay INVISIBLE and disabled while
                    // button 2 is shown.
                    buttonClickListener?.apply {
                        button.visibility = View.VISIBLE
                        button.isEnabled = true
                        button.setOnClickListener {
                            // dismiss runs before the listener, so a listener that opens another
                            // dialog does so after this one has started closing.
                            dismiss()
                            this.onClick(it)
                        }
                    } ?: run {
                        // INVISIBLE rather than GONE, so the hidden button keeps its space and the
                        // remaining buttons stay in place.
                        button.visibility = View.INVISIBLE
                        button.isEnabled = false
                    }
                }
    }
}
