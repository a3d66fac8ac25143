/*
 * Parses a role JSON string, copies five role and zone fields into a new object, submits it to the
 * game SDK as login role data, then logs each field.
 */
package com.melriro.services;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCGameSDK;

import org.json.JSONObject;

public class MFExtDataListenerStubImpl implements MFExtDataListenerStub{

    public void setExtData(final Activity context, String roleJsonStr){
        Log.i("MF","UC Ext Start");
        JSONObject object;
        JSONObject extData = new JSONObject();
        // getString throws if a key is missing, and the JSONObject constructor throws if the
        // string is not JSON; the catch only prints the error. Because the submit follows all five
        // puts, a failure on any field means nothing is submitted.
        try {
            object = new JSONObject(roleJsonStr);
            extData.put("roleId",object.getString("roleId"));
            extData.put("roleName", object.getString("roleName"));
            extData.put("roleLevel", object.getString("roleLevel"));
            extData.put("zoneId", object.getString("zoneId"));
            extData.put("zoneName", object.getString("zoneName"));
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", extData);
            Log.i("MF","roleId="+object.getString("roleId"));
            Log.i("MF","roleName="+object.getString("roleName"));
            Log.i("MF","roleLevel="+object.getString("roleLevel"));
            Log.i("MF","zoneId="+object.getString("zoneId"));
            Log.i("MF","zoneName="+object.getString("zoneName"));

        }catch(Exception e){
            System.out.println(e.toString());
        }
    }
}
