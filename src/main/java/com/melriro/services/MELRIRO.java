/*
 * Lazily builds one shared plugin on the first getInstance call, wiring concrete user-manager,
 * charger, activity, exiter, ext-data and role-data stubs into the MFPluginAchieve base.
 */
package com.melriro.services;

public class MELRIRO extends MFPluginAchieve {
    private static MELRIRO instance;

    private MELRIRO(MFUserManagerStub manager, MFChargerStub charger,
            MFActivityStubImpl activityStub, MFExiterStub exiterStub, MFExtDataListenerStub extDataListener) {
        super(charger, activityStub, exiterStub, extDataListener);
        // The base constructors never set the user manager, so login, logout and setUserListener
        // depend on this call.
        setMFUserManager(manager);
    }

    public static MFPlugin getInstance() {
        if (null == instance) {
            instance = new MELRIRO(new MFUserManagerStubImpl(),
                    new MFChargerStubImpl(),
                    new MFActivityStubImpl(),
                    new MFExiterStubImpl(),
                    new MFExtDataListenerStubImpl());
            instance.setMFRoleDataListener(new MFRoleDataListenerStubImpl());
        }
        return instance;
    }
}
