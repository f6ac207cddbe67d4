/*
 * Mutable purchase record whose four string fields start empty; toString prints each one quoted.
 */
package app.sip

class Purchase2 {
    var productID = ""
    var purchaseID = ""
    var applicationUsername = ""
    var responseUrl = ""

    override fun toString(): String {
        return "Purchase(productID='$productID', purchaseID='$purchaseID', applicationUsername='$applicationUsername', responseURL='$responseUrl')"
    }
}
