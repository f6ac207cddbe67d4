/*
 * Carries a ContactUiModel across Android Parcel boundaries, with Parceler's IdentityCollection
 * tracking the instances already handled. writeToParcel and CREATOR both delegate to the
 * companion's write and read, which must agree exactly: read consumes fields in the same order and
 * form that write emits them. Every instance in the stream is prefixed by an integer id, and an id
 * seen again stands for an instance already in the stream. Nested addresses, phone numbers and
 * emails go through their own wrapper classes with the same identity collection, so their records
 * sit inline inside this one.
 */
package com.mj.callapp.ui.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.contacts.ContactSource
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ContactUiModel$$Parcelable`(private val contactUiModel: ContactUiModel) : Parcelable, ParcelWrapper<ContactUiModel> {

    override fun getParcel(): ContactUiModel {
        return contactUiModel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection for each top-level write means ids are numbered afresh for
        // every parcel.
        `ContactUiModel$$Parcelable`.write(contactUiModel, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ContactUiModel$$Parcelable`> =
            object : Parcelable.Creator<`ContactUiModel$$Parcelable`> {
                override fun newArray(size: Int): Array<`ContactUiModel$$Parcelable`?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): `ContactUiModel$$Parcelable` {
                    // The reader also starts with an empty collection, so the ids it records
                    // follow the same numbering the writer produced.
                    return `ContactUiModel$$Parcelable`(`ContactUiModel$$Parcelable`.read(source, IdentityCollection()))
                }
            }

        // Reads the fields in the same order as write() emits them
        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): ContactUiModel {
            // This id was written by write(): it either refers back to an instance already read or
            // opens the record of a new one.
            val stubId = source.readInt()
            if (identityCollection.containsKey(stubId)) {
                // A reserved id belongs to an instance that has not finished building, so
                // returning it would hand out a half-read object and the read stops here instead.
                if (identityCollection.isReserved(stubId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(stubId) as ContactUiModel
                }
            } else {
                // The empty result is created and registered under a reserved slot before any
                // field is read, so nested reads that share this collection happen while it
                // already exists.
                val reservation = identityCollection.reserve()
                val result: ContactUiModel = ContactUiModel()
                identityCollection.put(reservation, result)
                result.avatarUri = source.readParcelable<Uri>(`ContactUiModel$$Parcelable`::class.java.classLoader)!!
                val addressCount = source.readInt()
                var addressList: ArrayList<ContactAddressUiModel>? = null
                // write() emits -1 for a null list and the size otherwise; for example, two
                // addresses appear as 2 followed by two nested address records.
                if (addressCount < 0) {
                    addressList = null as Nothing?
                } else {
                    addressList = ArrayList(addressCount)
                    for (i in 0 until addressCount) {
                        addressList.add(`ContactAddressUiModel$$Parcelable`.read(source, identityCollection))
                    }
                }

                result.addresses = addressList!!
                result.notes = source.readString()!!
                result.companyPosition = source.readString()!!
                result.contactId = source.readString()!!
                result.givenName = source.readString()!!
                result.companyName = source.readString()!!
                // The enum travels as its name; valueOf maps it back and throws
                // IllegalArgumentException for a name it does not know.
                result.type = ContactSource.valueOf(source.readString()!!)
                val phoneNumberCount = source.readInt()
                var phoneNumberList: ArrayList<ContactPhoneNumberUiModel>? = null
                if (phoneNumberCount < 0) {
                    phoneNumberList = null as Nothing?
                } else {
                    phoneNumberList = ArrayList(phoneNumberCount)
                    for (i in 0 until phoneNumberCount) {
                        phoneNumberList.add(`ContactPhoneNumberUiModel$$Parcelable`.read(source, identityCollection))
                    }
                }

                result.phoneNumbers = phoneNumberList!!
                result.callerName = source.readString()
                val emailCount = source.readInt()
                var emailList: ArrayList<ContactEmailAddressUiModel>? = null
                if (emailCount < 0) {
                    emailList = null as Nothing?
                } else {
                    emailList = ArrayList(emailCount)
                    for (i in 0 until emailCount) {
                        emailList.add(`ContactEmailAddressUiModel$$Parcelable`.read(source, identityCollection))
                    }
                }

                result.emails = emailList!!
                // Booleans travel as 1 or 0, and any value other than 1 reads as false.
                result.isNotSelectable = source.readInt() == 1
                result.photoUri = source.readParcelable<Uri>(`ContactUiModel$$Parcelable`::class.java.classLoader)!!
                result.familyName = source.readString()!!
                result.companyDepartment = source.readString()!!
                result.position = source.readInt()
                result.shakenResult = source.readString()
                result.isSelected = source.readInt() == 1
                // Once all fields are read, the object is also stored under the id from the
                // stream, so later records carrying that id return this same instance.
                identityCollection.put(stubId, result)
                return result
            }
        }

        @JvmStatic
        fun write(contactUiModel: ContactUiModel, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // A result of -1 is taken to mean this instance has not yet been written into the
            // current parcel.
            val existingId = identityCollection.getKey(contactUiModel)
            if (existingId != -1) {
                // A repeat instance writes only its id, and read() returns the instance it already
                // built for that id.
                dest.writeInt(existingId)
            } else {
                // put assigns the new id, which precedes this instance's fields.
                dest.writeInt(identityCollection.put(contactUiModel))
                dest.writeParcelable(contactUiModel.avatarUri, flags)
                // The -1 sentinel lets read() tell a null list apart from an empty one, which is
                // written as 0.
                if (contactUiModel.addresses == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(contactUiModel.addresses.size)
                    for (address in contactUiModel.addresses) {
                        `ContactAddressUiModel$$Parcelable`.write(address, dest, flags, identityCollection)
                    }
                }

                dest.writeString(contactUiModel.notes)
                dest.writeString(contactUiModel.companyPosition)
                dest.writeString(contactUiModel.contactId)
                dest.writeString(contactUiModel.givenName)
                dest.writeString(contactUiModel.companyName)
                // The enum is written by name, or as null when there is no type.
                dest.writeString(contactUiModel.type?.name)
                if (contactUiModel.phoneNumbers == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(contactUiModel.phoneNumbers.size)
                    for (phoneNumber in contactUiModel.phoneNumbers) {
                        `ContactPhoneNumberUiModel$$Parcelable`.write(phoneNumber, dest, flags, identityCollection)
                    }
                }

                dest.writeString(contactUiModel.callerName)
                if (contactUiModel.emails == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(contactUiModel.emails.size)
                    for (email in contactUiModel.emails) {
                        `ContactEmailAddressUiModel$$Parcelable`.write(email, dest, flags, identityCollection)
                    }
                }

                // Booleans are written as 1 or 0 to match the == 1 test in read().
                dest.writeInt(if (contactUiModel.isNotSelectable) 1 else 0)
                dest.writeParcelable(contactUiModel.photoUri, flags)
                dest.writeString(contactUiModel.familyName)
                dest.writeString(contactUiModel.companyDepartment)
                dest.writeInt(contactUiModel.position)
                dest.writeString(contactUiModel.shakenResult)
                dest.writeInt(if (contactUiModel.isSelected) 1 else 0)
            }
        }
    }
}
