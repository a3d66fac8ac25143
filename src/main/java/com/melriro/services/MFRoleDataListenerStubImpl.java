/*
 * Forwards role details to the UC game SDK by packing them into a JSON object and submitting it as
 * loginGameRole extend data, logging each value.
 */
package com.melriro.services;

import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCGameSDK;

import org.json.JSONObject;

public class MFRoleDataListenerStubImpl implements MFRoleDataListenerStub {

	@Override
	public void setMFRoleData(Context context,String userId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		// 向UC提交角色信息
				Log.i("MF", "UC setRoleData Start");
				Log.i("MF", "roleId=" + userId);
				
		        // Any exception from building the JSON or from the SDK call is printed and
		        // swallowed. Callers get no failure signal, and the logs after the failing call
		        // are skipped.
		        try {
		        	Log.i("MF", "roleName=" + roleName);
		        	JSONObject roledata = new JSONObject();
		            roledata.put("roleId", userId);
		            roledata.put("roleName", roleName);
		            roledata.put("roleLevel", roleLevel);
		            roledata.put("zoneId", zoneId);
		            roledata.put("zoneName", zoneName);
		            UCGameSDK.defaultSDK().submitExtendData("loginGameRole",  roledata);
		          
		            Log.i("MF", "roleId=" + userId);
		            Log.i("MF", "roleName=" + roleName);
		            Log.i("MF", "roleLevel=" + roleLevel);
		            Log.i("MF", "zoneId=" + zoneId);
		            Log.i("MF", "zoneName=" + zoneName);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
	}
}
