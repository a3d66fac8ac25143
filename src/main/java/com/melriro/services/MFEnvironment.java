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
	 * This sets the flag to false, the same as its default value.
	 */
	public void setToDevEnvironment(){
		isDevEnvironment = false;
	}
}
