/*
 * Checks with Robolectric that the application object comes up with an empty object store and a
 * registered connectivity receiver, and that a DataBoxes history box stores, sorts by date and
 * removes rows. The first test reads the store from the running application; the second builds its
 * own DataBoxes over a bare activity.
 */
package com.norlezo.app;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.norlezo.app.boxes.DataBoxes;
import com.norlezo.app.models.History;
import com.norlezo.app.models.HistoryEntityInfo;
import com.norlezo.app.models.NFCData;
import com.norlezo.app.models.TaskData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import io.objectbox.query.QueryBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Application starts, and its store keeps what the app puts in it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsToItsEnd() {
        // Robolectric has already run the application's onCreate by the time getApplication
        // returns, so the store and receiver checked below are the ones that onCreate set up.
        Gfetcs app = (Gfetcs) RuntimeEnvironment.getApplication();
        assertTrue(app.boxStore.boxFor(History.class).getAll().isEmpty());
        assertTrue(app.boxStore.boxFor(NFCData.class).getAll().isEmpty());
        assertTrue(app.boxStore.boxFor(TaskData.class).getAll().isEmpty());
        // The shadow lists the receivers registered for the connectivity-change action, so a
        // non-empty list shows onCreate registered at least one.
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
        // the flashlight is set up just before the last step of onCreate
        assertNotNull(com.c.a.b.a_2.a().a);
    }

    @Test
    public void storeKeepsHistoryNewestFirst() {
        // A plain Activity built through create is enough context for DataBoxes; no app screen is
        // needed.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        DataBoxes boxes = new DataBoxes(activity);
        History older = new History(History.NFC, "Text", "first", "NFC", new Date(1000L), false);
        History newer = new History(History.QR_CODE, "Url", "https://example.com", "QR_CODE", new Date(2000L), false);
        boxes.history.put(older);
        // put returns the id the store assigns, and a positive id shows the row was written.
        long id = boxes.history.put(newer);

        assertTrue(id > 0);
        assertEquals("https://example.com", boxes.history.get(id).result);
        // Sorting on the date property descending puts the 2000 ms row before the 1000 ms row,
        // even though it was put second.
        List<History> sorted = boxes.history.query()
                .order(HistoryEntityInfo.dateProperty, QueryBuilder.DESCENDING).build().find();
        assertEquals("https://example.com", sorted.get(0).result);
        assertEquals("first", sorted.get(1).result);

        // The entity from the query carries its id, so removing it deletes the newer row and
        // leaves only "first".
        boxes.history.remove(sorted.get(0));
        assertEquals(1, boxes.history.getAll().size());
        assertEquals("first", boxes.history.getAll().get(0).result);
    }
}
