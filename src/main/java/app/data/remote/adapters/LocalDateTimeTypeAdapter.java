/*
 * Gson hooks for Joda LocalDateTime whose read and write formats differ. A value written with
 * dateTimeParser reads back only if that text also fits the ISO date-with-optional-time grammar
 * used for reading.
 */
package app.data.remote.adapters;

import java.lang.reflect.Type;

import app.format.DateTimeFormats;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Reading uses ISODateTimeFormat.localDateOptionalTimeParser(). Writing uses DateTimeFormats.dateTimeParser, or toString() when that is null.
 */
public final class LocalDateTimeTypeAdapter implements JsonSerializer, JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        String time = json.getAsJsonPrimitive().getAsString();
        // The time part is optional, so text of the form yyyy-MM-dd alone yields midnight of that
        // day. getAsJsonPrimitive above throws IllegalStateException before any parsing when the
        // element is an object or array.
        org.joda.time.LocalDateTime dateTime = ISODateTimeFormat.localDateOptionalTimeParser().parseLocalDateTime(time);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateTime, "LocalDateTime.parse(time)");
        return dateTime;
    }

    @Override
    public JsonElement serialize(Object localDateTime, Type type, JsonSerializationContext context) {
        String formatted;
        org.joda.time.LocalDateTime value = (org.joda.time.LocalDateTime) localDateTime;
        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormats.dateTimeParser;
        if (formatter == null) {
            // Joda's LocalDateTime.toString() gives the ISO form yyyy-MM-ddTHH:mm:ss.SSS.
            formatted = value.toString();
        } else {
            formatted = formatter.print(value);
        }
        return new JsonPrimitive(formatted);
    }
}
