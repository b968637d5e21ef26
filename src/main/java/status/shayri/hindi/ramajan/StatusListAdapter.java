/*
 * Shows each string of a list as a numbered card row with a random translucent background. The
 * number comes from the row position, so the text depends only on the position and the list
 * contents.
 */
package status.shayri.hindi.ramajan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class StatusListAdapter extends ArrayAdapter<String> {

	private final Activity activity;
	private final ArrayList<String> items;
	private int lastPosition = -1;

	public StatusListAdapter(Activity activity, ArrayList<String> items) {
		super(activity, R.layout.fragment_listdisplay,items);
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = new View(activity);
		}

		// Each call inflates a fresh row, so convertView is not reused and the color changes on
		// every redraw.
		convertView = inflater.inflate(
				R.layout.list_customlistdesign, null);

		
		// set value into textview
		TextView textView = (TextView) convertView
				.findViewById(R.id.textView2custom);
		CardView card=(CardView) convertView
				.findViewById(R.id.card_view);
		Random rnd = new Random();
		int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),
				rnd.nextInt(256));
		int opaca=82;
		// Keeps the random RGB and replaces its alpha with 82 (0x52), which makes the card about
		// one third opaque.
		card.setCardBackgroundColor(color&0xFFFFFF|opaca<<24);
		int which = position + 1;
		// Positions start at 0, so position 0 shows as "1. " followed by the first string.
		textView.setText(which + ". " + items.get(position));
	
		return convertView;
	}


}
