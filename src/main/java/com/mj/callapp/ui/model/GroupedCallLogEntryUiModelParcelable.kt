/*
 * Wraps a GroupedCallLogEntryUiModel as an Android Parcelable, using Parceler's IdentityCollection
 * to track object identity. write and read mirror each other. Each object starts with an int key.
 * An object already seen in this pass is written as its key alone. A new object's key is followed
 * by its call count and then each call, handled by CallLogEntryUiModel$$Parcelable. read registers
 * the new instance before reading its calls, so shared or nested references come back as the same
 * object.
 */
package com.mj.callapp.ui.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `GroupedCallLogEntryUiModel$$Parcelable`(private val groupedCallLogEntryUiModel: GroupedCallLogEntryUiModel) : Parcelable, ParcelWrapper<GroupedCallLogEntryUiModel> {
    override fun getParcel(): GroupedCallLogEntryUiModel {
        return groupedCallLogEntryUiModel
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each top-level write starts a fresh identity collection, so shared references are tracked
     * only within one parcel write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(groupedCallLogEntryUiModel, parcel, flags, IdentityCollection())
    }

    companion object {
        /**
         * Android finds this static CREATOR field by name when it rebuilds the wrapper. JvmField
         * exposes it as a plain field rather than a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`GroupedCallLogEntryUiModel$$Parcelable`> = object : Parcelable.Creator<`GroupedCallLogEntryUiModel$$Parcelable`> {
            override fun newArray(size: Int): Array<`GroupedCallLogEntryUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): `GroupedCallLogEntryUiModel$$Parcelable` {
                return `GroupedCallLogEntryUiModel$$Parcelable`(read(source, IdentityCollection()))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, conversions: IdentityCollection): GroupedCallLogEntryUiModel {
            // A key already held in conversions means the object was written earlier in this
            // parcel. Any other key starts a new object.
            val identity = parcel.readInt()
            if (conversions.containsKey(identity)) {
                // A key that is reserved but has no finished object means the read has looped back
                // into an object still being built, so it stops with an exception instead of
                // returning a partial instance.
                if (conversions.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return conversions.get(identity) as GroupedCallLogEntryUiModel
            }
            val groupedCallLogEntryUiModel: GroupedCallLogEntryUiModel
            // Reserves a slot and stores the empty instance in it before reading calls. A call
            // that refers back to this group then resolves to this instance.
            val size = conversions.reserve()
            groupedCallLogEntryUiModel = GroupedCallLogEntryUiModel()
            conversions.put(size, groupedCallLogEntryUiModel)
            val calls = run {
                // A negative count marks a null list, matching write's null branch.
                val size = parcel.readInt()
                if (size < 0) null else {
                    val destination = ArrayList<CallLogEntryUiModel>(size)
                    for (item in 0 until size) {
                        destination.add(`CallLogEntryUiModel$$Parcelable`.read(parcel, conversions))
                    }
                    destination
                }
            }
            // After a negative count, calls is null here, and the non-null assertion throws
            // because the model's list cannot be null.
            groupedCallLogEntryUiModel.calls = calls!!
            // Also files the instance under the key read from the parcel, so later occurrences of
            // that key return it.
            conversions.put(identity, groupedCallLogEntryUiModel)
            return groupedCallLogEntryUiModel
        }

        @JvmStatic
        fun write(groupedCallLogEntryUiModel: GroupedCallLogEntryUiModel, parcel: Parcel, flags: Int, conversions: IdentityCollection) {
            // getKey gives -1 for an object not yet written in this pass. A known object is
            // written as its key only.
            val id = conversions.getKey(groupedCallLogEntryUiModel)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put assigns the new key and returns it. Writing it first keeps the order that
                // read expects.
                parcel.writeInt(conversions.put(groupedCallLogEntryUiModel))
                groupedCallLogEntryUiModel.calls.let { it ->
                    if (it == null) {
                        parcel.writeInt(-1)
                    } else {
                        // The count goes before the entries so read can size its list and loop
                        // that many times.
                        parcel.writeInt(groupedCallLogEntryUiModel.calls.size)
                        it.forEach { `CallLogEntryUiModel$$Parcelable`.write(it, parcel, flags, conversions) }
                    }
                }
            }
        }
    }
}
