/*
 * Checks AndroidSqlDatabase against a fresh in-memory SQLite table for each test under
 * Robolectric. It covers a round trip of insert, update, query and delete, and how insert and
 * insertOrThrow differ on a duplicate primary key.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidSqlDatabaseTest {

    private SQLiteDatabase sqlite;
    private SqlDatabase database;

    /**
     * Runs before each test, so every test starts with an empty item table.
     */
    @Before
    public void setUp() {
        sqlite = SQLiteDatabase.create(null);
        sqlite.execSQL("CREATE TABLE item (id INTEGER PRIMARY KEY, name TEXT)");
        database = new AndroidSqlDatabase(sqlite);
    }

    /**
     * Sets id explicitly so tests can provoke primary key clashes.
     */
    private static ContentValues row(int id, String name) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        return values;
    }

    @Test
    public void writesReadsAndDeletesRows() {
        database.insert("item", null, row(1, "one"));
        database.insert("item", null, row(2, "two"));
        // update returns the number of rows changed; only id 1 matches, so 1.
        assertEquals(1, database.update("item", row(1, "first"), "id = ?", new String[] {"1"}));
        List<String> names = new ArrayList<>();
        // A one-element array lets the lambda hand the cursor out, since a lambda can only capture
        // effectively final locals. That allows a later check that query closed it.
        Cursor[] seen = new Cursor[1];
        database.query("item", new String[] {"name"}, null, null, null, null, "id", null, cursor -> {
            seen[0] = (Cursor) cursor;
            while (seen[0].moveToNext()) {
                names.add(seen[0].getString(0));
            }
            return null;
        });
        // ORDER BY id gives the updated name first, then the untouched row.
        assertEquals(List.of("first", "two"), names);
        // The cursor escaped the callback only to prove it was closed after the callback returned.
        assertTrue(seen[0].isClosed());
        database.delete("item", "id = ?", new String[] {"2"});
        // Counts rows directly from sqlite, bypassing the wrapper, to confirm the delete.
        assertEquals(1, DatabaseUtils.queryNumEntries(sqlite, "item"));
    }

    @Test
    public void onlyInsertOrThrowThrowsOnADuplicateKey() {
        database.insert("item", null, row(1, "one"));
        // This insert conflicts on id 1 yet does not throw, because SQLiteDatabase.insert catches
        // the failure. Reaching the next line is the check.
        database.insert("item", null, row(1, "again"));
        assertThrows(SQLException.class, () -> database.insertOrThrow("item", null, row(1, "again")));
    }
}
