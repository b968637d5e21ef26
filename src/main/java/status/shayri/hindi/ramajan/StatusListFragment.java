/*
 * Fills a list screen with every row of the Status table and opens a detail activity for the row
 * that is tapped. loadStatuses ensures the database exists and opens it. It then reads column 0
 * and column 1 into two parallel lists and binds the texts to StatusListAdapter. A click passes
 * both lists and the tapped index to LastStatusShow3.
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

public class StatusListFragment extends BaseFragment{
	
	 TextView emptyText;
	 StatusDatabase database;
	 ListView listView;
	 private ArrayList<String>  statusNos=new ArrayList<String>();
		private ArrayList<String> statusTexts = new ArrayList<String>();
	   int firstStatusId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_listdisplay, container, false);
		listView = (ListView) rootView.findViewById(R.id.listView1);
		emptyText = (TextView) rootView.findViewById(R.id.goooo);
		emptyText.setVisibility(View.GONE);
		loadStatuses();
		return rootView;
	
	}
	 

	private void loadStatuses() {
		// A recreated view reloads into the same lists, so they start empty each time.
		statusNos.clear();
		statusTexts.clear();
		database = new StatusDatabase(getContext());
		try {
			database.ensureDatabase();
		} catch (IOException e) {
			
			// The failure is only logged. The method continues and opens whatever file is at the
			// path.
			e.printStackTrace();
		}
		database.openDatabase();

		Cursor cursor = StatusDatabase.database.rawQuery(
				"SELECT * FROM Status", null);
	
		// The two lists stay index-aligned: row i fills entry i of both lists.
		while (cursor.moveToNext()) {
			statusNos.add(cursor.getString(0));
			statusTexts.add(cursor.getString(1));
		}
		cursor.close();
		// Needs at least one row and a numeric first column. An empty table makes get(0) throw,
		// and a non-numeric value makes parseInt throw.
		firstStatusId=Integer.parseInt(statusNos.get(0));
	
		StatusListAdapter adapter = new StatusListAdapter(getActivity(), statusTexts);

		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int which,
					long id) {
				
		
					Intent intent = new Intent(getActivity(),
							LastStatusShow3.class);
					intent.putExtra("item exact", statusTexts.get(which));
					// The clicked position is also the index into both lists, because the adapter
					// shows statusTexts in order.
					intent.putExtra("MSG POSITION", which);
					intent.putExtra("WHOLELIST", statusTexts);
					intent.putExtra("WHOLELISTWITHSTATUSNO", statusNos);
					intent.putExtra("favouritemachw", 0);
					intent.putExtra("favouriteni matakute", firstStatusId);
					intent.putExtra("whichhopen", 0);
					startActivity(intent);
				}
				
		});
		}
	
	}
