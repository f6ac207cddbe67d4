/*
 * Holds a contact's postal address for display, copied from a PostalAddress, and parcelable
 * through Parceler's bean form via its empty constructor.
 */
package com.mj.callapp.ui.model

import android.content.Context
import android.provider.ContactsContract
import app.contacts.PostalAddress
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
class ContactAddressUiModel :Labeled{

    override var labelType = 0
    var country = ""
    var city = ""
    var state = ""
    var street = ""
    var poBox = ""
    var postalCode = ""
    override var label: String = ""

    constructor()

    constructor(address: PostalAddress){
        country = address.country
        city = address.city
        state = address.region
        street = address.street
        poBox = address.poBox
        postalCode = address.postalCode
        labelType = address.addressType
        // The address's neighborhood is kept as label, just as region is kept as state above.
        label = address.neighborhood
    }

    fun getAddress(): String{
        // Uses only city and street, joined by one space: "Springfield" and "Main St" give
        // "Springfield Main St".
        return city + " " + street
    }

    fun getLabel(ctx: Context): String{
        // A labelType of 0 shows the stored label text; any other value is turned into Android's
        // standard postal type label string.
        return if(labelType == 0){
            label
        }else{
            ctx.getString(ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabelResource(labelType))
        }
    }
}
