/*
 * Displays one message, passed in the "Message" extra along with its category in "Random_cate",
 * and lets the user copy or share it. onCreate requests a banner and an interstitial without any
 * preference or network check, tints the top box and the headline with random colours, and
 * registers the activity as the click listener of four buttons. onClick works out which view was
 * tapped and builds ACTION_SEND text intents, some restricted to one app package and some followed
 * by the app name string and store link. Every back navigation starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package status.shayri.hindi.ramajan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;

import java.util.Random;

public class Notifaiction_Show extends BaseActivity implements View.OnClickListener {
    Context context = this;
    TextView headlineView, counterView;
    Button copyButton;
    /**
     * Both values are read once in onCreate. Every copy and share path calls message.toString(),
     * so a null "Message" extra only fails when a button is tapped.
     */
    String message, randomCategory;
    FloatingActionButton shareButton, whatsappShareButton, copyWhatsappButton;
    ViewPager viewPager;
    /**
     * Assigned only by loadInterstitialAd, the fallback path. The first interstitial attempt uses
     * a local variable instead.
     */
    InterstitialAd interstitialAd;
    /**
     * Display size in pixels, captured in onCreate and used to place the share option dialogs.
     */
    int screenWidth, screenHeight;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_status_show);

        Intent intent = getIntent();

        //Enabling activity Transition
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Current Activity Action Bar Back Button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //Getting Window Dimension
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Ads are requested before any view is looked up and regardless of the advertising
        // preference.
        loadBannerAd();
        loadFacebookInterstitial(context);

        headlineView = (TextView) findViewById(R.id.headline1);
        // Selecting the TextView is what lets a marquee-ellipsized headline scroll.
        headlineView.setSelected(true);
        counterView = (TextView) findViewById(R.id.counter);
        copyButton = (Button) findViewById(R.id.copy);
        // getExtras() is dereferenced directly, so the activity must be started with extras.
        message = intent.getExtras().getString("Message");
        randomCategory = intent.getExtras().getString("Random_cate");
        shareButton = (FloatingActionButton) findViewById(R.id.btnshare);
        whatsappShareButton = (FloatingActionButton) findViewById(R.id.whatsappshare);
        copyWhatsappButton = (FloatingActionButton) findViewById(R.id.copy_whatsapp);
        shareButton.setBackgroundResource(R.drawable.share);
        whatsappShareButton.setBackgroundResource(R.drawable.whatsapp);
        copyWhatsappButton.setBackgroundResource(R.drawable.copy_whatsapp);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.vvv);

        Random rnd = new Random();
        // An opaque random colour, with each RGB channel drawn from 0 to 255.
        int color1 = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        // Keeps the RGB bits and replaces the alpha with 0x52, which is 82 of 255 and about 32%
        // opacity. For example, 0xFF3366CC becomes 0x523366CC.
        int colorWithTransparency = 0x52000000 | (0x00FFFFFF & color1);
        // The cast requires the background of R.id.vvv to be a GradientDrawable, otherwise
        // onCreate throws a ClassCastException. Its fill and its 3-pixel stroke both get the
        // translucent colour.
        GradientDrawable gDrawable = (GradientDrawable) topLayout.getBackground();
        gDrawable.setColor(colorWithTransparency);
        gDrawable.setStroke(3, colorWithTransparency);

        TextView tv = (TextView) findViewById(R.id.engstatus);
        tv.setText(message);

        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        viewPager = (ViewPager) findViewById(R.id.pager);

        Random rnd3 = new Random();
        // A second, independent random colour, so the headline text generally differs from the box
        // tint.
        int headlineTextColor = Color.argb(255, rnd3.nextInt(256), rnd3.nextInt(256), rnd3.nextInt(256));
        headlineView.setTextColor(headlineTextColor);
        // The category is padded with a space on each side.
        headlineView.setText(" " + randomCategory + " ");
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        whatsappShareButton.setOnClickListener(this);
        copyWhatsappButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs. Each button is a distinct view, so one
        // tap matches at most one branch.
        if (v == copyButton) {
            copyToClipboard();
        }
        if (v == copyWhatsappButton) {
            // The text is the message, the app name string and this package's store listing URL.
            // setPackage limits resolution to one messaging app, and the chooser title is the
            // message itself.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");

            String msg = "\n" + (message.toString()) + "\n\n" + context.getResources().getString(R.string.wwww) +
                    "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
            share.setPackage("com.whatsapp");

            if (share != null) {
                share.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(share, msg));
            } else {
                Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
            }
        }
        // Opens a chooser with only the message text, with no package restriction and no link.
        if (v == shareButton) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + (message.toString()));
            startActivity(Intent.createChooser(sendIntent, "Choose One"));

            String[] typeArray = new String[]{"Share with app link", "Share without app link"};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, typeArray);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setAdapter(adapter, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Option 0 appends the app name and store link. Option 1 sends the bare
                    // message, the same as the direct share above.
                    if (which == 0) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + (message.toString()) + "\n\n" + context.getResources().getString(R.string.wwww) +
                                "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Choose One"));
                    }
                    if (which == 1) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + (message.toString()));
                        startActivity(Intent.createChooser(sendIntent, "Choose One"));
                    }
                }
            });

            AlertDialog dialog = builder.create();

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

            wmlp.gravity = Gravity.TOP | Gravity.LEFT;
            // The dialog is anchored at the top-left and offset by a quarter of the width and
            // 1/7.5 of the height. For a 1080×1920 screen that gives x = 270 and y = 256.
            wmlp.x = screenWidth / 4;   //x position
            wmlp.y = (int) (screenHeight / 7.5);   //y position

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        // Sends only the message, restricted by setPackage to the same messaging app as the
        // copy-and-share button.
        if (v == whatsappShareButton) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            String msg = "\n" + (message.toString());
            sendIntent.setPackage("com.whatsapp");

            if (sendIntent != null) {
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(sendIntent, msg));
            } else {
                Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
            }

            String[] typeArray = new String[]{"Share with app link", "Share without app link"};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, typeArray);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setAdapter(adapter, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both options keep the package restriction. They differ only in whether the
                    // app name and store link are appended.
                    if (which == 0) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");

                        String msg = "\n" + (message.toString()) + "\n\n" + context.getResources().getString(R.string.wwww) +
                                "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                        sendIntent.setPackage("com.whatsapp");

                        if (sendIntent != null) {
                            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                            startActivity(Intent.createChooser(sendIntent, msg));
                        } else {
                            Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (which == 1) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");

                        String msg = "\n" + (message.toString());
                        sendIntent.setPackage("com.whatsapp");

                        if (sendIntent != null) {
                            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                            startActivity(Intent.createChooser(sendIntent, msg));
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
            wmlp.x = screenWidth / 4;   //x position
            wmlp.y = (int) (screenHeight / 7.5);   //y position

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @SuppressLint("NewApi")
    private void copyToClipboard() {
        // Surrounding whitespace is trimmed before the text is placed on the clipboard.
        String msg = message.toString().trim();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(msg);
        Toast.makeText(this, getResources().getString(R.string.datacopied), Toast.LENGTH_SHORT).show();
    }

    /**
     * super.onBackPressed finishes this screen, and then MainActivity is started. With
     * FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities above it are
     * cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent bckintent = new Intent(getApplicationContext(), MainActivity.class);
        bckintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(bckintent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.rateme, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // onBackPressed already finishes this screen and starts MainActivity. The
                // transition and finish() are applied on top of that.
                onBackPressed();
                //Enabling activity Transition
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
            case R.id.ratemee:
                showRateDialog();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    /**
     * The Yes button first tries the market: scheme. If no app handles that scheme, the
     * ActivityNotFoundException is caught and the web store page is opened instead.
     */
    private void showRateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create();
        dialog.setTitle(getResources().getString(R.string.ratetitle));
        dialog.setMessage(getResources().getString(R.string.ratemsg));
        dialog.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog1, int which) {
                dialog.dismiss();
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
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
     * Requests the banner without checking the advertising preference or network state. The
     * container becomes visible only once the onAdLoaded() callback fires.
     */
    private void loadBannerAd() {
        // R.id.mainLayout must be a RelativeLayout. Unlike Msg_list, the listener is attached
        // before loadAd, and any setup exception is swallowed.
        try {
            final BannerAdView adView = new BannerAdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(StatusApplication.admobBannerId);
            final RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
            mainLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    mainLayout.setVisibility(View.VISIBLE);
                }
            });
            adView.loadAd(adRequest);
        } catch (Exception e) {

        }

    }

    /**
     * Shows the interstitial as soon as it loads. onError switches to loadInterstitialAd, and the
     * other callbacks do nothing.
     */
    public void loadFacebookInterstitial(final Context context) {
        try {
            final status.shayri.hindi.ramajan.InterstitialAd interstitialAd = new status.shayri.hindi.ramajan.InterstitialAd(
                    context, StatusApplication.facebookInterstitialId.toString().trim());

            interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                    // Interstitial ad failed to load
                    //load admob interstitial
                    loadInterstitialAd();
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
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
     * Stores the interstitial in the field, shows it as soon as it loads, and ignores load
     * failures. Setup exceptions are swallowed.
     */
    private void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(StatusApplication.admobInterstitialId);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int i1) {
                }
            });
        } catch (Exception e) {

        }
    }
}
