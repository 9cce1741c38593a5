package app.util;

import java.util.Locale;

import com.ibm.icu.util.ULocale;

public final class LocaleConstants {
    /**
     * Locale and ULocale are both built for the fa_IR tag.
     */
    public static final Locale locale = new Locale("fa", "IR");
    public static final ULocale persianULocale = new ULocale("fa_IR");
}
