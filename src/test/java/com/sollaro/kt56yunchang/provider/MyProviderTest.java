/*
 * Reaches the provider only through ContentResolver and its registered authority, so the
 * registration is tested along with the insert, delete and query code. Both tests read rows back
 * through the words path, whichever path inserted them. The first test also requires the backing
 * file test.db3 to exist among the application's databases.
 */
package com.sollaro.kt56yunchang.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The words provider, reached through its registered authority as another component would. */
@RunWith(RobolectricTestRunner.class)
public class MyProviderTest {

    private static final Uri WORDS = Uri.parse("content://com.sollaro.apaotui_shipper.publics.provider.MyProvider/words");

    @Test
    public void insertsQueriesAndDeletesWordsInTheAppsOwnDatabase() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String[] w : new String[][]{{"到站", "arrival site"}, {"回单", "receipt"}}) {
            ContentValues values = new ContentValues();
            values.put("word", w[0]);
            values.put("detall", w[1]);
            // Each insert must return the words URI followed by "/" and the new row's id. A null
            // result fails the test at this line.
            assertTrue(resolver.insert(WORDS, values).toString().startsWith(WORDS + "/"));
        }
        // Deleting by word must remove exactly one row, leaving only the second insert.
        assertEquals(1, resolver.delete(WORDS, "word = ?", new String[]{"到站"}));

        Cursor c = resolver.query(WORDS, new String[]{"word", "detall"}, null, null, "_id");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // The one remaining row's word and detall, joined with a space, must be the second pair
        // inserted.
        assertEquals("回单 receipt", c.getString(0) + " " + c.getString(1));
        c.close();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("test.db3").exists());
    }

    @Test
    public void aNewWordIsStoredWithTheWords() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri newWords = Uri.parse("content://com.sollaro.apaotui_shipper.publics.provider.MyProvider/newwords");
        ContentValues values = new ContentValues();
        values.put("word", "运单");
        values.put("detall", "waybill");
        // An insert through newwords must return a newwords row URI. The query through words must
        // then find that word with its detall, showing both paths write to the same rows.
        assertTrue(resolver.insert(newWords, values).toString().startsWith(newWords + "/"));

        Cursor c = resolver.query(WORDS, new String[]{"word", "detall"}, "word = ?", new String[]{"运单"}, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("waybill", c.getString(1));
        c.close();
    }
}
