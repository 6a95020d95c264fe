/*
 * Declares table-level insert, update, delete and query operations, each naming a table and, where
 * filtering applies, a where clause with its argument array. Only update returns a value; query
 * hands its results to the action callback.
 */
package app.database;

import android.content.ContentValues;

import kotlin.jvm.functions.Function1;

/**
 * Basic SQL database operations.
 */
public interface SqlDatabase {
    public void insert(String table, String nullColumnHack, ContentValues values);

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    public void delete(String table, String whereClause, String[] whereArgs);

    public void query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, Function1 action);

    public void insertOrThrow(String table, String nullColumnHack, ContentValues values);
}
