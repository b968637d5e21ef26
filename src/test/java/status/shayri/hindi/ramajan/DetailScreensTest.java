/*
 * Reaches the detail screens as a user would: a list activity is built with a category and
 * heading, a row is tapped, and the started intent launches the detail activity. The checks cover
 * the counter text and edge buttons while paging, the page counter kept in SharedPrefsHelper, the
 * clipboard and share intents, and the favourite flag written to the right table with its icon
 * redrawn. Database checks read the static database fields the helpers leave open after the
 * screens run.
 */
package status.shayri.hindi.ramajan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Opens a list screen and taps a row, as the user reaches a detail screen. */
	private <T extends Activity> T openFrom(Class<? extends Activity> listScreen, int category, int row, Class<T> detail) {
		// The same extras the list screens read: the category number and the heading.
		Activity list = Robolectric.buildActivity(listScreen, new Intent(context, listScreen)
				.putExtra("MSG POSITION", category).putExtra("HEADING", "Heading")).setup().get();
		((ListView) list.findViewById(R.id.listView1)).performItemClick(null, row, row);
		// The intent the tap started becomes the detail screen's launch intent, with all the lists
		// and positions it carries.
		return Robolectric.buildActivity(detail, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** The icon the favourite button draws: the top layer of the background it builds at layout. */
	private static int iconOf(Activity screen, int id) {
		// Drains posted work first, so the background reflects the latest click.
		shadowOf(Looper.getMainLooper()).idle();
		LayerDrawable drawn = (LayerDrawable) screen.findViewById(id).getBackground();
		// getCreatedFromResId tells which drawable resource made the top layer, e.g.
		// R.drawable.fav once added.
		return shadowOf(drawn.getDrawable(drawn.getNumberOfLayers() - 1)).getCreatedFromResId();
	}

	/**
	 * The table name is joined into the SQL because identifiers can't be bound; msgno is bound.
	 * Returns the favorite column as text, "1" or "0" here.
	 */
	private static String favourite(SQLiteDatabase database, String table, int msgno) {
		Cursor cursor = database.rawQuery("SELECT favorite FROM " + table + " WHERE msgno=?",
				new String[] { String.valueOf(msgno) });
		// A msgno with no row makes getString throw.
		cursor.moveToFirst();
		return cursor.getString(0);
	}

	@Test
	public void pagerStartsAtTheTappedMessageAndHidesEdgeButtons() {
		// Msg_list category 1 holds three messages, so tapping row 1 opens on the second, shown as
		// 2/3.
		LastStatusShow screen = openFrom(Msg_list.class, 1, 1, LastStatusShow.class);
		assertEquals("2/3", text(screen, R.id.counter));
		assertEquals(" नया दिन, नई उम्मीद, सुप्रभात दोस्तों! ", text(screen, R.id.headline1));
		// Next reaches the last page and hides itself; two prev clicks reach page 1, hiding prev
		// and showing next again.
		click(screen, R.id.next);
		assertEquals("3/3", text(screen, R.id.counter));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.next).getVisibility());
		click(screen, R.id.prev);
		click(screen, R.id.prev);
		assertEquals("1/3", text(screen, R.id.counter));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.prev).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.next).getVisibility());
	}

	@Test
	public void sharedPageCounterRestartsAfterTheInterstitialStep() {
		LastStatusShow screen = openFrom(Msg_list.class, 1, 0, LastStatusShow.class);
		// Seeded at 18, the counter restarts at 0 on the next page change and then counts up to 1.
		SharedPrefsHelper.setCountRrr(context, 18);
		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
		assertEquals(0, SharedPrefsHelper.getCountRrr(context));
		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals(1, SharedPrefsHelper.getCountRrr(context));
	}

	@Test
	public void copyPutsTheTrimmedMessageOnTheClipboard() {
		LastStatusShow screen = openFrom(Msg_list.class, 2, 0, LastStatusShow.class);
		// Copy also shows the datacopied toast.
		click(screen, R.id.copy);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("दोस्ती वो रिश्ता है जो दिल से निभाया जाता है।", clipboard.getText().toString());
		assertEquals(context.getString(R.string.datacopied), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareButtonsSendTheMessage() {
		LastStatusShow screen = openFrom(Msg_list.class, 2, 1, LastStatusShow.class);
		String message = "सच्चे दोस्त हर मुश्किल में साथ खड़े रहते हैं।";
		// Each button starts a chooser, and the SEND intent it wraps sits in EXTRA_INTENT.
		click(screen, R.id.btnshare);
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("\n" + message, send.getStringExtra(Intent.EXTRA_TEXT));
		// Both WhatsApp buttons aim at the com.whatsapp package; copy_whatsapp also appends the
		// wwww string and this app's store link.
		click(screen, R.id.whatsappshare);
		send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", send.getPackage());
		click(screen, R.id.copy_whatsapp);
		send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", send.getPackage());
		assertEquals("\n" + message + "\n\n" + context.getString(R.string.wwww)
				+ "\nhttps://play.google.com/store/apps/details?id=status.shayri.hindi.ramajan",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void favouriteFlipsTheFlagBothWaysAndFollowsThePage() {
		// Row 0 of jokes category 1 is joke number 1, which starts unfavourited.
		LastStatusShow screen = openFrom(Jokes_list.class, 1, 0, LastStatusShow.class);
		assertEquals(R.drawable.unfav, iconOf(screen, R.id.favourite));
		click(screen, R.id.favourite);
		assertEquals("1", favourite(AllStatusDatabaseHelper.database, "jokes_all", 1));
		assertEquals(R.drawable.fav, iconOf(screen, R.id.favourite));
		assertEquals(context.getString(R.string.added), ShadowToast.getTextOfLatestToast());
		// A new screen reads the flag back from the database, so the icon stays filled.
		screen = openFrom(Jokes_list.class, 1, 0, LastStatusShow.class);
		assertEquals(R.drawable.fav, iconOf(screen, R.id.favourite));
		// The icon follows the page: the next joke is not a favourite, and going back shows the
		// filled icon again.
		click(screen, R.id.next);
		assertEquals(R.drawable.unfav, iconOf(screen, R.id.favourite));
		click(screen, R.id.prev);
		assertEquals(R.drawable.fav, iconOf(screen, R.id.favourite));
		// A second click sets the flag back to 0 and shows the removed toast.
		click(screen, R.id.favourite);
		assertEquals("0", favourite(AllStatusDatabaseHelper.database, "jokes_all", 1));
		assertEquals(R.drawable.unfav, iconOf(screen, R.id.favourite));
		assertEquals(context.getString(R.string.rremovedd), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shayariAndHindiStatusFavouritesGoToTheirOwnTables() {
		// Shayari category 2 has two entries; row 0 is msgno 4 in shayari_all.
		LastStatusShow2 shayari = openFrom(Shayari_list.class, 2, 0, LastStatusShow2.class);
		assertEquals("1/2", text(shayari, R.id.counter));
		click(shayari, R.id.favourite);
		assertEquals("1", favourite(ShayariStatusDatabaseHelper.database, "shayari_all", 4));
		assertEquals(R.drawable.fav, iconOf(openFrom(Shayari_list.class, 2, 0, LastStatusShow2.class), R.id.favourite));
		// Hindi status row 1 of category 1 is msgno 2. Its flag lands in hindi_status_all while
		// shayari_all's msgno 2 stays 0, so both screens use one helper but separate tables.
		LastStatusShow2 status = openFrom(Status_list.class, 1, 1, LastStatusShow2.class);
		click(status, R.id.favourite);
		assertEquals("1", favourite(ShayariStatusDatabaseHelper.database, "hindi_status_all", 2));
		assertEquals("0", favourite(ShayariStatusDatabaseHelper.database, "shayari_all", 2));
	}

	@Test
	public void ramzanStatusPagerFavouritesInTheStatusTable() {
		// The pager's first fragment is the Ramzan status list; idling lets it attach before its
		// view is read.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) main.getSupportFragmentManager().getFragments().get(0).getView()
				.findViewById(R.id.listView1);
		// Row 3 is the last of four, so the counter reads 4/4.
		list.performItemClick(null, 3, 3);
		Intent tapped = shadowOf(main).getNextStartedActivity();
		LastStatusShow3 screen = Robolectric.buildActivity(LastStatusShow3.class, tapped).setup().get();
		assertEquals("4/4", text(screen, R.id.counter));
		click(screen, R.id.favourite);
		assertEquals("1", favourite(StatusDatabase.database, "Status", 4));
		// A fresh screen from the same intent shows the stored favourite.
		screen = Robolectric.buildActivity(LastStatusShow3.class, tapped).setup().get();
		assertEquals(R.drawable.fav, iconOf(screen, R.id.favourite));
	}

	@Test
	public void rateMenuOpensTheStore() {
		LastStatusShow screen = openFrom(Msg_list.class, 1, 0, LastStatusShow.class);
		// The rate item opens a dialog whose positive button starts a market uri for this package.
		shadowOf(screen).clickMenuItem(R.id.ratemee);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=status.shayri.hindi.ramajan",
				shadowOf(screen).getNextStartedActivity().getData().toString());
	}
}
