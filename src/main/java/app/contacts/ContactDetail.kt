/*
 * One phone entry with its label, type and values, ordered and compared by labelType and value
 * only.
 */
package app.contacts

class ContactDetail: Comparable<ContactDetail> {

	var labelType: Int = 0
	var primary: Boolean = false
	var id: String = ""
	var displayName: String = ""
	var subtype: String = ""
	var normalizedValue: String = ""
	var value: String = ""
	var label: String = ""

	/**
	 * Sorts by labelType first and then by value, so type 1 "b" comes before type 2 "a".
	 */
	override fun compareTo(other: ContactDetail): Int =
		labelType.compareTo(other.labelType).let { cmp ->
			if (cmp == 0) value.compareTo(other.value) else cmp
		}

	override fun equals(other: Any?): Boolean =
		when {
			this === other -> true
			other !is ContactDetail -> false
			else -> when {
				this.value != other.value -> false
				this.labelType != other.labelType -> false
				else -> true
			}
		}

	/**
	 * Uses the same two fields as equals, which keeps hashing consistent with equality.
	 */
	override fun hashCode(): Int =
		value.hashCode() * 31 + labelType

	override fun toString(): String = "($value label=$label labelType=$labelType)"
}
