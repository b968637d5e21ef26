/*
 * Picks a random message from one of four bundled SQLite table pairs, posts it as a notification,
 * and schedules itself to run every day. scheduleDailyAlarm registers a repeating wake-up alarm
 * whose broadcast targets this receiver, and it also enables SampleBootReceiver. Each delivery
 * reaches onReceive, which calls showRandomStatus. That method chooses a table pair, then a
 * category row, then a message in that category, and hands the message and category name to
 * showNotification. The alarmManager and alarmIntent fields are only written by
 * scheduleDailyAlarm.
 */
package status.shayri.hindi.ramajan;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class SampleAlarmReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        showRandomStatus(context);
    }

    public void showRandomStatus(Context context)

    {

        // The two arrays are parallel: index i names a message table and its category table, so
        // rows of alltable[i] are filtered by a catno that points into allcat[i].
        String[] alltable = {"shayari_all", "sms_all", "hindi_status_all", "jokes_all"};
        String[] allcat = {"shayari_cat", "sms_cat", "hindi_status_cat", "jokes_cate"};

        // Pick one of the four tables at random
        int maxj = 3;
        int startj = 0;
        Random rn = new Random();
        int rangej = maxj - startj + 1;
        // rangej is 4, so randomNumj is 0 to 3 with equal odds.
        int randomNumj = startj + rn.nextInt(rangej);
        // Indexes 1 and 3 (the sms and jokes tables) are read through AllStatusDatabaseHelper.
        // Indexes 0 and 2 go through ShayariStatusDatabaseHelper in the else branch, which
        // otherwise runs the same three picks.
        if (randomNumj == 1 || randomNumj == 3) {
            AllStatusDatabaseHelper allStatusDatabaseHelper=new AllStatusDatabaseHelper(context);
            try {
                // A failed prepareDatabase is only printed, and openDatabase and the queries still
                // run afterwards.
                allStatusDatabaseHelper.prepareDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
            allStatusDatabaseHelper.openDatabase();
            // The query uses the helper class's static database field rather than the instance
            // just created.
            Cursor cursor = AllStatusDatabaseHelper.database.rawQuery("SELECT * FROM " + allcat[randomNumj] + " ", null);
            ArrayList<String> cate = new ArrayList<String>();
            ArrayList<String> msg = new ArrayList<String>();
            while (cursor.moveToNext()) {
                // Column 1 holds the category name. Only names are kept, so a name's list position
                // stands in for its category number.
                cate.add(cursor.getString(1));

            }
            cursor.close();
            int max = cate.size();
            int start = 0;
            Random r = new Random();
            int range = max - start;
            // nextInt(range) needs a range above zero, so an empty category table throws
            // IllegalArgumentException here and no notification is posted. For example, 5
            // categories give a randomNum from 0 to 4.
            int randomNum = start + r.nextInt(range);
            String randomcate = cate.get(randomNum);

            Log.e("cate", randomNum + "");
            // catno is 1-based and compared as text, so list index 0 matches catno '1'.
            Cursor messageCursor = AllStatusDatabaseHelper.database.rawQuery("SELECT * FROM " + alltable[randomNumj] + " WHERE catno='" + (randomNum + 1) + "'", null);
            while (messageCursor.moveToNext()) {
                msg.add(messageCursor.getString(2)

                );

            }
            messageCursor.close();

            int indexm = msg.size();
            int indexstart = 0;
            Random rm = new Random();
            int rangem = indexm - indexstart;
            // Messages are picked the same way: with 12 messages in the chosen category,
            // randomNumm is 0 to 11. A category with no messages throws here.
            int randomNumm = indexstart + rm.nextInt(rangem);

            Log.e("messge", randomNumm + "");
            String finalmesgsowntxt = msg.get(randomNumm);
            String timestamp = String.valueOf(new Date().getTime());
            // The id is the last five digits of the current epoch milliseconds, from 0 to 99999; a
            // time ending in ...04217 gives 4217. Because the ids differ, a new notification does
            // not replace an earlier one, and the same id serves as the PendingIntent request
            // code.
            int notificationId = Integer.parseInt(timestamp.substring(timestamp.length() - 5));
            showNotification(context, notificationId, finalmesgsowntxt, randomcate);
        } else {
            ShayariStatusDatabaseHelper shayariStatusDatabaseHelper=new ShayariStatusDatabaseHelper(context);
            try {
                shayariStatusDatabaseHelper.prepareDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
            shayariStatusDatabaseHelper.openDatabase();
            Cursor cursor = ShayariStatusDatabaseHelper.database.rawQuery("SELECT * FROM " + allcat[randomNumj] + " ", null);
            ArrayList<String> cate = new ArrayList<String>();
            ArrayList<String> msg = new ArrayList<String>();
            while (cursor.moveToNext()) {
                cate.add(cursor.getString(1)
                );
                Log.e("cc", cursor.getString(1) + "");
            }
            cursor.close();
            int max = cate.size();
            int start = 0;
            Random r = new Random();
            int range = max - start;
            int randomNum = start + r.nextInt(range);
            String randomcate = cate.get(randomNum);

            Log.e("cate", randomNum + "");
            Cursor messageCursor = ShayariStatusDatabaseHelper.database.rawQuery("SELECT * FROM " + alltable[randomNumj] + " WHERE catno='" + (randomNum + 1) + "'", null);
            while (messageCursor.moveToNext()) {
                msg.add(messageCursor.getString(2)

                );

            }
            messageCursor.close();

            int indexm = msg.size();
            int indexstart = 0;
            Random rm = new Random();
            int rangem = indexm - indexstart;
            int randomNumm = indexstart + rm.nextInt(rangem);

            Log.e("messge", randomNumm + "");
            String finalmesgsowntxt = msg.get(randomNumm);
            String timestamp = String.valueOf(new Date().getTime());
            int notificationId = Integer.parseInt(timestamp.substring(timestamp.length() - 5));
            showNotification(context, notificationId, finalmesgsowntxt, randomcate);
        }

    }

    public void showNotification(Context context, Integer notificationno, String message, String randomCate) {
        // Tapping the notification opens Notifaiction_Show with the message and category as
        // extras.
        Intent resultIntent = new Intent(context, Notifaiction_Show.class);
        resultIntent.putExtra("Message", message);
        resultIntent.putExtra("Random_cate", randomCate);
        // The notification number doubles as the request code, so each notification gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT replaces the extras if two codes collide.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationno, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Expanded style with the category, a summary line and the full message
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle( randomCate);
        bigTextStyle.setSummaryText("To View And Share Status Open This ✍✍✍✍");
        bigTextStyle.bigText(message);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                .setContentText(message)

                .setStyle(bigTextStyle);

        mBuilder.setContentIntent(resultPendingIntent);
        // Auto-cancel removes the notification once it is tapped.
        mBuilder.setAutoCancel(true).build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationno, mBuilder.build());
        // The default notification sound is played by hand. Any exception from play, such as one
        // from a null Ringtone, is swallowed, and the notification stays posted.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        try {
            r.play();
        } catch (Exception e) {
        }
    }


    /**
     * Computes the next 20:45 and hands it to AlarmManager as a daily, inexact, repeating
     * RTC_WAKEUP alarm.
     */
    public void scheduleDailyAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Set the desired time for the daily alarm
        calendar.set(Calendar.HOUR_OF_DAY, 20); // 8 PM
        calendar.set(Calendar.MINUTE, 45);
        calendar.set(Calendar.SECOND, 0);

        // Check if the time has already passed for today
        Calendar now = Calendar.getInstance();
        // If called at 21:10, today's 20:45 has passed, so the first trigger moves to 20:45
        // tomorrow; if called at 09:00, it stays today. Milliseconds are carried over from the
        // current time, so the trigger can fall up to a second past 20:45:00.
        if (now.after(calendar)) {
            // Schedule the alarm for the next day
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, SampleAlarmReceiver.class);
        // Request code 0 and the same explicit intent give a matching PendingIntent on repeated
        // calls, so setting the alarm again replaces the earlier schedule instead of adding a
        // second one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        // Set the repeating alarm
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                alarmIntent
        );

        // Enable the receiver for scheduling the alarm on device reboot
        ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        // DONT_KILL_APP keeps the running process alive while the component's enabled state
        // changes.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
        );
    }
}
