package app.data.remote.adapters;

import java.lang.reflect.Type;

import app.format.DateTimeFormats;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

/**
 * Both directions use DateTimeFormats.timeParser, but only writing falls back to toString() when
 * it is null.
 */
public final class LocalTimeTypeAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        org.joda.time.LocalDateTime dateTime;
        String time = json.getAsJsonPrimitive().getAsString();
        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormats.timeParser;
        // Reading requires timeParser to be set; it is used here with no null check.
        dateTime = formatter.parseLocalDateTime(time);
        // The result is rebuilt from the time part of the parsed value.
        org.joda.time.LocalTime localTime = dateTime.toLocalTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localTime, "LocalTime.parse(time, DateTimeUtil.timeFormatter)");
        return localTime;
    }

    @Override
    public JsonElement serialize(Object localTime, Type type, JsonSerializationContext context) {
        String formatted;
        org.joda.time.LocalTime value = (org.joda.time.LocalTime) localTime;
        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormats.timeParser;
        if (formatter == null) {
            formatted = value.toString();
        } else {
            formatted = formatter.print(value);
        }
        return new JsonPrimitive(formatted);
    }
}
