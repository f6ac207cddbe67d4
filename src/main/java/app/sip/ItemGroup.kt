/*
 * A titled, mutable group of SipBuddy items; both fields start null.
 */
package app.sip

import com.mj.callapp.device.sip.SipBuddy

class ItemGroup {
    var title: String? = null
    var items: List<SipBuddy>? = null
}
