/*
 * Lists every message of one shayari category and opens the chosen one in a detail screen, with
 * ads loaded around it. onCreate sets up the list and starts Facebook banner and interstitial ads
 * when the stored ad choice is 0 and a network is up. It then shows a pending update dialog and
 * calls loadMessages. loadMessages reads the category number and heading from the launching
 * intent, fills the parallel messages and statusnumber lists from shayari_all, and wires item
 * clicks to LastStatusShow2. When a Facebook ad fails, the matching Admob loader is tried instead.
 * The action bar offers up navigation and a dialog for sharing the app.
 */
package status.shayri.hindi.ramajan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;

public class Shayari_list extends BaseActivity {
    /**
     * This list runs parallel to statusnumber: index i of each list comes from the same
     * shayari_all row, with messages holding column 2 and statusnumber holding column 0.
     */
    ArrayList<String> messages = new ArrayList<String>();
    ArrayList<String> statusnumber = new ArrayList<String>();
    ShayariStatusDatabaseHelper dbHelper;
    ListView listView;
    String heading;
    Context context = this;
    /**
     * Holds the category number taken from the "MSG POSITION" extra; it is matched against catno.
     */
    int getmessagepostion;
    /**
     * Holds column 0 of the first loaded row, parsed as an int and passed along with every item
     * click.
     */
    int firstStatusNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_listdisplay);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        listView = (ListView) findViewById(R.id.listView1);

        // An ad choice of 0 means Facebook ads, tried only when isNetworkAvailable returns true. A
        // choice of 1 loads nothing here.
        if (SharedPrefsHelper.getWhichAdvertise(context) == 0) {

            if (isNetworkAvailable()) {
                RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout1);
                loadFacebookBannerAd(mainLayout, context);
                loadFacebookInterstitialAd(context);


            }
        } else if (SharedPrefsHelper.getWhichAdvertise(context) == 1) {
        }

        // While the static update flag is set, the update dialog is shown over this screen each
        // time it is created.
        if (SplashScreen_Sub.updateAvailable)
            SplashScreen_Sub.showUpdateDialog(context);

        // Fetch the message in list
        try {
            // Any exception from loadMessages is swallowed and the list stays empty. Examples are
            // a missing extras bundle, or a category with no rows, where statusnumber.get(0) fails
            // before the adapter is set.
            loadMessages();
        } catch (Exception e) {
        }
    }

    // For menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.shareapp, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean a = true;
        // Handled items return true, and any other item returns the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation runs the back handling, replays the exit animation and finishes
                // the activity.
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
            case R.id.shareapp:
                showShareDialog();
                break;

            default:
                a = super.onOptionsItemSelected(item);
                break;
        }
        return a;
    }

    /**
     * Builds a two-button dialog. Yes closes it and opens a chooser that sends plain text made of
     * the app's share strings and a Play Store link built from the package name. No just closes
     * it.
     */
    private void showShareDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create();
        dialog.setTitle(getResources().getString(R.string.sharetitle));
        dialog.setMessage(getResources().getString(R.string.sharemsgmain));
        dialog.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog.dismiss();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "\n" + context.getResources().getString(R.string.wwww) + "\n"
                        + context.getResources().getString(R.string.sharemsg) + "\n" + context.getResources().getString(R.string.sharemsg1)
                        + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Choose One"));
            }
        });

        dialog.setButton2(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // To load message to list
    private void loadMessages() {
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // getExtras returns null when the intent carries no extras, which makes getInt throw; that
        // exception ends in the catch in onCreate.
        int pos = b.getInt("MSG POSITION");
        Log.e("lllll", pos + "");
        getmessagepostion = pos;


        heading = intent.getExtras().getString("HEADING");


        getSupportActionBar().setTitle(heading);
        // The heading is saved in shared preferences as well as being shown as the title.
        SharedPrefsHelper.setString(context, heading);

        dbHelper = new ShayariStatusDatabaseHelper(this);
        try {
            // A failed prepareDatabase is only printed; openDatabase still runs and the static
            // database field is queried.
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbHelper.openDatabase();
        // catno is compared as text, so a pos of 3 selects the rows whose catno is '3'.
        Cursor cursor = ShayariStatusDatabaseHelper.database.rawQuery("SELECT * FROM shayari_all WHERE catno='" + getmessagepostion + "'", null);
        while (cursor.moveToNext()) {
            statusnumber.add(cursor.getString(0));
            messages.add(cursor.getString(2));
        }
        cursor.close();
        // A non-numeric first status number throws NumberFormatException, which is also caught in
        // onCreate.
        firstStatusNo = Integer.parseInt(statusnumber.get(0));
        StatusListAdapter customAdapter = new StatusListAdapter(this, messages);
        listView.setAdapter(customAdapter);
        // A click passes the tapped text, its index, both full lists and firstStatusNo to
        // LastStatusShow2, with the two remaining extras fixed at 0.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                final Intent intent = new Intent(Shayari_list.this, LastStatusShow2.class);
                intent.putExtra("item exact", messages.get(position));
                intent.putExtra("MSG POSITION", position);
                intent.putExtra("WHOLELIST", messages);
                intent.putExtra("WHOLELISTWITHSTATUSNO", statusnumber);
                intent.putExtra("favouritemachw", 0);
                intent.putExtra("favouriteni matakute", firstStatusNo);
                intent.putExtra("whichhopen", 0);
                startActivity(intent);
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

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The slide-out animation replaces the default transition on every back exit, including
        // the one from up navigation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // Banner Ad algorithm
    public void loadBannerAd(final RelativeLayout mainLayout, final Context context, String admobId) {
        // Starting Adview
        BannerAdView adView = new BannerAdView(context);
        // Builds a banner for the given unit id, requests it and adds it to mainLayout before the
        // result is known. The layout becomes visible only when onAdLoaded fires, and a failed
        // load leaves it as it was.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(admobId);    // AdUnit Id

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);    // Admob Requesting
        mainLayout.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mainLayout.setVisibility(View.VISIBLE);

                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
        });
    }

    //// Interstitial Ad algorithm
    public void loadInterstitialAd(final Context context, final String admobId) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(admobId);
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The interstitial is shown as soon as it loads, without any user action. Load
                    // failures are ignored, and exceptions during setup are swallowed.
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }
            });
        } catch (Exception e) {
        }
    }

    public void loadFacebookBannerAd(final RelativeLayout mainLayout, final Context context) {
        try {
            // The Facebook placement id comes from StatusApplication with whitespace trimmed. The
            // view is added to mainLayout before any ad loads, and any exception in setup is
            // swallowed.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, StatusApplication.facebookBannerId.toString().trim(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            mainLayout.addView(adView);

            // Set a listener to get notified on changes or when the user interact with the ad.
            adView.setAdListener(new status.shayri.hindi.ramajan.AdListener() {
                // On a Facebook error, the same layout gets an Admob banner instead, built with
                // the activity's context field and StatusApplication.admobBannerId.
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    // Ad error callback: fall back to the Admob banner
                    loadBannerAd(mainLayout, Shayari_list.this.context, StatusApplication.admobBannerId);

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Ad loaded callback
                    mainLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }

            });
// Request an ad
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    public void loadFacebookInterstitialAd(final Context context) {
        try {
            // This mirrors the banner flow. The ad is shown as soon as onAdLoaded fires, and on
            // error the Admob interstitial is tried with the trimmed Admob id. Clicks, impressions
            // and display events are ignored.
            final status.shayri.hindi.ramajan.InterstitialAd facebookinterstitialAd = new status.shayri.hindi.ramajan.InterstitialAd(context, StatusApplication.facebookInterstitialId.toString().trim());
            // Set a listener to get notified on changes or when the user interact with the ad.
            facebookinterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    // Ad error callback: fall back to the Admob interstitial
                    loadInterstitialAd(context, StatusApplication.admobInterstitialId.toString().trim());
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    facebookinterstitialAd.show();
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

            // Loading starts only after the listener is attached, so its callbacks receive the
            // outcome.
            facebookinterstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false when there is no active network; a network that is still connecting counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
