/*
 * Single-method callback interface named for a float-button setup notification.
 */
package com.melriro.services;

public interface MFCallBack {

	public void onSetFloatButton();
}
