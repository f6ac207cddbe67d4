/*
 * Declares a singleton object with no members.
 */
package app.util.counter

object DeltaCounterHolder {

}
