package app.data.remote.adapters;

import java.lang.reflect.Type;

import app.format.DateTimeUtil;

import q.e.c.o_2;
import q.e.c.p_2;
import q.e.c.q_2;
import q.e.c.w_2;
import q.e.c.x_2;
import q.e.c.y_2;

import t.y.c.j;

import w.a.a.m_2;

/**
 * Converts between JSON strings and m_2 values, using DateTimeUtil.dateTimeFormatter in both
 * directions.
 */
public final class InstantTypeAdapter implements y_2, p_2 {
    @Override
    public Object a(q_2 json, Type type, o_2 context) {
        m_2 instant;
        // Nothing is caught here, so a string the formatter cannot parse fails the caller's whole
        // read.
        String time = json.g().h();
        DateTimeUtil dateTimeUtil = DateTimeUtil.instance;
        w.a.a.x.d parsed = DateTimeUtil.dateTimeFormatter.b(time);
        instant = new m_2(parsed.c);
        j.d(instant, "Instant.parse(time, Date…meUtil.dateTimeFormatter)");
        return instant;
    }

    @Override
    public q_2 b(Object instant, Type type, x_2 context) {
        String timeFormattedString;
        m_2 value = (m_2) instant;
        Object ignored = w_2.b;
        DateTimeUtil dateTimeUtil = DateTimeUtil.instance;
        w.a.a.a0.b formatter = DateTimeUtil.dateTimeFormatter;
        // Without a formatter, writing falls back to toString(). Reading has no such fallback.
        if (formatter == null) {
            timeFormattedString = value.toString();
        } else {
            timeFormattedString = formatter.d(value);
        }
        return new w_2(timeFormattedString);
    }
}
