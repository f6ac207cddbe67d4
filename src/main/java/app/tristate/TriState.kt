/*
 * A three-valued state: On, Off, or Indeterminate when neither applies.
 */
package app.tristate

enum class TriState {
    On, Off, Indeterminate
}
