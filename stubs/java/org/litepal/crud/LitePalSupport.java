// Stand-in for LitePal's org.litepal.crud.LitePalSupport: a model row in the SQLite store kept by org.litepal.LitePal.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

public class LitePalSupport {

    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the row the first time, then updates that same row. False when a constraint fails. */
    public boolean save() {
        try {
            ContentValues values = LitePal.values(this);
            String table = LitePal.table(getClass());
            if (baseObjId > 0 && LitePal.db().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            baseObjId = LitePal.db().insertOrThrow(table, null, values);
            LitePal.setId(this, baseObjId);
            return true;
        } catch (android.database.SQLException e) {
            return false;
        }
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int n = LitePal.db().delete(LitePal.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }
}
