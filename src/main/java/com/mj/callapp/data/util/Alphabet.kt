/*
 * Holds a language's letters as one string; the script name argument is accepted but not kept as a
 * property.
 */
package com.mj.callapp.data.util

class Alphabet(val ALPHABET: String, @Suppress("unused") UtfScript: String)
