/*
 * Maps language codes to letter sets and picks currentAlphabet from the default locale's language,
 * falling back to the Polish set for unlisted languages.
 */
package com.mj.callapp.data.util

import java.util.Locale

private val defaultLanguageAlphabet = "pl" to Alphabet("aąbcćdeęfghijklłmnńoóprsśtuwyzźż", "Latin")

val alphabetsByLanguage = mapOf(
    defaultLanguageAlphabet,
    "en" to Alphabet("abcdefghijklmnopqrstuvwxyz", "Latin"),
    "iw" to Alphabet("אבגדהוזחטיךכלםמןנסעףפץצקרשת", "Hebrew"),
    "de" to Alphabet("aäbcdefghijklmnoöpqrsßtuüvwxyz", "Latin"),
    "ru" to Alphabet("абвгдеёжзийклмнопрстуфхцчшщъыьэюя", "Cyrillic"),
)

/**
 * A top-level val, evaluated once at initialization, so later locale changes are not picked up.
 */
val currentAlphabet: Alphabet = alphabetsByLanguage[Locale.getDefault().language]
    ?: defaultLanguageAlphabet.second
