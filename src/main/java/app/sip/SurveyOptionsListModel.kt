/*
 * Wraps one option string, empty by default, and prints it.
 */
package app.sip

class SurveyOptionsListModel (var optionString: String="")
{
    override fun toString(): String {
        return "SurveyOptionsListModel( optionString= ${optionString})"
    }
}
