/*
 * Single callback carrying an integer result code and a text message.
 */
package com.melriro.services;

public interface CallBackListener {
	public void callBack(int code, String info);
}
