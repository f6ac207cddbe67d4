/*
 * Immutable bundle of a contact's company, department, job description, symbol and office address.
 */
package app.contacts

class WorkInfo(
	val company: String,
	val department: String,
	val jobDescription: String,
	val symbol: String,
	val officeAddress: String
)
