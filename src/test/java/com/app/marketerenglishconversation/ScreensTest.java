/*
 * Drives the screens with Robolectric, starting each activity from the intent the previous one
 * started, so extras are checked as the app passes them. Static helpers build that path. startApp
 * installs the database, and clickStart presses the main layout's first view. categories opens the
 * category list, and conversations clicks a category row by name and opens its list. The tests
 * cover the database copy, list rows and icons, search filtering, the detail text, bookmark
 * toggling seen again in the list, and where the back and home buttons lead.
 */
package com.app.marketerenglishconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.Data.category1;
import com.app.Data.category12;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The app started as Android starts it, from Activity_Main, screen by screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static Activity_Main startApp() {
		// setup() runs create, start and resume, so installData has finished when this returns.
		return Robolectric.buildActivity(Activity_Main.class).setup().get();
	}

	static Intent next(Activity activity) {
		// Takes the intent the activity started from Robolectric's record; no activity is actually
		// launched.
		return shadowOf(activity).getNextStartedActivity();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent clickStart(Activity_Main main) {
		// The test relies on the start control being the first child of the layout's root view.
		View content = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) content).getChildAt(0).performClick();
		return next(main);
	}

	static Activity_Category1 categories() {
		return start(Activity_Category1.class, clickStart(startApp()));
	}

	static ListView list(Activity activity) {
		return activity.findViewById(R.id.lstList);
	}

	static View clickRow(Activity activity, int position) {
		ListView list = list(activity);
		// The row view comes straight from the adapter and is passed to performItemClick, with the
		// position also used as the row id.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		return row;
	}

	static Activity_Category12 conversations(String category) {
		Activity_Category1 categories = categories();
		for (int i = 0; i < list(categories).getCount(); i++) {
			// Every row with a matching name is clicked; next() below takes the first intent
			// started.
			if (((category1) list(categories).getItemAtPosition(i)).Category1Name.equals(category)) clickRow(categories, i);
		}
		return start(Activity_Category12.class, next(categories));
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static int imageRes(View parent, int id) {
		// Returns the resource id the image's drawable was created from, so icons compare as
		// R.drawable ids.
		return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void assertBanner(Activity activity) {
		LinearLayout container = activity.findViewById(R.id.adViewContainerMain);
		// The banner container must hold exactly one visible AdView.
		assertEquals(1, container.getChildCount());
		assertTrue(container.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
	}

	@Test
	public void startInstallsTheDatabaseOnceAndOpensTheCategories() throws Exception {
		Activity_Main main = startApp();
		File db = new File(main.getFilesDir(), "AmericanEn_20161130.db");
		assertTrue(db.length() > 0);
		// Overwriting the file and starting again shows that installData skips the copy when the
		// file exists.
		Files.write(db.toPath(), "kept".getBytes());
		startApp();
		assertEquals("kept", new String(Files.readAllBytes(db.toPath())));

		Intent intent = clickStart(main);
		assertEquals(Activity_Category1.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("Have_Activity_Category1", 0));
	}

	@Test
	public void categoryListShowsEachCategoryWithCountDateIconAndBanner() {
		Activity_Category1 activity = categories();
		ListView list = list(activity);
		// The installed data has three categories; row 0 shows the name, the conversation count
		// with the update date, and the category icon.
		assertEquals(3, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Meetings", text(row, R.id.toptext));
		assertEquals("3 Conversations - updated:2016-10-12", text(row, R.id.bottomtext));
		assertEquals(R.drawable.meetings, imageRes(row, R.id.icon));
		assertBanner(activity);
	}

	@Test
	public void categorySearchFiltersByNameAndClearRestores() {
		Activity_Category1 activity = categories();
		((EditText) activity.findViewById(R.id.txtSearch)).setText("sOCIAL");
		assertEquals(1, list(activity).getCount());
		assertEquals("Social Media", ((category1) list(activity).getItemAtPosition(0)).Category1Name);
		activity.clear_click(null);
		assertEquals(3, list(activity).getCount());
	}

	@Test
	public void categoryRowOpensItsConversationsNewestFirst() {
		Activity_Category12 activity = conversations("Meetings");
		assertEquals("Category: Meetings", text(activity.getWindow().getDecorView(), R.id.txtTitle));
		ListView list = list(activity);
		assertEquals(3, list.getCount());
		// Meetings lists ids 2, 1, 3; only row 0 (id 2) is bookmarked, as its favorite icon shows.
		int[] ids = { 2, 1, 3 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], ((category12) list.getItemAtPosition(i)).Category2ID);
		}
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Reviewing campaign results", text(row, R.id.toptext));
		assertEquals("Released:2016-10-12", text(row, R.id.bottomtext));
		assertEquals(R.drawable.favorite, imageRes(row, R.id.favorite));
		assertEquals(R.drawable.infavorite, imageRes(list.getAdapter().getView(1, null, list), R.id.favorite));
		assertBanner(activity);
	}

	@Test
	public void conversationSearchFiltersByTitleAndClearRestores() {
		Activity_Category12 activity = conversations("Meetings");
		((EditText) activity.findViewById(R.id.txtSearch)).setText("BUDGET");
		assertEquals(1, list(activity).getCount());
		assertEquals(3, ((category12) list(activity).getItemAtPosition(0)).Category2ID);
		activity.clear_click(null);
		assertEquals(3, list(activity).getCount());
	}

	@Test
	public void conversationRowOpensItsLinesInOrder() {
		Activity_Category12 list = conversations("Meetings");
		// Row 1 is conversation 1, which is not bookmarked, so Favorite is "0" and the detail
		// screen opens unbookmarked.
		clickRow(list, 1);
		Intent intent = next(list);
		assertEquals(Activity_Detail.class.getName(), intent.getComponent().getClassName());
		assertEquals("Meetings", intent.getStringExtra("Category2"));
		assertEquals(1, intent.getIntExtra("Category2ID", 0));
		assertEquals("0", intent.getStringExtra("Favorite"));
		assertEquals(1, intent.getIntExtra("Have_Activity_Category1", 0));
		// The list passes 9 as KeyBack_Favorite, which the detail screen hands back as Favorite.
		assertEquals(9, intent.getIntExtra("KeyBack_Favorite", 0));

		View detail = start(Activity_Detail.class, intent).getWindow().getDecorView();
		assertEquals("Planning a product launch", text(detail, R.id.txtTitle));
		String lines = text(detail, R.id.txtContent);
		// fromHtml drops the tags, so "<b>A:</b>" reads as "A:", and the lines keep their stored
		// order.
		assertTrue(lines, lines.startsWith("A: Let's plan the launch."));
		assertTrue(lines, lines.indexOf("B: The landing page") < lines.indexOf("A: Then we will send"));
	}

	@Test
	public void favoriteImageTogglesTheBookmarkAndTheListShowsIt() {
		Activity_Category12 list = conversations("Meetings");
		clickRow(list, 1);
		Activity_Detail detail = start(Activity_Detail.class, next(list));
		ImageView favorite = detail.findViewById(R.id.favorite);
		assertEquals(R.drawable.infavorite, imageRes(detail.getWindow().getDecorView(), R.id.favorite));

		favorite.performClick();
		// Bookmarking id 1 beside the installed id 2 gives "1|2".
		assertEquals("1|2", appInfo.db.getListFavorites());
		assertEquals(R.drawable.favorite, imageRes(detail.getWindow().getDecorView(), R.id.favorite));
		detail.onBackPressed();
		// The intent started by back reopens the list, whose row 1 now shows the favorite icon
		// read from the database.
		ListView rows = list(start(Activity_Category12.class, next(detail)));
		assertEquals(R.drawable.favorite, imageRes(rows.getAdapter().getView(1, null, rows), R.id.favorite));

		// The detail screen still responds after back, because onBackPressed starts a new list
		// without finishing it; a second click returns the string to "2".
		favorite.performClick();
		assertEquals("2", appInfo.db.getListFavorites());
		assertEquals(R.drawable.infavorite, imageRes(detail.getWindow().getDecorView(), R.id.favorite));
	}

	static void assertStarts(Class<?> expected, Activity from) {
		assertEquals(expected.getName(), next(from).getComponent().getClassName());
	}

	@Test
	public void backAndHomeStartTheScreensTheirCodeNames() {
		Activity_Category1 categories = categories();
		// From the category list, back, return and the controller button each start Activity_Main.
		categories.onBackPressed();
		assertStarts(Activity_Main.class, categories);
		categories.returnMain_Click(null);
		assertStarts(Activity_Main.class, categories);
		categories.returnMainController_Click(null);
		assertStarts(Activity_Main.class, categories);

		Activity_Category12 conversations = conversations("Sales Calls");
		// Opened from the category list, the conversation list goes back there, while its
		// controller button goes to Activity_Main.
		conversations.onBackPressed();
		assertStarts(Activity_Category1.class, conversations);
		conversations.returnMainController_Click(null);
		assertStarts(Activity_Main.class, conversations);
		// Without Have_Activity_Category1 in the intent, return goes straight to Activity_Main.
		Intent withoutCategories = new Intent().putExtra("Category2", "Sales Calls").putExtra("Title", "Sales Calls");
		Activity_Category12 direct = start(Activity_Category12.class, withoutCategories);
		direct.returnMain_Click(null);
		assertStarts(Activity_Main.class, direct);

		clickRow(conversations, 0);
		Activity_Detail detail = start(Activity_Detail.class, next(conversations));
		// The detail screen's return intent carries the list's extras back: the category as
		// Category2 and Title, 1 for Have_Activity_Category1, and 9 as Favorite.
		detail.returnMain_Click(null);
		Intent back = next(detail);
		assertEquals(Activity_Category12.class.getName(), back.getComponent().getClassName());
		assertEquals("Sales Calls", back.getStringExtra("Category2"));
		assertEquals("Sales Calls", back.getStringExtra("Title"));
		assertEquals(1, back.getIntExtra("Have_Activity_Category1", 0));
		assertEquals(9, back.getIntExtra("Favorite", 0));
	}
}
