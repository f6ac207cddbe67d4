/*
 * Lets a ContactPhoneNumberUiModel travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to the static write
 * and read, which can also be called with a cache shared across a larger object graph. The write
 * side emits an integer identity and then, only the first time an instance is seen, its eight
 * fields. The read side must consume them in exactly the same order.
 */
package com.mj.callapp.ui.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ContactPhoneNumberUiModel$$Parcelable`(
    private val contactPhoneNumberUiModel: ContactPhoneNumberUiModel
) : Parcelable, ParcelWrapper<ContactPhoneNumberUiModel> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `ContactPhoneNumberUiModel$$Parcelable`.write(contactPhoneNumberUiModel, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): ContactPhoneNumberUiModel {
        return contactPhoneNumberUiModel
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ContactPhoneNumberUiModel$$Parcelable`> = object : Parcelable.Creator<`ContactPhoneNumberUiModel$$Parcelable`> {
            override fun newArray(size: Int): Array<`ContactPhoneNumberUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): `ContactPhoneNumberUiModel$$Parcelable` {
                return `ContactPhoneNumberUiModel$$Parcelable`(read(source, IdentityCollection()))
            }
        }

        // An instance already read from this parcel is taken from the identity cache instead of being read again.
        @JvmStatic
        fun read(
            source: Parcel,
            cache: IdentityCollection
        ): ContactPhoneNumberUiModel {
            val identity = source.readInt()

            var contactPhoneNumberUiModel: ContactPhoneNumberUiModel

            if (cache.containsKey(identity)) {
                if (cache.isReserved(identity)) {
                    // A key that is reserved but not yet filled belongs to an object still being
                    // built higher up the call chain, so it cannot be returned.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                contactPhoneNumberUiModel = cache.get(identity) as ContactPhoneNumberUiModel
            } else {
                // The new object is reserved and stored under a fresh id before its fields are
                // read. The reads below must mirror write: Uri, uniform number, remote flag, id,
                // name, label type, label, source number.
                val parcelableId = cache.reserve()
                contactPhoneNumberUiModel = ContactPhoneNumberUiModel()
                cache.put(parcelableId, contactPhoneNumberUiModel)
                // Each !! throws if the parcel holds null for that field, so write must not store
                // null for any of these fields.
                contactPhoneNumberUiModel.avatarUri = source.readParcelable<Uri>(`ContactPhoneNumberUiModel$$Parcelable`::class.java.classLoader)!!
                contactPhoneNumberUiModel.uniformNumber = source.readString()!!
                // The flag travels as an int, so only 1 becomes true; any other value reads as
                // false.
                contactPhoneNumberUiModel.contactIsRemote = source.readInt() == 1
                contactPhoneNumberUiModel.contactId = source.readString()!!
                contactPhoneNumberUiModel.contactName = source.readString()!!
                contactPhoneNumberUiModel.labelType = source.readInt()
                contactPhoneNumberUiModel.label = source.readString()!!
                contactPhoneNumberUiModel.sourceNumber = source.readString()!!
                // It is also stored under the identity read from the parcel, so a later occurrence
                // of that identity in the same parcel resolves to this same instance.
                cache.put(identity, contactPhoneNumberUiModel)
            }

            return contactPhoneNumberUiModel
        }

        @JvmStatic
        fun write(
            contactPhoneNumberUiModel: ContactPhoneNumberUiModel,
            dest: Parcel,
            flags: Int,
            cache: IdentityCollection
        ) {
            // getKey gives -1 for an instance not yet written with this cache. A repeat writes
            // only its identity, which read turns back into the cached object.
            val identity = cache.getKey(contactPhoneNumberUiModel)
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                val parcelableId = cache.put(contactPhoneNumberUiModel)
                dest.writeInt(parcelableId)
                dest.writeParcelable(contactPhoneNumberUiModel.avatarUri, flags)
                dest.writeString(contactPhoneNumberUiModel.uniformNumber)
                dest.writeInt(if (contactPhoneNumberUiModel.contactIsRemote) 1 else 0)
                dest.writeString(contactPhoneNumberUiModel.contactId)
                dest.writeString(contactPhoneNumberUiModel.contactName)
                dest.writeInt(contactPhoneNumberUiModel.labelType)
                dest.writeString(contactPhoneNumberUiModel.label)
                dest.writeString(contactPhoneNumberUiModel.sourceNumber)
            }

        }
    }
}
