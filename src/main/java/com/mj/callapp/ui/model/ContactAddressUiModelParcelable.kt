/*
 * Writes a ContactAddressUiModel into an Android Parcel and rebuilds it, as the wrapper Parceler
 * looks up for that model. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * call the static write and read. Those two agree on one layout: an int identity, then country,
 * poBox, city, street, postalCode, labelType, state and label. An instance met twice in one
 * collection is sent as its identity alone and read back as the same object.
 */
package com.mj.callapp.ui.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler finds this wrapper by its class name
class `ContactAddressUiModel$$Parcelable`(
    private val contactAddressUiModel: ContactAddressUiModel
) : Parcelable, ParcelWrapper<ContactAddressUiModel> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(contactAddressUiModel, parcel, flags,IdentityCollection())
    }

    override fun getParcel(): ContactAddressUiModel {
        return contactAddressUiModel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ContactAddressUiModel$$Parcelable`> = object : Parcelable.Creator<`ContactAddressUiModel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ContactAddressUiModel$$Parcelable` {
                return `ContactAddressUiModel$$Parcelable`(
                    read(parcel, IdentityCollection())
                )
            }

            override fun newArray(size:Int): Array<`ContactAddressUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: ContactAddressUiModel, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A value of -1 means this object is not yet in the collection; otherwise only its
            // existing id is written, as a back-reference.
            val __nextId = identityMap.getKey(`object`)
            if (__nextId != -1) {
                parcel.writeInt(__nextId)
            } else {
                val identity = identityMap.put(`object`)
                // The fields follow in the order read consumes them; reordering one side without
                // the other puts values into the wrong fields.
                parcel.writeInt(identity)
                parcel.writeString(`object`.country)
                parcel.writeString(`object`.poBox)
                parcel.writeString(`object`.city)
                parcel.writeString(`object`.street)
                parcel.writeString(`object`.postalCode)
                parcel.writeInt(`object`.labelType)
                parcel.writeString(`object`.state)
                parcel.writeString(`object`.label)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ContactAddressUiModel {
            val id = parcel.readInt()
            val contactAddressUiModel: ContactAddressUiModel
            // A known id that is still reserved belongs to an instance being built further up the
            // same read, which cannot be finished, so read throws; otherwise the finished instance
            // is returned.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    val `object` = identityMap.get<Any>(id)
                    return `object` as ContactAddressUiModel
                }
            } else {
                val contactAddressUiModel_Ifield_parcel_Date = ContactAddressUiModel()
                // The new empty instance is put under a reserved key before its fields are read,
                // so a nested read of the same id hits the reserved check above.
                val nextId = identityMap.reserve()
                identityMap.put(nextId, contactAddressUiModel_Ifield_parcel_Date)
                val country: String? = parcel.readString()
                // The !! throws NullPointerException if this slot holds a null string; write only
                // sends the model's non-null String fields.
                contactAddressUiModel_Ifield_parcel_Date.country = country!!
                val poBox: String? = parcel.readString()
                contactAddressUiModel_Ifield_parcel_Date.poBox = poBox!!
                val artistId: String? = parcel.readString()
                // The assignment targets follow the write order, whatever the locals are called:
                // the third string is city, the fifth is postalCode and the int is labelType.
                contactAddressUiModel_Ifield_parcel_Date.city = artistId!!
                val contextId: String? = parcel.readString()
                contactAddressUiModel_Ifield_parcel_Date.street = contextId!!
                val timeUTCMillis: String? = parcel.readString()
                contactAddressUiModel_Ifield_parcel_Date.postalCode = timeUTCMillis!!
                val userId: Int = parcel.readInt()
                contactAddressUiModel_Ifield_parcel_Date.labelType = userId
                val correctStype: String? = parcel.readString()
                contactAddressUiModel_Ifield_parcel_Date.state = correctStype!!
                val direction: String? = parcel.readString()
                contactAddressUiModel_Ifield_parcel_Date.label = direction!!
                contactAddressUiModel = contactAddressUiModel_Ifield_parcel_Date
                // Registering under the id from the Parcel lets later back-references resolve to
                // this object.
                identityMap.put(id, contactAddressUiModel)
            }
            return contactAddressUiModel
        }
    }
}
