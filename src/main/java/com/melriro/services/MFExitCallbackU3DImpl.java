package com.melriro.services;

import java.util.HashMap;

/**
 * Exit callback that calls the Unity method of the same name, with no parameters.
 */
public class MFExitCallbackU3DImpl implements MFExitCallback{

	private MFU3DCommandExecuter executer;
	
	public MFExitCallbackU3DImpl(MFU3DCommandExecuter executer){
		this.executer = executer;
	}
	public void onExit(){
		executer.excute("onExit", new HashMap<String, String>());
	}

    @Override
    public void onNo3rdExiterProvide() {
        executer.excute("onNo3rdExiterProvide", new HashMap<String, String>());
    }
}
