/*
 * Contract for starting a payment, either from charge parameters or from pay parameters, each with
 * a context.
 */
package com.melriro.services;

import android.content.Context;

public interface MFChargerStub {

	public void charge(Context activity, MFChargeParams chargeParams);

	public void pay(Context context, MFPayParams payParams);
	
}
