/*
 * Starts the payment activity that a subclass names, passing the charge parameters as bundle
 * extras.
 */
package com.melriro.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PayMFCharger implements MFChargerStub {

	@Override
	public void charge(Context context, MFChargeParams chargeParams) {
		// The callback goes through a static field instead of the intent, so each later charge
		// replaces it.
		ChargeParamsActivity.payCallBack = chargeParams.getPayCallBack();
		Intent i = new Intent(context, getPayActivityClass());
		Bundle b = new Bundle();
		b.putString("itemName", chargeParams.getItemName());
		// The unit price is sent as a float of yuan. The currency unit price below is sent as the
		// string form of its yuan value.
		b.putFloat("unitPrice",chargeParams.getUnitPriceMoney().valueOfRMBYuan().floatValue());
		b.putString("callBackInfo", chargeParams.getCallbackInfo());
		b.putString("chargeID", Integer.toString(chargeParams.getChargeId()));
		b.putString("chargeName", chargeParams.getChargeName());
		b.putString("chargeDesc", chargeParams.getChargeDesc());
		b.putString("channel", MFUtils.getChannel(context));
		b.putString("packageName", chargeParams.getPackageName());

		b.putString("currency_name", chargeParams.getChargeFromCurrency().getCurrencyName());
		b.putString("currency_unitname", chargeParams.getChargeFromCurrency().getUnitname());
		b.putString("currency_unitprice",chargeParams.getChargeFromCurrency().getUnitValue().valueOfRMBYuan().toString());

		// The charge id above and the amount here are ints sent as decimal strings.
		b.putString("amount", Integer.toString(chargeParams.getAmmount()));
		// When callbackUrl is null the key is left out, so the payment activity finds no such
		// extra.
		if(chargeParams.getCallbackUrl()!=null){
			b.putString("callbackUrl", chargeParams.getCallbackUrl());
		}
		
		

		i.putExtras(b);
		context.startActivity(i);
	}

	public abstract Class<?> getPayActivityClass();
}
