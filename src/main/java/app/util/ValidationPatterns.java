package app.util;

import java.util.regex.Pattern;

public final class ValidationPatterns {
    public static final ValidationPatterns instance = null;

    /**
     * Two digits, one non-digit, then five digits, for example 12a34567.
     */
    public static final t.d0.d plateFormatPattern = new t.d0.d("^\\d{2}\\D\\d{3}\\d{2}$");
    /**
     * Five digits, one non-digit, then two digits.
     */
    public static final t.d0.d plateFormatPatternAlt = new t.d0.d("^\\d{3}\\d{2}\\D\\d{2}$");
    public static final t.d0.d eightDigitPattern = new t.d0.d("^\\d{8}$");
    /**
     * Eleven digits starting with 09, for example 09123456789.
     */
    public static final t.d0.d mobilePattern = new t.d0.d("^09\\d{9}$");
    /**
     * At least six characters, and '.' does not match line terminators.
     */
    public static final t.d0.d minSixCharPattern = new t.d0.d("^.{6,}$");
    public static final t.d0.d sixDigitPattern = new t.d0.d("^\\d{6}$");

    static {
        // IPv4 address pattern
        final String ipaddress = "\\b((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)(\\.|$)){4}\\b";
        Pattern.compile(ipaddress);
    }
}
