/*
 * Splits an eight-digit plate number into a three-character head and a five-character tail.
 */
package app.format;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PlateNumberSplitter {
    public static final PlateNumberSplitter instance = null;

    static {
        Intrinsics.checkNotNullParameter("^\\d{8}$", "pattern");
        Pattern pattern = Pattern.compile("^\\d{8}$");
        Intrinsics.checkNotNullExpressionValue(pattern, "Pattern.compile(pattern)");
        Intrinsics.checkNotNullParameter(pattern, "nativePattern");
    }

    /**
     * Input shorter than eight characters makes substring throw StringIndexOutOfBoundsException,
     * and characters past index 8 are dropped; "12345678" gives ["123", "45678"].
     */
    public static final String[] splitPlateNumber(String plateNumber) {
        Intrinsics.checkNotNullParameter(plateNumber, "plateNumber");
        String[] parts = new String[2];
        // Both slots start empty and are overwritten below.
        for (int i = 0; i < 2; i++) {
            parts[i] = "";
        }
        String firstPart = plateNumber.substring(0, 3);
        Intrinsics.checkNotNullExpressionValue(firstPart, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        parts[0] = firstPart;
        String secondPart = plateNumber.substring(3, 8);
        Intrinsics.checkNotNullExpressionValue(secondPart, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        parts[1] = secondPart;
        return parts;
    }
}
