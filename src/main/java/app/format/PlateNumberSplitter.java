package app.format;

import java.util.regex.Pattern;

import t.y.c.j;

public final class PlateNumberSplitter {
    public static final PlateNumberSplitter instance = null;

    static {
        j.e("^\\d{8}$", "pattern");
        Pattern pattern = Pattern.compile("^\\d{8}$");
        j.d(pattern, "Pattern.compile(pattern)");
        j.e(pattern, "nativePattern");
    }

    /**
     * Input needs at least 8 characters: "12345678" gives "123" and "45678". Shorter input makes
     * substring throw, and characters after the eighth are ignored.
     */
    public static final String[] splitPlateNumber(String plateNumber) {
        j.e(plateNumber, "plateNumber");
        String[] parts = new String[2];
        for (int i = 0; i < 2; i++) {
            parts[i] = "";
        }
        String firstPart = plateNumber.substring(0, 3);
        j.d(firstPart, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        parts[0] = firstPart;
        String secondPart = plateNumber.substring(3, 8);
        j.d(secondPart, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        parts[1] = secondPart;
        return parts;
    }
}
