/*
 * Holds an area code with its prefixes; both stay null until assigned.
 */
package app.sip

class AreaCodeList {
    var areaCode: String? = null
    var prefixes: List<String>? = null

    override fun toString(): String {
        return "{AreaCodeListApi code'$areaCode prefix $prefixes'})"
    }
}
