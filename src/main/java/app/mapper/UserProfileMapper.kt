/*
 * Builds a domain AccountData from an API UserProfile, filling only the identity, name, mac,
 * extension, did and roles fields.
 */
package app.mapper

import app.sip.AccountData
import app.sip.UserRole
import java.util.Locale
import model.UserProfile
import timber.log.Timber

class UserProfileMapper {

    fun apiToDomain2(userProfileResult: UserProfile?): AccountData {
        Timber.d("apiToDomain()")

        val accountData = AccountData()
        // A null profile skips the whole block and returns an AccountData with only its defaults
        // set.
        userProfileResult?.let {
            accountData.authUserId = it.userId ?: ""
            accountData.firstName = it.userMetadata?.firstName ?: ""
            accountData.lastName = it.userMetadata?.lastName ?: ""
            accountData.customerId = it.appMetadata?.customerId ?: ""
            // mac is overwritten only when the profile has one, so otherwise the AccountData
            // default stays.
            if (it.appMetadata?.mac != null) accountData.mac = it.appMetadata!!.mac!!
            // did is copied only together with a non-null extension.
            if (it.appMetadata != null && it.appMetadata!!.extension != null) {
                accountData.extension = it.appMetadata!!.extension!!
                accountData.did = it.appMetadata!!.did
            }
            // Missing roles give an empty list. Each role name is upper-cased for
            // UserRole.valueOf, which throws for an unknown name.
            accountData.roles = (it.appMetadata?.roles
                    ?: emptyList()).map { UserRole.valueOf(it.uppercase(Locale.US)) }
        }

        return accountData
    }
}
