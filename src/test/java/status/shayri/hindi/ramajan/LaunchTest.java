/*
 * Exercises the splash screen and the alarm setup: scheduling on the first launch only, scheduling
 * again on boot, the promo grid loading icons from a local HTTP server, and the update prompt
 * shown by a list screen. launch() builds SplashScreen_Sub and idles the main looper, so posted
 * startup work has run before the checks. The SplashScreen_Sub fields used here are static and
 * outlive one test, so the update test clears its flag in finally.
 */
package status.shayri.hindi.ramajan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * shadowOf on this manager reads back whatever the app scheduled.
	 */
	private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

	private SplashScreen_Sub launch() {
		SplashScreen_Sub splash = Robolectric.buildActivity(SplashScreen_Sub.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	@Test
	public void firstLaunchSchedulesDailyAlarmAndContinueOpensMain() {
		SplashScreen_Sub splash = launch();

		// A repeating alarm at 20:45 with a day's interval, and always in the future: once 20:45
		// has passed today, the trigger falls on the next day.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(45, at.get(Calendar.MINUTE));
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
		// Scheduling also enables SampleBootReceiver and stores newAlarm as 1, the mark later
		// launches check.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(context, SampleBootReceiver.class)));
		assertEquals(1, SharedPrefsHelper.getNewAlarm(context));

		((Button) splash.findViewById(R.id.continuee)).performClick();
		// Continue opens MainActivity.
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterLaunchDoesNotScheduleAgain() {
		// With newAlarm already 1, the splash screen sets no alarm.
		SharedPrefsHelper.setNewAlarm(context, 1);
		launch();
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void bootBroadcastSetsTheAlarmAgain() {
		new SampleAlarmReceiver().scheduleDailyAlarm(context);
		// Clears the first alarm, so any alarm found afterwards came from the boot receiver, which
		// that first call enabled.
		shadowOf(alarms).getScheduledAlarms().clear();
		// setPackage makes the broadcast explicit to this app, so its receiver gets it.
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
	}

	@Test
	public void promoGridShowsAppsWithIconsAndOpensTheStore() throws Exception {
		final SplashScreen_Sub splash = launch();
		final GridView grid = (GridView) splash.findViewById(R.id.gridView1);
		// The hidden service address can't be reached: the fetch ends with an empty list bound.
		TestSupport.idleUntil(() -> grid.getAdapter() != null);
		HashMap<String, String> app = new HashMap<String, String>();
		app.put(SplashScreen_Sub.KEY_NAME, "Shayari Maker");
		app.put(SplashScreen_Sub.KEY_LINK, "com.example.maker");
		// The local server answers with the app's own icon.png bytes and status 200.
		HttpServer server = TestSupport.serve(200, Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png")));
		try {
			app.put(SplashScreen_Sub.KEY_ICON, TestSupport.url(server, "/icon.png"));
			// appList is the static list the grid's adapter shows; notifyDataSetChanged makes the
			// grid pick up the new row.
			SplashScreen_Sub.appList.add(app);
			((SplashScreen_Sub.AppGridAdapter) grid.getAdapter()).notifyDataSetChanged();

			View item = grid.getAdapter().getView(0, null, grid);
			assertEquals("Shayari Maker", ((TextView) item.findViewById(R.id.appname)).getText().toString());
			final ImageView icon = (ImageView) item.findViewById(R.id.appicon);
			// The icon is decoded on a background thread, so this waits until the bitmap replaces
			// the placeholder.
			TestSupport.idleUntil(() -> icon.getDrawable() instanceof BitmapDrawable);
			// The http path decodes with no sampling, so the bitmap keeps icon.png's own width.
			assertEquals(96, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		} finally {
			server.stop(0);
		}
		// A tap opens the market page for the row's KEY_LINK package.
		grid.performItemClick(null, 0, 0);
		assertEquals("market://details?id=com.example.maker",
				shadowOf(splash).getNextStartedActivity().getData().toString());
	}

	@Test
	public void updatePromptOpensTheStorePageOfTheUpdate() {
		// Set before the list screen is built, since its onCreate checks the flag and shows the
		// dialog.
		SplashScreen_Sub.updateAvailable = true;
		SplashScreen_Sub.updateDescription = "नया संस्करण";
		SplashScreen_Sub.updatePackage = "status.shayri.hindi.ramajan.v2";
		try {
			Intent open = new Intent(context, Msg_list.class).putExtra("MSG POSITION", 1).putExtra("HEADING", "SMS");
			Msg_list list = Robolectric.buildActivity(Msg_list.class, open).setup().get();
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			// The dialog's message is updateDescription.
			assertEquals("नया संस्करण", shadowOf(dialog).getMessage().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent store = shadowOf(list).getNextStartedActivity();
			assertNotNull(store);
			// The positive button opens the store page of updatePackage.
			assertEquals("market://details?id=status.shayri.hindi.ramajan.v2", store.getData().toString());
		} finally {
			// Cleared so later tests do not see the update dialog.
			SplashScreen_Sub.updateAvailable = false;
		}
	}
}
