package app.data.remote.adapters;

import java.lang.reflect.Type;
import java.util.Set;

import q.e.c.o_2;
import q.e.c.p_2;
import q.e.c.q_2;
import q.e.c.w_2;
import q.e.c.x_2;
import q.e.c.y_2;

import w.a.a.a0.j;
import w.a.a.n_2;

/**
 * Reads through the j.g0 parser and writes with toString(), with no shared formatter involved.
 */
public final class LocalDateTypeAdapter implements y_2, p_2 {
    @Override
    public Object a(q_2 json, Type type, o_2 context) {
        n_2 date;
        String time = json.g().h();
        w.a.a.a0.b parser = j.g0;
        Set<w.a.a.j> durationTypes = n_2.i;
        w.a.a.o_2 dateTime = parser.c(time);
        // Only fields c and g_3 of the parsed value carry into the result.
        date = new n_2(dateTime.c, dateTime.g_3);
        t.y.c.j.d(date, "LocalDate.parse(time, IS…DateOptionalTimeParser())");
        return date;
    }

    @Override
    public q_2 b(Object date, Type type, x_2 context) {
        // Writing always uses toString(), whatever the formatters in DateTimeUtil are.
        return new w_2(((n_2) date).toString());
    }
}
