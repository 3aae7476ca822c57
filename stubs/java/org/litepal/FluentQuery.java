// Stand-in for LitePal's org.litepal.FluentQuery: a where clause (with ? parameters) plus limit/offset over the store.
package org.litepal;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String[] conditions;
    private Integer limit;
    private Integer offset;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String l = limit == null && offset == null ? null
                : (offset == null ? 0 : offset) + "," + (limit == null ? Long.MAX_VALUE : limit);
        // Rows always come back in id order here; real LitePal orders only by order(), which this
        // stub lacks.
        return LitePal.query(modelClass, conditions, l);
    }

    public int count(Class<?> modelClass) {
        return count(LitePal.table(modelClass));
    }

    public int count(String tableName) {
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        try (Cursor cursor = LitePal.rawQuery("SELECT COUNT(*) FROM \"" + tableName + "\""
                + (selection == null ? "" : " WHERE " + selection), args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
