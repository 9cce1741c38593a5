package app.data.remote.adapters;

import java.lang.reflect.Type;

import app.format.DateTimeUtil;

import q.e.c.o_2;
import q.e.c.p_2;
import q.e.c.q_2;
import q.e.c.w_2;
import q.e.c.x_2;
import q.e.c.y_2;

import w.a.a.a0.j;

/**
 * Reading uses j.g0. Writing uses DateTimeUtil.dateTimeFormatter, or toString() when that is null.
 */
public final class LocalDateTimeTypeAdapter implements y_2, p_2 {

    @Override
    public Object a(q_2 json, Type type, o_2 context) {
        // Parse errors are not caught and propagate to the caller.
        String time = json.g().h();
        w.a.a.o_2 dateTime = j.g0.c(time);
        t.y.c.j.d(dateTime, "LocalDateTime.parse(time)");
        return dateTime;
    }

    @Override
    public q_2 b(Object localDateTime, Type type, x_2 context) {
        String formatted;
        w.a.a.o_2 value = (w.a.a.o_2) localDateTime;
        Object ignored = w_2.b;
        DateTimeUtil dateTimeUtil = DateTimeUtil.instance;
        w.a.a.a0.b formatter = DateTimeUtil.dateTimeFormatter;
        if (formatter == null) {
            formatted = value.toString();
        } else {
            formatted = formatter.e(value);
        }
        return new w_2(formatted);
    }
}
