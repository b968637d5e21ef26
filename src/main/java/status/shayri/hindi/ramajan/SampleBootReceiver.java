package status.shayri.hindi.ramajan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms are lost on reboot; enabled by scheduleDailyAlarm, this sets the daily one again.
 */
public class SampleBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			new SampleAlarmReceiver().scheduleDailyAlarm(context);
		}
	}
}
