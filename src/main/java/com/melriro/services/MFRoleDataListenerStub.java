package com.melriro.services;

import android.content.Context;

/**
 * 
 * 
 * 处理角色信息
 */
public interface MFRoleDataListenerStub {

	/**
	 * 
	 * @param context
	 * @param userId
	 * @param roleName
	 * @param roleLevel
	 * @param zoneId
	 * @param zoneName
	 */
	void setMFRoleData(Context context,String userId,String roleName,String roleLevel,String zoneId,String zoneName);

}
