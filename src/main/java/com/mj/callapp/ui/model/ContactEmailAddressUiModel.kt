/*
 * Holds one labelled contact email for display, copied from a LabeledValue and parcelable through
 * Parceler's bean form.
 */
package com.mj.callapp.ui.model

import android.content.Context
import android.provider.ContactsContract
import app.contacts.LabeledValue
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
class ContactEmailAddressUiModel: Labeled {

    override var labelType = 0
    var email = ""
    override var label: String = ""

    constructor()

    constructor(emailAddress: LabeledValue){
        email = emailAddress.value
        label = emailAddress.label
        labelType = emailAddress.labelType
    }

    fun getLabel(ctx: Context): String{
        // A labelType of 0 shows the stored custom label; any other value is turned into Android's
        // standard email type label string.
        return if(labelType == 0){
            label
        }else{
            ctx.getString(ContactsContract.CommonDataKinds.Email.getTypeLabelResource(labelType))
        }
    }
}
