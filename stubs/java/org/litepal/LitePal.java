// Stand-in for LitePal's org.litepal.LitePal (LitePal isn't served here): a small ORM over android.database.sqlite.
// The database name, version and model classes come from assets/litepal.xml; each model class gets one table, named
// after the class, with an "id" key and one column per field (String TEXT, whole numbers/boolean INTEGER, float/double REAL).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> ready = new HashSet<>();

    public static void initialize(Context ctx) {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        ready.clear();
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return new FluentQuery(new String[0]).find(modelClass);
        }
        String[] cond = new String[ids.length + 1];
        StringBuilder sb = new StringBuilder("id in (");
        for (int i = 0; i < ids.length; i++) {
            sb.append(i == 0 ? "?" : ",?");
            cond[i + 1] = String.valueOf(ids[i]);
        }
        cond[0] = sb.append(")").toString();
        return new FluentQuery(cond).find(modelClass);
    }

    /** The open database; on first use reads assets/litepal.xml and makes the table of every listed model. */
    public static synchronized SQLiteDatabase db() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            String name = "litepal";
            int version = 1;
            List<String> classes = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(p.getName())) name = p.getAttributeValue(null, "value");
                    else if ("version".equals(p.getName())) version = Integer.parseInt(p.getAttributeValue(null, "value"));
                    else if ("mapping".equals(p.getName())) classes.add(p.getAttributeValue(null, "class"));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            helper = new SQLiteOpenHelper(context, name.endsWith(".db") ? name : name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // Raising the version in litepal.xml changes no table here, unlike real LitePal,
                // which brings the tables in line with the models on upgrade. In this stub,
                // table() adds missing columns on each model's first use, whatever the version.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            for (String c : classes) {
                try {
                    table(Class.forName(c));
                } catch (ClassNotFoundException ignored) {
                    // a listed model that is not in this build gets its table on first use
                }
            }
        }
        return helper.getWritableDatabase();
    }

    /** The table name of a model class; makes the table (and any column added since) the first time. */
    public static synchronized String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        if (ready.add(modelClass)) {
            SQLiteDatabase db = db();
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                sb.append(", \"").append(f.getName()).append("\" ").append(type(f));
                Column c = f.getAnnotation(Column.class);
                if (c != null && !c.nullable()) sb.append(" NOT NULL");
                if (c != null && c.unique()) sb.append(" UNIQUE");
            }
            db.execSQL(sb.append(")").toString());
            Set<String> have = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (cursor.moveToNext()) have.add(cursor.getString(1));
            }
            for (Field f : fields(modelClass)) {
                if (!have.contains(f.getName())) {
                    // An added column gets only its type, without the NOT NULL or UNIQUE of
                    // @Column. A column whose field was removed or changed type stays as it is,
                    // whereas real LitePal can drop such columns on upgrade.
                    db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + f.getName() + "\" " + type(f));
                }
            }
        }
        return table;
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        String table = table(modelClass);
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> list = new ArrayList<>();
        // ORDER BY id is always added; real LitePal adds an order only when one is asked for.
        String sql = "SELECT * FROM \"" + table + "\"" + (selection == null ? "" : " WHERE " + selection)
                + " ORDER BY id" + (limit == null ? "" : " LIMIT " + limit);
        try (Cursor cursor = rawQuery(sql, args)) {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = ctor.newInstance();
                for (Field f : fields(modelClass)) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0) set(row, f, cursor, i);
                }
                setId(row, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /**
     * Runs sql with its ? values; a value written as a whole number is bound as one, so that the callers'
     * arithmetic conditions ("end - start > ?") compare numbers, not text.
     */
    static Cursor rawQuery(String sql, String[] args) {
        return db().rawQueryWithFactory((db, driver, editTable, query) -> {
            for (int i = 0; args != null && i < args.length; i++) {
                // Real LitePal hands where values to SQLite as text. Here a value such as "300" or
                // "-5" is bound as a long, while "1.5" or a 19-digit number stays text.
                if (args[i] != null && args[i].matches("-?\\d{1,18}")) query.bindLong(i + 1, Long.parseLong(args[i]));
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, args, null);
    }

    /** The column values of a model row. */
    public static ContentValues values(Object row) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(row.getClass())) {
                Object o = f.get(row);
                String k = f.getName();
                if (o == null) v.putNull(k);
                else if (o instanceof String) v.put(k, (String) o);
                else if (o instanceof Boolean) v.put(k, (Boolean) o ? 1 : 0);
                else if (o instanceof Character) v.put(k, (int) (Character) o);
                else if (o instanceof Float || o instanceof Double) v.put(k, ((Number) o).doubleValue());
                else if (o instanceof Number) v.put(k, ((Number) o).longValue());
                else if (o instanceof java.util.Date) v.put(k, ((java.util.Date) o).getTime());
                else v.put(k, (byte[]) o);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    /** Keeps the row id on the object (its base id, and an "id" field if the model has one). */
    public static void setId(Object row, long id) {
        try {
            Field base = LitePalSupport.class.getDeclaredField("baseObjId");
            base.setAccessible(true);
            base.setLong(row, id);
            for (Class<?> c = row.getClass(); c != LitePalSupport.class && c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals("id") && !Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        if (f.getType() == int.class || f.getType() == Integer.class) f.set(row, (int) id);
                        else if (f.getType() == long.class || f.getType() == Long.class) f.set(row, id);
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object row, Field f, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) f.set(row, null);
        } else if (t == String.class) f.set(row, c.getString(i));
        else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
        else if (t == short.class || t == Short.class) f.set(row, c.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(row, (byte) c.getInt(i));
        else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
        else if (t == char.class || t == Character.class) f.set(row, (char) c.getInt(i));
        else if (t == float.class || t == Float.class) f.set(row, c.getFloat(i));
        else if (t == double.class || t == Double.class) f.set(row, c.getDouble(i));
        else if (t == java.util.Date.class) f.set(row, new java.util.Date(c.getLong(i)));
        else f.set(row, c.getBlob(i));
    }

    private static String type(Field f) {
        Class<?> t = f.getType();
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        // Everything else, including char, Character, boolean and Date, gets INTEGER; real LitePal
        // keeps char fields as TEXT.
        return "INTEGER";
    }

    /** The stored fields: non-static, non-transient fields of a supported type, up to LitePalSupport; "id" is the key. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                boolean supported = t.isPrimitive() || t == String.class || t == byte[].class || t == java.util.Date.class
                        || Number.class.isAssignableFrom(t) || t == Boolean.class || t == Character.class;
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !supported
                        || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }
}
