/*
 * Binds a list of strings to card rows, one row per position, and tints each card with a random
 * translucent color. Row text is read from the list given to the constructor at the moment each
 * row is drawn.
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

public class ShayariCardAdapter extends ArrayAdapter<String>{

	private final Activity activity;
	private final ArrayList<String> items;
	private int lastSelected = -1;
	int selectedPosition = -1;

	public ShayariCardAdapter(Activity activity, ArrayList<String> items) {
		super(activity, R.layout.fragment_listdisplay,items);
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = convertView;
		final int which = position + 1;

		if (convertView == null) {
			rowView = new View(activity);
		}

		// A new row is inflated on every call whatever convertView holds, so the card color is
		// rolled again each time a row is redrawn.
		rowView = inflater.inflate(
				R.layout.list_customlist_design_first, null);

		// set value into textview
		TextView textView = (TextView) rowView
				.findViewById(R.id.textView2custom);

		CardView card = (CardView) rowView.findViewById(R.id.card_view);
		Random rnd = new Random();
		int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),
				rnd.nextInt(256));
		int opaca = 82;
		// Masking with 0xFFFFFF keeps the random RGB and drops its alpha. Shifting 82 into the top
		// byte sets a new alpha: 0xFF336699 becomes 0x52336699, about 32 percent opaque.
		card.setCardBackgroundColor(color & 0xFFFFFF | opaca << 24);

		textView.setText(items.get(position));
		return rowView;
	}
}
