/*
 * Adapts an Android SQLiteDatabase to the SqlDatabase interface, passing each call's arguments
 * unchanged to the SQLiteDatabase method of the same name. Only query adds behaviour: it hands the
 * cursor to a Kotlin callback and closes it afterwards.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;

/**
 * SqlDatabase over Android's SQLite.
 */
public final class AndroidSqlDatabase implements SqlDatabase {

    private final SQLiteDatabase database;

    public AndroidSqlDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void insert(String table, String nullColumnHack, ContentValues values) {
        // SQLiteDatabase.insert signals failure with a -1 row id instead of throwing, and that
        // value is dropped here. Callers that must see a duplicate key use insertOrThrow.
        database.insert(table, nullColumnHack, values);
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    @Override
    public void delete(String table, String whereClause, String[] whereArgs) {
        database.delete(table, whereClause, whereArgs);
    }

    @Override
    public void query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, Function1 action) {
        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        // The cursor is closed in finally, so it is closed even when action throws. Action must
        // not keep the cursor for use after it returns.
        try {
            action.invoke(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    public void insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        database.insertOrThrow(table, nullColumnHack, values);
    }
}
