/*
 * Mutable record of a rating, chosen answers, opinion and reachability.
 */
package app.sip

data class MelvaNix(var rating: Int, var selectedAnswers:IntArray,var opinion:String,var reachability:String)
{
    /**
     * contentToString lists the array's elements, not its identity.
     */
    override fun toString(): String {
        return "MelvaNix(rating=$rating, selectedAnswers=${selectedAnswers.contentToString()}, opinion=$opinion, reachability=$reachability)"
    }

}
