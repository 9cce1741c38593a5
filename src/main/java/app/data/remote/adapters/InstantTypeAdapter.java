/*
 * Gson hooks for Joda Instant. Reading parses the JSON string with the shared dateTimeParser and
 * keeps only the epoch milliseconds of the result. Writing prints the Instant with that same
 * formatter, or with toString() when the formatter is null.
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

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Instant;

/**
 * Converts between JSON strings and Instant values, using DateTimeFormats.dateTimeParser in both
 * directions.
 */
public final class InstantTypeAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Instant instant;
        String time = json.getAsJsonPrimitive().getAsString();
        // Reading has no null fallback, so dateTimeParser must be set here; text the formatter
        // cannot parse makes parseDateTime throw IllegalArgumentException.
        org.joda.time.base.BaseDateTime parsed = DateTimeFormats.dateTimeParser.parseDateTime(time);
        // Any zone or chronology carried by the parsed value is dropped; only the moment in
        // milliseconds survives into the Instant.
        instant = new Instant(parsed.getMillis());
        Intrinsics.checkNotNullExpressionValue(instant, "Instant.parse(time, Date…meUtil.dateTimeFormatter)");
        return instant;
    }

    @Override
    public JsonElement serialize(Object instant, Type type, JsonSerializationContext context) {
        String timeFormattedString;
        Instant value = (Instant) instant;
        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormats.dateTimeParser;
        if (formatter == null) {
            // Joda's Instant.toString() gives the ISO 8601 form in UTC, ending in Z.
            timeFormattedString = value.toString();
        } else {
            timeFormattedString = formatter.print(value);
        }
        return new JsonPrimitive(timeFormattedString);
    }
}
