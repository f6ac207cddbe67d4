/*
 * A single labeled value, such as an email, with its numeric label type.
 */
package app.contacts

class LabeledValue {

	var labelType: Int = 0
	var value: String = ""
	var label: String = ""

	override fun toString(): String = "($value label=$label labelType=$labelType)"
}
