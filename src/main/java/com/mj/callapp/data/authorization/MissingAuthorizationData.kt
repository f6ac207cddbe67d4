/*
 * Names three missing-authorization cases, coded 1 to 3.
 */
package com.mj.callapp.data.authorization

enum class MissingAuthorizationData(val value: Int) {
    MISSING_CREDENTIALS(1),
    MISSING_TOKEN(2),
    MISSING_IDENTITY(3);
}
