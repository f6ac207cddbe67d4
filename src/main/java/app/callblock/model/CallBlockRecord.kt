/*
 * Realm-persisted call-block entry holding a phone number, description, reason and status code,
 * plus version, osName, rv and dbKey, the same names the web API sends as query parameters. The
 * fields are private and reached only through the explicit get/set pairs below. Equality and
 * hashing are value-based over all eight fields.
 */
package app.callblock.model

import io.realm.RealmObject

open class CallBlockRecord : RealmObject() {

    private var phoneNumber: String
    private var description: String
    private var reason: String
    /**
     * Status stays 0 until setStatus is called, and no range is checked here.
     */
    private var status: Int = 0
    private var version: String
    private var osName: String
    private var rv: String
    private var dbKey: String

    /**
     * Every string field starts as the empty string, so two freshly created records compare equal
     * until a setter changes one of them.
     */
    init {
        this.phoneNumber = ""
        this.description = ""
        this.reason = ""
        this.dbKey = ""
        this.osName = ""
        this.rv = ""
        this.version = ""
    }

    fun getPhoneNumber(): String {
        return phoneNumber
    }

    fun getDbKey(): String {
        return dbKey
    }

    fun getDescription(): String {
        return description
    }

    fun getOsName(): String {
        return osName
    }

    fun getReason(): String {
        return reason
    }

    fun getVersion(): String {
        return version
    }

    fun getRv(): String {
        return rv
    }

    fun getStatus(): Int {
        return status
    }

    fun setDescription(description: String) {
        this.description = description
    }

    /**
     * The value is stored in phoneNumber, whatever the parameter is called.
     */
    fun setPhoneNumber(destination_number: String) {
        this.phoneNumber = destination_number
    }

    fun setReason(reason: String) {
        this.reason = reason
    }

    fun setVersion(version: String) {
        this.version = version
    }

    fun setRv(rv: String) {
        this.rv = rv
    }

    fun setDbKey(dbkey: String) {
        this.dbKey = dbkey
    }

    fun setOsName(osName: String) {
        this.osName = osName
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CallBlockRecord) {
            return false
        }
        // A difference in any single field, even only dbKey or rv, makes two records unequal.
        return this.phoneNumber == other.phoneNumber
                && this.description == other.description
                && this.reason == other.reason
                && this.dbKey == other.dbKey
                && this.osName == other.osName
                && this.rv == other.rv
                && this.version == other.version
                && this.status == other.status
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 at each step and
     * adding status last as a raw int, so records equal under equals always get the same hash.
     */
    override fun hashCode(): Int {
        var result = phoneNumber.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + reason.hashCode()
        result = 31 * result + dbKey.hashCode()
        result = 31 * result + osName.hashCode()
        result = 31 * result + rv.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + status
        return result
    }
}
