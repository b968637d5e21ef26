/*
 * Shows one text entry at a time from a list passed in by the launching intent, paged with a
 * ViewPager and prev, next and random buttons, and lets the user copy it, share it and mark it as
 * a favourite. onCreate reads the messages and their numbers from intent extras, opens the
 * database and sets up ads. After that, onPageSelected and onClick keep currentPosition, msgNo and
 * the favourite icon in step with the pager. The favourite state lives in the favorite column of
 * the table picked by sectionIndex and is read and flipped with raw SQL on the helper's database.
 * Page moves share one persisted counter that decides when an interstitial ad is shown, with a
 * Facebook interstitial as the fallback when the stored one isn't loaded.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Handles every button click itself in onClick, which compares the clicked view against each
 * stored button field.
 */
public class LastStatusShow2 extends BaseActivity implements View.OnClickListener 
{
	TextView headlineText;
	TextView counterText;
	Button prevButton;
	Button copyButton;
	Button nextButton;
	Button randomButton;
	FloatingActionButton favouriteButton;
	FloatingActionButton shareButton;
	FloatingActionButton whatsappShareButton;
	FloatingActionButton copyWhatsappButton;

	/**
	 * Index of the entry on screen; onPageSelected sets it to the pager item, and onClick steps it
	 * for prev and next.
	 */
	int currentPosition;

	Context context=this;
	// page changes between two interstitial ads
	int adInterval = 18;
	/**
	 * Replaced on each loadInterstitialAd call and null until the first one; onCreate makes that
	 * call only for ad choice 0 with a network, so showInterstitialAd checks for null.
	 */
	InterstitialAd interstitialAd;

	ShayariStatusDatabaseHelper dbHelper;

	/**
	 * Number of the entry on screen, parsed from messageNos at the same index; it is the msgno key
	 * in every favourite query.
	 */
	int msgNo;
	/**
	 * Indexed by sectionIndex from the whichhopen extra; a value outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException when a query is built.
	 */
	private String[] tableNames =
	{
			"shayari_all",
			"sms_all",
			"hindi_status_all",
			"jokes_all",
	};


	int sectionIndex;
	int favouritePosition;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		// getExtras must not be null here, or this and every later extra read throws
		// NullPointerException. A favouritemachw of 0, which getInt also returns for a missing
		// key, picks the normal layout; any other value picks the favourites layout and stores a
		// section label through SharedPrefsHelper.
		if (intent.getExtras().getInt("favouritemachw") == 0)
		{
			setContentView(R.layout.last_status_show);
		}
		else
		{
			setContentView(R.layout.last_status_showfav);
			SharedPrefsHelper.setString(context, "Favourite Section");
		}

		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Screen size is kept for placing the share choice dialogs in onClick.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Ads load here only for choice 0 and only with a network; in every other case no banner
		// is added, and interstitialAd stays null until the page counter first reaches adInterval.
		if (SharedPrefsHelper.getWhichAdvertise(this) == 0)//0 for admob
		{
			if (isNetworkAvailable()) {
				RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
				loadBannerAd(mainLayout, this, StatusApplication.admobBannerId);

				loadInterstitialAd();
			}
		}
		else if(SharedPrefsHelper.getWhichAdvertise(this) == 1)
		{
			//Do nothing
		}

		if(SplashScreen_Sub.updateAvailable)
		{
			SplashScreen_Sub.showUpdateDialog(context);
		}

		headlineText = (TextView) findViewById(R.id.headline1);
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

		dbHelper = new ShayariStatusDatabaseHelper(this);

		// A failed prepareDatabase is only logged; openDatabase still runs below.
		try
		{
			dbHelper.prepareDatabase();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}

		dbHelper.openDatabase();


		// messages and messageNos are parallel lists: the entry at index i has its number at index
		// i, and every lookup below relies on that.
		messages = intent.getExtras().getStringArrayList("WHOLELIST");

		messageNos = intent.getExtras().getStringArrayList("WHOLELISTWITHSTATUSNO");

		getSupportActionBar().setTitle(SharedPrefsHelper.getString(context));

		// messages.get below throws IndexOutOfBoundsException if this is not a valid index.
		final int msgPosition = intent.getExtras().getInt("MSG POSITION");

		sectionIndex = intent.getExtras().getInt("whichhopen");

		favouritePosition = intent.getExtras().getInt("favouriteni matakute");

		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new CardPagerAdapter(this, messages);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(msgPosition);

		// The counter is one-based: position 0 of 25 entries shows 1/25.
		counterText.setText((msgPosition + 1) + "/" + messages.size());

		// Each channel is 0 to 255 and alpha is fixed at 255, so the headline color is always
		// opaque.
		Random rand = new Random();

		int red = rand.nextInt(256);
		int green = rand.nextInt(256);
		int blue = rand.nextInt(256);

		@SuppressWarnings("static-access")
		int randomColor = Color.argb(255, red, green, blue);

		headlineText.setTextColor(randomColor);
		headlineText.setText(" " + messages.get(msgPosition) + " ");

		// Integer.parseInt throws NumberFormatException if the stored number isn't a plain
		// integer.
		msgNo = Integer.parseInt(messageNos.get(msgPosition));

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);

		randomButton.setOnClickListener(this);

		favouriteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		whatsappShareButton.setOnClickListener(this);

		copyWhatsappButton.setOnClickListener(this);

		// Next is hidden on the last entry and prev on the first; with a single entry both are
		// hidden.
		currentPosition = msgPosition;

		if (currentPosition >= messages.size() - 1)
		{
			nextButton.setVisibility(View.INVISIBLE);
		}

		if (currentPosition <= 0)
		{
			prevButton.setVisibility(View.INVISIBLE);
		}

		// A row with favorite '0' for this msgno means the entry is not a favourite and gets the
		// unfav icon. No such row, including no row at all for this msgno, gives the fav icon.
		String selectQueryForFavourites = "SELECT * FROM "
				+ tableNames[sectionIndex] + " WHERE msgno='" + msgNo
				+ "' AND favorite='0'";

		Cursor cursor = dbHelper.database.rawQuery(selectQueryForFavourites,
				null);

		if (cursor.getCount() >= 1) // message not in favourites
		{
			favouriteButton.setImageResource(R.drawable.unfav);
		}
		else
		{
			favouriteButton.setImageResource(R.drawable.fav);

		}
		cursor.close();

		// Runs on every page change, from a swipe or from setCurrentItem in onClick, and redoes
		// the headline, counter, msgNo, button visibility and favourite icon for the new position.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position) {

				Random rand = new Random();

				int red = rand.nextInt(256);
				int green = rand.nextInt(256);
				int blue = rand.nextInt(256);

				@SuppressWarnings("static-access")
				int randomColor = Color.argb(255, red, green, blue);

				headlineText.setTextColor(randomColor);
				headlineText.setText(" " + messages.get(pager.getCurrentItem()) + " ");

				// The persisted counter is shared with onClick. It climbs by one per event; when
				// it equals adInterval, an ad is shown, the next one is loaded and the counter
				// goes back to 0, so starting from 0 the ad comes on the 19th event. A prev or
				// next tap that moves the pager also fires this method, so such a tap advances the
				// counter twice.
				if(SharedPrefsHelper.getCountRrr(context) == adInterval)
				{
					showInterstitialAd();
					loadInterstitialAd();
					SharedPrefsHelper.setCountRrr(context,0);
				}
				else
				{
					SharedPrefsHelper.setCountRrr(context,SharedPrefsHelper.getCountRrr(context)+1);
				}
				counterText.setText((position + 1) + "/"
						+ messages.size());



				msgNo = Integer
						.parseInt(messageNos.get(position));

				currentPosition = position;

				if (currentPosition >= messages.size() - 1)
				{
					nextButton.setVisibility(View.INVISIBLE);
				}
				else
				{
					nextButton.setVisibility(View.VISIBLE);
				}

				// At position 0 the pager is set to 0 again, which leaves it where it is.
				if (currentPosition <= 0)
				{
					pager.setCurrentItem(0);
					prevButton.setVisibility(View.INVISIBLE);
				}
				else
				{
					prevButton.setVisibility(View.VISIBLE);
				}

				String selectQueryForFavourites = "SELECT * FROM "
						+ tableNames[sectionIndex] + " WHERE msgno='" + msgNo
						+ "' AND favorite='0'";

				Cursor cursor = dbHelper.database.rawQuery(
						selectQueryForFavourites, null);

				if (cursor.getCount() >= 1) // message not in favourites
				{
					favouriteButton.setImageResource(R.drawable.unfav);
				}
				else
				{
					favouriteButton.setImageResource(R.drawable.fav);

				}
				cursor.close();

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
	}

	@SuppressWarnings("static-access")
	@Override
	public void onClick(View v)
	{
		// Prev and next update currentPosition before moving the pager; onPageSelected then sets
		// currentPosition to the same value.
		if (v == nextButton)
		{
			if(SharedPrefsHelper.getCountRrr(context) == adInterval)
			{
				showInterstitialAd();
				loadInterstitialAd();
				SharedPrefsHelper.setCountRrr(context,0);
			}
			else
			{
				SharedPrefsHelper.setCountRrr(context,SharedPrefsHelper.getCountRrr(context)+1);
			}
			prevButton.setVisibility(v.VISIBLE);
			// At the last entry, next only pins the pager there and hides itself. Otherwise it
			// steps one on and hides itself if that reached the end, e.g. from index 23 to 24 of
			// 25 entries.
			if (currentPosition >= messages.size() - 1)
			{
				pager.setCurrentItem(messages.size() - 1);
				nextButton.setVisibility(v.INVISIBLE);
			}
			else
			{
				currentPosition++;
				pager.setCurrentItem(currentPosition);

				if (currentPosition >= messages.size() - 1)
				{
					nextButton.setVisibility(v.INVISIBLE);
				}
			}
		}
		if (v == prevButton)
		{
			if(SharedPrefsHelper.getCountRrr(context) == adInterval)
			{
				showInterstitialAd();
				loadInterstitialAd();
				SharedPrefsHelper.setCountRrr(context,0);
			}
			else
			{
				SharedPrefsHelper.setCountRrr(context,SharedPrefsHelper.getCountRrr(context)+1);
			}
			nextButton.setVisibility(v.VISIBLE);
			// Mirror of next: at index 0 it pins the pager and hides prev; otherwise it steps back
			// and hides prev on reaching 0.
			if (currentPosition <= 0)
			{
				pager.setCurrentItem(0);
				prevButton.setVisibility(v.INVISIBLE);
			}
			else
			{
				currentPosition--;
				pager.setCurrentItem(currentPosition);

				if (currentPosition <= 0)
				{
					prevButton.setVisibility(v.INVISIBLE);
				}
			}
		}
		if (v == copyButton)
		{
			copyCurrentText();
		}
		if (v == favouriteButton)
		{
			toggleFavourite();
		}

		// Picks a uniform index from 0 to size-1; Random.nextInt throws IllegalArgumentException
		// for an empty list. If it picks the current index, the pager does not change page and
		// onPageSelected does not run.
		if(v == randomButton)
		{
			int size = messages.size();
			Random r = new Random();
			int randomPosition = r.nextInt(size);
			pager.setCurrentItem(randomPosition);
		}

		// Sends the entry, then the R.string.wwww text and a Play Store link built from this
		// package name, limited to the package given to setPackage. The chooser title is the share
		// text itself.
		if (v == copyWhatsappButton)
		{
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			String shareText = "\n"
					+ messages.get(pager.getCurrentItem()).toString()
					+ "\n\n"
					+ context.getResources().getString(R.string.wwww)
					+ "\nhttps://play.google.com/store/apps/details?id="
					+ getPackageName();
			shareIntent.setPackage("com.whatsapp");
			if (shareIntent != null) {
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(shareIntent,
						shareText));

			} else {
				Toast.makeText(context, "App not found",
						Toast.LENGTH_SHORT).show();
			}
		}

		// Shares only the entry text, with a leading newline, through the system chooser.
		if (v == shareButton)
		{
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			String shareText = "\n"+ messages.get(pager.getCurrentItem()).toString();
			sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			startActivity(Intent.createChooser(sendIntent, "Choose One"));


			// link choice dialog; it is built but not shown
			String test[] = {"Share with app link", "Share without app link"};
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, test);

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);

			dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (which == 0) {
						// abc with app url
						Intent shareIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						String shareText = "\n"
								+ messages.get(pager.getCurrentItem()).toString()
								+ "\n\n"
								+ context.getResources().getString(R.string.wwww)
								+ "\nhttps://play.google.com/store/apps/details?id="
								+ getPackageName();
						shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								shareText);
						startActivity(Intent.createChooser(shareIntent,
								"Choose One"));
					}
					if (which == 1) {
						//abc without app url
						Intent shareIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						shareIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								"\n"
										+ messages.get(pager.getCurrentItem())
										.toString());
						startActivity(Intent.createChooser(shareIntent,
								"Choose One"));
					}
				}
			});

			// Places the dialog near the top left: on a 1080 by 1920 screen x is 270 and y is 256.
			AlertDialog alertDialog = dialog.create();
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			WindowManager.LayoutParams wmlp = alertDialog.getWindow()
					.getAttributes();
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			wmlp.x = screenWidth / 4;
			wmlp.y = (int) (screenHeight / 7.5);
			alertDialog.setCancelable(true);
			alertDialog.setCanceledOnTouchOutside(true);
		}
		// Sends the same text as the plain share, but only to the package named in setPackage.
		if (v == whatsappShareButton)
		{
			Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			String shareText = "\n"+ messages.get(pager.getCurrentItem()).toString();

			whatsappIntent.setPackage("com.whatsapp");
			if (whatsappIntent != null) {
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(whatsappIntent,
						shareText));
			} else {
				Toast.makeText(context, "App not found",
						Toast.LENGTH_SHORT).show();
			}

			// link choice dialog; it is built but not shown
			String test[] = {"Share with app link", "Share without app link"};
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, test);

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);

			dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (which == 0) {
						// abc with app url
						Intent shareIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						String shareText = "\n"
								+ messages.get(pager.getCurrentItem()).toString()
								+ "\n\n"
								+ context.getResources().getString(R.string.wwww)
								+ "\nhttps://play.google.com/store/apps/details?id="
								+ getPackageName();
						shareIntent.setPackage("com.whatsapp");
						if (shareIntent != null) {
							shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
							startActivity(Intent.createChooser(shareIntent,
									shareText));
						} else {
							Toast.makeText(context, "App not found",
									Toast.LENGTH_SHORT).show();
						}
					}
					if (which == 1) {
						//abc without app url
						Intent shareIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						String shareText = "\n"
								+ messages.get(pager.getCurrentItem())
								.toString();
						shareIntent.setPackage("com.whatsapp");
						if (shareIntent != null)
						{
							shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
							startActivity(Intent.createChooser(shareIntent,
									shareText));
						} else {
							Toast.makeText(context, "App not found",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			});

			AlertDialog alertDialog = dialog.create();
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			WindowManager.LayoutParams wmlp = alertDialog.getWindow()
					.getAttributes();
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			wmlp.x = screenWidth / 4;
			wmlp.y = (int) (screenHeight / 7.5);
			alertDialog.setCancelable(true);
			alertDialog.setCanceledOnTouchOutside(true);
		}
	}

	/**
	 * Reads the favourite state the same way onCreate does, then flips it. A row with favorite '0'
	 * is set to '1' and the icon becomes fav; otherwise rows with favorite '1' are set to '0' and
	 * the icon becomes unfav. It uses msgNo, so it acts on the entry that onPageSelected or
	 * onCreate last set.
	 */
	private void toggleFavourite()
	{
		String selectQueryForFavourites = "SELECT * FROM "
				+ tableNames[sectionIndex] + " WHERE msgno='" + msgNo
				+ "' AND favorite='0'";

		Cursor cursor = dbHelper.database.rawQuery(
				selectQueryForFavourites, null);

		if (cursor.getCount() >= 1) // message not in favourites
		{
			favouriteButton.setImageResource(R.drawable.fav);

			// The extra favorite condition limits each update to rows still in the old state.
			String query = "UPDATE " + tableNames[sectionIndex] + " SET favorite='1' WHERE msgno='"
					+ msgNo + "' AND favorite='0'";
			ShayariStatusDatabaseHelper.database.execSQL(query);
			Toast.makeText(LastStatusShow2.this, getResources().getString(R.string.added),
					Toast.LENGTH_SHORT).show();
		}
		else
		{
			favouriteButton.setImageResource(R.drawable.unfav);

			String query = "UPDATE " + tableNames[sectionIndex] + " SET favorite='0' WHERE msgno='"
					+ msgNo + "' AND favorite='1'";
			ShayariStatusDatabaseHelper.database.execSQL(query);
			Toast.makeText(LastStatusShow2.this, getResources().getString(R.string.rremovedd),
					Toast.LENGTH_SHORT).show();
		}
		cursor.close();
	}

	/**
	 * Set in onCreate; copy and share read the entry through pager.getCurrentItem, not through
	 * currentPosition.
	 */
	ViewPager pager;
	CardPagerAdapter pagerAdapter;
	private ArrayList<String> messages = new ArrayList<String>();
	private ArrayList<String> messageNos = new ArrayList<String>();

	int screenWidth;
	int screenHeight;

	/**
	 * Copies the on-screen entry, with leading and trailing whitespace trimmed, through the
	 * clipboard's setText call.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void copyCurrentText() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		clipboard.setText(messages.get(pager.getCurrentItem()).toString()
				.trim());
		Toast.makeText(LastStatusShow2.this,
				getResources().getString(R.string.datacopied), Toast.LENGTH_SHORT).show();
	}


	/**
	 * Tries to show an interstitial before leaving; showInterstitialAd drops any exception, so
	 * leaving still goes ahead.
	 */
	@Override
	public void onBackPressed()
	{
		showInterstitialAd();
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.rateme, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// abc holds the result: true for the two handled items, otherwise whatever the superclass
		// returns.
		boolean abc=true;
		switch (item.getItemId())
		{
			// onBackPressed already tries an ad and goes back; finish is then called as well.
			case android.R.id.home:
				onBackPressed();
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
				LastStatusShow2.this.finish();
				break;

			case R.id.ratemee:
				showRateDialog();
				break;
			default:
				abc = super.onOptionsItemSelected(item);
		}
		return abc;
	}

	/**
	 * Yes opens the store page through the market scheme and falls back to the web page when no
	 * activity handles that intent; No only dismisses.
	 */
	private void showRateDialog()
	{
		final AlertDialog rateDialog =new AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
				.create();

		rateDialog.setTitle(getResources().getString(R.string.ratetitle));
		rateDialog.setMessage(getResources().getString(R.string.ratemsg));
		rateDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.yes),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				rateDialog.dismiss();
				String appPackageName = getPackageName(); // package name of the app
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}
			}});
		rateDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				rateDialog.dismiss();
			}});

		rateDialog.show();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	/**
	 * Shows the stored interstitial only when it exists and has loaded; otherwise it starts a
	 * Facebook interstitial that shows itself once loaded. Any exception is dropped here.
	 */
	private void showInterstitialAd()
	{
		try
		{
			if ((interstitialAd != null) && (interstitialAd.isLoaded()))
			{
				interstitialAd.show();
			}
			else
			{
				loadFacebookInterstitial(context);
			}
		}
		catch (Exception e) {}
	}

	// shows the Facebook interstitial as soon as it has loaded
	public void loadFacebookInterstitial(Context context)
	{
		// The local ad shows itself from onAdLoaded; onError does nothing, so a failed load shows
		// nothing and no error is reported.
		try
		{
			final status.shayri.hindi.ramajan.InterstitialAd fbInterstitial = new status.shayri.hindi.ramajan.InterstitialAd(context, StatusApplication.facebookInterstitialId.toString().trim());
			fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener()
			{
				@Override
				public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error)
				{
				}

				@Override
				public void onAdLoaded(com.facebook.ads.Ad ad)
				{
					fbInterstitial.show();
				}

				@Override
				public void onAdClicked(com.facebook.ads.Ad ad)
				{
				}

				@Override
				public void onLoggingImpression(com.facebook.ads.Ad ad)
				{
				}

				@Override
				public void onInterstitialDisplayed(com.facebook.ads.Ad ad)
				{
				}

				@Override
				public void onInterstitialDismissed(com.facebook.ads.Ad ad)
				{
				}
			});
			fbInterstitial.loadAd();
		}
		catch (Exception e) {}

	}

	/**
	 * Creates a new InterstitialAd on each call and replaces the previous one, loaded or not.
	 * The listener is attached after loadAd.
	 */
	private void loadInterstitialAd()
	{
		try
		{
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(StatusApplication.admobInterstitialId);

			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd.loadAd(adRequest);

			interstitialAd.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
				}

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
				}
			});
		}
		catch (Exception e) {}
	}

	/**
	 * Adds the banner to the container before it loads. The container is made visible when the
	 * banner loads, and a failed load puts a Facebook banner into the same container.
	 */
	public void loadBannerAd(final RelativeLayout container , final Context context , String bannerId)
	{
		final BannerAdView adView = new BannerAdView(context);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(bannerId);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		container.addView(adView);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				container.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				// fall back to a Facebook banner
				loadFacebookBanner(container ,context);
			}
		});
	}

	/**
	 * Adds the banner to the container at once and makes the container visible when the banner
	 * loads; load errors are ignored and any exception is dropped.
	 */
	public void loadFacebookBanner(final RelativeLayout container , final Context context)
	{
		try
		{
			com.facebook.ads.AdView facebookBanner = new com.facebook.ads.AdView(context, StatusApplication.facebookBannerId.toString().trim(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			container.addView(facebookBanner);

			facebookBanner.setAdListener(new status.shayri.hindi.ramajan.AdListener() {
				@Override
				public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error)
				{
				}

				@Override
				public void onAdLoaded(com.facebook.ads.Ad ad)
				{
					container.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdClicked(com.facebook.ads.Ad ad)
				{
				}

				@Override
				public void onLoggingImpression(com.facebook.ads.Ad ad)
				{
				}
			});

			facebookBanner.loadAd();
		}
		catch (Exception e) {}
	}

	/**
	 * No active network gives false; a network that is still connecting counts as available.
	 */
	public boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

}
