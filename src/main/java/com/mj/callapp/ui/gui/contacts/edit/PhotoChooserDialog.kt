/*
 * Shows a title-less dialog offering take-photo, select-photo and remove-photo actions plus
 * cancel. Each action button runs the listener supplied through Builder and then dismisses the
 * dialog, while cancel only dismisses. Whether the remove option is shown is copied from the
 * Builder into hideRemove right after construction. It is read in onCreate, which the platform
 * runs when the dialog is first shown.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds.Id

/**
 * The constructor is private, so instances come only from Builder, which sets hideRemove.
 */
class PhotoChooserDialog private constructor(context: Context,
                                             private val takeNewPhotoListener: View.OnClickListener,
                                             private val selectNewPhotoListener: View.OnClickListener,
                                             private val removePhotoListener: View.OnClickListener): Dialog(context) {

    /**
     * This is read only in onCreate, so changing it after the first show does not affect the
     * visible option.
     */
    private var hideRemove = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The platform requires window features to be requested before content is set, so this
        // call must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.edit_contact_avatar_choose_photo_dialog)

        // Stretches the window to full width while its height follows the content.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<AppCompatTextView>(Id.takePhotoOption)!!.setOnClickListener { onTakePhotoClicked(it) }
        findViewById<AppCompatTextView>(Id.selectPhotoOption)!!.setOnClickListener { onSelectPhotoClicked(it) }
        findViewById<AppCompatTextView>(Id.removePhotoOption)!!.apply {
            setOnClickListener { onRemovePhotoClicked(it) }
            // GONE is used rather than INVISIBLE, so a hidden remove option takes up no space.
            visibility = if (hideRemove) View.GONE else View.VISIBLE
        }

        findViewById<Button>(R.id.cancelButton)!!.setOnClickListener { onCancelClicked(it) }
    }

    private fun onTakePhotoClicked(view: View) {
        // The listener runs before dismiss, so it receives the clicked view while the dialog is
        // still open.
        takeNewPhotoListener.onClick(view)
        dismiss()
    }

    private fun onSelectPhotoClicked(view: View) {
        selectNewPhotoListener.onClick(view)
        dismiss()
    }

    private fun onRemovePhotoClicked(view: View) {
        removePhotoListener.onClick(view)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    class Builder(private val context: Context,
                  private val takeNewPhotoListener: View.OnClickListener,
                  private val selectNewPhotoListener: View.OnClickListener,
                  private val removePhotoListener: View.OnClickListener) {

        /**
         * The Builder keeps its own flag, which is copied into the dialog in build.
         */
        private var hideRemove = false

        fun build(): PhotoChooserDialog {
            return PhotoChooserDialog(context, takeNewPhotoListener, selectNewPhotoListener, removePhotoListener).apply {
                // This is set before show(). onCreate runs on the first show, and that is when
                // hideRemove is read.
                hideRemove = this@Builder.hideRemove
            }
        }

        /**
         * Without this call, hideRemove stays false.
         */
        fun withoutRemoveOption(): Builder {
            hideRemove = true
            return this
        }
    }

}
