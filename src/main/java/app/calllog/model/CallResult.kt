/*
 * Integer constants, with NONE as -1 and two numbered types.
 */
package app.calllog.model

object CallResult {
    const val NONE = -1
    const val TYPE_ONE = 1
    const val TYPE_TWO = 2
}
