package com.melriro.services;

/**
 * Exit callback whose onExit and onNo3rdExiterProvide do nothing; the executer is kept but never
 * used here.
 */
public class MFExitCallbackU3DImpl implements MFExitCallback{

	private MFU3DCommandExecuter executer;
	
	public MFExitCallbackU3DImpl(MFU3DCommandExecuter executer){
		this.executer = executer;
	}
	public void onExit(){
	}

    @Override
    public void onNo3rdExiterProvide() {

    }
}
