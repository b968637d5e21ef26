/*
 * Lists shayari categories from shayari_cat, keeping each row's heading and its first-column id
 * side by side in two parallel lists. Unlike the other category lists, a tap sends the row's
 * stored id rather than its position, together with the trimmed heading, to Shayari_list.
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

public class ShayariCategoryFragment extends BaseFragment {
	ListView listView;
	ShayariStatusDatabaseHelper database;
	TextView emptyView;
	private ArrayList<String> headings = new ArrayList<String>();
	private ArrayList<String> ids = new ArrayList<String>();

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

		try {
			// An IOException here is only printed, and the database is opened anyway.
			database.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		database.openDatabase();

		// Any exception from loading is caught silently, and the view is returned as it is.
		try {
			loadShayariCategories();
		} catch (Exception e) {

		}
		return view;
	}

	private void loadShayariCategories() {
		// A recreated view reloads into the same list, so it starts empty each time.
		headings.clear();
		ids.clear();
		Cursor cursor = database.database.rawQuery(
				"SELECT * FROM shayari_cat", null);
		// Both lists get one entry per row, so index i in headings and ids always refers to the
		// same row.
		while (cursor.moveToNext()) {
			headings.add(cursor.getString(1));
			ids.add(cursor.getString(0));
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
						Shayari_list.class);
				String heading = headings.get(position).toString().trim();
				// Column 0 must hold whole-number text for Integer.valueOf. For example, an id of
				// "7" at position 2 sends 7, not 3.
				intent.putExtra("MSG POSITION", Integer.valueOf(ids
						.get(position)));
				intent.putExtra("HEADING", heading);
				startActivity(intent);
			}
		});

	}
}
