/*
 * Shows the redemption details for one deal: its disclaimer with end date, the retailer code, and
 * the coupon number passed in by the caller. The deal is looked up by the "pos" extra as an index
 * into Deals_List.deals_arrlst, so that list must still hold the deal when this screen opens.
 */
package com.melravex.hometownofferapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class Deal_DetailRedeem extends Activity{
	TextView disclaimer,code,couponCode;
	public static boolean mark=true;
	int pos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.deal_detail);
		Log.e("Deal_DetailRedeem", ":::::::::::::::::::::::::");
		pos=getIntent().getExtras().getInt("pos");
		disclaimer=(TextView)findViewById(R.id.disclaimerTxt);
		code=(TextView)findViewById(R.id.codeTxt);
		couponCode=(TextView)findViewById(R.id.couponCodeTxt);

		disclaimer.setText(Deals_List.deals_arrlst.get(pos).getDisclaimer().toString());
		disclaimer.append("\nDeal Ends "+Deals_List.deals_arrlst.get(pos).getEnddate().toString());
		code.setText("Retailer code : "+(Deals_List.deals_arrlst.get(pos).getDeal_code().toString()));
		// The "copouncode" key, spelled as here, must match the key Deal_Page puts into its
		// intent.
		couponCode.setText("Coupon number : "+getIntent().getStringExtra("copouncode"));
	}

	public void onClickHandler(View v){
		switch(v.getId()){
		case R.id.markUnread:
			// Static, so the false value stays for the rest of the process until some code sets it
			// back; the same position is then handed on to UseDeal_Page.
			mark=false;
			finish();
			Intent toUseDeal=new Intent(Deal_DetailRedeem.this,UseDeal_Page.class);
			toUseDeal.putExtra("pos", pos);
			startActivity(toUseDeal);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
