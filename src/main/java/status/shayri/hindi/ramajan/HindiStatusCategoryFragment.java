/*
 * Shows the Hindi status categories as a list. onCreateView inflates the list layout, prepares and
 * opens the database helper, then fills headings from hindi_status_cat and binds them through
 * ShayariCardAdapter. Tapping a row opens Status_list with the row's 1-based position and its
 * trimmed heading.
 */
package status.shayri.hindi.ramajan;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class HindiStatusCategoryFragment extends BaseFragment {
	ListView listView;
	ShayariStatusDatabaseHelper database;
	TextView emptyView;
	private ArrayList<String> headings = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_listdisplay, container,
				false);
		listView = (ListView) view.findViewById(R.id.listView1);
		emptyView = (TextView) view.findViewById(R.id.goooo);
		emptyView.setVisibility(View.GONE);
		database = new ShayariStatusDatabaseHelper(getActivity());
		// An IOException from prepareDatabase is only printed, and openDatabase still runs
		// afterwards.
		try {
			database.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		database.openDatabase();
		// Any exception while loading is caught here, so the view is still returned even if the
		// list stays empty.
		try {
			loadHindiStatusCategories();
		} catch (Exception e) {

		}
		return view;
	}

	private void loadHindiStatusCategories() {
		// A recreated view reloads into the same list, so it starts empty each time.
		headings.clear();
		Cursor cursor = database.database.rawQuery(
				"SELECT * FROM hindi_status_cat", null);
		while (cursor.moveToNext()) {
			// Column index 1 of SELECT * is taken as the heading, so the table's second column
			// must hold the display text.
			headings.add(cursor.getString(1));
		}
		cursor.close();

		ShayariCardAdapter listAdapter = new ShayariCardAdapter(getActivity(),
				headings);
		listView.setAdapter(listAdapter);
		// Click event for single list row
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						Status_list.class);
				String heading = headings.get(position).toString().trim();
				// Sends position plus one, so tapping the third row (position 2) sends 3.
				intent.putExtra("MSG POSITION", position + 1);
				intent.putExtra("HEADING", heading);
				startActivity(intent);
			}
		});

	}
}
