/*
 * Shows the rows marked as favorite in either the message table or the jokes table of the bundled
 * database, chosen by a favorite mode kept in shared preferences, and opens a detail screen when a
 * row is tapped. onCreate sets up the action bar and, when the stored advertising choice is 0,
 * requests a banner and an interstitial before calling loadFavorites. loadFavorites fills two
 * parallel lists, holding the text and the status number of each row, which the click listener
 * hands to LastStatusShow along with the tapped position. If the interstitial fails to load,
 * loadFacebookAd requests one from the Facebook network instead.
 */
package status.shayri.hindi.ramajan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Activity that lists saved favorites, with slide animations on entry, on the home button and on
 * back.
 */
public class Favorite_list extends BaseActivity {

    ListView listView;

    AllStatusDatabaseHelper dbHelper;
    /**
     * messages and statusNumbers are filled together in loadFavorites, so index i in one matches
     * index i in the other; the click listener relies on that to pass both lists with a single
     * position.
     */
    ArrayList<String> messages = new ArrayList<String>();
    ArrayList<String> statusNumbers = new ArrayList<String>();

    /**
     * Holds this activity for preference lookups and for use inside anonymous listeners, where
     * this would refer to the listener object.
     */
    Context context = this;
    TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.fragment_listdisplay);
        emptyView = (TextView) findViewById(R.id.goooo);
        // Applies the slide-in animation to the transition that opened this screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Ads are loaded here only when the stored value is 0; with 1 or any other value onCreate
        // requests none.
        if (SharedPrefsHelper.getWhichAdvertise(context) == 0) {
            loadBannerAd();
            loadInterstitialAd();
        } else if (SharedPrefsHelper.getWhichAdvertise(context) == 1) {

        }
        // listView must be found before loadFavorites, which sets its adapter and click listener.
        listView = (ListView) findViewById(R.id.listView1);
        loadFavorites();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shareapp, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean flag = true;
        // flag stays true for the home and share items, telling the framework the click was
        // handled; other ids return whatever the superclass reports.
        switch (item.getItemId()) {
            case android.R.id.home: {
                // onBackPressed already applies the reverse slide, so the following call sets the
                // same animation pair again.
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }
            case R.id.shareapp:
                shareApp();
                break;


            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    private void shareApp() {
        // Yes/no dialog; yes builds a plain-text ACTION_SEND from three string resources plus a
        // Play Store link made from this package name.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create();
        dialog.setTitle(getResources().getString(R.string.sharetitle));

        dialog.setMessage(getResources().getString(R.string.sharemsgmain));
        dialog.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog2, int which) {
                dialog.dismiss();
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_TEXT, "\n" + context.getResources().getString(R.string.wwww) + "\n" +
                        context.getResources().getString(R.string.sharemsg)
                        + "\n" + context.getResources().getString(R.string.sharemsg1)
                        + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                // createChooser shows the app picker every time instead of using a default
                // handler.
                startActivity(Intent.createChooser(shareintent, "Choose One"));
            }
        });
        dialog.setButton2(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog2, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void loadFavorites() {


        Cursor cursor = null;

        Intent intent = getIntent();


        // prepareDatabase runs before openDatabase; an IOException from it is only printed and
        // opening goes ahead.
        dbHelper = new AllStatusDatabaseHelper(this);
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbHelper.openDatabase();
        // Mode 1 reads favorites from sms_all and mode 3 from jokes_all; each branch also sets the
        // action bar title and stores the same title string in preferences. The favorite column is
        // compared with the text '1'.
        if (SharedPrefsHelper.getWhichFav(context) == 1) {
            getSupportActionBar().setTitle("Favorite Message");
            SharedPrefsHelper.setString(context, "Favorite Message");
            new ArrayList<String>();
            cursor = dbHelper.database.rawQuery("SELECT * FROM " +
                    "sms_all" + " WHERE " + "favorite" + "='1'", null);
        }
        else if (SharedPrefsHelper.getWhichFav(context) == 3) {
            getSupportActionBar().setTitle("Favorite Jokes");
            SharedPrefsHelper.setString(context, "Favorite Jokes");
            new ArrayList<String>();
            cursor = dbHelper.database.rawQuery("SELECT * FROM " +
                    "jokes_all" + " WHERE " + "favorite" + "='1'", null);
        }
        // Columns are read by position from SELECT *, column 2 as the shown text and column 1 as
        // the status number. For example, a row whose column 1 is "42" and column 2 is "Eid
        // Mubarak" adds "Eid Mubarak" to messages and "42" to statusNumbers; reordering the
        // table's columns would shift both.
        while (cursor.moveToNext()) {
            messages.add(cursor.getString(2));
            statusNumbers.add(cursor.getString(1));
        }
        cursor.close();
        // With no favorites the empty-state view is shown with its message, and the adapter is
        // still set on the empty list.
        if (messages.size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getResources().getString(R.string.favsentece));
        }
        StatusListAdapter adapter = new StatusListAdapter(this, messages);

        listView.setAdapter(adapter);

        // The tapped position indexes both parallel lists, so tapping the third row sends position
        // 2 together with messages.get(2). The whole lists, the flag favouritemachw set to 1 and
        // the current favorite mode are sent with it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapt, View v, int position, long arg3) {
                Intent newActivity = new Intent(Favorite_list.this, LastStatusShow.class);

                newActivity.putExtra("item exact",
                        messages.get(position));
                newActivity.putExtra("MSG POSITION",
                        position);
                newActivity.putExtra("WHOLELIST",
                        messages);
                newActivity.putExtra("favouritemachw",
                        1);
                newActivity.putExtra("WHOLELISTWITHSTATUSNO",
                        statusNumbers);
                newActivity.putExtra("whichhopen",
                        SharedPrefsHelper.getWhichFav(context));
                startActivity(newActivity);

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Reverse slide on back, mirroring the entry animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Adds a banner to mainLayout1 and requests an ad for it; any exception during setup is caught
     * and ignored, so the list still loads.
     */
    private void loadBannerAd() {

        try {
            final BannerAdView bannerAdView = new BannerAdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId(StatusApplication.admobBannerId);

            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout1);
            layout.addView(bannerAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The container stays in whatever state the layout gives it until the
                    // listener's onAdLoaded() callback fires.
                    layout.setVisibility(View.VISIBLE);
                }
            });
            bannerAdView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    /**
     * The interstitial is shown as soon as it has loaded, so it appears over the list right after
     * opening.
     */
    private void loadInterstitialAd() {
        try {
            final InterstitialAd interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(StatusApplication.admobInterstitialId);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // show is called only when isLoaded confirms the ad is ready.
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // When onAdFailedToLoad(int) fires on the interstitial listener, loading moves over to
                    // loadFacebookAd.
                    loadFacebookAd(context);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fallback interstitial built from the trimmed Facebook placement id. It is shown once it
     * loads, while the other callbacks, errors included, do nothing, so a second failure leaves
     * the screen with no interstitial.
     */
    public void loadFacebookAd(final Context context) {
        try {
            final status.shayri.hindi.ramajan.InterstitialAd interstitial = new status.shayri.hindi.ramajan.InterstitialAd(context, StatusApplication.facebookInterstitialId.toString().trim());
            interstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    interstitial.show();
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                }
            });
            interstitial.loadAd();
        } catch (Exception e) {
        }
    }
}
