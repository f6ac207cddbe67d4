/*
 * Copies sipAlias, sipToken and cnam from the SipSettings API response, in that order, into a new
 * SipParams.
 */
package app.mapper

import app.sip.SipParams
import model.SipSettings

class AddDeviceResponseMapper {
    fun addDeviceResponseToDomain(addDeviceResponseApi: SipSettings): SipParams {
        return SipParams(
                addDeviceResponseApi.sipAlias,
                addDeviceResponseApi.sipToken,
                addDeviceResponseApi.cnam
        )
    }
}
