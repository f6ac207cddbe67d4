/*
 * Full contact record exchanged as JSON via Gson: name and organization fields as strings, lists
 * of phone numbers, addresses and emails, an optional avatar and an updated string.
 */
package app.contacts2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactRequestApi {
    @SerializedName("mobileId")
    @Expose
    var mobileId: String = ""

    @SerializedName("firstName")
    @Expose
    var firstName: String = ""

    @SerializedName("lastName")
    @Expose
    var lastName: String = ""

    @SerializedName("nickName")
    @Expose
    var nickName: String = ""

    @SerializedName("organizationName")
    @Expose
    var organizationName: String = ""

    @SerializedName("position")
    @Expose
    var position: String = ""

    @SerializedName("department")
    @Expose
    var department: String = ""

    /**
     * Mutable so entries can be added in place.
     */
    @SerializedName("phoneNumbers")
    @Expose
    var phoneNumbers: MutableList<PhoneNumber> = mutableListOf()

    @SerializedName("addresses")
    @Expose
    var addresses: MutableList<Address> = mutableListOf()

    @SerializedName("emails")
    @Expose
    var emails: MutableList<EmailAddress> = mutableListOf()

    @SerializedName("avatar")
    @Expose
    var avatar: AvatarApi? = null

    @SerializedName("updated")
    @Expose
    var updated: String = ""

    /**
     * The string leaves out updated; Address, PhoneNumber and EmailAddress do not override
     * toString, so those lists print default object identities, while avatar uses the AvatarApi
     * format.
     */
    override fun toString(): String {
        return "ContactRequestApi(mobileId='$mobileId', firstName='$firstName', lastName='$lastName', nickName='$nickName', organization='$organizationName', position='$position', department='$department', phoneNumbers=$phoneNumbers, addresses=$addresses, emails=$emails, avatar=$avatar)"
    }


}
