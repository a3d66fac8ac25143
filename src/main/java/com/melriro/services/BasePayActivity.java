/*
 * Builds the purchase screen from the MFChargeParams that ChargeParamsActivity decodes. It picks a
 * landscape or portrait layout, looks up every view and string by name through getIdentifier, and
 * fills in the item name, unit price, currency and a running total. A PayNumberSelecter edits the
 * quantity and calls back onNumberChanged, which keeps buyNum and the total text in step. The pay
 * button only hands off to the subclass's onPay when the total is a whole number of RMB yuan, at
 * least one. The back button reports "user cancel" to the pay callback and finishes.
 */
package com.melriro.services;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

public abstract class BasePayActivity extends ChargeParamsActivity implements PayNumberSelecter.OnNumberChanged {

	
	/**
	 * Fallback quantity used when the params' amount is 0; it is static and not final, so it can
	 * be changed at runtime.
	 */
	public static int DEFAULT_NUMS = 300;

	private PayNumberSelecter numberSelector;
	private TextView totalPayTextView;

	// payactivity 参数
	private MFChargeParams chargeParams;
	private int buyNum;

	/**
	 * Quantity step passed to PayNumberSelecter; subclasses may override it.
	 */
	protected int getItemNumberStep(MFChargeParams params) {
		return 1;
	}

	private int getDefaultAmount(MFChargeParams params) {
		return params.getAmmount();
	}

	/**
	 * For example, an amount of 0 gives 300 and an amount of 5 gives 5.
	 */
	private int getDefaultItemNumber(MFChargeParams params) {
		int defaultNum = getDefaultAmount(params);
		if (defaultNum == 0)
			defaultNum = DEFAULT_NUMS;
		return defaultNum;
	}

	public int getBuyNumber(MFChargeParams params, int editTextNum) {
		return editTextNum;
	}

	/**
	 * Maps a buy quantity to the number shown in the edit text; identity here, and used to seed
	 * the field with the default quantity.
	 */
	public int getEditTextNumberFromBuyNumber(MFChargeParams params,
			int buyNumber) {
		return buyNumber;
	}

	/**
	 * Formats a string resource with the currency name, unit price and unit name joined into one
	 * argument.
	 */
	public String getUnitPriceText(MFChargeParams params) {

		MFCurrencyInfo currencyInfo = params.getChargeFromCurrency();
		
		
		int unitPriceId = getResources().getIdentifier("mf_pay_item_price_in_rmb_str", "string", getPackageName());
		
		return getString(unitPriceId, currencyInfo.getCurrencyName() + params.getUnitPriceInChargeFromCurrency() + currencyInfo.getUnitname());

	}
	
	 @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);

	        Log.i("MF", "onConfigurationChanged");
	    }
	

	@Override
	public final void onCreateWithChargeParams(Bundle savedInstanceState,
			MFChargeParams params) {
		
		// doOnCreate runs first, and the window feature is requested before setContentView, as
		// Android requires.
		doOnCreate(savedInstanceState);
		
		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		int dialogStyleId = getResources().getIdentifier("DialogStyle", "style", getPackageName());
		
		setTheme(dialogStyleId);
		
		// Orientation is fixed from a static flag rather than the device, and the layout is chosen
		// to match.
		if (MFUtils.isLandscape) {
			Log.i("MF", "SCREEN_ORIENTATION_LANDSCAPE");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			int landscape_pay_id = getResources().getIdentifier("mf_landscape_pay_layout", "layout", getPackageName());
			
			setContentView(landscape_pay_id);
			
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			int porait_pay_id = getResources().getIdentifier("mf_porait_pay_layout", "layout", getPackageName());
			
			setContentView(porait_pay_id);

			
		}
		
		
		MFCurrencyInfo currencyInfo = params.getChargeFromCurrency();

		// The default quantity becomes the initial buyNum; chargeParams is kept for the click
		// handlers and onNumberChanged.
		buyNum = getDefaultItemNumber(params);
		this.chargeParams = params;
		
		String pkName = getPackageName();
		int textViewId = getResources().getIdentifier("mf_textView_itemName_id", "id", pkName);
		TextView itemName = ((TextView) findViewById(textViewId));
		
		
		int payItemNameId = getResources().getIdentifier("mf_pay_item_name_str", "string", pkName);
		
		String itemNameString = getString(payItemNameId, params.getItemName());
		itemName.setText(itemNameString);

		
		int textViewUnitId = getResources().getIdentifier("mf_textView_unitPrice_id", "id", pkName);
		TextView unitPrice = ((TextView) findViewById(textViewUnitId));
		unitPrice.setText(getUnitPriceText(params));

		
		int total_money_id = getResources().getIdentifier("mf_pay_total_money_str", "string", pkName);
		String total_title = getResources().getString(total_money_id);

		int should_pay_num_id = getResources().getIdentifier("mf_should_pay_num_id", "id", pkName);
		((TextView) findViewById(should_pay_num_id)).setText(total_title+ currencyInfo.getCurrencyName());

		int textView_rmb_id = getResources().getIdentifier("mf_textView_rmb_id", "id", pkName);
		totalPayTextView = ((TextView) findViewById(textView_rmb_id));
		// Initial total is the unit price in the charge currency times the default quantity; for
		// example, 0.5 × 300 gives 150.0.
		totalPayTextView.setText(params
				.getUnitPriceInChargeFromCurrency()
				.multiply(new BigDecimal(getDefaultItemNumber(params)))
				.toString());

		
		
		int pay_unit_name_id = getResources().getIdentifier("mf_pay_unit_name_id", "id", pkName);
		
		TextView pay_unit_name = ((TextView) findViewById(pay_unit_name_id));
		pay_unit_name.setText(currencyInfo.getUnitname());

		
		int follow_tx_num_id = getResources().getIdentifier("mf_text_follow_tx_num_id", "id", pkName);
		TextView follow_tx_num = ((TextView) findViewById(follow_tx_num_id));
		
		int editText_num_id = getResources().getIdentifier("mf_editText_num_id", "id", pkName);
		EditText number_edittext = ((EditText) findViewById(editText_num_id));

		// The edit text is seeded through getEditTextNumberFromBuyNumber, but the selector is
		// given the raw default quantity.
		number_edittext.setText(Integer.toString(getEditTextNumberFromBuyNumber(params, getDefaultItemNumber(params))));
		this.numberSelector = new PayNumberSelecter(number_edittext,
				follow_tx_num, getDefaultItemNumber(params),
				getItemNumberStep(params), this);

		int pay_btn_id = getResources().getIdentifier("mf_pay_btn_id", "id", pkName);
		Button payBtn = (Button) findViewById(pay_btn_id);
		
		payBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The callback comes from the static ChargeParamsActivity.payCallBack, which is
				// null after the process is recreated, so the screen just closes.
				if(chargeParams == null || chargeParams.getPayCallBack() == null) {
					Log.d("MF", "params is null, this process has been killed, just finish self");
					finish();
					return;
				}

				int selectedNumber = numberSelector.getNumber();
				// Money is computed in RMB yuan from the unit price money, not the charge
				// currency, as a float; for example, 0.10 × 15 = 1.5 is rejected, while 0.10 × 20
				// = 2.0 passes.
				float moneyNumber = params.getUnitPriceMoney().multiply(new BigDecimal(selectedNumber)).valueOfRMBYuan().floatValue();
				
				Log.i("pay money : " , String.valueOf(moneyNumber));

				// only whole amounts of at least one yuan can be paid
				if (moneyNumber < 1 || 0 != (moneyNumber - (int) moneyNumber)) {
					int pay_min_money_id = getResources().getIdentifier("mf_pay_min_money_str", "string", pkName);
					String pay_min_money = getResources().getString(pay_min_money_id);
					Toast.makeText(BasePayActivity.this, pay_min_money, Toast.LENGTH_SHORT).show();

				} else {
					// payMoney is recomputed as an exact MFMoneyInfo rather than taken from the
					// float.
					onPay(params, selectedNumber, params.getUnitPriceMoney().multiply(new BigDecimal(selectedNumber)));
				}

			
			}
		});
		
		
		int return_btn_id = getResources().getIdentifier("mf_return_btn_id", "id", pkName);
		
		Button back = (Button) findViewById(return_btn_id);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				if(chargeParams == null || chargeParams.getPayCallBack() == null) {
					Log.d("MF", "params is null, this process has been killed");
					finish();
					return;
				}
				
				Log.d("MF", "params:" + params.getUnitPriceMoney().valueOfRMBFen());
				Log.d("MF", "callback:" + params.getPayCallBack());
				Log.d("MF", "callback static:" + ChargeParamsActivity.payCallBack);
				
				// The cancel is reported through the pay callback before the activity closes.
				params.getPayCallBack().onFail("user cancel");
				
				finish();
			}
		});
		
	

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNumberChanged(int newNumber) {
		// Keeps buyNum and the total text in step with the selector, using the same
		// charge-currency price as the initial total.
		this.buyNum = newNumber;
		BigDecimal total = this.chargeParams.getUnitPriceInChargeFromCurrency()
				.multiply(new BigDecimal(newNumber));
		Log.d("MF", "total " + total);
		this.totalPayTextView.setText(total.toString());
	}

	abstract void doOnCreate(Bundle savedInstanceState);

	abstract void onPay(MFChargeParams params, int payNumber,
			MFMoneyInfo payMoney);
}
