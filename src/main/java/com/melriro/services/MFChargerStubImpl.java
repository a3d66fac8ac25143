/*
 * Runs payments through the UC game SDK after an order is made with MFOrderImpl. charge creates an
 * order from MFChargeParams and continues in the AfterOrderCreation callbacks. pay fetches an
 * order from MFPayParams and continues in its own Done callback. Both paths pass the order id as
 * custom info to UCGameSDK.pay with one shared result listener, which reports to the stored
 * PayCallBack. Context, callback and success flag are fields, so one instance handles one payment
 * at a time.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.math.BigDecimal;

public class MFChargerStubImpl implements MFChargerStub, MFOrderImpl.AfterOrderCreation {

    private Context context;
    private MFChargeParams params;
    private PayCallBack payCallBack;
    /**
     * Links a payment's success and closing callbacks: reset before each pay, set true on code 0
     * and read on code -500.
     */
    private boolean paySuccess = false;
    private String successInfoStr = "";

    private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
        @Override
        public void callback(int code, OrderInfo orderInfo) {
            Log.i("MF", "payResultListener statudcode = " + code);
            // Re-initialises the SDK; context must be an Activity here, or the cast throws
            // ClassCastException.
            if (code == -10) {
                paySuccess = false;
                UCUtil.ucSdkInit((Activity) context);
            }
            if (code == 0 && orderInfo != null) {
                // orderInfo 为此次充值的订单信息
                paySuccess = true;
                String orderId = orderInfo.getOrderId(); // 订单号
                float orderAmount = orderInfo.getOrderAmount(); // 订单总金额
                int payWay = orderInfo.getPayWay(); // 支付方式
                String payWayName = orderInfo.getPayWayName(); // 支付方式名称
                // Joined with commas, so an amount of 6 appears as 6.0 between the order id and
                // the pay way.
                successInfoStr = orderId + "," + orderAmount + "," + payWay + "," + payWayName;
                Log.i("MF", "payResultListener orderInfo = " + successInfoStr);
            }
            // Only this code reports to the caller, so a success seen with code 0 is delivered
            // when -500 arrives afterwards.
            if (code == -500) {
                if (paySuccess) {
                    payCallBack.onSuccess(successInfoStr);
                } else {
                    payCallBack.onFail("Pay Fail");
                }
            }
        }
    };

    @Override
    public void afterOrderCreationFailed(String errorMessage, Exception e) {
        // Reports through the callback held by params, which charge stored.
        params.getPayCallBack().onFail("Create Order Failed ");
    }

    @Override
    public void afterOrderCreationSuccess(MFOrderImpl.MFOrder order) {
        PaymentInfo payInfo = new PaymentInfo();
        String ucServerId = MFUtils.getMFConfig(context, "uc_serverid");
        payInfo.setCustomInfo(order.getMFOrderId());
        // Throws NumberFormatException if uc_serverid is missing or not an integer, and the
        // exception is not caught here.
        payInfo.setServerId(Integer.parseInt(ucServerId));
        // Role id and name are the same for every charge, and this path sets no amount, unlike
        // pay.
        payInfo.setRoleId("102");
        payInfo.setRoleName("hehe");
        try {
            paySuccess = false;
            UCGameSDK.defaultSDK().pay(context, payInfo, payResultListener);
        } catch (UCCallbackListenerNullException e) {
            Log.e("UCSDK", e.toString());
        }
    }

    @Override
    public void charge(Context context, MFChargeParams params) {
        this.context = context;
        this.params = params;
        // Stored before the order request so the result listener can reach it.
        this.payCallBack = params.getPayCallBack();
        MFOrderImpl orderClient = new MFOrderImpl(context);
        // The order is requested with 0 and a zero amount in RMB fen, and this instance receives
        // the creation result.
        orderClient.createOwnOrderAndDo(params, 0, MFMoneyInfo.createFromRMBFen(new BigDecimal(0)), this);
    }

    @Override
    public void pay(final Context context, final MFPayParams payParams) {
        this.context = context;
        this.payCallBack = payParams.getCallBack();
        MFOrderImpl orderClient = new MFOrderImpl(context);
        orderClient.fetchDataAndDo(new MFOrderParmas(payParams), new Done<MFOrderImpl.MFOrder>() {
            @Override
            public void afterFailed(String errorMessage, Exception e) {
                payParams.getCallBack().onFail("fail");
            }

            @Override
            public void afterSuccess(MFOrderImpl.MFOrder order) {
                PaymentInfo payInfo = new PaymentInfo();
                String ucServerId = MFUtils.getMFConfig(context, "uc_serverid");
                payInfo.setCustomInfo(order.getMFOrderId());
                // The requested amount is converted to yuan, then to a float for the SDK.
                payInfo.setAmount(payParams.getAmount().valueOfRMBYuan().floatValue());
                payInfo.setServerId(Integer.parseInt(ucServerId));
                try {
                    paySuccess = false;
                    UCGameSDK.defaultSDK().pay(context, payInfo, payResultListener);
                } catch (UCCallbackListenerNullException e) {
                    Log.e("UCSDK", e.toString());
                }
            }
        });
    }
}
