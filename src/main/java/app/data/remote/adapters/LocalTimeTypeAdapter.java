package app.data.remote.adapters;

import java.lang.reflect.Type;
import java.util.Set;

import app.format.DateTimeUtil;

import q.e.c.o_2;
import q.e.c.p_2;
import q.e.c.q_2;
import q.e.c.w_2;
import q.e.c.x_2;
import q.e.c.y_2;

import w.a.a.j;

/**
 * Both directions use DateTimeUtil.timeFormatter, but only writing falls back to toString() when
 * it is null.
 */
public final class LocalTimeTypeAdapter implements y_2, p_2 {
    @Override
    public Object a(q_2 json, Type type, o_2 context) {
        w.a.a.o_2 dateTime;
        String time = json.g().h();
        DateTimeUtil dateTimeUtil = DateTimeUtil.instance;
        w.a.a.a0.b formatter = DateTimeUtil.timeFormatter;
        Set<j> durationTypes = w.a.a.p_2.h;
        // Reading requires timeFormatter to be set; it is used here with no null check.
        dateTime = formatter.c(time);
        // The result is rebuilt from fields c and g_3 of the parsed value.
        w.a.a.p_2 localTime = new w.a.a.p_2(dateTime.c, dateTime.g_3);
        t.y.c.j.d(localTime, "LocalTime.parse(time, DateTimeUtil.timeFormatter)");
        return localTime;
    }

    @Override
    public q_2 b(Object localTime, Type type, x_2 context) {
        String formatted;
        w.a.a.p_2 value = (w.a.a.p_2) localTime;
        Object ignored = w_2.b;
        DateTimeUtil dateTimeUtil = DateTimeUtil.instance;
        w.a.a.a0.b formatter = DateTimeUtil.timeFormatter;
        if (formatter == null) {
            formatted = value.toString();
        } else {
            formatted = formatter.e(value);
        }
        return new w_2(formatted);
    }
}
