/*
 * Holds a phone number, success flag and message body, all printed by toString.
 */
package app.sip

class ConfirmationMessage(val participantPhoneNumber: String, val success: Boolean, val body: String) {

    override fun toString(): String {

        return "ConfirmationMessage(phoneNumber=${participantPhoneNumber}, body=${body}, success=${success})"

    }

}
