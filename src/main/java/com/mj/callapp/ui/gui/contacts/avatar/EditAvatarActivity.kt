/*
 * Lets the user crop an image into a square avatar and returns the saved file's Uri to the calling
 * screen. A caller launches it through start with an image Uri. onCreate loads that Uri into the
 * crop view and wires the save button and the crop listeners. Pressing save asks the crop view to
 * write a JPEG to a new avatar Uri. When the crop view reports the file is saved, that Uri becomes
 * the RESULT_OK data and the activity finishes. Crop errors are only logged, so the screen stays
 * open after a failure.
 */
package com.mj.callapp.ui.gui.contacts.avatar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralretra.mobile.R
import com.mj.callapp.ui.gui.BaseActivity
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig
import com.steelkiwi.cropiwa.CropIwaView
import timber.log.Timber
import app.contacts.diff.AvatarUriFactory.createAvatarUri

class EditAvatarActivity : BaseActivity() {

    /**
     * Lazy lookup defers findViewById until first use, which must come after setContentView; the
     * !! throws if the layout lacks the id.
     */
    private val cropImageView by lazy { findViewById<CropIwaView>(R.id.cropImageView)!! }
    private val saveButton by lazy { findViewById<View>(R.id.saveButton)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_contact_avatar_activity)

        val imageUri: Uri? = intent.getParcelableExtra(EXTRA_IMAGE_URI)
        cropImageView.setImageUri(imageUri)
        saveButton.setOnClickListener(::onSaveClicked)
        cropImageView.setCropSaveCompleteListener(::onCropSaved)
        cropImageView.setErrorListener { Timber.d(it, "error while cropping!") }
    }

    private fun onSaveClicked(view: View) {
        val destinationUri = createAvatarUri(context = this)
        // The output is scaled to 800 by 800 pixels and saved as JPEG at quality 80 to the Uri
        // from createAvatarUri.
        val cropRequest = CropIwaSaveConfig.Builder(destinationUri)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setSize(800, 800) // px
                .setQuality(80) //Hint for lossy compression formats
                .build()
        cropImageView.crop(cropRequest)
    }

    private fun onCropSaved(uri: Uri) {
        // The caller reads the cropped image's location from the result Intent's data.
        setResult(Activity.RESULT_OK, Intent().setData(uri))
        finish()
    }

    companion object {
        private const val EXTRA_IMAGE_URI = "_uri_"

        /**
         * The Uri may be null; it is passed unchanged to setImageUri in onCreate.
         */
        fun start(activity: FragmentActivity, requestCode: Int, imageUri: Uri?) {
            val intent = Intent(activity, EditAvatarActivity::class.java)
                    .apply { putExtra(EXTRA_IMAGE_URI, imageUri) }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
