/*
 * Splash activity that schedules a daily alarm on first use, shows a Facebook native ad and, when
 * online, fills a grid with app listings fetched from a remote service. FetchAppsTask builds a
 * request with RequestBuilder, decrypts the service address with AES, fetches JSON through
 * HttpClient on a background thread, and stores status, message, update and app-list data in
 * static fields. onPostExecute then binds appList to an AppGridAdapter whose taps open the store
 * page for the tapped item's link. Other activities read the static update fields through
 * showUpdateDialog, so what they see depends on whether this task has finished.
 */
package status.shayri.hindi.ramajan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen_Sub extends BaseActivity {

	private static String keyPartOne = "<KEY_PART_1>";
	private static String keyPartTwo = "<KEY_PART_2>";
	/**
	 * Key bytes for decrypt; the length that getBytes produces must be a valid AES key size (16,
	 * 24 or 32 bytes), or decrypt returns null.
	 */
	private static String secretKey = "This " + keyPartOne + keyPartTwo; 
	
	Context appContext = this;
    GridView gridView;
    View gridContainer;
    /**
     * Filled from result.status by FetchAppsTask; serverMessage is read from result.msg only when
     * a status is present.
     */
    public static String serverStatus = "";
    public static String serverMessage = "";
    JSONArray appInfoArray = null;
    public static String KEY_NAME = "app_name";
    public static String KEY_LINK = "app_link";
    public static String KEY_ICON = "app_icon";
    /**
     * Filled by the background task and read by the adapter and the grid's click listener;
     * setupGrid replaces it with a new empty list each time it runs while online.
     */
    public static ArrayList<HashMap<String, String>> appList;
    AppGridAdapter adapter;
    /**
     * Set by FetchAppsTask when the server's version string differs from this package's
     * versionName; Status_list checks it to decide whether to call showUpdateDialog.
     */
    public static boolean updateAvailable = false; 
    /**
     * Message text and package id that showUpdateDialog uses; both remain empty until a response
     * supplies version_desc and Update_Package.
     */
    public static String updateDescription = "";
    public static String updatePackage = "";
    Context activityContext = this;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_sub);
		
		// The alarm is scheduled only while the stored flag is 0; setting the flag to 1 keeps
		// later launches from scheduling it again.
		if(SharedPrefsHelper.getNewAlarm(appContext) == 0)
		{
			SampleAlarmReceiver alarmReceiver = new SampleAlarmReceiver();
			alarmReceiver.scheduleDailyAlarm(this);
			SharedPrefsHelper.setNewAlarm(appContext, 1);
		}
		loadNativeAd();
		setupGrid();

		// Continue starts MainActivity without finishing this activity, so pressing back returns
		// to the splash screen.
		Button continueBtn = (Button) findViewById(R.id.continuee);
		continueBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(SplashScreen_Sub.this,MainActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Requests a native ad for the configured id and builds its view only in onAdLoaded, so a load
	 * error leaves the nativeads layout empty.
	 */
	private void loadNativeAd() {
		final RelativeLayout nativeAdsLayout =(RelativeLayout) findViewById(R.id.nativeads);

		final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(this,StatusApplication.facebookNativeId.toString().trim());
		nativeAd.setAdListener(new status.shayri.hindi.ramajan.AdListener() {

			@Override
			public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
			}

			@Override
			public void onAdLoaded(com.facebook.ads.Ad ad) {

				LayoutInflater inflater = LayoutInflater.from(SplashScreen_Sub.this);
				// Inflated with attachToRoot false and then added by hand, so the ad unit becomes
				// a child of nativeAdsLayout.
				LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit,nativeAdsLayout, false);
				nativeAdsLayout.addView(adView);

				ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
				MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
				TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
				TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
				Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

				nativeAdTitle.setText(nativeAd.getAdTitle());
				nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
				nativeAdBody.setText(nativeAd.getAdBody());
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

				com.facebook.ads.NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
				nativeAdMedia.setNativeAd(nativeAd);
				// The AdChoices container is looked up on the activity layout, not inside adView.
				LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
				com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(SplashScreen_Sub.this, nativeAd, true);
				adChoicesContainer.addView(adChoicesView);
				// Only the title and the call-to-action button are registered as clickable, with
				// nativeAdsLayout as the view whose interaction is tracked.
				List<View> clickableViews = new ArrayList<View>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);
				nativeAd.registerViewForInteraction(nativeAdsLayout, clickableViews);
			}

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {
			}

			@Override
			public void onLoggingImpression(com.facebook.ads.Ad ad) {
			}
		});
		nativeAd.loadAd();
	}

	/**
	 * Inflates the grid layout on every call, but starts FetchAppsTask and attaches the grid to
	 * addgrid only when a network is available; offline, nothing is added.
	 */
	private void setupGrid() {
		LayoutInflater gridInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gridContainer = gridInflater.inflate(R.layout.splash_gridview_layout, null);
        if(isNetworkAvailable())
        {
        	RelativeLayout layout = (RelativeLayout) findViewById(R.id.addgrid);
    		gridView = (GridView) gridContainer.findViewById(R.id.gridView1);
            
            try {
            	// appList has to exist before the task runs, because doInBackground adds to it and
            	// onPostExecute hands it to the adapter.
            	appList = new ArrayList<HashMap<String, String>>();
            	String pname = getApplicationContext().getPackageName();
            	FetchAppsTask fetchappstask = new FetchAppsTask("1",pname);
            	fetchappstask.execute();
            	// The grid is attached as soon as the task starts, so it stays empty until
            	// onPostExecute sets the adapter.
            	layout.addView(gridContainer);                            
            } catch (Exception e) {}
        }
	}

	
	/**
	 * Does the network fetch and JSON parsing off the main thread, then binds the grid on the main
	 * thread in onPostExecute.
	 */
	class FetchAppsTask extends AsyncTask <Void, Void, Void>
    {
        private String catId;
        private  String packageName;
        private FetchAppsTask(String catId,String packageName) {
            this.catId = catId;
            this.packageName = packageName;
            
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params)
        {

                // The request string is built from the category id and package name, then
                // URL-encoded as UTF-8 and sent as the str query parameter.
                String request = RequestBuilder.build(catId,packageName);
                String result;
				try {
					
					String serviceUrl = "";
					
					// The service address is stored encrypted and split across resources
					try
					{
						// The fixed Base64 prefix and the two resources are joined into one
						// string; decrypt Base64-decodes and AES-decrypts it as a whole.
						serviceUrl = "DtOCUJxINhg8B20CPC92XAxyIY/U+IMoA7ye6aiH1WhChXs+hrHD1Fkipcdvy2R\n" + getResources().getString(R.string.enc1) + getResources().getString(R.string.enc2);
						serviceUrl = decrypt(serviceUrl);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						serviceUrl = null;
					}
					
					result = HttpClient.get(serviceUrl + "str="+ URLEncoder.encode(request,"utf-8").toString());
				} catch (IOException e1) {
					e1.printStackTrace();
					// An I/O failure stores -1, which is not a JSON object, so the parse below
					// throws JSONException and no field is changed.
					result = "-1";
				}
                // A null result is only logged, and every static field keeps its earlier value.
                if (result != null)
                {
                	try 
                	{
                        JSONObject jsonObj = new JSONObject(result);
                        // All data sits under a result object, so a response without one changes
                        // nothing.
                        if(jsonObj.has("result"))
                        {
                        	JSONObject newObj = jsonObj.getJSONObject("result");
                        	if(newObj.has("status"))
                        	{
                        		serverStatus = newObj.getString("status");
                        		if(newObj.has("msg"))
                        		{
                        			serverMessage = newObj.getString("msg");
                        		}
                        	}
                        	
                        	if(newObj.has("version"))
                        	{
                        		try
                        		{
                        			// The installed versionName is compared with the server string
                        			// exactly: with 1.2 installed and 1.3 served, updateAvailable
                        			// becomes true, while the literal string null clears it.
                        			String currentVersion = activityContext.getPackageManager().getPackageInfo((activityContext.getPackageName()), 0 ).versionName;
                        			String serverVersion = newObj.getString("version").toString();
                        			Log.e("serverVersion", serverVersion);
                        			if(serverVersion.equals("null"))
                        			{
                        				updateAvailable = false;
                        			}
                        			else if(!currentVersion.equals(serverVersion))
                        			{
                        				Log.e("ffff", "ffff");
	                        			updateAvailable = true;
                        			}
                        			else
                        			{
                        				Log.e("vvvvv", "vvvvvv");
                        				updateAvailable = false;
                        			}
                        		}
	                        	catch(Exception e)
	                        	{
	                        		
	                        	}
                        	}
                        	if(newObj.has("version_desc"))
                        	{
                        		updateDescription = newObj.getString("version_desc");
                        	}
                        	if(newObj.has("Update_Package"))
                        	{
                        		updatePackage = newObj.getString("Update_Package");
                        	}
                        	
                            // getJSONArray throws if appinfo is missing; that ends parsing but
                            // keeps the status and version fields already set.
                            appInfoArray = newObj.getJSONArray("appinfo");
                            int count = 0;
                            while (count < appInfoArray.length()) 
                            {
                                JSONObject obj = appInfoArray.getJSONObject(count);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // Each entry has to carry app_name, app_link and app_icon; a
                                // missing key throws and stops the loop, and the entries already
                                // added stay in the list.
                                map.put(KEY_NAME, obj.getString(KEY_NAME));
                                map.put(KEY_LINK, obj.getString(KEY_LINK));
                                map.put(KEY_ICON, obj.getString(KEY_ICON));
                                appList.add(map);
                                
                                // The whole list is reshuffled after each add, so the order shown
                                // in the grid is random.
                                Collections.shuffle(appList);
                                count++;
                            }
                        }
                    } 
                	catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    Log.e("ServiceHandler", "Couldn't get any data from the url");
                }
                
                return null;
        }
        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            try
            {
            	// The adapter wraps the same appList object, so it shows whatever the task added;
            	// any exception raised while binding is swallowed.
            	adapter = new AppGridAdapter(SplashScreen_Sub.this, appList);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                	public void onItemClick(AdapterView<?> parent, android.view.View v, int position, long id) {
                		// The link value is used as a package id: the market URI is tried first,
                		// and the https store page is opened if no app handles it.
                		String packageurl = appList.get(position).get(KEY_LINK);
                		try 
                		{
                			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageurl)));
                		}
                		catch (android.content.ActivityNotFoundException anfe)
                		{
                			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageurl)));
                		}                                
                    }
                });
                		
            }
            catch(Exception e)
            {
            	
            }
        }
    }
	
	/**
	 * Grid adapter over the list of name, link and icon maps; each cell shows the name and loads
	 * the icon through Dispatcher.
	 */
	public class AppGridAdapter extends BaseAdapter {
	    Context context;
	    ArrayList<HashMap<String, String>> items ; 
	    LayoutInflater inflater;
	    HashMap<String, String> currentItem = new HashMap<String, String>();

	    public AppGridAdapter(Context context, ArrayList<HashMap<String, String>> listings) {
	        this.context = context;
	        items = listings;
	        
	    }

	    @Override
	    public int getCount() {
	        return items.size();
	    }
	    @Override
	    public Object getItem(int i) {
	        return null;
	    }
	    @Override
	    public long getItemId(int i) {
	        return 0;
	    }
	    @Override
	    public View getView(final int i, View view, ViewGroup vg) {
    		// A new cell is inflated on every call and the recycled view argument is not used.
    		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		View v = inflater.inflate(R.layout.splash_adview_listitem, vg, false);
    		try
    		{
                // currentItem is overwritten for each cell, so it holds only the item bound most
                // recently.
                currentItem = items.get(i);
                String img = currentItem.get(KEY_ICON);
                ImageView imgview = (ImageView) v.findViewById(R.id.appicon);
                TextView appName = (TextView) v.findViewById(R.id.appname);
                appName.setText(currentItem.get(KEY_NAME));
                // A selected TextView is what lets a marquee ellipsize scroll, if the cell layout
                // sets one.
                appName.setSelected(true);
                // The app icon drawable serves both as the placeholder while loading and as the
                // image when the icon URL fails.
                Dispatcher
                .with(SplashScreen_Sub.this.getApplicationContext())
                .load(img)
                .placeholder(context.getResources().getDrawable(R.drawable.icon))
                .error(context.getResources().getDrawable(R.drawable.icon)).into(imgview);
    		}
            catch(Exception e)
            {
            
            }
            return v;
        }
	}
	
	/**
	 * Static so that other activities can call it with their own context; it reads
	 * updateDescription and updatePackage from the last completed fetch, which are empty if no
	 * fetch has set them.
	 */
	public static void showUpdateDialog(final Context context) 
	{
		final AlertDialog dialog = new AlertDialog.Builder(context,R.style.MyAlertDialogStyle).create();

		dialog.setTitle("Update This App");
        dialog.setMessage(updateDescription);
		dialog.setButton("Update", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface arg0, int arg1) 
			{
				dialog.dismiss();
				
				// Opens the market URI for the package first and falls back to the https store
				// page, the same way the grid clicks do.
				String packageurl = updatePackage;
        		try 
        		{
        			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageurl)));
        		}
        		catch (android.content.ActivityNotFoundException anfe)
        		{
        			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageurl)));
        		}
			}
		});
		dialog.setButton2("No", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	/**
	 * Base64-decodes the input, decrypts it with AES using the bytes of secretKey, and decodes the
	 * plain bytes as UTF-8; any exception, such as a bad key length or bad padding, makes it
	 * return null.
	 */
	protected String decrypt(String inStr) {
		String result = null;
		try {
			byte[] raw = secretKey.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			// A bare "AES" transformation takes the provider's default mode and padding.
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] bPlain = cipher.doFinal(Base64.decode(inStr, Base64.DEFAULT));
			result = new String(bPlain, "UTF-8");
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * True only when there is an active network that is connected or connecting; false when there
	 * is no active network.
	 */
	public boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		boolean a = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
		return a;
	}
}
