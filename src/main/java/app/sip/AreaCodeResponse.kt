/*
 * Holds an optional list of AreaCodeList entries, and its toString prints that list.
 */
package app.sip

class AreaCodeResponse {

    var areaCodes: List<AreaCodeList>? = null;

    override fun toString(): String {

        return "AreaCodeResponse " +
                "list'[" + areaCodes + "'])";
    }
}
