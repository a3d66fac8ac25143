/*
 * Receives a login outcome: user info, a failure message, or no provider.
 */
package com.melriro.services;

public interface MFLoginCallBack {
    void onSuccess(MFUserInfo userInfo);
    void onFail(String message);

    void  onNo3rdLoginProvided();
}
