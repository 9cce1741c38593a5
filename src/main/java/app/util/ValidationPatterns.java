/*
 * Holds shared Kotlin Regex constants for checking input, each anchored to match the whole string:
 * two plate shapes with seven digits and one non-digit, eight digits, an eleven-digit mobile
 * number starting with 09, at least six characters, and exactly six digits.
 */
package app.util;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public final class ValidationPatterns {
    public static final ValidationPatterns instance = null;

    public static final Regex plateFormatPattern = new Regex("^\\d{2}\\D\\d{3}\\d{2}$");
    public static final Regex plateFormatPatternAlt = new Regex("^\\d{3}\\d{2}\\D\\d{2}$");
    public static final Regex eightDigitPattern = new Regex("^\\d{8}$");
    public static final Regex mobilePattern = new Regex("^09\\d{9}$");
    public static final Regex minSixCharPattern = new Regex("^.{6,}$");
    public static final Regex sixDigitPattern = new Regex("^\\d{6}$");

    static {
        // IPv4 address pattern
        final String ipaddress = "\\b((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)(\\.|$)){4}\\b";
        Pattern.compile(ipaddress);
    }
}
