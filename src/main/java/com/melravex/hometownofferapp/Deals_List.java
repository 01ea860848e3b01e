/*
 * Fetches nearby deals from the server, parses them into Deal_Detail objects and lays them out as
 * tappable rows, split into a featured section and an other section. onCreate checks connectivity
 * and starts the getDeals task. Its background step downloads and parses the JSON into the list,
 * and its UI step calls display(). The list is published through the static deals_arrlst, which
 * the coupon and redeem screens index by the position a tapped row passes on.
 */
package com.melravex.hometownofferapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.melravex.hometownoffer.model.Deal_Detail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class Deals_List extends Activity{
	private SetAdapter adapter;
	private TextView noDeals;
	private ScrollView scroll_deal_list;
	private SharedPreferences shared_pref;
	private static int count=0;
	/**
	 * Public static so later screens can look up a deal by row position; it is replaced with a
	 * fresh empty list on each onCreate.
	 */
	public static ArrayList<Deal_Detail> deals_arrlst;
	/** This screen's own list, which its fetch fills; deals_arrlst is the latest screen's. */
	private ArrayList<Deal_Detail> fetched;
	ImageLoader imgLoader;
	private DisplayImageOptions options;
	common commonHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offer_list);
		Log.e("Deals_List", ":::::::::::::::::::::::::");
		// Sends the screen hit 2000 ms after creation through the tracker held in Splash.t. Any
		// exception from it is printed rather than allowed to stop the screen.
		new Handler().postDelayed(new Runnable(){        
			public void run() {
				try
				{
					Splash.t.setScreenName("Deal List Page"); 
					Splash.t.send(new HitBuilders.AppViewBuilder().build());
				}
				catch(IllegalStateException e)
				{
					e.printStackTrace();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}, 2000);

		noDeals=(TextView)findViewById(R.id.noDealsTxt);
		imgLoader=ImageLoader.getInstance();

		// Logos are cached in memory and on disk and downsampled by powers of two. They are
		// decoded as RGB_565, two bytes per pixel instead of four for ARGB_8888, and drawn with
		// corners rounded by 10.
		options=new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.frame)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new RoundedBitmapDisplayer(10))
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) 
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();

		// Both fields point at the same new list, so rows parsed into fetched are what display()
		// and the other screens read through deals_arrlst.
		deals_arrlst=fetched=new ArrayList<Deal_Detail>();
		scroll_deal_list=(ScrollView)findViewById(R.id.scrollDealIst);
		commonHelper = new common(Deals_List.this);
		shared_pref = getSharedPreferences("HomeTown", MODE_PRIVATE);
		// Without a connection no task runs and the list stays empty; the dialog reports the
		// missing connection instead.
		if(common.checkInternetConnection(Deals_List.this))
			new getDeals().execute();
		else
			common.displayDialog(getString(R.string.app_name), "No Internet Connection", Deals_List.this, true);
	}

	/**
	 * Rebuilds both containers from scratch on each call, so calling it again does not duplicate
	 * rows. With no deals it hides the scroll view and shows the empty message.
	 */
	public void display()
	{
		if(deals_arrlst.size()>0)
		{
			LinearLayout ll_featured=(LinearLayout)findViewById(R.id.ll_featured);
			LinearLayout ll_not_featured=(LinearLayout)findViewById(R.id.ll_notfeatured);
			View convertView;
			LayoutInflater inflater = LayoutInflater.from(Deals_List.this);
			ll_featured.removeAllViews();
			ll_not_featured.removeAllViews();
			for(int i=0;i<deals_arrlst.size();i++)
			{
				convertView=inflater.inflate(R.layout.deals_row, null);
				TextView first=(TextView)convertView.findViewById(R.id.dealsFrm);
				TextView sec=(TextView)convertView.findViewById(R.id.dealsInfo);
				TextView third=(TextView)convertView.findViewById(R.id.dealEnds);
				TextView distance=(TextView)convertView.findViewById(R.id.distnce);
				ImageView img=(ImageView)convertView.findViewById(R.id.deal_icon);
				Log.e("Featured is : ", "++++++ "+deals_arrlst.get(i).getFeatured());
				// The row id holds the deal position, read back in the click listener
				convertView.setId(i);
				ll_featured.setId(i);
				ll_not_featured.setId(i);
				first.setText(deals_arrlst.get(i).getCmpny_name().toString());
				sec.setText(deals_arrlst.get(i).getTitle().toString());
				third.setText("Ends "+deals_arrlst.get(i).getEnddate().toString());
				// Distance is shown as received with an "m" suffix, e.g. "850" becomes "850m".
				distance.setText(deals_arrlst.get(i).getDistance().toString()+"m");
				// The logo URL is the base url string resource, then
				// images/retailer_images/original/, then the logo file name taken from the
				// retailer object.
				imgLoader.displayImage(getString(R.string.url)+"images/retailer_images/original/"+deals_arrlst.get(i).getLogo(), img, options);
				//Check the deal is featured or not. If featured add to the featured layout, otherwise to the not featured layout
				if(deals_arrlst.get(i).getFeatured().equals("1"))//Featured
				{
					// The featured container is made visible only once a featured deal exists;
					// with none it keeps the visibility the layout gives it.
					ll_featured.setVisibility(View.VISIBLE);
					ll_featured.addView(convertView);
				}
				else//Not Featured
				{
					ll_not_featured.addView(convertView);
				}
				// For deals [featured, not featured], tapping the second row sends pos 1, which
				// UseDeal_Page uses as an index into deals_arrlst.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Log.e("Ottttt", "++++ "+view.getId());
						Intent toUseDeal=new Intent(Deals_List.this,UseDeal_Page.class);
						toUseDeal.putExtra("pos", view.getId());
						startActivity(toUseDeal);
					}
				});
			}
		}
		else
		{
			noDeals.setVisibility(View.VISIBLE);
			scroll_deal_list.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Runs the fetch off the UI thread between a progress dialog shown in onPreExecute and
	 * dismissed in onPostExecute.
	 */
	public class getDeals extends AsyncTask<Void, Void, Void>
	{
		String response="";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			commonHelper.showProgress(Deals_List.this, false, getString(R.string.app_name));
		}

		@Override
		protected Void doInBackground(Void... params) {
			String uri="";

			// Query values come from the HomeTown preferences, defaulting to empty latitude and
			// longitude, category 1 and distance "0". If intentCheck is neither 0 nor 1, the URI
			// stays empty.
			if(CategoryPage.intentCheck==0){
				uri=getString(R.string.url)+"deals/search-json-app?latitude="+shared_pref.getString("latitude","")
						+"&longitude="+shared_pref.getString("longitude","")+"&category="+shared_pref.getInt("id",1)
						+"&distance="+shared_pref.getString("distance","0");
				Log.e("Url ----if", "String url*********** "+uri);
			}
			else if(CategoryPage.intentCheck==1){
				uri=getString(R.string.url)+"deals/search-json-app?latitude="+shared_pref.getString("latitude","")
						+"&longitude="+shared_pref.getString("longitude","")+"&category="+shared_pref.getInt("id",1)
						+"&distance="+shared_pref.getString("distance","0");
				Log.e("Url---- else if", "String url*********** "+uri);
			}
			HttpGet httpGet=new HttpGet(uri);
			HttpClient client=new DefaultHttpClient();
			StringBuilder stringBuilder=new StringBuilder();
			try {
				HttpResponse response = client.execute(httpGet);
				HttpEntity entity = response.getEntity();
				InputStreamReader stream = new InputStreamReader(entity.getContent(), "UTF-8");
				int b;
				// Reads one char at a time from a UTF-8 reader. A failed or interrupted request
				// leaves whatever was read so far, possibly an empty string.
				while ((b = stream.read()) != -1)
				{
					stringBuilder.append((char) b);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}catch(OutOfMemoryError e){}
			finally{
				// Shutting down the connection manager in finally releases the connection whether
				// or not the read succeeded.
				client.getConnectionManager().shutdown();
			}

			try
			{
				Log.e("Response", "Response===== "+stringBuilder.toString());
				// Parsing runs on the background thread and fills this screen's list before
				// onPostExecute calls display().
				parsing(stringBuilder.toString());
			}catch(Exception e)
			{e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			display();commonHelper.dismissProgress();
		}
	}

	/*
	 * Parses the deals JSON response into this screen's list
	 */
	private void parsing(String res){
		// An empty response skips parsing and leaves the list empty. Any exception, such as
		// invalid JSON or a missing deals array, retailer object or location object, stops parsing
		// silently. The deals added before it are kept, e.g. if the third deal lacks a location,
		// only the first two are listed.
		try
		{
			if(res.length()>0){
				Log.e("In Parsing block", "try block");
				JSONObject jobj=new JSONObject(res);
				String dis,title,desc,disclmr,code,endDt,featured;
				int id;
				JSONArray dealsArr=jobj.optJSONArray("deals");
				for(int i=0;i<dealsArr.length();i++){
					JSONObject obj=dealsArr.getJSONObject(i);
					// The opt getters return "" or 0 for absent fields instead of throwing, so a
					// deal with missing scalar fields is still added.
					dis = obj.optString("distance");
					title = obj.optString("title");
					id = obj.optInt("id");
					desc = obj.optString("description");
					disclmr = obj.optString("disclaimer");
					code = obj.optString("code");
					endDt = obj.optString("friendly_end_date");
					featured = obj.optString("featured");
					Log.e("*************", "**************"+dis+title+id+code+endDt);
					JSONObject ret_obj=obj.optJSONObject("retailer");
					String cmpnynm = ret_obj.optString("company_name");
					String logo = ret_obj.optString("logo");
					String websitUrl =ret_obj.optString("url");
					String emailId = ret_obj.optString("email");
					String phno = ret_obj.optString("telephone");
					Log.e("", "*************"+cmpnynm+" URLLLLLLLLLLLLLLLLLLLLLLL "+websitUrl);

					JSONObject loc_obj=obj.optJSONObject("location");
					String lat = loc_obj.optString("latitude");
					String longtd =loc_obj.optString("longitude");
					String cmpnyAdd =loc_obj.optString("address");
					
					Deal_Detail model=new Deal_Detail();
					
					model.setCmpny_name(cmpnynm);
					model.setDeal_code(code);
					model.setDescription(desc);
					model.setDisclaimer(disclmr);
					model.setDistance(dis);
					model.setEnddate(endDt);
					model.setId(id);
					model.setLogo(logo);
					model.setTitle(title);
					model.setUrl(websitUrl);
					model.setLatitude(lat);
					model.setPhone_num(phno);
					model.setEmail_Id(emailId);
					model.setCompanyAddress(cmpnyAdd);
					model.setLongitude(longtd);
					model.setFeatured(featured);

					fetched.add(model);
				}
			}

		}catch(Exception e){}
	}
/**
 * Row adapter over a given list. getCount uses that list, and rows are inflated only when no
 * recycled view is passed in. getItem and getItemId return null and 0.
 */
public class SetAdapter extends BaseAdapter
{
	ArrayList<Deal_Detail>arr;
	
	public SetAdapter(ArrayList<Deal_Detail>array)
	{
		arr=array;
	}
	@Override
	public int getCount() {
		return arr.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null)
		{
			LayoutInflater inflater = LayoutInflater.from(Deals_List.this);
			convertView = inflater.inflate(R.layout.deals_row, parent, false);
		}
		TextView first=(TextView)convertView.findViewById(R.id.dealsFrm);
		TextView sec=(TextView)convertView.findViewById(R.id.dealsInfo);
		TextView third=(TextView)convertView.findViewById(R.id.dealEnds);
		TextView distance=(TextView)convertView.findViewById(R.id.distnce);
		ImageView img=(ImageView)convertView.findViewById(R.id.deal_icon);
		Log.e("Featured is : ", "++++++ "+deals_arrlst.get(position).getFeatured());
		first.setText(deals_arrlst.get(position).getCmpny_name().toString());
		sec.setText(deals_arrlst.get(position).getTitle().toString());
		third.setText("Ends "+deals_arrlst.get(position).getEnddate().toString());
		distance.setText(deals_arrlst.get(position).getDistance().toString()+"m");
		imgLoader.displayImage(getString(R.string.url)+"images/retailer_images/original/"+deals_arrlst.get(position).getLogo(), img, options);
		return convertView;
	}
}

public void onClickHandler(View v){
	switch(v.getId()){
	case R.id.backLayout:
		Intent toctgry=new Intent(Deals_List.this,CategoryPage.class);
		// Clearing the task means the category screen starts with no screens behind it.
		toctgry.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(toctgry);
		finish();
		break;
	case R.id.DlLst_home:
		// Unlike the back path, home is opened without clearing the task.
		Intent tohome=new Intent(Deals_List.this,GetLocationPage.class);
		startActivity(tohome);
		finish();
		break;
	}
}

	/**
	 * Replaces the default Back behaviour: opens CategoryPage as the root of a new cleared task
	 * and finishes this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent toctgry=new Intent(Deals_List.this,CategoryPage.class);
		toctgry.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(toctgry);
		finish();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Reports visibility to analytics, paired with reportActivityStop in onStop.
		GoogleAnalytics.getInstance(Deals_List.this).reportActivityStart(Deals_List.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(Deals_List.this).reportActivityStop(Deals_List.this);
	}
	
}
