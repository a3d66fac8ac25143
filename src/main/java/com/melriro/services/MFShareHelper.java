/*
 * Holds one shared map of share parameters under a lazily created instance, which callers may
 * replace through setInstance.
 */
package com.melriro.services;

import java.util.HashMap;
import java.util.Map;

public class MFShareHelper {
	private Map<String, Object> params;
	private static MFShareHelper instance;

	public static MFShareHelper getInstance() {
		if (instance == null) {
			instance = new MFShareHelper();
		}
		return instance;
	}

	public static void setInstance(MFShareHelper instance) {
		MFShareHelper.instance = instance;
	}

	public MFShareHelper() {
		this.params = new HashMap<String, Object>();
	}

	public Map<String, Object> getParams() {
		return params;
	}

	/**
	 * Replaces the map reference itself, so later changes to the passed map show up here.
	 */
	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

}
