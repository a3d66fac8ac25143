package com.melriro.services;

/**
 * Holds the caller for the U3D callback implementations.
 */
public class MFU3DCommandExecuter {
	
	private MFU3DCaller caller;
	public MFU3DCommandExecuter(MFU3DCaller caller){
		this.caller=caller;
	}
}
