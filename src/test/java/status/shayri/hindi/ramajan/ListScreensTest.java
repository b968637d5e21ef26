/*
 * Drives the app's list screens under Robolectric: it builds the main activity, switches its
 * five-page pager, reads each page's list adapter, taps rows and checks the intent each tap
 * starts, then opens the target screen with that same intent and checks one level further down.
 * The helpers chain together: fragment() selects a page and finds its fragment, page() takes that
 * fragment's list, tap() clicks a row and takes one recorded activity start, and open() builds a
 * screen through its whole start-up. The expected counts and strings are fixed values of the data
 * the screens load. Favourites tests set the SharedPrefsHelper selector before they open
 * Favorite_list.
 */
package status.shayri.hindi.ramajan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	/**
	 * The application context builds intents and reads preferences and string resources in every
	 * test.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** Opens the main screen on the given page and returns that page's fragment. */
	private Fragment fragment(MainActivity main, int index) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(index);
		// Runs the work that the page switch posted to the main looper, so the selected page's
		// fragment is in the manager before the search below.
		shadowOf(Looper.getMainLooper()).idle();
		// Maps each pager index to the fragment class expected there, and the order must follow
		// the pager's page order (index 4 is the page titled "Jokes"). An index outside 0..4
		// throws ArrayIndexOutOfBoundsException.
		Class<?>[] pages = { StatusListFragment.class, ShayariCategoryFragment.class,
				HindiStatusCategoryFragment.class, SmsCategoryFragment.class, JokesCategoryFragment.class };
		// The manager can also hold neighbouring pages' fragments, so the page is matched by exact
		// class rather than by position.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment.getClass() == pages[index]) {
				return fragment;
			}
		}
		// Reaching here means no fragment of the expected class is attached after the switch.
		throw new AssertionError("page " + index + " not shown");
	}

	private ListView page(MainActivity main, int index) {
		// The fragment must have a created view whose layout contains listView1, or this fails
		// with a null or cast error.
		return (ListView) fragment(main, index).getView().findViewById(R.id.listView1);
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add((String) list.getAdapter().getItem(i));
		}
		return rows;
	}

	/** Taps a row and returns the intent the tap started. */
	private static Intent tap(Activity activity, ListView list, int position) {
		// With a null view, the position doubles as the row id and the item-click listener must
		// not use the view argument.
		list.performItemClick(null, position, position);
		// Takes one recorded activity start, or returns null if the tap started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs the activity through create, start, resume and visible, so layouts and
		// adapters exist before the test reads them.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private MainActivity main() {
		return open(MainActivity.class, new Intent(context, MainActivity.class));
	}

	@Test
	public void mainScreenHostsFiveTitledSections() {
		MainActivity main = main();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("Jokes", pager.getAdapter().getPageTitle(4));
		// Stores the first visit's row counts, so the later passes can compare against them.
		int[] rows = new int[5];
		for (int i = 0; i < 5; i++) {
			rows[i] = page(main, i).getAdapter().getCount();
			assertTrue("page " + i, rows[i] > 0);
		}
		// Each page's view was dropped on the way out; coming back lists its rows once again.
		for (int i = 0; i < 5; i++) {
			assertEquals("page " + i + " again", rows[i], page(main, i).getAdapter().getCount());
		}
		// A page whose view is rebuilt on the same fragment lists its rows once too.
		for (int i = 0; i < 5; i++) {
			Fragment fragment = fragment(main, i);
			// Detach destroys the fragment's view but keeps the instance, and attach builds the
			// view again on the same object. commitNow applies each transaction at once, so no
			// looper idle is needed between them.
			main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
			main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
			// page() calls fragment() again, which re-selects the same page before it reads the
			// rebuilt list.
			assertEquals("page " + i + " rebuilt", rows[i], page(main, i).getAdapter().getCount());
		}
	}

	@Test
	public void ramzanStatusOpensTheDetailAtTheTappedStatus() {
		MainActivity main = main();
		ListView list = page(main, 0);
		assertEquals(4, list.getAdapter().getCount());
		// Row 2 is the third status. The detail screen gets both its index and its text, so a
		// shifted position would show up in either extra.
		Intent detail = tap(main, list, 2);
		assertEquals(LastStatusShow3.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, detail.getIntExtra("MSG POSITION", -1));
		assertEquals("इफ्तार की खुशियाँ सबके साथ बाँटें।", detail.getStringExtra("item exact"));
	}

	@Test
	public void shayariCategoryListsItsShayariAndOpensThePager() {
		MainActivity main = main();
		// Row 1 of the Shayari page opens a category list, and the test then opens Shayari_list
		// with that exact intent so its extras drive the title and rows.
		Intent category = tap(main, page(main, 1), 1);
		assertEquals(Shayari_list.class.getName(), category.getComponent().getClassName());
		Shayari_list screen = open(Shayari_list.class, category);
		assertEquals("दर्द शायरी", screen.getSupportActionBar().getTitle());
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("टूटे दिल की आवाज़ कोई नहीं सुनता।", list.getAdapter().getItem(0));
		Intent detail = tap(screen, list, 1);
		assertEquals(LastStatusShow2.class.getName(), detail.getComponent().getClassName());
		// Shayari and Hindi statuses both open LastStatusShow2 and differ only in whichhopen,
		// which is 0 here and 2 in the next test.
		assertEquals(0, detail.getIntExtra("whichhopen", -1));
		// WHOLELISTWITHSTATUSNO holds one status number per row as strings; the tapped row 1 has
		// "5".
		assertEquals("5", detail.getStringArrayListExtra("WHOLELISTWITHSTATUSNO").get(1));
	}

	@Test
	public void hindiStatusCategoryListsItsStatuses() {
		MainActivity main = main();
		// The category tap's intent is opened directly without checking its target class.
		Status_list screen = open(Status_list.class, tap(main, page(main, 2), 1));
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(3, list.getAdapter().getCount());
		Intent detail = tap(screen, list, 0);
		assertEquals(LastStatusShow2.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, detail.getIntExtra("whichhopen", -1));
	}

	@Test
	public void smsCategoryListsItsMessages() {
		MainActivity main = main();
		Msg_list screen = open(Msg_list.class, tap(main, page(main, 3), 0));
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(3, list.getAdapter().getCount());
		// With ads on, the unfilled Audience Network banner fell back to AdMob, which stopped there.
		ViewGroup ads = (ViewGroup) screen.findViewById(R.id.mainLayout1);
		// The container keeps both of its child views after the failures; only its own visibility
		// changes.
		assertEquals(2, ads.getChildCount());
		assertEquals(View.GONE, ads.getVisibility());
		Intent detail = tap(screen, list, 0);
		assertEquals(LastStatusShow.class.getName(), detail.getComponent().getClassName());
		// SMS and jokes share LastStatusShow with whichhopen 1 and 3, the same values the
		// favourites menu stores for SMS and jokes.
		assertEquals(1, detail.getIntExtra("whichhopen", -1));
	}

	@Test
	public void jokesCategoryListsItsJokes() {
		MainActivity main = main();
		Intent category = tap(main, page(main, 4), 1);
		assertEquals(Jokes_list.class.getName(), category.getComponent().getClassName());
		Jokes_list screen = open(Jokes_list.class, category);
		assertEquals("पति पत्नी चुटकुले", screen.getSupportActionBar().getTitle());
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("पति: खाना क्या बना है? पत्नी: वही जो कल बचा था।", list.getAdapter().getItem(1));
		Intent detail = tap(screen, list, 1);
		assertEquals(LastStatusShow.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getIntExtra("whichhopen", -1));
		// The tapped joke, row 1, has status number "4".
		assertEquals("4", detail.getStringArrayListExtra("WHOLELISTWITHSTATUSNO").get(1));
	}

	@Test
	public void favouritesMenuOpensSmsAndJokesFavourites() {
		MainActivity main = main();
		// The menu click stores the favourites selector in preferences and then starts
		// Favorite_list.
		shadowOf(main).clickMenuItem(R.id.favjokes);
		assertEquals(3, SharedPrefsHelper.getWhichFav(context));
		// Taking this start leaves only the second menu click's start for the next check.
		assertEquals(Favorite_list.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.favsms);
		assertEquals(1, SharedPrefsHelper.getWhichFav(context));
		assertEquals(Favorite_list.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFavouritesShowTheHint() {
		// Selector 1 picks SMS favourites. It is set before the screen is built because
		// Favorite_list reads it during setup.
		SharedPrefsHelper.setWhichFav(context, 1);
		Favorite_list screen = open(Favorite_list.class, new Intent(context, Favorite_list.class));
		TextView hint = (TextView) screen.findViewById(R.id.goooo);
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals(context.getString(R.string.favsentece), hint.getText().toString());
		// With no rows marked favourite, the list is empty and the hint text is visible.
		assertEquals(0, ((ListView) screen.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void favouriteJokesAreListedAndOpenInTheFavouriteLayout() throws Exception {
		AllStatusDatabaseHelper database = new AllStatusDatabaseHelper(context);
		// The helper has to be prepared and opened before its static database field can run the
		// update below.
		database.prepareDatabase();
		database.openDatabase();
		// Marks joke number 3 as favourite, passing the number as a bound argument.
		AllStatusDatabaseHelper.database.execSQL("UPDATE jokes_all SET favorite='1' WHERE msgno=?", new Object[] { 3 });
		SharedPrefsHelper.setWhichFav(context, 3);
		Favorite_list screen = open(Favorite_list.class, new Intent(context, Favorite_list.class));
		assertEquals("Favorite Jokes", screen.getSupportActionBar().getTitle());
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(1, list.getAdapter().getCount());
		Intent detail = tap(screen, list, 0);
		assertEquals(LastStatusShow.class.getName(), detail.getComponent().getClassName());
		// The default is 0 rather than -1, so a missing favouritemachw extra fails the check
		// against 1.
		assertEquals(1, detail.getIntExtra("favouritemachw", 0));
		assertEquals(3, detail.getIntExtra("whichhopen", 0));
		// The only favourite is at index 0 and carries number "3", the joke marked above.
		assertEquals("3", detail.getStringArrayListExtra("WHOLELISTWITHSTATUSNO").get(0));
	}

	@Test
	public void shareAppMenuSendsTheStoreLink() {
		// Msg_list is opened directly with the position and heading extras a category tap would
		// supply.
		Msg_list screen = open(Msg_list.class, new Intent(context, Msg_list.class)
				.putExtra("MSG POSITION", 1).putExtra("HEADING", "SMS"));
		shadowOf(screen).clickMenuItem(R.id.shareapp);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs whatever the positive button posted, so the chooser has started before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		// The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=status.shayri.hindi.ramajan"));
	}
}
