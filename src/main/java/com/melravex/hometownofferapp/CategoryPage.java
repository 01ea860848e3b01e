/*
 * Lets the user pick a main category, sub-category, search distance and local event, then opens a
 * deals or events list for that choice. getSpinnerArray fetches the category tree in the
 * background, and parsing_Category fills mainArrLst. Its onPostExecute then sets the category
 * adapter and starts getSpinnerEventsArray, which fills eventArrLst through parsing_event. The
 * spinner listeners write shared fields such as id, distance, eventId and the selected names.
 * onClickHandler reads those fields, and the adapters read them to highlight the chosen row. The
 * chosen distance and id are saved in the "HomeTown" preferences and also passed as intent extras.
 */
package com.melravex.hometownofferapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melravex.hometownoffer.model.MainCategoryModel;
import com.melravex.hometownoffer.model.SubCategoryNmModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryPage extends FragmentActivity
{
	TextView locationAddress;
	
	Spinner categorySp,sub_categorySp,distanceSp,eventSp;

	private common commonHelper;
	
	/**
	 * posititon is the index selected in categorySp. id is the category or sub-category id sent to
	 * the deals list, and 0 there means "nothing chosen". eventId is the selected event's id, and
	 * onClickHandler rejects 0.
	 */
	private int posititon=0,id=0,eventId=0;
			
	
	
	/**
	 * Set once a list screen has been started, so further taps do nothing until onResume clears
	 * it.
	 */
	private Boolean flag=false;

	//map showing the chosen location
	private GoogleMap googleMap;
	
	
	/**
	 * Index 0 of mainArrLst is the "Select Category" placeholder with id 0. subArrLst is replaced
	 * with a fresh list for each parsed category.
	 */
	ArrayList<MainCategoryModel> mainArrLst;
	ArrayList<SubCategoryNmModel> subArrLst;
	ArrayList<SubCategoryNmModel> eventArrLst;
	private SubCategoryNmModel sub_model;
	
	/**
	 * The adapters compare these selected names with each row's text to decide which row to
	 * highlight.
	 */
	private String name="",sub_name="",dist_name="",eventName="";
	private SharedPreferences shared_pref;
	public static int intentCheck; //0 means current location ,1 means near to given location
	/**
	 * Radius text sent as the "dis" extra. The distance listener sets it from the selected
	 * position.
	 */
	String distance;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category_page);
		Log.e("CategoryPage", ":::::::::::::::::::::::::");
		
		commonHelper=new common(this);
		
		// create array lists
		
		mainArrLst=new ArrayList<MainCategoryModel>();
		subArrLst=new ArrayList<SubCategoryNmModel>();
		eventArrLst=new ArrayList<SubCategoryNmModel>();
		
		// Read from the "check" extra, which defaults to 0 when absent. It later picks which
		// stored coordinates the map marker uses.
		intentCheck=getIntent().getIntExtra("check", 0);
		
		locationAddress=(TextView)findViewById(R.id.LocationTxt);
		// Preferences read here for "Address" and later written with "distance" and "id".
		shared_pref=getSharedPreferences("HomeTown",MODE_PRIVATE);
		
		categorySp=(Spinner)findViewById(R.id.catgory_spinr);
		sub_categorySp=(Spinner)findViewById(R.id.subCatgory_spinr);
		distanceSp=(Spinner)findViewById(R.id.distance_spinr);
		eventSp=(Spinner)findViewById(R.id.event_spinr);
		
		
		// A map failure is logged rather than stopping the screen. googleMap may then stay null,
		// and the marker code below swallows the resulting exception.
		try {
			
			/**** For Map ****/
			
			initilizeMap();
			
		}catch (Exception e) {
			e.printStackTrace();
			Log.e("initilizeMap", "While calling initilizeMap");
		}
		
		
		// Categories are fetched only when online. Otherwise the spinners stay empty and id stays
		// 0, so Show Deals only prompts for a category.
		if (common.checkInternetConnection(this))
		{
			/**** For Category ****/
		new getSpinnerArray().execute();	
		}else{
			
			commonHelper.displayDialog(getString(R.string.app_name),"No Internet Connection", CategoryPage.this,true);
		}
		
		
		// The listener below maps positions 0 to 3 to fixed radius values. Any other position
		// leaves distance unchanged.
		String[] distance_miles=getResources().getStringArray(R.array.miles);

		
		distanceAdapter dAddptr=new distanceAdapter(CategoryPage.this,R.layout.spinner_row,distance_miles);
		distanceSp.setAdapter(dAddptr);
		locationAddress.setText(shared_pref.getString("Address", ""));
		
		Log.e("CategoryPage","CategoryPage"+shared_pref.getString("Address", ""));
		
		
		categorySp.setOnItemSelectedListener(new OnItemSelectedListener() {

			
			public void onItemSelected(AdapterView<?> parent, View v, int pos,long arg3) 
			{
				try
				{
				posititon = categorySp.getSelectedItemPosition();
				
				// Selecting a main category resets id to that category's id, so an earlier
				// sub-category choice is dropped. The placeholder gives id 0.
				id=mainArrLst.get(posititon).getMainCatgryId();
				
				Log.e("------------", "By main Category Spinner---------------"+id);
				
				name=mainArrLst.get(categorySp.getSelectedItemPosition()).getMainCatgryName();

				Log.e("Position Selected","Position Selected in category spinner-----> "+pos);
				
				// A real category fills and enables the sub spinner with its own sub list. The
				// placeholder (id 0) clears and disables it instead.
				if (posititon!=0) 
				{
					sub_categorySp.setEnabled(true);
					SubCategoryAdapter subCatAddptr=new SubCategoryAdapter(CategoryPage.this, R.layout.spinner_row,mainArrLst.get(posititon).getSubModel());
					sub_categorySp.setAdapter(subCatAddptr);
				   
				}else if (id==0) 
				{

					Log.e("(posititon==0)", "********************(posititon==0)");
					
					sub_categorySp.setAdapter(null);
					sub_categorySp.setEnabled(false);
					
				}else if (posititon==0) {
					
					// dont do anything
					
					Log.e("else if(posititon==0)", "else if(posititon==0)");
					
				}
				
			}catch (NullPointerException e) {
				e.printStackTrace();
			}
			}
			
			

			
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		sub_categorySp.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View arg1,int pos, long arg3) 
			{
				try
				{
					
				// Looks up the name in the sub list of the category at posititon, so it depends on
				// the category listener having run first.
				sub_name=mainArrLst.get(posititon).getSubModel().get(sub_categorySp.getSelectedItemPosition()).getSubcatgryNm();
								
				Log.e("sub_name", "sub_name  ---  "+sub_name);
				
				// Position 0 is "All subcategories" (id 0), so id goes back to the main category id
				// and deals are searched across the whole category.
				if (pos!=0) {
					
					// For example, a sub entry with id 7 sets id to 7, which Show Deals then sends
					// as the "id" extra.
					id=mainArrLst.get(posititon).getSubModel().get(pos).getSubcatgryId();
					
				} else id=mainArrLst.get(posititon).getMainCatgryId();
				
				Log.e("------------", "By sub Category Spinner---------------"+id);
				
								
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				}
			

			
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		distanceSp.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View arg1,int pos, long arg3) 
			{
				try {
					dist_name=distanceSp.getSelectedItem().toString();
					
					Log.e("dist_name", "dist_name  ---  "+dist_name+pos);
										
					// For example, position 2 gives distance "5", and position 0 gives "20".
					if (pos==0) {
						
						distance="20";
					}else if (pos==1) {
						
						distance="10";
					}else if (pos==2) {
						
						distance="5";
					}else if (pos==3) {
						
						distance="1";
					}
				
						
					} catch (Exception e) {
						e.printStackTrace();
				}
			}

			
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		/**** Setting events list ****/
		
		eventSp.setOnItemSelectedListener(new OnItemSelectedListener()
		{

			
			public void onItemSelected(AdapterView<?> parent, View v,
					int position, long arg3) 
					{
				
					// Entry 0 has id 0, so choosing it leaves Show Events showing its prompt.
					eventId=eventArrLst.get(position).getSubcatgryId();
					
					Log.e("Id Selected is : ","   "+eventId+"  "+eventArrLst.get(position).getSubcatgryNm());
					
					eventName=eventSp.getSelectedItem().toString();
					
					
				
			}

			
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
								
								
		
		 // With intentCheck 0 the marker goes at GetLocationPage.Latitude/Longitude, and with 1 at
		 // setLatitude/setLongitude. In both cases the camera zooms to level 15. Any exception,
		 // such as a null googleMap, is ignored.
		 try
		 {
			if (intentCheck==0) 
			 {
		
			Log.e("**********","Intent value "+intentCheck);
		
			googleMap.addMarker(new MarkerOptions().position(new LatLng(GetLocationPage.Latitude, GetLocationPage.Longitude))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinu)));
			googleMap.getUiSettings().setZoomGesturesEnabled(true);
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetLocationPage.Latitude,GetLocationPage.Longitude), 15));
		
			
						
		    }else if (intentCheck==1) 
		 {
			
			Log.e("**********","Intent value  "+intentCheck);
	
			
			googleMap.addMarker(new MarkerOptions().position(new LatLng(GetLocationPage.setLatitude, GetLocationPage.setLongitude))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinu)));
			googleMap.getUiSettings().setZoomGesturesEnabled(true);
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetLocationPage.setLatitude,GetLocationPage.setLongitude), 15));
		}
		} catch (IllegalStateException e) {
		} catch (Exception e) {
		}
		

		 }
		
	/**
	 * Looks the map up from the fragment only while none is held. Because onCreate and onResume
	 * both call it, a failed lookup is retried on the next resume.
	 */
	private void initilizeMap() 
	{
		
		if (googleMap == null) 
    	{
    		googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapView)).getMap();
            
    		if(googleMap == null) 
    		{
                Toast.makeText(getApplicationContext(),"Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
            }
    		
    	}
	}
	
	/**
	 * Clearing flag lets a returning user open a list again. The address label is re-read from the
	 * "Address" preference.
	 */
	@Override
	protected void onResume()
	{
		
		super.onResume();
		
		flag=false;
				
		locationAddress.setText("");
		
		initilizeMap();
		
		locationAddress.setText(shared_pref.getString("Address", ""));

	}
	
	
		
	/**
	 * Returns to GetLocationPage with CLEAR_TOP and NEW_TASK set, and finishes this screen rather
	 * than popping the back stack.
	 */
	@Override
	public void onBackPressed()
	{
		
		Intent toMap=new Intent(CategoryPage.this,GetLocationPage.class);
		toMap.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(toMap);
		finish();
	}

	/**
	 * Runs on the background thread from getSpinnerArray.doInBackground. It expects a JSON array
	 * of objects with "mainCategory", "mainCategoryID" and a "subCat" array of {"id","title"}. An
	 * empty response adds nothing, not even the placeholder. Any exception ends parsing silently
	 * and keeps the entries added so far.
	 */
	private void parsing_Category(String res) {
		
		
		try {
			
			if (res.length() > 0) 
			{
				
				Log.e("In Parsing block", "try block");
				
				JSONArray mainArray=new JSONArray(res);
				
				// The placeholder's id of 0 is what makes Show Deals ask the user to select a
				// category.
				MainCategoryModel main_model=new MainCategoryModel();
				main_model.setMainCatgryId(0);
				main_model.setMainCatgryName("Select Category");
				mainArrLst.add(main_model);
				
				// Example:
				// [{"mainCategory":"Food","mainCategoryID":3,"subCat":[{"id":7,"title":"Pizza"}]}]
				// yields the placeholder plus Food (id 3), whose subs are All subcategories (0)
				// and Pizza (7).
				for (int i = 0; i < mainArray.length(); i++)
				{
					Log.e("", "JSON Array size"+mainArray.length());
					
					JSONObject mainObj=mainArray.getJSONObject(i);
					
					String mainCategoryNm=mainObj.optString("mainCategory");
					
					int mainCategoryId=mainObj.optInt("mainCategoryID");
										
					MainCategoryModel main_model1=new MainCategoryModel();
					main_model1.setMainCatgryId(mainCategoryId);
					main_model1.setMainCatgryName(mainCategoryNm);
					
					// getJSONArray throws when "subCat" is missing, which aborts the rest of the
					// loop through the outer catch.
					JSONArray subArr=mainObj.getJSONArray("subCat");
					
					// A new list per category gives each model its own sub list rather than one
					// shared list.
					subArrLst=new ArrayList<SubCategoryNmModel>();
					
					SubCategoryNmModel sub_model=new SubCategoryNmModel();
					sub_model.setSubcatgryId(0);
					sub_model.setSubcatgryNm("All subcategories");
					
					subArrLst.add(sub_model);
					
					for (int j = 0; j < subArr.length(); j++)
					{
						SubCategoryNmModel sub_model1=new SubCategoryNmModel();
						
						JSONObject obj=subArr.getJSONObject(j);
						
						// optInt yields 0 when "id" is missing. Such an entry sets id to 0, which
						// Show Deals rejects.
						int subId=obj.optInt("id");
						String subNm=obj.optString("title");
						
						sub_model1.setSubcatgryId(subId);
						sub_model1.setSubcatgryNm(subNm);
						
						subArrLst.add(sub_model1);
						
					}
					
					main_model1.setSubModel(subArrLst);
					mainArrLst.add(main_model1);
				}
								
				
				
			}
		} catch (Exception e) {
		}

		
	}

	//on click handler
		
		public void onClickHandler(View v)
		{
			
			// Dispatches clicks by view id.
			switch (v.getId()) 
			{
			
			case R.id.backLayout:
				onBackPressed();
				break;
				
			case R.id.showDeals:
				
				
				// id is 0 while the placeholder is selected or before any category has been
				// chosen.
				if (id==0)
				 {
					Toast.makeText(this,"Please Select Category", Toast.LENGTH_LONG).show();
				} 
				else 
				{

					// The flag guard stops rapid repeated taps from starting several list screens.
					if (!flag)
					{
						// commit writes synchronously before the next screen starts.
						SharedPreferences.Editor edit=shared_pref.edit();
						edit.putString("distance",distance);
						edit.putInt("id",id);
						edit.commit();
						
						flag=true;
						
						Intent todeals=new Intent(CategoryPage.this,Deals_List.class);
						todeals.putExtra("id", id);
						todeals.putExtra("dis",distance );
						
						Log.e("Id while intent", "id while intent"+id);
						
						startActivity(todeals);
					}
				}
								
				break;
				
				
				case R.id.showEvents:
					
					if (eventId==0)
					{
						
						Toast.makeText(this, "Please Select Local Event", Toast.LENGTH_LONG).show();
					}
					else
					{
						
						if (!flag)
						{
							SharedPreferences.Editor edit=shared_pref.edit();
							edit.putString("distance",distance);
							// The event id is stored under the same "id" key, replacing any
							// category id saved earlier.
							edit.putInt("id",eventId);
							edit.commit();
							
							flag=true;
							
							Log.e("Id Selected is : ", "+++++ "+eventId);
							Log.e("In else part of event","In else part of event");
							
							Intent todeals=new Intent(CategoryPage.this,EventDeals_List.class);
							todeals.putExtra("id",eventId);
							todeals.putExtra("dis", distance);
							Log.e("Id while intent", "id while intent"+id);
							
							startActivity(todeals);
						}
					}
					break;
				
				default:
				break;
			}
			
		}
		
	
	
	
	/*
	 * Getting EVENTS ARRAY LIST
	 */
	
	private void parsing_event(String res){
		
		
		try {
			
			if (res.length() > 0)
			{
				
				Log.e("In Parsing block", "try Event block");
							
				JSONObject jobjEvent=new JSONObject(res);
	
				sub_model=new SubCategoryNmModel();
				sub_model.setSubcatgryId(0);
				sub_model.setSubcatgryNm(jobjEvent.getString("0"));
				eventArrLst.add(sub_model);
				
				sub_model=new SubCategoryNmModel();
				sub_model.setSubcatgryId(1);
				sub_model.setSubcatgryNm(jobjEvent.getString("1"));
				eventArrLst.add(sub_model);

				sub_model=new SubCategoryNmModel();
				sub_model.setSubcatgryId(2);
				sub_model.setSubcatgryNm(jobjEvent.getString("2"));
				eventArrLst.add(sub_model);

				sub_model=new SubCategoryNmModel();
				sub_model.setSubcatgryId(3);
				sub_model.setSubcatgryNm(jobjEvent.getString("3"));
				eventArrLst.add(sub_model);

				sub_model=new SubCategoryNmModel();
				sub_model.setSubcatgryId(4);
				sub_model.setSubcatgryNm(jobjEvent.getString("4"));
				eventArrLst.add(sub_model);
				
			}
			
		} catch (Exception e) {
			
			Log.e("Error in Parsinfg array of events", "Error in Parsing array of events");
		}
		
		
	}
	
	/*
	 * Method to get data from server in background
	 * 
	 */
	
	public class getSpinnerEventsArray extends AsyncTask<Void, Void, Void>
	{

		
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		
		
		protected Void doInBackground(Void... params) 
		{
			
			try {
				
				String response=common.CallService1(getString(R.string.url)+"events/get-categories");
				
				Log.e("response getKaffeeDetails","==>"+response);

				parsing_event(response);
				
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
						
			return null;
		}

		
		
		
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			
			// Closes the progress dialog that getSpinnerArray opened. The dialog therefore stays
			// up across both fetches.
			commonHelper.dismissProgress();
			
			EventAdapter adapter=new EventAdapter(CategoryPage.this,R.layout.spinner_row,eventArrLst);
			eventSp.setAdapter(adapter);

		}
	}
	
	/**
	 * Shows progress, fetches "deals/get-category-tree" off the UI thread, then sets the category
	 * adapter on the UI thread and chains the event fetch.
	 */
	public class getSpinnerArray extends AsyncTask<Void, Void, Void>
	{

		
		protected void onPreExecute() {
			super.onPreExecute();
			
			commonHelper.showProgress(CategoryPage.this, false,getString(R.string.app_name));

		}
		
		
		protected Void doInBackground(Void... params) 
		{
			
			try {
				
				String response=common.CallService1(getString(R.string.url)+"deals/get-category-tree");
				
				Log.e("response getKaffeeDetails","==>"+response);

				parsing_Category(response);
				
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
						
			return null;
		}

		
		
		
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			
			// The adapter is created only after the background parse has filled mainArrLst.
			CategoryAdapter adapter=new CategoryAdapter(CategoryPage.this,R.layout.spinner_row,mainArrLst);
			categorySp.setAdapter(adapter);
			
			// Starting the event fetch here keeps the two requests in order and leaves the
			// progress dialog open until events arrive.
			new getSpinnerEventsArray().execute();

		}
	}
	
	
	
	/**
	 * Renders category rows for both the closed spinner and its drop-down list. It inflates a new
	 * spinner_row for every position and ignores convertView.
	 */
	public class CategoryAdapter extends ArrayAdapter
	{
		Context mContext;
		ArrayList<MainCategoryModel> array;
		
		
		/**
		 * Leaves array unset. Only the three-argument constructor is used in this activity.
		 */
		public CategoryAdapter(Context context, int resource) {
			super(context, resource);
			
			mContext=context;			
		}
		
		public CategoryAdapter(Context context, int textViewResourceId,
				ArrayList<MainCategoryModel> objects) {
			super(context, textViewResourceId,objects);
			array=objects;
		}
		
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			
			return getCustomView(position, convertView, parent);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			return getCustomView(position, convertView, parent);
		}
		
		public View getCustomView(int position, View convertView, ViewGroup parent)
		{
	      LayoutInflater mLayoutInflater= getLayoutInflater();
			View layout=mLayoutInflater.inflate(R.layout.spinner_row,parent,false);
			
			RelativeLayout main=(RelativeLayout)layout.findViewById(R.id.main);
			TextView spnrTxt=(TextView)layout.findViewById(R.id.spinnerTxt);
			
			ImageView img=(ImageView)layout.findViewById(R.id.tickMark);
			
			spnrTxt.setText(array.get(position).getMainCatgryName());
			
			try {
				
							
			// Highlights every row whose text equals the selected name, so two categories with the
			// same name would both be highlighted. The placeholder is never highlighted.
			if (name.equals(spnrTxt.getText().toString()) && !name.equalsIgnoreCase("Select Category")) 
			{
				// This local name hides the field name within the block.
				String name=categorySp.getSelectedItem().toString();
				
				Log.e("Selected Item", "Selected Item in My adapter "+name);
				
				main.setBackgroundColor(Color.BLUE);
				img.setVisibility(View.VISIBLE);
				spnrTxt.setTextColor(Color.WHITE);
			}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return layout;
		}
	}
	
	
	
	/**
	 * Same rendering as CategoryAdapter, but it matches rows against sub_name and never highlights
	 * "All subcategories".
	 */
	public class SubCategoryAdapter extends ArrayAdapter
	{
		Context mContext;
		ArrayList<SubCategoryNmModel> array;


		public SubCategoryAdapter(Context context, int resource) {
			super(context, resource);

			mContext=context;			
		}

		public SubCategoryAdapter(Context context, int textViewResourceId,
				ArrayList<SubCategoryNmModel> objects) {
			super(context, textViewResourceId,objects);
			array=objects;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater mLayoutInflater= getLayoutInflater();
			View layout=mLayoutInflater.inflate(R.layout.spinner_row,parent,false);

			RelativeLayout main=(RelativeLayout)layout.findViewById(R.id.main);
			TextView spnrTxt=(TextView)layout.findViewById(R.id.spinnerTxt);

			ImageView img=(ImageView)layout.findViewById(R.id.tickMark);

			spnrTxt.setText(array.get(position).getSubcatgryNm());

			if (sub_name.equals(spnrTxt.getText().toString()) && !sub_name.equalsIgnoreCase("All subcategories")) 
			{
				String name=sub_categorySp.getSelectedItem().toString();

				Log.e("Selected Item in SubCategory", "Selected Item in SubCategory"+name);

				main.setBackgroundColor(Color.BLUE);
				img.setVisibility(View.VISIBLE);
				spnrTxt.setTextColor(Color.WHITE);

			}

			return layout;
		}
	}
	
	
	
/**
 * Renders the distance strings and highlights the row equal to dist_name. There is no placeholder
 * to exclude.
 */
public class distanceAdapter extends ArrayAdapter
	{
		Context mContext;
		String array[];
		
		
		public distanceAdapter(Context context, int resource) {
			super(context, resource);
			
			mContext=context;			
		}
		
		public distanceAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId,objects);
			array=objects;
		}
		
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			
			return getCustomView(position, convertView, parent);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			return getCustomView(position, convertView, parent);
		}
		
		public View getCustomView(int position, View convertView, ViewGroup parent)
		{
	      LayoutInflater mLayoutInflater= getLayoutInflater();
			View layout=mLayoutInflater.inflate(R.layout.spinner_row,parent,false);
			
			RelativeLayout main=(RelativeLayout)layout.findViewById(R.id.main);
			TextView spnrTxt=(TextView)layout.findViewById(R.id.spinnerTxt);
			
			ImageView img=(ImageView)layout.findViewById(R.id.tickMark);
			
			spnrTxt.setText(array[position]);
			
			if (dist_name.equals(spnrTxt.getText().toString())) 
			{
				String name=distanceSp.getSelectedItem().toString();
				
				Log.e("Selected Item", "Selected Item in distanceAdapter "+name);
				
				main.setBackgroundColor(Color.BLUE);
				img.setVisibility(View.VISIBLE);
				spnrTxt.setTextColor(Color.WHITE);
			}
			
			return layout;
		}
	}

	
	
/**
 * Renders event names and highlights the row equal to eventName, including entry 0.
 */
public class EventAdapter extends ArrayAdapter<SubCategoryNmModel>
	{
		Context mContext;
		ArrayList<SubCategoryNmModel> array;
		
		
		public EventAdapter(Context context, int textViewResourceId,
				ArrayList<SubCategoryNmModel> objects) {
			// The layout id is passed as both resource and text view id. The base class never uses
			// either, because both view methods are overridden.
			super(context, textViewResourceId,textViewResourceId,objects);
			mContext=context;
			array=objects;
		}
		
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			
			return getCustomView(position, convertView, parent);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			return getCustomView(position, convertView, parent);
		}
		
		public View getCustomView(int position, View convertView, ViewGroup parent)
		{
	      LayoutInflater mLayoutInflater= getLayoutInflater();
			View layout=mLayoutInflater.inflate(R.layout.spinner_row,parent,false);
			
			RelativeLayout main=(RelativeLayout)layout.findViewById(R.id.main);
			TextView spnrTxt=(TextView)layout.findViewById(R.id.spinnerTxt);
			
			ImageView img=(ImageView)layout.findViewById(R.id.tickMark);
			
			spnrTxt.setText(array.get(position).getSubcatgryNm());
			
			if (eventName.equals(spnrTxt.getText().toString())) 
			{
				String name=eventSp.getSelectedItem().toString();
				
					Log.e("Selected Item", "Selected Item in eventAdapter "+name);
				
				main.setBackgroundColor(Color.BLUE);
				img.setVisibility(View.VISIBLE);
				spnrTxt.setTextColor(Color.WHITE);
			}
			
			return layout;
		}
	}

	}
