/*
 * Shows one coupon with its description, disclaimer and remaining redemptions, and routes the user
 * onward. The deal is read from Deals_List.deals_arrlst at the "pos" extra. The redeem screen
 * reads the same list, so that position and the "copouncode" extra are forwarded to it unchanged.
 * Each visit is sent to Google Analytics as a screen hit on create, and visibility is reported
 * through the start/stop pair.
 */
package com.melravex.hometownofferapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Deal_Page extends Activity {
	private TextView dealTitle,disclaimer,maxUsgLeft;
	int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.deal_page);
		Log.e("Deal_Page", ":::::::::::::::::::::::::");
		Tracker t = ((ApplicationClass) getApplication()).getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		t.setScreenName("Deal Coupon Page"); 
		t.send(new HitBuilders.AppViewBuilder().build());

		pos= getIntent().getExtras().getInt("pos");

		dealTitle=(TextView)findViewById(R.id.deal_TitleTxt);
		disclaimer=(TextView)findViewById(R.id.disclaimerTxt);
		maxUsgLeft=(TextView)findViewById(R.id.usageLeftTxt);

		dealTitle.setText(Deals_List.deals_arrlst.get(pos).getDescription().toString());
		disclaimer.setText(Deals_List.deals_arrlst.get(pos).getDisclaimer().toString());
		// A missing "maxUsage" extra counts as 0 and shows the limit message; otherwise the count
		// is shown in red after a black label, e.g. 3 gives "Redemption left for this coupon : 3".
		if(getIntent().getIntExtra("maxUsage", 0)==0)
		{
			maxUsgLeft.setText("You've reached redemption limit");
		}
		else
		{
			maxUsgLeft.setText(Html.fromHtml("<font color=\"#000000\">Redemption left for this coupon : </font><font color=\"#ff0000\">"+getIntent().getIntExtra("maxUsage", 1)+"</font>"));	
		}
	}

	public void onClickHandler(View view){
		switch(view.getId()){
		case R.id.closeBtn:
			onBackPressed();
			break;
		case R.id.Deal_home:
			Intent tohome=new Intent(Deal_Page.this,GetLocationPage.class);
			// NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from the home screen
			// cannot return here; redeemLater does the same for the deals list.
			tohome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(tohome);
			finish();
			break;
		case R.id.redeemLater:
			Intent toDealsList=new Intent(Deal_Page.this,Deals_List.class);
			toDealsList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(toDealsList);
			finish();
			break;
		case R.id.redeemLay:
			// This page is not finished, so Back from the redeem screen returns here.
			Intent toredeem=new Intent(Deal_Page.this,Deal_DetailRedeem.class);
			toredeem.putExtra("pos", pos);
			toredeem.putExtra("copouncode",getIntent().getStringExtra("copouncode"));
			startActivity(toredeem);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics sees matching visible periods.
		GoogleAnalytics.getInstance(Deal_Page.this).reportActivityStart(Deal_Page.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(Deal_Page.this).reportActivityStop(Deal_Page.this);
	}

}
