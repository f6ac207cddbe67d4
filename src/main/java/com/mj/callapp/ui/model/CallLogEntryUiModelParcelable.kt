/*
 * Writes a CallLogEntryUiModel into an Android Parcel and rebuilds it, as the wrapper Parceler
 * looks up for that model. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * call the static write and read. Those two share one layout: an int identity first, then the
 * fields in a fixed order. A model met twice in one collection is sent as its identity alone and
 * read back as the same object, so shared references survive the trip.
 */
package com.mj.callapp.ui.model

import android.os.Parcel
import android.os.Parcelable
import app.sip.CallLogEntry
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.Date

// Parceler finds this wrapper by its class name
class `CallLogEntryUiModel$$Parcelable`(
    private val callLogEntryUiModel: CallLogEntryUiModel
) : Parcelable, ParcelWrapper<CallLogEntryUiModel> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(callLogEntryUiModel, parcel, flags,IdentityCollection())
    }

    override fun getParcel(): CallLogEntryUiModel {
        return callLogEntryUiModel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`CallLogEntryUiModel$$Parcelable`> = object :
            Parcelable.Creator<`CallLogEntryUiModel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CallLogEntryUiModel$$Parcelable` {
                return `CallLogEntryUiModel$$Parcelable`(
                    read(parcel, IdentityCollection())
                )
            }

            override fun newArray(size: Int): Array<`CallLogEntryUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: CallLogEntryUiModel, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an object not yet put in this collection; otherwise only that id
            // is written, as a back-reference.
            val __nextId = identityMap.getKey(`object` as Any)
            if (__nextId != -1) {
                parcel.writeInt(__nextId)
            } else {
                val identity = identityMap.put(`object` as Any)
                parcel.writeInt(identity)
                // From here on, the order is the Parcel layout read expects: date, callId,
                // phoneNumber, wasSeen, declined, blocked, missed, durationInMsec, id, callType
                // name, shakenResult.
                parcel.writeSerializable(`object`.date)
                parcel.writeString(`object`.callId)
                parcel.writeString(`object`.phoneNumber)
                // Booleans travel as 1 or 0; read turns only 1 back into true.
                parcel.writeInt(if (`object`.wasSeen) 1 else 0)
                parcel.writeInt(if (`object`.declined) 1 else 0)
                parcel.writeString(`object`.blocked)
                parcel.writeInt(if (`object`.missed) 1 else 0)
                parcel.writeLong(`object`.durationInMsec)
                parcel.writeString(`object`.id)
                // The enum goes by its name, so read rebuilds it with valueOf; the name must still
                // match a CallType constant when it is read.
                val ns: String? = `object`.callType.name
                parcel.writeString(ns)
                parcel.writeString(`object`.shakenResult)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): CallLogEntryUiModel {
            val id = parcel.readInt()
            val callLogEntryUiModel: CallLogEntryUiModel
            // A known id is either still reserved, meaning its instance is being built further up
            // the same read, which throws, or it is finished and is returned as the shared object.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    val `object` = identityMap.get<Any>(id)
                    return `object` as CallLogEntryUiModel
                }
            } else {
                // The empty instance is put under a reserved key before any field is read, so a
                // nested reference back to it hits the reserved check above.
                val callLogEntryUiModel_Ifield_parcel_Date = CallLogEntryUiModel()
                val nextId = identityMap.reserve()
                identityMap.put(nextId, callLogEntryUiModel_Ifield_parcel_Date)
                val value = parcel.readSerializable()
                callLogEntryUiModel_Ifield_parcel_Date.date = value as Date
                val string: String? = parcel.readString()
                // The !! throws NullPointerException if a null string sits in this slot; write
                // only sends the model's non-null String fields.
                callLogEntryUiModel_Ifield_parcel_Date.callId = string!!
                val phoneNumber: String? = parcel.readString()
                callLogEntryUiModel_Ifield_parcel_Date.phoneNumber = phoneNumber!!
                val missed: Int = parcel.readInt()
                // The second int in the layout is wasSeen, so the value goes there whatever the
                // local is called; any value but 1 gives false.
                callLogEntryUiModel_Ifield_parcel_Date.wasSeen = missed == 1
                val success: Int = parcel.readInt()
                callLogEntryUiModel_Ifield_parcel_Date.declined = success == 1
                val missedUntrusted: String? = parcel.readString()
                callLogEntryUiModel_Ifield_parcel_Date.blocked = missedUntrusted!!
                val outFailed: Int = parcel.readInt()
                callLogEntryUiModel_Ifield_parcel_Date.missed = outFailed == 1
                val durationInMsec: Long = parcel.readLong()
                callLogEntryUiModel_Ifield_parcel_Date.durationInMsec = durationInMsec
                val entryId: String? = parcel.readString()
                callLogEntryUiModel_Ifield_parcel_Date.id = entryId!!
                 // valueOf throws IllegalArgumentException if the stored name matches no CallType
                 // constant.
                 CallLogEntry.CallType.valueOf(parcel.readString()!!).apply {
                     callLogEntryUiModel_Ifield_parcel_Date.callType = this
                 }
                val out: String? = parcel.readString()
                callLogEntryUiModel_Ifield_parcel_Date.shakenResult = out!!
                callLogEntryUiModel = callLogEntryUiModel_Ifield_parcel_Date
                // Registering under the id read from the Parcel lets later back-references to that
                // id return this same object.
                identityMap.put(id, callLogEntryUiModel)
            }
            return callLogEntryUiModel
        }
    }
}
