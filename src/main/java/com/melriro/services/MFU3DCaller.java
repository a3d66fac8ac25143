/*
 * Single hook that calls a Unity method by name with a text argument, which the executer supplies
 * as JSON.
 */
package com.melriro.services;

public interface MFU3DCaller {
	public void callU3DMethod(String methodName,String parameters);
}
