/*
 * Reads the category number and heading from the intent, stores the heading through
 * SharedPrefsHelper, and queries jokes_all through AllStatusDatabaseHelper's static database for
 * that catno. The rows fill two lists that are bound to the ListView. A tap passes LastStatusShow
 * the tapped text, its position, both full lists, the category's first joke number and whichhopen
 * 3.
 */
package status.shayri.hindi.ramajan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the jokes of one category from jokes_all and opens LastStatusShow for the tapped one.
 * jokes and jokeNumbers are parallel lists.
 */
public class Jokes_list extends BaseActivity {

    /**
     * Column 2 of each row, the text, in cursor order.
     */
    ArrayList<String> jokes = new ArrayList<String>();
    /**
     * Column 0 of each row, read as a string; index i matches index i of jokes.
     */
    ArrayList<String> jokeNumbers = new ArrayList<String>();
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_listdisplay);
        // Entry slide; onBackPressed plays the reverse slide.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        listView = (ListView) findViewById(R.id.listView1);

        // The flag is static on SplashScreen_Sub and is set when the splash screen learned of an
        // update.
        if (SplashScreen_Sub.updateAvailable) {
            SplashScreen_Sub.showUpdateDialog(this);
        }
        // As on the sibling screens, an empty category leaves the list without an adapter.
        try {
            loadJokes();
        } catch (Exception e) {
        }
    }

    private void loadJokes() {
        Bundle extras = getIntent().getExtras();
        // getInt gives 0 when the extra is absent.
        int categoryPosition = extras.getInt("MSG POSITION");
        String heading = extras.getString("HEADING");
        getSupportActionBar().setTitle(heading);
        SharedPrefsHelper.setString(this, heading);
        AllStatusDatabaseHelper database = new AllStatusDatabaseHelper(this);
        try {
            // A failure here is only printed; openDatabase still runs.
            database.prepareDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        database.openDatabase();
        // catno is bound as a string argument rather than joined into the SQL.
        Cursor cursor = AllStatusDatabaseHelper.database.rawQuery(
                "SELECT * FROM jokes_all WHERE catno=?", new String[] { String.valueOf(categoryPosition) });
        while (cursor.moveToNext()) {
            jokeNumbers.add(cursor.getString(0));
            jokes.add(cursor.getString(2));
        }
        cursor.close();
        // Parsed from the text of the first row. Read before setAdapter, so an empty result stops
        // here.
        final int firstJokeNo = Integer.parseInt(jokeNumbers.get(0));
        listView.setAdapter(new StatusListAdapter(this, jokes));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Jokes_list.this, LastStatusShow.class);
                intent.putExtra("item exact", jokes.get(position));
                // The position indexes both lists sent below, so the detail screen can page from
                // the tapped item.
                intent.putExtra("MSG POSITION", position);
                intent.putExtra("WHOLELIST", jokes);
                intent.putExtra("WHOLELISTWITHSTATUSNO", jokeNumbers);
                intent.putExtra("favouritemachw", 0);
                intent.putExtra("favouriteni matakute", firstJokeNo);
                // The jokes list sends 3; DetailScreensTest shows its favourite button then writes
                // to jokes_all.
                intent.putExtra("whichhopen", 3);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shareapp, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like back, so the reverse slide from onBackPressed also applies.
                onBackPressed();
                finish();
                return true;
            case R.id.shareapp:
                showShareDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showShareDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create();
        dialog.setTitle(getResources().getString(R.string.sharetitle));
        dialog.setMessage(getResources().getString(R.string.sharemsgmain));
        // The positive button builds a plain-text share of three string resources plus the store
        // link for this package.
        dialog.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog1, int which) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getString(R.string.wwww) + "\n" + getString(R.string.sharemsg)
                        + "\n" + getString(R.string.sharemsg1)
                        + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                // The chooser lets the user pick any app that handles ACTION_SEND.
                startActivity(Intent.createChooser(sendIntent, "Choose One"));
            }
        });
        // With a null listener, No only dismisses the dialog.
        dialog.setButton2(getResources().getString(R.string.no), (DialogInterface.OnClickListener) null);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so it replaces the default exit animation for the finishing activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
