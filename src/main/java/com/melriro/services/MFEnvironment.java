package com.melriro.services;

/**
 * Lazy singleton without synchronization.
 */
public class MFEnvironment {
	private static MFEnvironment instance;
	private boolean isDevEnvironment = false;
	
	public static MFEnvironment getInstance(){
		if (instance == null) {
			instance = new MFEnvironment();
		}
		return instance;
	}
	
	public boolean isDevEnvironment(){
		return isDevEnvironment;
	}
	
	/**
	 * Switches to the dev environment, so orders go to DevPay/.
	 */
	public void setToDevEnvironment(){
		isDevEnvironment = true;
	}
}
