/*
 * Application subclass whose onCreate only runs the platform's own setup.
 */
package com.melriro.services;

import android.app.Application;

public class MFApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
