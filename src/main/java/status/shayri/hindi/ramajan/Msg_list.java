/*
 * Shows the messages of one category in a list and opens the tapped message in LastStatusShow.
 * onCreate sets the slide transition and the up button, loads ads when the advertising preference
 * is 0 and a network is present, shows the update dialog if SplashScreen_Sub has flagged one, and
 * then calls loadMessageList. loadMessageList reads the category number and heading from the
 * launching intent, queries sms_all, and fills two parallel lists that back the adapter and are
 * handed whole to the next screen. Banner and interstitial loading try the com.facebook.ads
 * classes first and switch to the loadAdmob* methods when those report an error.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;

public class Msg_list extends BaseActivity {

    /**
     * The activity itself, kept in a field so anonymous listeners and static helpers can be given
     * a Context.
     */
    Context context = this;
    /**
     * Index-aligned with statusNumbers: entry i of each list comes from the same sms_all row, with
     * column 2 here and column 0 there. The click handler depends on this alignment when it passes
     * both lists on.
     */
    ArrayList<String> messages = new ArrayList<String>();
    ArrayList<String> statusNumbers = new ArrayList<String>();
    ListView listView;
    /**
     * Category number taken from the "MSG POSITION" extra and used as the catno filter of the
     * query.
     */
    int categoryPosition;
    String heading;
    AllStatusDatabaseHelper database;
    /**
     * Column 0 of the first returned row, parsed as an int and forwarded as an extra on every item
     * click.
     */
    int firstStatusNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_listdisplay);
        //Enabling activity Transition
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Current Activity Action Bar Back Button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        listView = (ListView) findViewById(R.id.listView1);

        // A preference value of 0 selects the com.facebook.ads path, and it is tried only while a
        // network is available. The branch for 1 is empty, and any other value loads no ads.
        if (SharedPrefsHelper.getWhichAdvertise(context) == 0) {
            if (isNetworkAvailable()) {
                final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainLayout1);
                loadFacebookBanner(relativeLayout, context);
                loadFacebookInterstitial(context);
            }
        } else if (SharedPrefsHelper.getWhichAdvertise(context) == 1) {

        }

        // A static flag read from SplashScreen_Sub, so the update dialog appears on this screen
        // whenever that flag is still set.
        if (SplashScreen_Sub.updateAvailable) {
            SplashScreen_Sub.showUpdateDialog(context);
        }

        // Any exception from loadMessageList is caught and ignored, and the list is then left
        // without an adapter. Examples are missing extras, a category with no rows
        // (statusNumbers.get(0) throws), or a non-numeric first id.
        try {
            //Load message list
            loadMessageList();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.shareapp, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean retVal = true;
        switch (menuItem.getItemId()) {
            // onBackPressed already finishes the activity and applies the reverse slide. The
            // transition and finish() that follow repeat those steps for the up button.
            case android.R.id.home:
                onBackPressed();
                //Enabling activity Transition
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
            case R.id.shareapp:
                showShareDialog();
                break;
            default:
                retVal = super.onOptionsItemSelected(menuItem);
                break;
        }
        return retVal;
    }

    /**
     * The Yes button joins three string resources and this package's store listing URL into one
     * text, and offers it through a system chooser. The No button only dismisses the dialog.
     */
    private void showShareDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create();
        dialog.setTitle(getResources().getString(R.string.sharetitle));
        dialog.setMessage(getResources().getString(R.string.sharemsgmain));
        dialog.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog1, int which) {
                dialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + context.getResources().getString(R.string.wwww) +
                        "\n" + context.getResources().getString(R.string.sharemsg) +
                        "\n" + context.getResources().getString(R.string.sharemsg1) +
                        "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                Msg_list.this.startActivity(Intent.createChooser(sendIntent, "Choose One"));
            }
        });
        dialog.setButton2(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog2, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The steps run in a fixed order: the extras, then the title and the saved heading, then
     * preparing and opening the database, the query, the list filling, and finally the adapter and
     * click listener. Each step needs the previous one.
     */
    private void loadMessageList() {
        Intent in = getIntent();
        categoryPosition = in.getExtras().getInt("MSG POSITION");
        heading = in.getExtras().getString("HEADING");
        getSupportActionBar().setTitle(heading);
        SharedPrefsHelper.setString(context, heading);
        database = new AllStatusDatabaseHelper(this);
        try {
            // An IOException from prepareDatabase is only printed, and openDatabase still runs
            // afterwards.
            database.prepareDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        database.openDatabase();
        // The int category is compared as quoted text. For example, categoryPosition 3 produces
        // WHERE catno='3'.
        String selectQuery = "SELECT * FROM sms_all WHERE catno='" + categoryPosition + "'";
        // The query goes through the static AllStatusDatabaseHelper.database field, not through
        // the instance created above.
        Cursor cursor = AllStatusDatabaseHelper.database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            statusNumbers.add(cursor.getString(0));
            messages.add(cursor.getString(2));
        }
        cursor.close();
        // An empty result makes get(0) throw, and a non-numeric id makes parseInt throw. Both are
        // caught in onCreate.
        firstStatusNo = Integer.parseInt(statusNumbers.get(0));
        StatusListAdapter statusListAdapter = new StatusListAdapter(this, messages);
        listView.setAdapter(statusListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes both lists, because the adapter was built from messages. The extras
            // carry the tapped text, its index, both full lists, the fixed values 0 and 1, and
            // firstStatusNo.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Msg_list.this, LastStatusShow.class);
                intent.putExtra("item exact", messages.get(position));                /*it passes as it is without formating*/
                intent.putExtra("MSG POSITION", position);
                intent.putExtra("WHOLELIST", messages);
                intent.putExtra("WHOLELISTWITHSTATUSNO", statusNumbers);
                intent.putExtra("favouritemachw", 0);
                intent.putExtra("favouriteni matakute", firstStatusNo);
                intent.putExtra("whichhopen", 1);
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
        // super.onBackPressed finishes the activity. The reverse slide then replaces the default
        // exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Fallback banner, used when the com.facebook.ads banner reports an error. The container is
     * made visible only from the onAdLoaded() callback.
     */
    public void loadAdmobBanner(final RelativeLayout relativeLayout, Context context, String bannerId) {
        // The view is added to the caller's container before the request completes, and the
        // request is sent before the listener is attached. A failed load leaves the container's
        // visibility unchanged.
        final BannerAdView adView = new BannerAdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        relativeLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                relativeLayout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
    }

    /**
     * Shows the interstitial as soon as it loads. Load failures are ignored, and any exception
     * thrown during setup is swallowed.
     */
    public void loadAdmobInterstitial(Context context, String interstitialId) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd adInterstitial = new InterstitialAd(context);
            adInterstitial.setAdUnitId(interstitialId);
            adInterstitial.loadAd(adRequest);
            adInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adInterstitial.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Tries the com.facebook.ads banner first, and onError falls back to loadAdmobBanner with
     * admobBannerId. The container becomes visible only in onAdLoaded(ad).
     */
    public void loadFacebookBanner(final RelativeLayout relativeLayout1, final Context context) {
        // The id is trimmed before use. On error, this view stays in the container and the
        // fallback adds a second banner view to the same layout, passing the activity's context
        // field instead of the parameter.
        try {
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, StatusApplication.facebookBannerId.toString().trim(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            relativeLayout1.addView(adView);
            adView.setAdListener(new status.shayri.hindi.ramajan.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                    //show admob banner
                    loadAdmobBanner(relativeLayout1, Msg_list.this.context, StatusApplication.admobBannerId);
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    relativeLayout1.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }

            });
            adView.loadAd();
        } catch (Exception exception) {
        }
    }

    /**
     * Shows the interstitial immediately in onAdLoaded. onError falls back to
     * loadAdmobInterstitial with the trimmed fallback id, and the remaining callbacks do nothing.
     * Setup exceptions are swallowed.
     */
    public void loadFacebookInterstitial(final Context context) {
        try {
            final status.shayri.hindi.ramajan.InterstitialAd interstitialAd = new status.shayri.hindi.ramajan.InterstitialAd(context, StatusApplication.facebookInterstitialId.toString().trim());
            interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                    loadAdmobInterstitial(context, StatusApplication.admobInterstitialId.toString().trim());
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    interstitialAd.show();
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
            interstitialAd.loadAd();
        } catch (Exception exception) {
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, so this is true only for
     * an existing network that is connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null &&
                activeNetworkInfo.isConnectedOrConnecting();
    }
}
