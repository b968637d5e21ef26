/*
 * Reads and writes a few integer settings and counters, plus one string, in the private
 * SharedPreferences file named after the package. Each accessor opens that file itself, so every
 * method needs only a Context and none holds state between calls.
 */
package status.shayri.hindi.ramajan;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
	/**
	 * Keys in the preferences file. Renaming one leaves any value saved under the old key
	 * unreachable.
	 */
	private static String keyNewAlarm = "newalarm";
	private static String keyWhichFav = "whichfav";
	private static String keyStarAppCounter = "starappcounterrr";
	private static String keyCountRrr = "countrrr";
	private static String keyString = "stringgg";
	private static String keyAdsCount = "adscount";
	private static String keyWhichAdvertise = "whichadvertise";


	public static void setNewAlarm(Context context, int newAlarm) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		// commit writes to storage synchronously, so the value is persisted before this method
		// returns.
		prefs.edit().putInt(keyNewAlarm, newAlarm).commit();
	}

	public static int getNewAlarm(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// Returns 0 until setNewAlarm has stored a value.
		return prefs.getInt(keyNewAlarm, 0);
	}
	
	
	public static int getWhichAdvertise(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// Returns 0 when nothing is stored under this key.
		return prefs.getInt(keyWhichAdvertise, 0);
	}

	
	public static void setWhichFav(Context context, int whichFav) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		prefs.edit().putInt(keyWhichFav, whichFav).commit();
	}

	public static int getWhichFav(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// Defaults to 1, not 0, when no value has been saved.
		return prefs.getInt(keyWhichFav, 1);
	}

	public static void setCountRrr(Context context, int countRrr) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		prefs.edit().putInt(keyCountRrr, countRrr).commit();
	}

	public static int getCountRrr(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// Defaults to 0 when no value has been saved.
		return prefs.getInt(keyCountRrr, 0);
	}

	public static void setStarAppCounter(Context context, int count) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		prefs.edit().putInt(keyStarAppCounter, count).commit();
	}

	public static int getStarAppCounter(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// Like getWhichFav, this counter defaults to 1, so a read before any write yields 1.
		return prefs.getInt(keyStarAppCounter, 1);
	}
	
	
	public static void setString(Context context, String name) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		prefs.edit().putString(keyString, name).commit();
	}

	public static String getString(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// Returns the fixed fallback string shown here when no value has been saved.
		return prefs.getString(keyString, "rajmata");
	}

}
