// Stands in for afinal's net.tsz.afinal.FinalDb (the library is not served). An object store over
// the platform's SQLite: an entity is a plain bean, its table is the class's full name with '.'
// replaced by '_', its columns are the bean's fields and its `id` field is the primary key.
// Tables are made on first use; where-strings are the callers' SQL fragments and are used as given.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

    private static final String TAG = "FinalDb";
    private static final String ID = "id";

    /**
     * One instance per database name within the running application, as create hands back the open one
     */
    private static final Map<String, FinalDb> DAO_MAP = new HashMap<>();

    private final Context appContext;
    private final SQLiteDatabase db;
    private final boolean debug;
    private final Set<String> checkedTables = new HashSet<>();

    private FinalDb(Context context, String dbName, boolean isDebug) {
        this.appContext = context.getApplicationContext();
        this.db = appContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        this.debug = isDebug;
    }

    /**
     * 打开（没有时新建）名为 dbName 的数据库，isDebug 时打印 SQL
     */
    public static synchronized FinalDb create(Context context, String dbName, boolean isDebug) {
        FinalDb dao = DAO_MAP.get(dbName);
        if (dao == null || dao.appContext != context.getApplicationContext()) {
            dao = new FinalDb(context, dbName, isDebug);
            DAO_MAP.put(dbName, dao);
        }
        return dao;
    }

    /**
     * 插入一行，并把生成的 id 设回实体
     */
    public void save(Object entity) {
        Class<?> clazz = entity.getClass();
        checkTable(clazz);
        ContentValues values = toValues(entity);
        debugSql("INSERT INTO " + tableName(clazz) + " " + values);
        long rowId = db.insert(tableName(clazz), null, values);
        if (rowId != -1) {
            Field idField = idField(clazz);
            if (idField != null) {
                setValue(entity, idField, rowId);
            }
        }
    }

    /**
     * 按 id 更新实体的一行
     */
    public void update(Object entity) {
        Class<?> clazz = entity.getClass();
        checkTable(clazz);
        ContentValues values = toValues(entity);
        String id = String.valueOf(getValue(entity, requireIdField(clazz)));
        debugSql("UPDATE " + tableName(clazz) + " SET " + values + " WHERE id=" + id);
        db.update(tableName(clazz), values, ID + "=?", new String[]{id});
    }

    /**
     * 按 id 删除实体的一行
     */
    public void delete(Object entity) {
        Class<?> clazz = entity.getClass();
        checkTable(clazz);
        String id = String.valueOf(getValue(entity, requireIdField(clazz)));
        debugSql("DELETE FROM " + tableName(clazz) + " WHERE id=" + id);
        db.delete(tableName(clazz), ID + "=?", new String[]{id});
    }

    /**
     * 删除满足 strWhere 的行
     */
    public void deleteByWhere(Class<?> clazz, String strWhere) {
        checkTable(clazz);
        debugSql("DELETE FROM " + tableName(clazz) + " WHERE " + strWhere);
        db.delete(tableName(clazz), strWhere, null);
    }

    /**
     * 表中全部的行
     */
    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null);
    }

    /**
     * 满足 strWhere 的行，按插入顺序
     */
    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        checkTable(clazz);
        debugSql("SELECT * FROM " + tableName(clazz) + (strWhere == null ? "" : " WHERE " + strWhere));
        List<T> list = new ArrayList<>();
        Cursor cursor = db.query(tableName(clazz), null, strWhere, null, null, null, null);
        try {
            List<Field> fields = columns(clazz);
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor, clazz, fields));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 第一次用到某个实体类时建它的表
     */
    private synchronized void checkTable(Class<?> clazz) {
        String table = tableName(clazz);
        if (checkedTables.contains(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        boolean first = true;
        if (idField(clazz) != null) {
            sql.append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            first = false;
        }
        for (Field field : columns(clazz)) {
            if (ID.equals(field.getName())) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            sql.append(field.getName()).append(' ').append(sqlType(field.getType()));
            first = false;
        }
        sql.append(')');
        debugSql(sql.toString());
        db.execSQL(sql.toString());
        checkedTables.add(table);
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    /**
     * 可存的字段：基本类型、包装类型和 String，跳过 static、transient
     */
    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                    || sqlType(field.getType()) == null) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static Field idField(Class<?> clazz) {
        for (Field field : columns(clazz)) {
            if (ID.equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    private static Field requireIdField(Class<?> clazz) {
        Field field = idField(clazz);
        if (field == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no id field");
        }
        return field;
    }

    /**
     * 实体的字段值；id 由数据库生成，不写入
     */
    private static ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            if (ID.equals(field.getName())) {
                continue;
            }
            Object value = getValue(entity, field);
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(name, ((Number) value).doubleValue());
            } else {
                values.put(name, ((Number) value).longValue());
            }
        }
        return values;
    }

    private static <T> T fromCursor(Cursor cursor, Class<T> clazz, List<Field> fields) {
        T entity;
        try {
            entity = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
        for (Field field : fields) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            if (type == String.class) {
                value = cursor.getString(index);
            } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
                value = cursor.getDouble(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getLong(index) != 0;
            } else {
                value = cursor.getLong(index);
            }
            setValue(entity, field, value);
        }
        return entity;
    }

    private static Object getValue(Object entity, Field field) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 把数据库读出的 String、long、double、boolean 转成字段的类型再设上
     */
    private static void setValue(Object entity, Field field, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) {
                value = n.intValue();
            } else if (type == long.class || type == Long.class) {
                value = n.longValue();
            } else if (type == short.class || type == Short.class) {
                value = n.shortValue();
            } else if (type == float.class || type == Float.class) {
                value = n.floatValue();
            } else if (type == double.class || type == Double.class) {
                value = n.doubleValue();
            } else if (type == String.class) {
                value = String.valueOf(n);
            }
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void debugSql(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }
}
