/*
 * Tests the data layer and the appInfo helpers directly. Before each test, the app is started so
 * the database is installed, and appInfo is connected to it. One test checks the conversation
 * order, the favorites and their "|"-joined string while bookmarks are toggled, then reads the
 * lines of conversation 1. Another checks that settings, cached favorites, a version code and a
 * last conversation persist through the context. The last builds a small audio cache folder and
 * checks size counting, clearing, byte formatting and two string helpers.
 */
package com.app.marketerenglishconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.app.Data.category12;
import com.app.Data.conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The public calls of dataProvider and appInfo, on the database that Activity_Main installs. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
	private Context context;

	@Before
	public void install() {
		// Starting Activity_Main puts the database file in place before connectData opens it.
		context = ScreensTest.startApp();
		appInfo.connectData(context);
	}

	/**
	 * Reduces rows to their Category2ID values so that lists compare in order.
	 */
	static List<Integer> ids(ArrayList<category12> rows) {
		List<Integer> ids = new ArrayList<Integer>();
		for (category12 row : rows) ids.add(row.Category2ID);
		return ids;
	}

	@Test
	public void dataProviderListsBookmarksAndReadsConversations() {
		// All conversations come back in a fixed order that is not sorted by id; in the installed
		// data only conversation 2 is bookmarked.
		assertEquals(List.of(7, 5, 2, 1, 3, 4, 6), ids(appInfo.db.getAllCategories12()));
		assertEquals(List.of(2), ids(appInfo.db.getFavorites()));
		assertEquals("2", appInfo.db.getListFavorites());

		appInfo.db.bookmark(7, true);
		assertEquals(List.of(7, 2), ids(appInfo.db.getFavorites()));
		// getFavorites gives 7 before 2, while the string form reads "2|7".
		assertEquals("2|7", appInfo.db.getListFavorites());
		appInfo.db.bookmark(7, false);
		appInfo.db.bookmark(2, false);
		assertTrue(appInfo.db.getFavorites().isEmpty());
		// With no bookmarks left, the string form is empty rather than null.
		assertEquals("", appInfo.db.getListFavorites());

		ArrayList<conversation> lines = appInfo.db.getConversation(1);
		assertEquals(3, lines.size());
		assertEquals("Meetings", lines.get(0).Category2);
		assertEquals(1, lines.get(0).Category2ID);
		assertTrue(lines.get(0).Content.startsWith("<b>A:</b> Let's plan"));
		assertEquals("audio/launch_1.mp3", lines.get(0).AudioURL);
		assertTrue(lines.get(2).Content.contains("press release"));
		// A line with no audio has an empty AudioURL, not null.
		assertEquals("", lines.get(2).AudioURL);
	}

	@Test
	public void appInfoKeepsSettingsUntilSaved() {
		appInfo.USING_STREAMING_AUDIO = false;
		// Reading before any save still yields false.
		appInfo.readConfig(context);
		assertFalse(appInfo.USING_STREAMING_AUDIO);
		appInfo.saveConfig(context);
		appInfo.USING_STREAMING_AUDIO = true;
		// After saveConfig, reading restores the saved false over the true set in between.
		appInfo.readConfig(context);
		assertFalse(appInfo.USING_STREAMING_AUDIO);
		// Sets the static field back to true, since its value outlives this test.
		appInfo.USING_STREAMING_AUDIO = true;

		assertEquals("", appInfo.getCacheFavorite(context));
		appInfo.saveCacheFavorite(context, "2|7");
		assertEquals("2|7", appInfo.getCacheFavorite(context));

		// A version code that was never saved reads as 0.
		assertEquals(0, appInfo.getLastVersionCode(context));
		appInfo.saveLastVersionCode(context, 12);
		assertEquals(12, appInfo.getLastVersionCode(context));

		// A last conversation that was never saved reads as null; after saving favorite row 2, the
		// restored copy carries its id, category, name and Favorite "1".
		assertNull(appInfo.getLastConversation(context));
		appInfo.saveLastConversation(context, appInfo.db.getFavorites().get(0));
		category12 last = appInfo.getLastConversation(context);
		assertEquals(2, last.Category2ID);
		assertEquals("Meetings", last.Category2);
		assertEquals("Reviewing campaign results", last.Category2Name);
		assertEquals("1", last.Favorite);
	}

	@Test
	public void appInfoMeasuresAndClearsTheAudioCache() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), appInfo.EXTERNAL_PATH);
		new File(dir, "old").mkdirs();
		// The two files hold 1500 and 36 bytes, the second inside a subfolder, so dirSize must
		// count nested files to reach 1536.
		Files.write(new File(dir, "launch_1.mp3").toPath(), new byte[1500]);
		Files.write(new File(dir, "old/launch_2.mp3").toPath(), new byte[36]);
		assertEquals(1536, appInfo.dirSize(dir));
		// A missing folder measures 0 instead of failing.
		assertEquals(0, appInfo.dirSize(new File(dir, "missing")));

		// deleteCache removes the top-level file but keeps the 36-byte file in old/, leaving 36.
		appInfo.deleteCache();
		assertEquals(36, appInfo.dirSize(dir));
		assertFalse(new File(dir, "launch_1.mp3").exists());

		assertEquals("999 B", appInfo.humanReadableByteCount(999, true));
		// With false the base is 1024, so 1536 gives 1.5 KiB; with true the base is 1000, so 1500
		// gives 1.5 kB; values below one unit stay in bytes.
		assertEquals("1.5 KiB", appInfo.humanReadableByteCount(1536, false));
		assertEquals("1.5 kB", appInfo.humanReadableByteCount(1500, true));

		// getFileName keeps the part after the slash, or the whole string when there is no slash.
		assertEquals("launch_1.mp3", appInfo.getFileName("audio/launch_1.mp3"));
		assertEquals("launch_1.mp3", appInfo.getFileName("launch_1.mp3"));
		// standardiseTopText drops the leading dotted number and the spaces after it.
		assertEquals("Cook at home", appInfo.standardiseTopText("1.11.12.3  Cook at home"));
	}
}
