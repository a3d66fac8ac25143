/*
 * Lists the charge points fetched from the server and hands the chosen one, with the incoming
 * MFChargeParams, to a subclass through onOrderCreate. onCreateWithChargeParams sets the layout,
 * starts the fetch and then calls doOnCreate. On success the list gets an adapter over the result;
 * on failure a delayed handler message closes the activity. Layouts and view ids are resolved by
 * name at runtime.
 */
package com.melriro.services;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public abstract class MFChargeProductPayActivity extends ChargeParamsActivity{
	private static final int FINISH_ACTIVITY = 10100;
	private MFChargeParams params;
	private List<ChargeProductItem> items;
	private ListView mfPayList;
	private ChargeProductItem item;
	/**
	 * Bound to the thread that creates the activity, so finish runs there; only FINISH_ACTIVITY is
	 * handled.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == FINISH_ACTIVITY) {
				finish();
			};
		};
	};
	@Override
	protected void onCreateWithChargeParams(Bundle savedInstanceState,MFChargeParams params) {
		
		this.params = params;
		// Must come before setContentView, because the platform only accepts window features
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Resources resources = getResources();
		String packageName = getPackageName();
		int mfPayLayoutId = resources.getIdentifier("mf_pay_list", "layout", packageName);
		setContentView(mfPayLayoutId);
		int payListId = resources.getIdentifier("mf_pay_list_id", "id", packageName);
		mfPayList = (ListView)findViewById(payListId);
		MFChargeProductClient client = new MFChargeProductClient(this);
		// The category is hard-coded as "1".
		String category = "1";
		String channel = MFUtils.getChannel(this);
		String productCode = MFUtils.getProductCode(this);
		client.fetchDataAndDo(new ChargeProductReceiveParams(category, channel, productCode),new Done<List<ChargeProductItem>>(){

			@Override
			public void afterFailed(String errorMessage, Exception e) {
				Message msg = handler.obtainMessage();
				msg.what = FINISH_ACTIVITY;
				// Closes the activity 1500 ms after the failure is reported.
				handler.sendMessageDelayed(msg,1500);
			}

			@Override
			public void afterSuccess(List<ChargeProductItem> result) {
				items = result;
				// items is set only here, so the adapter exists only once data has arrived.
				mfPayList.setAdapter(new MFPayAdapter());
			}
			
		});
		// Called once the fetch has been requested; whether items is set by then depends on when
		// the client delivers its result.
		doOnCreate(savedInstanceState);
	}
	
	
	
	private class MFPayAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			// Rows are recycled: a holder is built once per inflated view and reused through its
			// tag, while the text and click listener are reset for every position.
			if (view == null) {
				Resources resource = getResources();
				String packageName = getPackageName();
				int mfPayItemLayoutId = resource.getIdentifier("mf_pay_item", "layout", packageName);
				view = View.inflate(MFChargeProductPayActivity.this,mfPayItemLayoutId,null);
				holder = new ViewHolder();
				int itemNameId = resource.getIdentifier("mf_pay_item_name_tv_id", "id", packageName);
				int buyId = resource.getIdentifier("mf_pay_item_buy_tv_id", "id", packageName);
				holder.itemName = (TextView)view.findViewById(itemNameId);
				holder.button = (ImageButton)view.findViewById(buyId);
				view.setTag(holder);
			}
			else{
				holder = (ViewHolder)view.getTag();
			}
			String itemName = items.get(position).getChargeName();
			holder.itemName.setText(itemName);
			// A new listener on each bind captures the current position, so a recycled row acts on
			// the item it now shows.
			holder.button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ChargeProductItem cpi = items.get(position);
					onOrderCreate(cpi,params);
				}
			});
			return view;
		}
		
	}
	
	static class ViewHolder{
		TextView itemName;
		ImageButton button;
	}
	
	/**
	 * Called on each buy-button click with the clicked item and the same params object for every
	 * row.
	 */
	protected abstract void onOrderCreate(ChargeProductItem item,MFChargeParams params);
	
	
	/**
	 * Subclass hook, run at the end of onCreateWithChargeParams.
	 */
	abstract void doOnCreate(Bundle bundle);

}
