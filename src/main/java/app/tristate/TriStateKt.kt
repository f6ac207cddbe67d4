/*
 * Maps true to On and false to Off; fromBoolean never yields Indeterminate.
 */
package app.tristate

fun fromBoolean(value: Boolean) = if (value) TriState.On else TriState.Off
