/*
 * Callback contract for unified channel calls: complete, cancel, exception or error.
 */
package com.melriro.services;

import android.os.Bundle;

public interface UnifyListener {
    void onComplete(Bundle values);
    /**
     * 返回用户取消。
     */
    void onCancel();

    void onException(Exception e);
    void onError(Bundle values);
}
