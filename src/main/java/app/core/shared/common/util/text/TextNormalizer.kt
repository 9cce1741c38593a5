package app.core.shared.common.util.text

/**
 * Brings the Persian and Arabic variants of plate characters to one form, so that plate sections
 * compare and print alike: Persian and Arabic-Indic digits become ASCII digits, Arabic yeh and kaf
 * become the Persian letters, and the presentation forms of heh (such as "ﻫ") become a plain "ه".
 * Every other character is kept.
 */
fun normalizeText(text: String): String = buildString(text.length) {
    for (c in text) append(
        when (c) {
            in '\u06F0'..'\u06F9' -> '0' + (c - '\u06F0')
            in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
            '\u064A', '\u0649' -> '\u06CC'
            '\u0643' -> '\u06A9'
            in '\uFEE9'..'\uFEEC' -> '\u0647'
            else -> c
        }
    )
}
