/*
 * Two-method callback interface, onExit and onNo3rdExiterProvide, neither taking arguments.
 */
package com.melriro.services;

public interface MFExitCallback {
	public void onExit();

	public void onNo3rdExiterProvide();
}
