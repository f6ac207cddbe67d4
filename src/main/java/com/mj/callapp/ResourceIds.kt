/*
 * Re-exports the app's resource ids and styleable arrays under this package, so code here can
 * write ResourceIds.Id.toolbar instead of importing the app's R class. The ids are const vals
 * taken from R.id, and the styleables refer to R.styleable's arrays.
 */
package com.mj.callapp

import com.ralretra.mobile.R

/**
 * Resource ids and styleables under the names the views and screens use, resolved to the app's
 * resources (R.id / R.styleable).
 */
object ResourceIds {

    /**
     * Each constant keeps the name of its R.id field, so renaming an id in a layout means changing
     * it here too, or this file stops compiling.
     */
    object Id {
        const val SpinnerListView = R.id.SpinnerListView
        const val avatarButton = R.id.avatarButton
        const val avatarImage = R.id.avatarImage
        const val btnEditAddress = R.id.btnEditAddress
        const val button1 = R.id.button1
        const val button2 = R.id.button2
        const val button3 = R.id.button3
        const val cancelButton = R.id.cancelButton
        const val check_box = R.id.check_box
        const val contactCheckBox = R.id.contactCheckBox
        const val contactsList = R.id.contactsList
        const val dialogButton1 = R.id.dialogButton1
        const val dialogButton2 = R.id.dialogButton2
        const val dialogButton3 = R.id.dialogButton3
        const val dialogImage = R.id.dialogImage
        const val dialogTextLine1 = R.id.dialogTextLine1
        const val dialogTextLine2 = R.id.dialogTextLine2
        const val email_input_layout = R.id.email_input_layout
        const val firstLineText = R.id.firstLineText
        const val labelToggle = R.id.labelToggle
        const val labelType = R.id.labelType
        const val password_input_layout = R.id.password_input_layout
        const val radioDisabled = R.id.radioDisabled
        const val radioGroup = R.id.radioGroup
        const val radioNative = R.id.radioNative
        const val radioService = R.id.radioService
        const val removePhotoOption = R.id.removePhotoOption
        const val retryButton = R.id.retryButton
        const val secondLineText = R.id.secondLineText
        const val selectPhotoOption = R.id.selectPhotoOption
        const val selectedCounter = R.id.selectedCounter
        const val selectedItemCard = R.id.selectedItemCard
        const val selectedItemContainer = R.id.selectedItemContainer
        const val selectedItemLayout = R.id.selectedItemLayout
        const val takePhotoOption = R.id.takePhotoOption
        const val textInputField = R.id.textInputField
        const val toolbar = R.id.toolbar
        const val tvAddress = R.id.tvAddress
        const val x2 = R.id.x2
    }

    /**
     * A second holder in R.id's lower-case style; toolbar appears both here and in Id, with the
     * same value.
     */
    object id {
        const val recentCheckbox = R.id.recentCheckbox
        const val toolbar = R.id.toolbar
        const val recentAvatar = R.id.recentAvatar
    }

    object Styleable {
        @JvmField val AvatarImageView: IntArray = R.styleable.AvatarImageView
        @JvmField val ContactSpinner: IntArray = R.styleable.ContactSpinner
        @JvmField val FastScrollerView: IntArray = R.styleable.FastScrollerView
        @JvmField val RainbowBar: IntArray = R.styleable.RainbowBar
    }
}
