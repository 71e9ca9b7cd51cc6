// Stand-in for LiteOrm (com.litesuits.orm). The library was published only as a jar / on JCenter
// and no registry here serves it. Only the members the app calls are provided; storage is real
// (android.database.sqlite), tables are built by reflection from @Table/@Column/@PrimaryKey.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores plain objects in SQLite by reflection. Each save, update or query looks up a cached
 * column map for the class, creates that class's table on first use by this instance, and then
 * copies fields into ContentValues, or copies cursor columns back into a new instance. Unlike the
 * library, it maps only int, long, float, double, boolean and String fields and throws for any
 * other field type.
 */
public class LiteOrm {

    private static final String TAG = "LiteOrm";

    private static final Map<Class<?>, EntityTable> tables = new HashMap<>();

    private final SQLiteHelper helper;
    private final Set<String> createdTables = new HashSet<>();
    private boolean debugged;

    private LiteOrm(DataBaseConfig config) {
        helper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
        // Opened here so an upgrade (and a locked database) shows up at creation time.
        helper.getWritableDatabase();
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /**
     * Inserts the entity, replacing a row with the same key. An auto-increment key that is still 0
     * is left to the database, and the new row id is written back into the entity.
     */
    public synchronized long save(Object entity) {
        EntityTable table = tableOf(entity.getClass());
        SQLiteDatabase db = helper.getWritableDatabase();
        createTableIfNeeded(db, table);
        boolean newKey = table.key != null && table.isKeyUnassigned(entity);
        ContentValues values = table.toValues(entity, !newKey);
        long rowId = db.insertWithOnConflict(quote(table.name), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1 && newKey) {
            table.setKey(entity, rowId);
        }
        if (debugged) {
            Log.d(TAG, "save " + table.name + " rowId=" + rowId);
        }
        return rowId;
    }

    /**
     * Updates the row with the entity's primary key. Returns the number of rows changed.
     */
    public synchronized int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        EntityTable table = tableOf(entity.getClass());
        if (table.key == null) {
            throw new IllegalArgumentException(entity.getClass().getName() + " has no @PrimaryKey");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        createTableIfNeeded(db, table);
        ContentValues values = table.toValues(entity, false);
        String[] args = {String.valueOf(table.get(table.key, entity))};
        // Any ConflictAlgorithm other than Replace becomes CONFLICT_NONE here, whereas the library
        // passes Rollback, Abort, Fail and Ignore on to SQLite.
        int algorithm = conflictAlgorithm == ConflictAlgorithm.Replace
                ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_NONE;
        int rows = db.updateWithOnConflict(quote(table.name), values, quote(table.key.column) + " = ?", args, algorithm);
        if (debugged) {
            Log.d(TAG, "update " + table.name + " rows=" + rows);
        }
        return rows;
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> queryBuilder) {
        EntityTable table = tableOf(queryBuilder.getQueryClass());
        SQLiteDatabase db = helper.getWritableDatabase();
        createTableIfNeeded(db, table);
        ArrayList<T> result = new ArrayList<>();
        Cursor cursor = db.query(quote(table.name), null, queryBuilder.getWhereClause(),
                queryBuilder.getWhereArgs(), null, null, queryBuilder.getOrderBy());
        try {
            while (cursor.moveToNext()) {
                result.add(queryBuilder.getQueryClass().cast(table.fromCursor(cursor)));
            }
        } finally {
            cursor.close();
        }
        if (debugged) {
            Log.d(TAG, "query " + table.name + " where " + queryBuilder.getWhereClause() + " -> " + result.size());
        }
        return result;
    }

    private void createTableIfNeeded(SQLiteDatabase db, EntityTable table) {
        if (createdTables.contains(table.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        for (int i = 0; i < table.columns.size(); i++) {
            ColumnField column = table.columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(column.column)).append(' ').append(column.sqlType());
            if (column == table.key) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        sql.append(')');
        if (debugged) {
            Log.d(TAG, sql.toString());
        }
        db.execSQL(sql.toString());
        createdTables.add(table.name);
    }

    private static EntityTable tableOf(Class<?> type) {
        synchronized (tables) {
            EntityTable table = tables.get(type);
            if (table == null) {
                table = new EntityTable(type);
                tables.put(type, table);
            }
            return table;
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * One stored field: int, long, float, double, boolean or String.
     */
    private static final class ColumnField {
        final Field field;
        final String column;

        ColumnField(Field field, String column) {
            this.field = field;
            this.column = column;
        }

        String sqlType() {
            Class<?> type = field.getType();
            if (type == int.class || type == long.class || type == boolean.class) {
                return "INTEGER";
            }
            if (type == float.class || type == double.class) {
                return "REAL";
            }
            return "TEXT";
        }
    }

    /**
     * The table of one entity class, read from its annotations.
     */
    private static final class EntityTable {
        final Class<?> type;
        final String name;
        final List<ColumnField> columns = new ArrayList<>();
        ColumnField key;

        EntityTable(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            this.name = table != null ? table.value() : type.getSimpleName();
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                if (fieldType != int.class && fieldType != long.class && fieldType != float.class
                        && fieldType != double.class && fieldType != boolean.class && fieldType != String.class) {
                    throw new IllegalArgumentException("Unsupported column type " + fieldType.getName()
                            + " of " + type.getName() + "." + field.getName());
                }
                field.setAccessible(true);
                Column column = field.getAnnotation(Column.class);
                ColumnField columnField = new ColumnField(field, column != null ? column.value() : field.getName());
                // The AssignType given in PrimaryKey is never read, so every key is treated as
                // AUTOINCREMENT. The library also accepts keys the caller assigns, including
                // non-integer ones, and those make this stub throw.
                if (field.getAnnotation(PrimaryKey.class) != null) {
                    // The only assign type is AUTO_INCREMENT, which needs an integer key.
                    if (fieldType != int.class && fieldType != long.class) {
                        throw new IllegalArgumentException("AUTO_INCREMENT key must be int or long: "
                                + type.getName() + "." + field.getName());
                    }
                    key = columnField;
                }
                columns.add(columnField);
            }
        }

        Object get(ColumnField column, Object entity) {
            try {
                return column.field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        boolean isKeyUnassigned(Object entity) {
            return ((Number) get(key, entity)).longValue() == 0L;
        }

        void setKey(Object entity, long rowId) {
            try {
                if (key.field.getType() == int.class) {
                    key.field.setInt(entity, (int) rowId);
                } else {
                    key.field.setLong(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        ContentValues toValues(Object entity, boolean withKey) {
            ContentValues values = new ContentValues();
            for (ColumnField column : columns) {
                if (column == key && !withKey) {
                    continue;
                }
                Object value = get(column, entity);
                Class<?> fieldType = column.field.getType();
                if (value == null) {
                    values.putNull(column.column);
                } else if (fieldType == int.class) {
                    values.put(column.column, (Integer) value);
                } else if (fieldType == long.class) {
                    values.put(column.column, (Long) value);
                } else if (fieldType == float.class) {
                    values.put(column.column, (Float) value);
                } else if (fieldType == double.class) {
                    values.put(column.column, (Double) value);
                } else if (fieldType == boolean.class) {
                    values.put(column.column, ((Boolean) value) ? 1 : 0);
                } else {
                    values.put(column.column, (String) value);
                }
            }
            return values;
        }

        Object fromCursor(Cursor cursor) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object entity = constructor.newInstance();
                for (ColumnField column : columns) {
                    int index = cursor.getColumnIndex(column.column);
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Field field = column.field;
                    Class<?> fieldType = field.getType();
                    if (fieldType == int.class) {
                        field.setInt(entity, cursor.getInt(index));
                    } else if (fieldType == long.class) {
                        field.setLong(entity, cursor.getLong(index));
                    } else if (fieldType == float.class) {
                        field.setFloat(entity, cursor.getFloat(index));
                    } else if (fieldType == double.class) {
                        field.setDouble(entity, cursor.getDouble(index));
                    } else if (fieldType == boolean.class) {
                        field.setBoolean(entity, cursor.getInt(index) != 0);
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + type.getName() + " from a row", e);
            }
        }
    }
}
