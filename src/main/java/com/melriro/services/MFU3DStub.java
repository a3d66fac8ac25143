/*
 * Singleton bridge from Unity-side calls to an MFPlugin game proxy. init stores the activity, the
 * proxy and the caller once, and each method forwards to the proxy with that activity. Pay,
 * charge, exit and the user listener wrap their results in U3D callback objects that share one
 * executer, which sends the results back to Unity as JSON.
 */
package com.melriro.services;

import android.app.Activity;

public class MFU3DStub {
	private static MFU3DStub instance;
	private Activity context;
	private MFPlugin gameProxy;
	private MFU3DCaller caller;
	private MFU3DCommandExecuter executer;
	
	private MFU3DStub(Activity context, MFPlugin gameProxy, MFU3DCaller caller) {
		super();
		this.context = context;
		this.gameProxy = gameProxy;
		this.caller=caller;
		// This one executer serves every callback the stub creates.
		this.executer=new MFU3DCommandExecuter(caller);
	}
	public static MFU3DStub getInstance() {
		if (instance == null) {
			// init must run first, because getInstance never creates the instance.
			throw new IllegalStateException("get instance before init instance");
		}
		return instance;
	}
	public static void init(Activity context, MFPlugin gameProxy, MFU3DCaller caller) {
		// Only the first init takes effect; later calls with other arguments are ignored.
		if (instance == null) {
			instance = new MFU3DStub(context, gameProxy,caller);
		}
	}
	public void charge(String itemName, int amount, int count, String callbackInfo,
			String callbackUrl) {
		// Each call builds a new callback object around the shared executer.
		this.gameProxy.charge(context, itemName, amount, count, callbackInfo, callbackUrl, new PayCallBackU3DImpl(executer));
	}
	public void exit() {
		this.gameProxy.exit(context, new MFExitCallbackU3DImpl(executer));
	}

	public String getManifestMeta(String metaname) {

		return MFUtils.getManifestMeta(context, metaname);
	}
	

	public void login(String customParams) {
		this.gameProxy.login(context, customParams);
	}

	public void logout(String customParams) {
		this.gameProxy.logout(context, customParams);
	}

	public void pay(int amount, String unitName, int count, String callbackInfo,
			String callbackUrl) {
		this.gameProxy.pay(context, amount, unitName, count, callbackInfo, callbackUrl, new PayCallBackU3DImpl(executer));
	}

	public void setExtData(String jsonStrData) {
		this.gameProxy.setExtData(context, jsonStrData);
	}

	public void setRoleData(String roleId, String roleName, String roleLevel,
			String serverId, String serverName) {
		this.gameProxy.setMFRoleData(context, roleId, roleName, roleLevel, serverId, serverName);
	}

	public void setUserListener() {
		this.gameProxy.setUserListener(context, new MFUserListenerU3DImpl(executer));
	}
	
}
