/*
 * Defines a preference key name, visible only inside this file.
 */
package app.preferences

private const val ENTICE_KEY = "entice"
