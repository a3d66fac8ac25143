/*
 * Builds and sends the server request that creates a payment order, then turns the JSON reply into
 * an MFOrder. Callers use createOwnOrderAndDo, which wraps the charge params in MFOrderParmas and
 * hands them to the inherited fetchDataAndDo. The overridden methods supply the request fields,
 * the endpoint, the reply parsing and the loading and failure text for the base client. Extra
 * key/value pairs given at construction are added to every request, and the result or error is
 * forwarded to an AfterOrderCreation callback.
 */
package com.melriro.services;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MFOrderImpl extends BaseJSONClient<MFOrderParmas, MFOrderImpl.MFOrder> {
	private String createOrderUrl;// 服务器创建订单请求URL
	private String createOrderUrlDev;// 服务器创建订单请求URL for Dev
	private Context context;// 上下文

	/**
	 * Extra request fields from the constructors. They are copied in after callbackInfo, price,
	 * channel, productCode and version, so a matching key overrides those, but they are copied
	 * before callbackUrl.
	 */
	private Map<String, String> extraMap = new HashMap<String, String>();

	public MFOrderImpl(Context context) {
		super(context);
		this.context = context;
	}

	public MFOrderImpl(Context context, Map<String, String> params) {
		this(context);

		for (Map.Entry<String, String> entry : params.entrySet()) {
			this.extraMap.put(entry.getKey(), entry.getValue());
		}
	}

	public MFOrderImpl(Context context, String data) {
		this(context);

		extraMap.put("payType", data);
	}

	@Override
	Map<String, String> collectParameters(MFOrderParmas oParams) {

		MFMoneyInfo moneyInfo = oParams.getTotal();
		Map<String, String> params = new HashMap<String, String>();
		params.put("callbackInfo", oParams.getCallbackInfo());
		// Price is sent as whole fen because intValue drops any fraction, so 1999.7 fen is sent as
		// 1999.
		params.put("price", "" + moneyInfo.valueOfRMBFen().intValue());
		params.put("channel", oParams.getChannel());
		params.put(
				"productCode",
				MFUtils.getProductCode(context));
		String value = MFUtils.getManifestMeta(context, "GAME_VERSION");
		// The version field is left out when the GAME_VERSION meta value is empty or null.
		if (!"".equals(value) && value != null) {
			params.put("version", value);
		}
		// 添加用户附加属性
		for (Map.Entry<String, String> entry : extraMap.entrySet()) {
			params.put(entry.getKey().toString(), entry.getValue().toString());
		}
		// 读取上次登录缓存的用户（结果未使用）
		MFUtils.getLoginedUser();
		// This is put after the extra fields, so a non-null callback URL replaces any callbackUrl
		// key given in extraMap.
		if (oParams.getCallbackUrl() != null) {
			params.put("callbackUrl", oParams.getCallbackUrl());
			System.out.println("支付地址"
					+ oParams.getCallbackUrl());
		}
		return params;
	}

	/**
	 * 创建拥有MF订单号的订单。
	 * 
	 * @param afterOrderCreation
	 *            订单创建完成后的回调接口的实现对象。
	 */
	public void createOwnOrderAndDo(MFChargeParams params, int ammount,
			MFMoneyInfo moneyInfo, final AfterOrderCreation afterOrderCreation) {

		// The order total is derived inside MFOrderParmas from params and ammount. Success and
		// failure are passed unchanged to the caller's callback.
		fetchDataAndDo(new MFOrderParmas(params, ammount),
				new Done<MFOrder>() {
					@Override
					public void afterSuccess(MFOrder t) {
						afterOrderCreation.afterOrderCreationSuccess(t);
					}

					@Override
					public void afterFailed(String message, Exception e) {
						afterOrderCreation.afterOrderCreationFailed(message, e);
					}
				});
	}

	@Override
	String getFailedMessage() {
		Resources resources = context.getResources();

		String packageName = context.getPackageName();
		// The text is looked up by resource name at run time, so the host app must define
		// mf_create_order_failed_str as a string resource or getString throws.
		String string = resources.getString(resources.getIdentifier(
				"mf_create_order_failed_str", "string", packageName));
		return string;
	}

	@Override
	String getLoadingMessage() {
		Resources resources = context.getResources();

		String packageName = context.getPackageName();
		String string = resources.getString(resources.getIdentifier(
				"mf_create_order_loading_str", "string", packageName));
		return string;
	}

	@Override
	MFOrder getResult(JSONObject state) {
		try {
			// getString throws when orderId is absent, which lands in the catch and yields null.
			// signOrder is optional and stays null when it is missing.
			String xmOrderId = state.getString("orderId");
			String signOrder = state.has("signOrder") ? state
					.getString("signOrder") : null;
			if (xmOrderId != null) {
				return new MFOrder(xmOrderId, signOrder, state);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取MF服务器URL
	 */
	@Override
	String getUrl() {
		// The endpoint is the base callback URL plus DevPay/ or Pay/, chosen by the environment
		// flag that MFPluginAchieve.login sets from MF_ENV.
		if (MFEnvironment.getInstance().isDevEnvironment()) {
			return createOrderUrlDev = MFUrlStr.getCallBackUrlStr(context)
					+ "DevPay/";
		} else {
			return createOrderUrl = MFUrlStr.getCallBackUrlStr(context)
					+ "Pay/";
		}
	}

	/**
	 * 订单创建完成后的回调接口
	 * 
	 * 
	 */
	public interface AfterOrderCreation {
		void afterOrderCreationSuccess(MFOrder order);

		void afterOrderCreationFailed(String message, Exception e);
	}

	public static class MFOrder {
		private String xmOrderId;

		private String signedOrder;

		private JSONObject json;

		public MFOrder(String xmOrderId, String signOrder, JSONObject json) {
			this.xmOrderId = xmOrderId;
			this.signedOrder = signOrder;
			this.json = json;
		}

		/**
		 * Reads any other field of the server reply. A missing key returns null after the stack
		 * trace is printed.
		 */
		public String getExtraString(String key) {
			try {
				return json.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}

		public String getSignedOrder() {
			return signedOrder;
		}

		public String getMFOrderId() {
			return xmOrderId;
		}
	}
}
