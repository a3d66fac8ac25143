/*
 * Process-wide static state: the current user and flags recording which lifecycle steps have run.
 */
package com.melriro.services;

public class MFVar {
	
	public static MFUserInfo user;
	
	public static boolean applicationInitCalled = false;
	public static boolean onCreateCalled = false;
	public static boolean onResumeCalled = false;
}
