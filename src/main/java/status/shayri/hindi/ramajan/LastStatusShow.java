/*
 * Shows one message at a time from a list passed in by the launching screen, in a swipeable pager
 * with previous, next and random controls, a counter, and favourite, copy and share actions.
 * onCreate reads the message list, the parallel list of message numbers, the start position and a
 * section index from the intent extras, opens the database, and wires every control to onClick.
 * onPageSelected and the button handlers share currentPosition and messageNo, which drive the
 * counter, the edge buttons and the favourite icon. A counter kept in SharedPrefsHelper and
 * stepped by navigation decides when an interstitial ad is shown, with a second ad network as
 * fallback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Activity that is its own click listener: every button set up in onCreate routes to the single
 * onClick below, which tells them apart by reference comparison.
 */
public class LastStatusShow extends BaseActivity implements View.OnClickListener
{

	/**
	 * Kept so anonymous listeners and helper calls can pass the activity as a Context without
	 * qualifying this.
	 */
	Context context=this;
	/**
	 * Compared with equality against the stored navigation count: from a count of 0, eighteen
	 * counted events raise it to 18 and the nineteenth shows an ad and resets to 0. Both onClick
	 * and onPageSelected step this same counter.
	 */
	int adInterval = 18;
	FloatingActionButton shareButton, favouriteButton, copyWhatsappButton, whatsappShareButton;
	/**
	 * currentPosition mirrors the pager's index, messageNo is the parsed number of that message,
	 * and sectionIndex picks the table in tableNames.
	 */
	int currentPosition ,messageNo, screenWidth, favouriteIndex, screenHeight, sectionIndex;	
	TextView counterText, headlineText;
	Button prevButton, randomButton, nextButton, copyButton;
	ViewPager pager;
	CardPagerAdapter pagerAdapter;
	AllStatusDatabaseHelper dbHelper;
	/**
	 * Indexed by sectionIndex from the "whichhopen" extra, so that extra has to be 0 to 3 or the
	 * favourite queries throw ArrayIndexOutOfBoundsException.
	 */
	private String[] tableNames = {"shayari_all","sms_all",
			"hindi_status_all",
			"jokes_all"};	
	/**
	 * Parallel to messageNumbers: entry i of each describes the same message, and both are
	 * replaced by the intent extras in onCreate.
	 */
	private ArrayList<String> messages = new ArrayList<String>();
	private ArrayList<String> messageNumbers = new ArrayList<String>();
	InterstitialAd interstitialAd;
	@Override
	public void onCreate(Bundle savedInstanceState) {



		// The launching intent has to carry extras; getExtras() is dereferenced directly, and a
		// missing int key reads as 0.
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();


		int favPos = intent.getExtras().getInt("favouritemachw");

		if(favPos==0)
		{
			setContentView(R.layout.last_status_show);
		}
		else

		{
			setContentView(R.layout.last_status_showfav);
			SharedPrefsHelper.setString(context,"Favourite Section");
		}
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);


		//for getting screen height and width
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Ads load only when the stored choice is 0 and a network is reported; for choice 1
		// nothing happens here.
		if(SharedPrefsHelper.getWhichAdvertise(context)==0)
		{
			if (isNetworkAvailable()) {
				loadAdmobBanner((RelativeLayout) findViewById(R.id.mainLayout), context,StatusApplication.admobBannerId);
				loadInterstitialAd();
			}
		}
		else if(SharedPrefsHelper.getWhichAdvertise(context)==1)
		{
		}

		if(SplashScreen_Sub.updateAvailable)
		{
			SplashScreen_Sub.showUpdateDialog(context);
		}

		//initialize the items
		headlineText = (TextView)findViewById(R.id.headline1);
		// Selected state lets a marquee-ellipsized TextView scroll its text.
		headlineText.setSelected(true);
		counterText = (TextView)findViewById(R.id.counter);
		prevButton = (Button)findViewById(R.id.prev);
		copyButton = (Button)findViewById(R.id.copy);
		nextButton = (Button)findViewById(R.id.next);
		randomButton = (Button)findViewById(R.id.button1);
		favouriteButton = (FloatingActionButton)findViewById(R.id.favourite);
		shareButton = (FloatingActionButton)findViewById(R.id.btnshare);
		whatsappShareButton = (FloatingActionButton)findViewById(R.id.whatsappshare);
		copyWhatsappButton = (FloatingActionButton)findViewById(R.id.copy_whatsapp);


		//set button backgrounds and the favourite icon
		shareButton.setBackgroundResource(R.drawable.share);
		favouriteButton.setImageResource(R.drawable.fav);
		whatsappShareButton.setBackgroundResource(R.drawable.whatsapp);
		copyWhatsappButton.setBackgroundResource(R.drawable.copy_whatsapp);
		
		
		//initialize the database
				dbHelper = new AllStatusDatabaseHelper(this);
				// A failed prepareDatabase is only printed; openDatabase still runs afterwards.
				try {
					dbHelper.prepareDatabase();
				} catch(IOException e) {
					e.printStackTrace();
				}
				dbHelper.openDatabase();
		
				//get the extras from intent
				messages = intent.getExtras().getStringArrayList("WHOLELIST");
				messageNumbers = intent.getExtras().getStringArrayList("WHOLELISTWITHSTATUSNO");
            getSupportActionBar().setTitle(SharedPrefsHelper.getString(context));
				// Must be a valid index into both lists, because messages.get and
				// messageNumbers.get below throw otherwise.
				int position = intent.getExtras().getInt("MSG POSITION");
				sectionIndex = intent.getExtras().getInt("whichhopen");
				
				favouriteIndex = intent.getExtras().getInt("favouriteni matakute");
				
				//set intial values
				pager = (ViewPager) findViewById(R.id.pager);
				pagerAdapter = new CardPagerAdapter(this, messages);
				pager.setAdapter(pagerAdapter);
				// The page listener is attached only further down, so this jump fires no callback
				// and the header, counter and messageNo for the first page are filled in by hand
				// here.
				pager.setCurrentItem(position);
				// Counter is one-based: position 0 in a list of 25 reads "1/25".
				counterText.setText((position+1)+"/"+messages.size());
				Random random = new Random();
		            // Opaque colour (alpha 255) with each channel drawn from 0 to 255, picked anew
		            // on every page.
		            int color = Color.argb(
		                255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
		              headlineText.setTextColor(color);
		   headlineText.setText(" "+messages.get(position)+" ");
		   messageNo = Integer.parseInt(messageNumbers.get(position));

		   prevButton.setOnClickListener(this);
		   nextButton.setOnClickListener(this);
		   copyButton.setOnClickListener(this);
		   randomButton.setOnClickListener(this);
              favouriteButton.setOnClickListener(this);
              shareButton.setOnClickListener(this);
              whatsappShareButton.setOnClickListener(this);
              copyWhatsappButton.setOnClickListener(this);
		   currentPosition = position;

          // With a single message both checks hold and both edge buttons are hidden.
          if(currentPosition >= messages.size()-1){
                  	nextButton.setVisibility(View.INVISIBLE);
                  }
                  if(currentPosition <= 0){
                  	prevButton.setVisibility(View.INVISIBLE);
                  }

		   
		 //for favourite button checking
		   Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM "
					+ tableNames[sectionIndex]
					+ " WHERE msgno='"
					+ messageNo
					+ "' AND favorite='0'", null);

			if (cursor.getCount() >= 1)
			{
				favouriteButton.setImageResource(R.drawable.unfav);
			}
			else
			{
				favouriteButton.setImageResource(R.drawable.fav);
			}
			cursor.close();
		   //on page change set initial values
		   pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					
					// Runs for swipes and for programmatic jumps from onClick, keeping the header,
					// ad counter, counter text, messageNo, currentPosition, edge buttons and
					// favourite icon in step with the page shown.
					@Override
					public void onPageSelected(final int position) {

						
						Random random = new Random();
						int color = Color.argb(
								255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
						headlineText.setTextColor(color);
						// Header text comes from the pager's current item, while the counter and
						// messageNo below come from the position argument.
						headlineText.setText(" "+messages.get(pager.getCurrentItem())+" ");

						if (SharedPrefsHelper.getCountRrr(context) == adInterval)
						{
							showInterstitialAd();
							loadInterstitialAd();
							SharedPrefsHelper.setCountRrr(context,0);
						}
						else
						{
							SharedPrefsHelper.setCountRrr(context,SharedPrefsHelper.getCountRrr(context)+1);
						}

						counterText.setText((position+1)+"/"+messages.size());
						// messageNumbers entries must parse as integers, or NumberFormatException
						// is thrown here.
						messageNo = Integer.parseInt(messageNumbers.get(position));		
						currentPosition = position;
						if(currentPosition >= messages.size()-1){
                          	nextButton.setVisibility(View.INVISIBLE);
                          }else{
                         	 nextButton.setVisibility(View.VISIBLE);
                          }
                          if(currentPosition <= 0){
                        	  // Reached only at index 0, so this keeps the pager on the first
                        	  // page.
                        	  pager.setCurrentItem(0);
                          	prevButton.setVisibility(View.INVISIBLE);
                          }else{
                         	 prevButton.setVisibility(View.VISIBLE);
                          }

						//for favourites button change on every page change
						Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM "
								+ tableNames[sectionIndex]
								+ " WHERE msgno='"
								+ messageNo
								+ "' AND favorite='0'", null);

						if (cursor.getCount() >= 1)
						{
							favouriteButton.setImageResource(R.drawable.unfav);
						}
						else
						{
							favouriteButton.setImageResource(R.drawable.fav);
						}
						cursor.close();

					}
					
					// Scroll progress and scroll state are not used; only the selected page
					// matters.
					@Override
					public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
					
						
					}
					
					@Override
					public void onPageScrollStateChanged(int state) {
						
						
					}
				});
		   
	}

	/**
	 * The checks are separate ifs rather than else-ifs; because a view equals at most one button,
	 * one branch runs per click.
	 */
	@Override
	public void onClick(View v) {

		if (v == nextButton)
		{
			if (SharedPrefsHelper.getCountRrr(context) == adInterval)
			{
				showInterstitialAd();
				loadInterstitialAd();
				SharedPrefsHelper.setCountRrr(context,0);
			}
			else
			{
				SharedPrefsHelper.setCountRrr(context,SharedPrefsHelper.getCountRrr(context)+1);
			}

			prevButton.setVisibility(View.VISIBLE);
				// At the last index the pager is held there and Next is hidden; otherwise the
				// index advances, and the jump also triggers onPageSelected.
				if(currentPosition >= messages.size()-1)
				{
					pager.setCurrentItem(messages.size()-1);
					nextButton.setVisibility(View.INVISIBLE);
				}
				else
				{
					currentPosition = currentPosition +1;
			  		pager.setCurrentItem(currentPosition);
					if(currentPosition >= messages.size()-1)
					{
						nextButton.setVisibility(View.INVISIBLE);
					}
				}
			}
			
			// Mirror of the Next branch: steps the ad counter, re-shows Next, and moves back one
			// page or stays on page 0.
			if(v == prevButton)
			{
				if (SharedPrefsHelper.getCountRrr(context) == adInterval)
				{
					showInterstitialAd();
					loadInterstitialAd();
					SharedPrefsHelper.setCountRrr(context,0);
				}
				else
				{
					SharedPrefsHelper.setCountRrr(context,SharedPrefsHelper.getCountRrr(context)+1);
				}
				nextButton.setVisibility(View.VISIBLE);
				if(currentPosition <= 0)
				{
					pager.setCurrentItem(0);
					prevButton.setVisibility(View.INVISIBLE);
				}
				else
				{
					currentPosition = currentPosition -1;
			  		pager.setCurrentItem(currentPosition);
					if(currentPosition <= 0)
					{
						prevButton.setVisibility(View.INVISIBLE);
					}
				}	
			}
			
			if(v == copyButton){ copyMessage(); }
			
			if(v == favouriteButton){ toggleFavourite(); }
			
			// nextInt(size) yields 0 to size-1; with 10 messages the result is 0 to 9, and the
			// zero min adds nothing. An empty list makes nextInt throw IllegalArgumentException.
			// Landing on a new page updates currentPosition through onPageSelected.
			if(v==randomButton)
			{
				int min = 0;
				int max = messages.size();
				Random r = new Random();
				int randomPosition = r.nextInt(max - min) + min;
				pager.setCurrentItem(randomPosition);
			}
			
			// Sends the message plus the R.string.wwww text and a store link built from the
			// package name, aimed at one fixed package; the chooser title is the share text
			// itself.
			if(v==copyWhatsappButton)
			{
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			String shareBody = "\n"+messages.get(pager.getCurrentItem()).toString()+"\n\n"+context.getResources().getString(R.string.wwww)+"\nhttps://play.google.com/store/apps/details?id="+getPackageName();
			shareIntent.setPackage("com.whatsapp");
			if (shareIntent != null) {
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(shareIntent, shareBody));
			}
			else
			{
				Toast.makeText(context,"App not found",Toast.LENGTH_SHORT).show();
			}
			}

			// Opens a plain-text chooser with the message alone right away, then builds a two-item
			// list dialog where choice 0 adds the app text and store link and choice 1 sends the
			// message alone.
			if(v==shareButton)
			{

				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, "\n"+messages.get(pager.getCurrentItem()).toString());
				startActivity(Intent.createChooser(shareIntent, "Choose One"));


				String[] arrayGender = new String[] {
						"Share with app link",
						"Share without app link",
				};

				ArrayAdapter<String> arrayGenderAdapter = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item,arrayGender);
				AlertDialog.Builder builder = new AlertDialog.Builder(LastStatusShow.this);
				builder.setAdapter(arrayGenderAdapter, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{


						if(which==0)
						{
							Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
							shareIntent.setType("text/plain");
							// Same body layout as the copyWhatsapp branch: newline, message, blank
							// line, R.string.wwww text, then the store link.
							String shareBody = "\n"+messages.get(pager.getCurrentItem()).toString()+"\n\n"+context.getResources().getString(R.string.wwww)+"\nhttps://play.google.com/store/apps/details?id="+getPackageName();
							shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
							startActivity(Intent.createChooser(shareIntent, "Choose One"));

						}

						if(which==1)
						{
							Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
							shareIntent.setType("text/plain");
							shareIntent.putExtra(Intent.EXTRA_TEXT, "\n"+messages.get(pager.getCurrentItem()).toString());
							startActivity(Intent.createChooser(shareIntent, "Choose One"));
						}


					}
				});
				AlertDialog dialog = builder.create();
				// Title feature is requested before the dialog is shown, as the window API
				// requires.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				//Set position of AlertDialog
				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				// Places the dialog relative to the top-left corner: on a 1080x1920 screen x is
				// 1080/4 = 270 and y is (int)(1920/7.5) = 256 pixels.
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.x = screenWidth/4;   //x position
				wmlp.y = (int)(screenHeight/7.5);   //y position
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
			}

			// Sends the bare message to the fixed package at once, then builds the same two-choice
			// list as the Share branch, with both choices also aimed at that package.
			if(v==whatsappShareButton)
			{
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				String shareBody = "\n"+messages.get(pager.getCurrentItem()).toString();
				shareIntent.setPackage("com.whatsapp");
				if (shareIntent != null) {
					shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(shareIntent, shareBody));
				}
				else
				{
					Toast.makeText(context,"App not found",Toast.LENGTH_SHORT).show();
				}



				String[] arrayGender = new String[] {
						"Share with app link",
						"Share without app link",
				};

				ArrayAdapter<String> arrayGenderAdapter = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item,arrayGender);
				AlertDialog.Builder builder = new AlertDialog.Builder(LastStatusShow.this);
				builder.setAdapter(arrayGenderAdapter, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{


						if(which==0)
						{
							Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
							shareIntent.setType("text/plain");
							String shareBody = "\n"+messages.get(pager.getCurrentItem()).toString()+"\n\n"+context.getResources().getString(R.string.wwww)+"\nhttps://play.google.com/store/apps/details?id="+getPackageName();
							shareIntent.setPackage("com.whatsapp");
							if (shareIntent != null) {
								shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
								startActivity(Intent.createChooser(shareIntent, shareBody));
							}
							else
							{
								Toast.makeText(context,"App not found",Toast.LENGTH_SHORT).show();
							}

						}

						if(which==1)
						{
							Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
							shareIntent.setType("text/plain");

							String shareBody = "\n"+messages.get(pager.getCurrentItem()).toString();
							shareIntent.setPackage("com.whatsapp");
							if (shareIntent != null) {
								shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
								startActivity(Intent.createChooser(shareIntent, shareBody));
							}
							else
							{
								Toast.makeText(context,"App not found",Toast.LENGTH_SHORT).show();
							}
						}


					}
				});
				AlertDialog dialog = builder.create();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				//Set position of AlertDialog
				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.LEFT;
				wmlp.x = screenWidth/4;   //x position
				wmlp.y = (int)(screenHeight/7.5);   //y position
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
			}
			
		}
	/**
	 * Flips the favourite flag of the current message in the section's table. If a row with
	 * favorite='0' exists it is set to '1' and the icon shows fav; otherwise any '1' rows are set
	 * back to '0', the icon shows unfav and the removed toast appears even when no row matched.
	 */
	private void toggleFavourite() {
		Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM "
				+ tableNames[sectionIndex]
				+ " WHERE msgno='"
				+ messageNo
				+ "' AND favorite='0'", null);

		if (cursor.getCount() >= 1) {
			favouriteButton.setImageResource(R.drawable.fav);
			// The WHERE repeats the favorite='0' condition so only rows in the state just checked
			// are changed.
			dbHelper.database.execSQL("UPDATE "
					+ tableNames[sectionIndex]
					+ " SET favorite='1' WHERE msgno='"
					+ messageNo
					+ "'" + " AND favorite='0'"); 

			Toast.makeText(
					this,getResources().getString(R.string.added),
					Toast.LENGTH_SHORT).show();

		} else {

			favouriteButton.setImageResource(R.drawable.unfav);

			dbHelper.database.execSQL("UPDATE "
					+ tableNames[sectionIndex]
					+ " SET favorite='0' WHERE msgno='"
					+ messageNo
					+ "'" + " AND favorite='1'"); 

			Toast.makeText(
					this,getResources().getString(R.string.rremovedd),
					Toast.LENGTH_SHORT).show();

		}
		cursor.close();
	
	}
	
	/**
	 * Copies the current page's text with surrounding whitespace trimmed, so the leading and
	 * trailing spaces used in the header and share bodies are not copied.
	 */
	@SuppressLint("NewApi") 
	private void copyMessage(){
        	ClipboardManager clipboard = 
        	(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
        	clipboard.setText(messages.get(pager.getCurrentItem()).toString().trim());
        Toast.makeText(this,getResources().getString(R.string.datacopied),
					Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onBackPressed() { 
		// An ad is shown, or the fallback is started, before the activity finishes, then the
		// reverse slide animation replaces the default exit.
		showInterstitialAd();
			super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
		}
		
	//for homeup indicator

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rateme, menu);

		// Adds the R.menu.rateme entries, whose ratemee item is handled in onOptionsItemSelected.
		return super.onCreateOptionsMenu(menu);
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				// Up goes through onBackPressed, so leaving this way also shows an ad and plays
				// the reverse slide.
				onBackPressed();
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
				finish();
				return true;
			case R.id.ratemee:


				// Rating is offered through a confirmation dialog rather than opening the store
				// directly.
				showRateDialog();
				return true;


		}
		return super.onOptionsItemSelected(item);
	}



	private void showRateDialog() {
		// Built from the MyAlertDialogStyle theme; setButton and setButton2 attach the positive
		// and negative actions.
		final AlertDialog dialog = new AlertDialog.Builder(LastStatusShow.this,R.style.MyAlertDialogStyle).create();

		dialog.setTitle(getResources().getString(R.string.ratetitle));
		dialog.setMessage(getResources().getString(R.string.ratemsg));

		dialog.setButton(getResources().getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						final String appName = getPackageName();
						// The market: scheme is tried first; if no app handles it,
						// ActivityNotFoundException falls back to the web store page for the same
						// package name.
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=" + appName)));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ appName)));
						}
					}
				});

		dialog.setButton2(getResources().getString(R.string.no),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}



	
	/**
	 * These lifecycle overrides only call the superclass and add no behaviour.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	/**
	 * Shows the preloaded interstitial when ready; otherwise starts a fallback load that shows
	 * itself when loaded. Any exception is swallowed so navigation is never interrupted by ad
	 * code.
	 */
	private void showInterstitialAd() {

		try {
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			else
			{
				loadFacebookInterstitial(context);
			}
		} catch(Exception ex) {}

	}


	/**
	 * Each call builds a new interstitial that shows as soon as onAdLoaded fires, so the fallback
	 * ad appears some time after the call returns; errors in loading are ignored.
	 */
	public void loadFacebookInterstitial(Context ctx) {

		try {

			final status.shayri.hindi.ramajan.InterstitialAd interstitial = new status.shayri.hindi.ramajan.InterstitialAd(ctx,StatusApplication.facebookInterstitialId.toString().trim());

			interstitial.setAdListener(new com.facebook.ads.InterstitialAdListener(){

				@Override
				public void onAdLoaded(com.facebook.ads.Ad ad) {
					interstitial.show();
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

				@Override
				public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
				}

			});

			interstitial.loadAd();
		} catch(Exception ex) {}
	}

	/**
	 * Replaces the field with a fresh instance and starts loading, so showInterstitialAd only
	 * finds isLoaded true once this request completes; exceptions are swallowed.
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
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			}); 

		} catch(Exception ex) {}
	}

	/**
	 * The banner view is added to the layout right away; the layout is made visible only when the
	 * ad loads, and a failed load hands the same layout to loadFacebookBanner.
	 */
	public void loadAdmobBanner(final RelativeLayout layout, final Context ctx, final String adId){

		BannerAdView adView = new BannerAdView(ctx);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adId);

		adView.loadAd(new AdRequest.Builder().build());
		layout.addView(adView);

		adView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				layout.setVisibility(View.VISIBLE);

				super.onAdLoaded();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				loadFacebookBanner(layout, ctx);
			}
		});
	}



	public void loadFacebookBanner(final RelativeLayout layout,Context ctx) {

		try {

			com.facebook.ads.AdView adView = new com.facebook.ads.AdView(ctx,StatusApplication.facebookBannerId.toString().trim(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);

			// The fallback banner is added alongside any earlier banner view in the same layout
			// and makes the layout visible on load.
			layout.addView(adView);
			adView.setAdListener(new status.shayri.hindi.ramajan.AdListener(){

				@Override
				public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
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

		} catch(Exception ex) {}
	}
	
	
	/**
	 * Returns true when an active network is connected or connecting; no active network gives
	 * false.
	 */
	public boolean isNetworkAvailable() {
		
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	  
	}
	
	
	
	
	
}
