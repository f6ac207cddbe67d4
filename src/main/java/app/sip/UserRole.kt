/*
 * Two roles a user can hold, ADMIN or USER, carrying no extra data.
 */
package app.sip

enum class UserRole {
    ADMIN, USER
}
