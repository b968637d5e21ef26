/*
 * Activity that lists the statuses of one category, read from a bundled SQLite database, with the
 * category number and heading taken from the launching intent. onCreate shows Facebook ads when
 * the stored ad choice is 0 and a network is up, shows the update dialog if SplashScreen_Sub
 * flagged an update, and then loads the list. Each Facebook ad falls back to its AdMob counterpart
 * from onError. Tapping a row opens LastStatusShow2 with the tapped text, its index and both full
 * lists.
 */
package status.shayri.hindi.ramajan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public class Status_list extends BaseActivity {

	ListView statusListView;
	ArrayList<String> statusTexts = new ArrayList<String>();
	/**
	 * Holds column 1 of each row, kept parallel to statusTexts so one index refers to the same row
	 * in both lists.
	 */
	ArrayList<String> statusNumbers = new ArrayList<String>();
	int msgPosition;
	String heading;
	/**
	 * Status number of the first row, parsed as an int and passed on to LastStatusShow2.
	 */
	int firstStatusNo;
	Context context = this;
	ShayariStatusDatabaseHelper dbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_listdisplay);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		statusListView = (ListView) findViewById(R.id.listView1);
		// Ad choice 0 loads Facebook ads when online; choice 1 adds no ads here.
		if (SharedPrefsHelper.getWhichAdvertise(context) == 0) 
		{
			
			if (isNetworkAvailable()) 
			{
				RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.mainLayout1);
				loadFacebookBanner(layout1, context);
				loadFacebookInterstitial(context);
			}
		} 
		else if (SharedPrefsHelper.getWhichAdvertise(context) == 1) 
		{

		}

		if (SplashScreen_Sub.updateAvailable) 
		{
			SplashScreen_Sub.showUpdateDialog(context);
		}
		
		// Any failure while loading, such as missing extras or a category with no rows, is
		// swallowed and leaves the list empty.
		try 
		{
			loadStatuses();
		} catch (Exception e) {}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.shareapp, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval = true;
		switch (item.getItemId()) {
		case R.id.shareapp:
			showShareDialog();
			break;

		// Home goes back with the left-to-right slide animation and finishes the activity.
		case android.R.id.home:
			onBackPressed();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			finish();
			break;
		default:
			retval = super.onOptionsItemSelected(item);
			break;
		}
		return retval;
	}

	/**
	 * Yes builds a plain-text share message from three string resources and this app's store link,
	 * then opens a chooser; No only dismisses the dialog.
	 */
	private void showShareDialog() {
		final AlertDialog ad = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle).create();
		ad.setTitle(getResources().getString(R.string.sharetitle));
		ad.setMessage(getResources().getString(R.string.sharemsgmain));
		ad.setButton(getResources().getString(R.string.yes),new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				ad.dismiss();
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				String shareText = "\n" + context.getResources().getString(R.string.wwww) + "\n"
						+ context.getResources().getString(R.string.sharemsg) + "\n"
						+ context.getResources().getString(R.string.sharemsg1) + "\n\n";
				shareText = shareText + "https://play.google.com/store/apps/details?id=" + getPackageName();
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareText);
				startActivity(Intent.createChooser(shareIntent, "Choose One"));
			}
		});
		ad.setButton2(getResources().getString(R.string.no),new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				ad.dismiss();
			}
		});
		ad.show();

	}

	/**
	 * Reads the category number and heading from the intent extras, prepares and opens the
	 * database through ShayariStatusDatabaseHelper, and collects every row whose catno matches.
	 */
	private void loadStatuses() {
		Intent i = getIntent();
		msgPosition = i.getExtras().getInt("MSG POSITION");
		heading = i.getExtras().getString("HEADING");
		getSupportActionBar().setTitle(heading);
		SharedPrefsHelper.setString(context, heading);
		String tempNumbers;
		String tempString;

		dbHelper = new ShayariStatusDatabaseHelper(this);
		try {
			// An IOException during preparation is only logged, and openDatabase still runs.
			dbHelper.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbHelper.openDatabase();
		// The open database is reached through the helper's static field, so openDatabase has to
		// run before this line.
		SQLiteDatabase database = ShayariStatusDatabaseHelper.database;

		// The category number is compared as quoted text, for example catno='3' for position 3.
		String str = "SELECT * FROM hindi_status_all WHERE catno='"
				+ msgPosition + "'";

		Cursor cursor = database.rawQuery(str, null);

		// Column 1 goes to statusNumbers and column 2 to statusTexts, so the two lists stay
		// aligned by index.
		while (cursor.moveToNext()) {
			tempNumbers = cursor.getString(1);
			statusNumbers.add(tempNumbers);
			tempString = cursor.getString(2);
			statusTexts.add(tempString);
		}
		cursor.close();
		 // Throws when the category has no rows or its first number is not an integer, which stops
		 // loading before the adapter is set.
		 firstStatusNo = Integer.parseInt(statusNumbers.get(0));
		StatusListAdapter adapter = new StatusListAdapter(this, statusTexts);
		statusListView.setAdapter(adapter);
		statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int itemPosition, long id) {
				Intent i = new Intent(Status_list.this,LastStatusShow2.class);
				i.putExtra("item exact", statusTexts.get(itemPosition));
				i.putExtra("MSG POSITION", itemPosition);
				i.putExtra("WHOLELIST", statusTexts);
				i.putExtra("WHOLELISTWITHSTATUSNO", statusNumbers);
				i.putExtra("favouritemachw", 0);
				i.putExtra("favouriteni matakute", firstStatusNo);
				i.putExtra("whichhopen", 2);
				startActivity(i);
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
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Builds an AdMob banner for the given unit id and adds it to layout before the load finishes;
	 * layout becomes visible once an ad arrives, and a failed load leaves it unchanged.
	 */
	public void loadBannerAd(final RelativeLayout layout, Context context,String bannerId) {
		BannerAdView mBannerAdView = new BannerAdView(context);
		mBannerAdView.setAdSize(AdSize.BANNER);
		mBannerAdView.setAdUnitId(bannerId);
		AdRequest request = new AdRequest.Builder().build();
		mBannerAdView.loadAd(request);
		layout.addView(mBannerAdView);
		mBannerAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				layout.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
	}

	/**
	 * Loads an AdMob interstitial and shows it as soon as it loads; load failures and exceptions
	 * are ignored, with no further fallback.
	 */
	public void loadAdmobInterstitial(Context context, String interstitialId) 
	{
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			final InterstitialAd interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(interstitialId);
			interstitialAd.loadAd(adRequest);

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
				}

				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}

			});
		} catch (Exception e) {
		}

	}

	// Facebook banner first; on error falls back to the AdMob banner
	public void loadFacebookBanner(final RelativeLayout layout, final Context context) {
		try {
			com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context,StatusApplication.facebookBannerId.toString().trim(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			layout.addView(adView);
			adView.setAdListener(new status.shayri.hindi.ramajan.AdListener() {

				@Override
				public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
					// The AdMob banner is added to the same layout that already holds the Facebook
					// view.
					loadBannerAd(layout, Status_list.this.context,StatusApplication.admobBannerId);
				}

				@Override
				public void onAdLoaded(com.facebook.ads.Ad ad) {
					 layout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdClicked(com.facebook.ads.Ad ad) {
				}

				@Override
				public void onLoggingImpression(com.facebook.ads.Ad ad) {
				}

			});
			adView.loadAd();
		} catch (Exception e) {
		}

	}

	// Facebook interstitial first; on error falls back to the AdMob interstitial
	public void loadFacebookInterstitial(final Context context) 
	{
		try 
		{
			final status.shayri.hindi.ramajan.InterstitialAd interstitialAd = new status.shayri.hindi.ramajan.InterstitialAd(context,StatusApplication.facebookInterstitialId.toString().trim());
			interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {

				@Override
				public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
					// The AdMob interstitial is tried once with the trimmed AdMob id.
					loadAdmobInterstitial(context,StatusApplication.admobInterstitialId.toString().trim());
				}

				@Override
				public void onAdLoaded(com.facebook.ads.Ad ad) {
					// The ad is shown as soon as it loads, so it appears over this screen shortly
					// after the screen opens.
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
		} catch (Exception e) {
		}

	}

	/**
	 * True only when an active network exists and is connected or connecting.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		boolean a = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
		return a;
	}
}
