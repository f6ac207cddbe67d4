/*
 * Mutable postal address fields. isEmpty is true when city, street, postal code, region, PO box
 * and country are all blank, and it ignores neighborhood.
 */
package app.contacts

class PostalAddress {

    var addressType: Int = 0
    var city: String = ""
    var street: String = ""
    var region: String = ""
    var postalCode: String = ""
    var country: String = ""
    var poBox = ""
    var neighborhood = ""

    val isEmpty: Boolean
        get() = (city + street + postalCode + region + poBox + country).isBlank()
}
