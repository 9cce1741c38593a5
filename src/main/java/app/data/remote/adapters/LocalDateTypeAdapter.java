package app.data.remote.adapters;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.LocalDate;

/**
 * Reads through the localDateOptionalTimeParser and writes with toString(), with no shared formatter involved.
 */
public final class LocalDateTypeAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        LocalDate date;
        String time = json.getAsJsonPrimitive().getAsString();
        org.joda.time.format.DateTimeFormatter parser = ISODateTimeFormat.localDateOptionalTimeParser();
        org.joda.time.LocalDateTime dateTime = parser.parseLocalDateTime(time);
        // Only the date part of the parsed value carries into the result.
        date = dateTime.toLocalDate();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(date, "LocalDate.parse(time, IS…DateOptionalTimeParser())");
        return date;
    }

    @Override
    public JsonElement serialize(Object date, Type type, JsonSerializationContext context) {
        // Writing always uses toString(), whatever the formatters in DateTimeFormats are.
        return new JsonPrimitive(((LocalDate) date).toString());
    }
}
