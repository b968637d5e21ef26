/*
 * Shows one message at a time from a list passed in the launching Intent, in a ViewPager with
 * previous, next and random navigation, copy, share and a favourite toggle. The favourite flag is
 * read and written with SQL on the static StatusDatabase.database, keyed by the message number at
 * the current index. The fields currentPosition and messageNumber follow the visible page:
 * onPageSelected and the prev/next handlers update them, and the favourite code reads them. Each
 * navigation step also bumps a counter kept in SharedPrefsHelper, and when the counter reaches
 * adInterval an interstitial is shown and a new one is loaded.
 */
package status.shayri.hindi.ramajan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class LastStatusShow3 extends BaseActivity implements View.OnClickListener {

    /**
     * Alias of the activity, captured by the anonymous listeners and passed to the preference and
     * ad helpers.
     */
    Context context = this;
    StatusDatabase dbHelper;
    TextView headlineText, counterText;
    Button prevButton, copyButton, nextButton, randomButton;
    FloatingActionButton favouriteButton, shareButton, whatsappShareButton, copyWhatsappButton;
    ViewPager pager;
    CardPagerAdapter pagerAdapter;
    /**
     * Index into tableNames, read from the extras. The array has one entry, so only 0 is a valid
     * value.
     */
    int listType;
    int favouriteIndex;
    /**
     * Index in messages of the visible page. The prev/next handlers step from this value rather
     * than from pager.getCurrentItem().
     */
    int currentPosition;
    /**
     * Numeric form of messageNumbers at the current index. The favourite SQL uses it as the msgno
     * key.
     */
    int messageNumber;
    /**
     * Screen size in pixels, read once in onCreate.
     */
    int screenHeight, screenWidth;

    /**
     * Threshold for the shared counter. The counter climbs from 0 to 18, and the move that finds
     * it at 18 shows an ad and resets it, so one ad appears per 19 counted moves.
     */
    int adInterval = 18;

    private String[] tableNames = { "Status" };
    /**
     * messages and messageNumbers are parallel lists that onCreate replaces with the extras. Index
     * i in both refers to the same message, so both must have the same length.
     */
    private ArrayList<String> messages = new ArrayList<String>();
    private ArrayList<String> messageNumbers = new ArrayList<String>();

    /**
     * Latest interstitial instance. It is null until loadInterstitial first runs, and each call
     * replaces it. showInterstitial checks it before showing.
     */
    InterstitialAd interstitialAdHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getExtras() must be non-null here. A value of 0 picks the normal layout; any other value
        // picks the favourites layout and stores a section label in preferences.
        if (intent.getExtras().getInt("favouritemachw") == 0) {
            setContentView(R.layout.last_status_show);
        } else {
            setContentView(R.layout.last_status_showfav);
            SharedPrefsHelper.setString(context, "Favourite Section");
        }
        // Entry slide animation. onBackPressed plays the reversed pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Ads load only when the preference is 0 and a network is up. The interstitial is
        // preloaded so the first counter trigger can find one ready.
        if (SharedPrefsHelper.getWhichAdvertise(context) == 0) {
            if (isNetworkAvailable()) {
                loadBannerAd((RelativeLayout) findViewById(R.id.mainLayout), context, StatusApplication.admobBannerId);
                loadInterstitial();
            }
        } else if (SharedPrefsHelper.getWhichAdvertise(context) == 1) {
        }

        if (SplashScreen_Sub.updateAvailable) {
            SplashScreen_Sub.showUpdateDialog(context);
        }

        headlineText = (TextView) findViewById(R.id.headline1);
        // A marquee TextView only scrolls while it is selected, so this lets long headlines scroll
        // if the layout enables marquee.
        headlineText.setSelected(true);

        counterText = (TextView) findViewById(R.id.counter);
        prevButton = (Button) findViewById(R.id.prev);
        copyButton = (Button) findViewById(R.id.copy);
        nextButton = (Button) findViewById(R.id.next);
        randomButton = (Button) findViewById(R.id.button1);

        favouriteButton = (FloatingActionButton) findViewById(R.id.favourite);
        shareButton = (FloatingActionButton) findViewById(R.id.btnshare);
        whatsappShareButton = (FloatingActionButton) findViewById(R.id.whatsappshare);
        copyWhatsappButton = (FloatingActionButton) findViewById(R.id.copy_whatsapp);

        shareButton.setBackgroundResource(R.drawable.share);
        favouriteButton.setImageResource(R.drawable.fav);
        whatsappShareButton.setBackgroundResource(R.drawable.whatsapp);
        copyWhatsappButton.setBackgroundResource(R.drawable.copy_whatsapp);

        dbHelper = new StatusDatabase(this);
        // An IOException from ensureDatabase is only logged, and openDatabase still runs
        // afterwards.
        try {
            dbHelper.ensureDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The favourite queries below go through the static StatusDatabase.database field, so they
        // are placed after this call.
        dbHelper.openDatabase();

        // A missing list extra gives null here, and messages.size() below would then throw.
        messages = intent.getExtras().getStringArrayList("WHOLELIST");
        messageNumbers = intent.getExtras().getStringArrayList("WHOLELISTWITHSTATUSNO");

        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        // This must be a valid index into both lists, or the get calls below throw.
        int currentMessageNumber = intent.getExtras().getInt("MSG POSITION");
        listType = intent.getExtras().getInt("whichhopen");
        favouriteIndex = intent.getExtras().getInt("favouriteni matakute");

        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new CardPagerAdapter(this, messages);
        pager.setAdapter(pagerAdapter);
        // The page change listener is registered later, so this initial selection does not fire
        // onPageSelected. The headline, counter and buttons for the first page are set by hand
        // below.
        pager.setCurrentItem(currentMessageNumber);

        // For example, index 4 in a list of 20 shows "5/20".
        counterText.setText((currentMessageNumber + 1) + "/" + messages.size());

        Random rnd = new Random();
        // nextInt(256) returns 0 to 255 for each channel, and alpha is fixed at 255, so the colour
        // is opaque.
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        headlineText.setTextColor(color);

        headlineText.setText(" " + messages.get(currentMessageNumber) + " ");
        // parseInt throws NumberFormatException if the entry is not a plain integer.
        messageNumber = Integer.parseInt(messageNumbers.get(currentMessageNumber));

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        randomButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        whatsappShareButton.setOnClickListener(this);
        copyWhatsappButton.setOnClickListener(this);

        currentPosition = currentMessageNumber;

        // Sets the starting button visibility. With a one-item list, index 0 hides both buttons.
        if (currentMessageNumber >= messages.size() - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        if (currentMessageNumber <= 0) {
            prevButton.setVisibility(View.INVISIBLE);
        }

        // check whether the message is in the favourite list or not, on
        // open of page
        String countQuery = "SELECT * FROM " + tableNames[listType] + " WHERE msgno='" + messageNumber + "' AND favorite='0'";
        // Counts rows for this msgno that have favorite='0'. Any such row means the message is not
        // a favourite, so the unfav drawable shows; zero rows show fav. toggleFavourite uses the
        // same test to decide which way to flip.
        Cursor cursor = StatusDatabase.database.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        if (cnt >= 1) {
            favouriteButton.setImageResource(R.drawable.unfav);
        } else {
            favouriteButton.setImageResource(R.drawable.fav);
        }

        // This callback fires on swipes and on setCurrentItem calls that change the page,
        // including those from prev, next and random. It is the one place that syncs the headline,
        // counter, messageNumber, currentPosition, button visibility and favourite icon.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                headlineText.setTextColor(color);

                headlineText.setText(" " + messages.get(pager.getCurrentItem()) + " ");

                // Swipes count toward the ad threshold here. A prev/next press counts twice, once
                // in onClick and once here, because its setCurrentItem triggers this callback.
                if (SharedPrefsHelper.getCountRrr(context) == adInterval) {
                    showInterstitial();
                    loadInterstitial();
                    SharedPrefsHelper.setCountRrr(context, 0);
                } else {
                    SharedPrefsHelper.setCountRrr(context, SharedPrefsHelper.getCountRrr(context) + 1);
                }

                counterText.setText((position + 1) + "/" + messages.size());
                messageNumber = Integer.parseInt(messageNumbers.get(position));
                currentPosition = position;

                // Re-derives both buttons from the new position and shows them again when the user
                // moves away from either end.
                if (currentPosition >= messages.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
                if (currentPosition <= 0) {
                    // The index is already 0 here, so this call does not change the page.
                    pager.setCurrentItem(0);
                    prevButton.setVisibility(View.INVISIBLE);
                } else {
                    prevButton.setVisibility(View.VISIBLE);
                }

                // check whether the message is in the favourite list or not,
                // on open of page
                String countQuery = "SELECT * FROM " + tableNames[listType] + " WHERE msgno='" + messageNumber + "' AND favorite='0'";
                // Re-runs the favourite check for the newly selected msgno.
                Cursor cursor = StatusDatabase.database.rawQuery(countQuery, null);
                int cnt = cursor.getCount();
                cursor.close();
                if (cnt >= 1) {
                    favouriteButton.setImageResource(R.drawable.unfav);
                } else {
                    favouriteButton.setImageResource(R.drawable.fav);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }// oncreate close

    /**
     * Dispatches by comparing the clicked view with each button field. Each if stands alone, and a
     * view matches at most one field.
     */
    public void onClick(View v) {
        if (v == nextButton) {

            if (SharedPrefsHelper.getCountRrr(context) == adInterval) {
                showInterstitial();
                loadInterstitial();
                SharedPrefsHelper.setCountRrr(context, 0);
            } else {
                SharedPrefsHelper.setCountRrr(context, SharedPrefsHelper.getCountRrr(context) + 1);
            }

            // Moving forward means a previous item now exists.
            prevButton.setVisibility(View.VISIBLE);
            // Example with 5 items: from currentPosition 3, the pre-increment gives 4, page 4
            // shows and next hides because 4 >= 4. Already at the last index, the last page is
            // selected again.
            if (currentPosition >= messages.size() - 1) {
                pager.setCurrentItem(messages.size() - 1);
                nextButton.setVisibility(View.INVISIBLE);
            } else {
                // currentPosition is incremented before setCurrentItem, so it already holds the
                // new index when onPageSelected runs and assigns the same value.
                pager.setCurrentItem(++currentPosition);
                if (currentPosition >= messages.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
            }
        }

        if (v == prevButton) {

            if (SharedPrefsHelper.getCountRrr(context) == adInterval) {
                showInterstitial();
                loadInterstitial();
                SharedPrefsHelper.setCountRrr(context, 0);
            } else {
                SharedPrefsHelper.setCountRrr(context, SharedPrefsHelper.getCountRrr(context) + 1);
            }
            nextButton.setVisibility(View.VISIBLE);
            // Mirror of the next handler. At index 0, page 0 is kept and prev is hidden; otherwise
            // the index is decremented first, and prev hides on reaching 0.
            if (currentPosition <= 0) {
                pager.setCurrentItem(0);
                prevButton.setVisibility(View.INVISIBLE);
            } else {
                pager.setCurrentItem(--currentPosition);
                if (currentPosition <= 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                }
            }
        }

        if (v == copyButton) {
            copyToClipboard();
        }

        if (v == favouriteButton) {
            toggleFavourite();
        }

        if (v == randomButton) {
            int min = 0;
            int max = messages.size();

            Random r = new Random();
            // nextInt(max - min) + min gives 0 to size-1, for example 0 to 9 for 10 items. An
            // empty list makes nextInt throw IllegalArgumentException. Picking the current index
            // changes no page, so onPageSelected does not run.
            int randomPosition = r.nextInt(max - min) + min;
            pager.setCurrentItem(randomPosition);
        }

        if (v == copyWhatsappButton) {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The body is a newline, the message, a blank line, the R.string.wwww text, then a
            // store address built from the package name. setPackage limits the send to one app,
            // and the chooser title is the message text itself.
            String shareBody = "\n" + messages.get(pager.getCurrentItem()).toString() + "\n\n" + context.getResources().getString(R.string.wwww) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
            intent.setPackage("com.whatsapp");
            if (intent != null) {
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, shareBody));
            } else {
                Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
            }
        }

        if (v == shareButton) {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // Sends only the message text, prefixed by a newline, to any app that handles
            // plain-text ACTION_SEND.
            String shareBody = "\n" + messages.get(pager.getCurrentItem()).toString();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Choose One"));

            String[] items = new String[] { "Share with app link", "Share without app link" };
            ListAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    if (which == 0) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "\n" + messages.get(pager.getCurrentItem()).toString() + "\n\n" + context.getResources().getString(R.string.wwww) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Choose One"));
                    }
                    if (which == 1) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "\n" + messages.get(pager.getCurrentItem()).toString();
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Choose One"));
                    }
                }
            });

            AlertDialog dialog = builder.create();

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.TOP | Gravity.LEFT;
            wmlp.x = screenWidth / 4;
            wmlp.y = (int) (screenHeight / 7.5);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        if (v == whatsappShareButton) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Same send as the copyWhatsappButton branch, but without the appended text and store
            // address.
            String shareBody = "\n" + messages.get(pager.getCurrentItem()).toString();
            intent.setPackage("com.whatsapp");
            if (intent != null) {
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, shareBody));
            } else {
                Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
            }

            String[] items = new String[] { "Share with app link", "Share without app link" };
            ListAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    if (which == 0) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String shareBody = "\n" + messages.get(pager.getCurrentItem()).toString() + "\n\n" + context.getResources().getString(R.string.wwww) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.setPackage("com.whatsapp");
                        if (intent != null) {
                            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(intent, shareBody));
                        } else {
                            Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (which == 1) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String shareBody = "\n" + messages.get(pager.getCurrentItem()).toString();
                        intent.setPackage("com.whatsapp");
                        if (intent != null) {
                            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(intent, shareBody));
                        } else {
                            Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            AlertDialog dialog = builder.create();

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.TOP | Gravity.LEFT;
            wmlp.x = screenWidth / 4;
            wmlp.y = (int) (screenHeight / 7.5);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Reruns the favorite='0' count for messageNumber to choose the direction. Rows found at '0'
     * are set to '1' and the icon becomes fav; otherwise rows at '1' are set to '0' and the icon
     * becomes unfav. Each UPDATE filters on the old value, so only rows in the opposite state
     * change.
     */
    private void toggleFavourite() {
        // QUERY FOR VIEWING DATA.VALUES IN TABLE
        String countQuery = "SELECT * FROM " + tableNames[listType] + " WHERE msgno='" + messageNumber + "' AND favorite='0'";
        Cursor cursor = StatusDatabase.database.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        if (cnt >= 1) {
            favouriteButton.setImageResource(R.drawable.fav);
            String favoriteYesQuery = "UPDATE " + tableNames[listType] + " SET favorite='1' WHERE msgno='" + messageNumber + "' AND favorite='0'";

            StatusDatabase.database.execSQL(favoriteYesQuery);
            Toast.makeText(this, getResources().getString(R.string.added), Toast.LENGTH_SHORT).show();
        } else {
            favouriteButton.setImageResource(R.drawable.unfav);
            String favoriteNoQuery = "UPDATE " + tableNames[listType] + " SET favorite='0' WHERE msgno='" + messageNumber + "' AND favorite='1'";

            StatusDatabase.database.execSQL(favoriteNoQuery);
            Toast.makeText(this, getResources().getString(R.string.rremovedd), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("NewApi")
    private void copyToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the pager's current item rather than currentPosition and trims surrounding
        // whitespace before copying. The @SuppressLint covers this clipboard call.
        clipboard.setText(messages.get(pager.getCurrentItem()).toString().trim());
        Toast.makeText(this, getResources().getString(R.string.datacopied), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Tries an interstitial before leaving. When none is loaded, showInterstitial starts a
        // separate ad load instead.
        showInterstitial();
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rateme, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button runs the back path, including its interstitial attempt, then calls
                // finish and plays the exit animation.
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
            case R.id.ratemee:
                showRateDialog();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void showRateDialog() {
        final AlertDialog alertDialog;
        // On yes, opens the store page through the market: scheme. If no activity handles that
        // scheme, ActivityNotFoundException switches to the web address for the same package.
        alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create();
        alertDialog.setTitle(getResources().getString(R.string.ratetitle));
        alertDialog.setMessage(getResources().getString(R.string.ratemsg));
        alertDialog.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        alertDialog.setButton2(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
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
     * Shows the cached interstitial only when it reports loaded; otherwise it falls back to
     * loadFacebookInterstitial. Any exception is swallowed, so a failed ad does not interrupt
     * navigation or back.
     */
    private void showInterstitial() {
        try {
            if (interstitialAdHelper != null && interstitialAdHelper.isLoaded()) {
                interstitialAdHelper.show();
            } else {
                loadFacebookInterstitial(context);
            }
        } catch (Exception ex) {
        }
    }

    public void loadFacebookInterstitial(final Context context) {
        try {
            // Creates a fresh instance on each call and shows it as soon as it loads, rather than
            // caching it. Errors and other callbacks are ignored.
            final status.shayri.hindi.ramajan.InterstitialAd fbInterstitial = new status.shayri.hindi.ramajan.InterstitialAd(context, StatusApplication.facebookInterstitialId.toString().trim());

            fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    fbInterstitial.show();
                }

                @Override
                public void onError(com.facebook.ads.Ad arg0, com.facebook.ads.AdError arg1) {
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad arg0) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad arg0) {
                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad arg0) {
                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad arg0) {
                }

            });
            fbInterstitial.loadAd();
        } catch (Exception e) {
        }
    }

    private void loadInterstitial() {
        try {

            // Each call replaces the field. It runs after every shown ad, so the next trigger can
            // find a loaded one.
            interstitialAdHelper = new InterstitialAd(this);
            interstitialAdHelper.setAdUnitId(StatusApplication.admobInterstitialId);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAdHelper.loadAd(adRequest);
            interstitialAdHelper.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdLoaded() {

                }
            });

        } catch (Exception ex) {
        }
    }

    public void loadBannerAd(final RelativeLayout layout, final Context context, String adId) {
        // The view is added to the layout at once. If loading fails, loadFacebookBanner adds
        // another view to the same layout; on success the layout is made visible.
        final BannerAdView adView = new BannerAdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adId);
        adView.loadAd(new AdRequest.Builder().build());
        layout.addView(adView);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                loadFacebookBanner(layout, context);
            }

            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }

    public void loadFacebookBanner(final RelativeLayout layout, final Context context) {
        try {
            // Uses the 50dp-high banner size. The listener only reacts to a successful load, by
            // making the container visible.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, StatusApplication.facebookBannerId.toString().trim(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            layout.addView(adView);

            adView.setAdListener(new status.shayri.hindi.ramajan.AdListener() {

                @Override
                public void onAdLoaded(com.facebook.ads.Ad arg0) {
                    layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(com.facebook.ads.Ad arg0, com.facebook.ads.AdError arg1) {
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad arg0) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad arg0) {
                }
            });

            adView.loadAd();

        } catch (Exception ex) {
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network or it is neither connected nor connecting;
        // a network that is still connecting counts as available.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
