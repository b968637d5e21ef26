/*
 * Checks the daily alarm receiver and the screen its notification opens. The first test collects
 * every "category|message" pair from four category/message table pairs in the two databases. It
 * then fires the alarm 30 times and requires each notification's big title and big text to form
 * one of those pairs, its content intent to target Notifaiction_Show with the same message, and
 * more than two distinct categories overall. The second test opens that screen directly and
 * exercises copy, WhatsApp share and back.
 */
package status.shayri.hindi.ramajan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications =
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	/** Delivers the daily alarm and returns the one notification it posts. */
	private Notification deliverAlarm() {
		// Clearing first makes the size check count only this delivery's notification, not those
		// from earlier loop rounds.
		notifications.cancelAll();
		// The explicit broadcast goes to the receiver class, and idling runs its onReceive on the
		// main looper.
		context.sendBroadcast(new Intent(context, SampleAlarmReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		return shadowOf(notifications).getAllNotifications().get(0);
	}

	private static void addPairs(Set<String> pairs, SQLiteDatabase database, String categories, String messages) {
		// Joins each message to its category through catno = id. Table names are concatenated
		// because SQL cannot bind identifiers.
		Cursor cursor = database.rawQuery("SELECT c.name, m.message FROM " + categories + " c JOIN "
				+ messages + " m ON m.catno = c.id", null);
		while (cursor.moveToNext()) {
			// The "|" key lets a notification be checked with a single set lookup.
			pairs.add(cursor.getString(0) + "|" + cursor.getString(1));
		}
		cursor.close();
	}

	@Test
	public void dailyAlarmPostsAMessageOfTheCategoryItNames() throws Exception {
		AllStatusDatabaseHelper all = new AllStatusDatabaseHelper(context);
		all.prepareDatabase();
		all.openDatabase();
		ShayariStatusDatabaseHelper shayari = new ShayariStatusDatabaseHelper(context);
		shayari.prepareDatabase();
		shayari.openDatabase();
		Set<String> pairs = new HashSet<String>();
		addPairs(pairs, AllStatusDatabaseHelper.database, "sms_cat", "sms_all");
		addPairs(pairs, AllStatusDatabaseHelper.database, "jokes_cate", "jokes_all");
		addPairs(pairs, ShayariStatusDatabaseHelper.database, "shayari_cat", "shayari_all");
		addPairs(pairs, ShayariStatusDatabaseHelper.database, "hindi_status_cat", "hindi_status_all");
		Set<String> seen = new HashSet<String>();
		// Many deliveries give the check below several category picks to count.
		for (int i = 0; i < 30; i++) {
			Notification notification = deliverAlarm();
			String category = notification.extras.getString(Notification.EXTRA_TITLE_BIG);
			String message = notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString();
			assertTrue(category + " / " + message, pairs.contains(category + "|" + message));
			seen.add(category);
			// getSavedIntent returns the intent wrapped inside the notification's PendingIntent.
			Intent open = shadowOf(notification.contentIntent).getSavedIntent();
			assertEquals(Notifaiction_Show.class.getName(), open.getComponent().getClassName());
			assertEquals(message, open.getStringExtra("Message"));
		}
		// At least three distinct categories must appear across the 30 deliveries.
		assertTrue(seen.size() > 2);
	}

	@Test
	public void notificationScreenShowsCopiesAndGoesBackToMain() {
		Notifaiction_Show screen = Robolectric.buildActivity(Notifaiction_Show.class,
				new Intent(context, Notifaiction_Show.class).putExtra("Message", " ईद मुबारक! ")
						.putExtra("Random_cate", "ईद मुबारक SMS")).setup().get();
		assertEquals(" ईद मुबारक! ", ((TextView) screen.findViewById(R.id.engstatus)).getText().toString());
		// The heading gets one space added on each side ("ईद मुबारक SMS" becomes " ईद मुबारक SMS
		// "), while the message is shown as given.
		assertEquals(" ईद मुबारक SMS ", ((TextView) screen.findViewById(R.id.headline1)).getText().toString());
		screen.findViewById(R.id.copy).performClick();
		// The copy button trims the text, so " ईद मुबारक! " reaches the clipboard as "ईद मुबारक!".
		assertEquals("ईद मुबारक!",
				((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		screen.findViewById(R.id.whatsappshare).performClick();
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The share chooser wraps a send intent aimed at the com.whatsapp package.
		assertEquals("com.whatsapp", send.getPackage());
		// Back starts MainActivity, which the next line reads from the recorded starts.
		screen.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
