/*
 * Writes a ContactEmailAddressUiModel into an Android Parcel and rebuilds it, as the wrapper
 * Parceler looks up for that model. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and call the static write and read. Their layout is an int identity, then
 * labelType, label and email. A model seen twice in one collection is sent as its identity alone
 * and read back as the same object.
 */
package com.mj.callapp.ui.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler finds this wrapper by its class name
class `ContactEmailAddressUiModel$$Parcelable`(
    private val contactEmailAddressUiModel: ContactEmailAddressUiModel
) : Parcelable, ParcelWrapper<ContactEmailAddressUiModel> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(contactEmailAddressUiModel, parcel, flags,IdentityCollection())
    }

    override fun getParcel(): ContactEmailAddressUiModel {
        return contactEmailAddressUiModel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ContactEmailAddressUiModel$$Parcelable`> = object : Parcelable.Creator<`ContactEmailAddressUiModel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ContactEmailAddressUiModel$$Parcelable` {
                return `ContactEmailAddressUiModel$$Parcelable`(
                    read(parcel, IdentityCollection())
                )
            }

            override fun newArray(size:Int): Array<`ContactEmailAddressUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: ContactEmailAddressUiModel, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A value of -1 means the object is not yet written in this collection; any other key
            // is sent alone as a back-reference.
            val __nextId = identityMap.getKey(`object`)
            if (__nextId != -1) {
                parcel.writeInt(__nextId)
            } else {
                val identity = identityMap.put(`object`)
                parcel.writeInt(identity)
                // read consumes these fields in this same order, so both sides must change
                // together.
                parcel.writeInt(`object`.labelType)
                parcel.writeString(`object`.label)
                parcel.writeString(`object`.email)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ContactEmailAddressUiModel {
            val id = parcel.readInt()
            val contactEmailAddressUiModel: ContactEmailAddressUiModel
            // A reserved id belongs to an instance still being built higher up the same read, so
            // read throws; a finished one is returned as the shared object.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    val `object` = identityMap.get<Any>(id)
                    return `object` as ContactEmailAddressUiModel
                }
            } else {
                val contactEmailAddressUiModel_Ifield_parcel_Date = ContactEmailAddressUiModel()
                // The instance is put under a reserved key before any field is read, so a nested
                // reference back to it hits the reserved check above.
                val nextId = identityMap.reserve()
                identityMap.put(nextId, contactEmailAddressUiModel_Ifield_parcel_Date)
                val labelType: Int = parcel.readInt()
                contactEmailAddressUiModel_Ifield_parcel_Date.labelType = labelType
                val label: String? = parcel.readString()
                // The !! throws NullPointerException if a null string was written here; write only
                // sends the model's non-null strings.
                contactEmailAddressUiModel_Ifield_parcel_Date.label = label!!
                val emailAddress: String? = parcel.readString()
                contactEmailAddressUiModel_Ifield_parcel_Date.email = emailAddress!!
                contactEmailAddressUiModel = contactEmailAddressUiModel_Ifield_parcel_Date
                // Registering under the Parcel's id lets later back-references resolve to this
                // object.
                identityMap.put(id, contactEmailAddressUiModel)
            }
            return contactEmailAddressUiModel
        }
    }
}
