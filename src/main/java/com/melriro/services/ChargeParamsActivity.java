/*
 * Decodes the launching Intent's extras into an MFChargeParams and passes it to the subclass
 * through onCreateWithChargeParams. onCreate is final, so this decoding always runs first. The pay
 * callback is not read from the Intent but taken from the static payCallBack, which the caller
 * must set before starting the activity.
 */
package com.melriro.services;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.math.BigDecimal;

public abstract class ChargeParamsActivity extends FragmentActivity {

	/**
	 * The static hook is lost if the process is recreated.
	 */
	public static PayCallBack payCallBack;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		
		// The price arrives as a float in yuan and is converted to fen; for example, 0.99 becomes
		// 99, and rounding absorbs the float error.
		float unitPriceF = b.getFloat("unitPrice");

		//实际单价需要乘以100
		int unitPrice = Math.round(unitPriceF * 100);
		
		// chargeID and amount must be numeric strings, or parseInt throws; a missing extras bundle
		// fails here as well.
		Integer chargeID = Integer.parseInt(b.getString("chargeID"));
		String itemName = b.getString("itemName");
		String callBackInfo = b.getString("callBackInfo");
		String chargeName = b.getString("chargeName");
		String chargeDesc = b.getString("chargeDesc");
		
		String channel = b.getString("channel");
		String packageName = b.getString("packageName");
		
		
		String amount = b.getString("amount");
		String callbackUrl = b.getString("callbackUrl");
		// The currency's unit price is read as a decimal string in yuan.
		MFCurrencyInfo currency = new MFCurrencyInfo(b.getString("currency_name"), b.getString("currency_unitname"), MFMoneyInfo.createFromRMBYuan(new BigDecimal(b.getString("currency_unitprice"))));
		
		MFChargeParams chargeParams = new MFChargeParams(callBackInfo, MFMoneyInfo.createFromRMBFen(new BigDecimal(unitPrice)), chargeID, chargeName, chargeDesc, itemName, channel, packageName, callbackUrl, payCallBack, currency);		
	
		chargeParams.setAmmount(Integer.parseInt(amount));
		
		Log.i("price: " , chargeParams.getUnitPriceMoney().valueOfRMBYuan().toString());
		
		onCreateWithChargeParams(savedInstanceState,chargeParams);
		
		Log.i("oncreate : ", String.valueOf(chargeParams.getPayCallBack()));
		
	}

	protected abstract void onCreateWithChargeParams(
			Bundle savedInstanceState,MFChargeParams params);

}
