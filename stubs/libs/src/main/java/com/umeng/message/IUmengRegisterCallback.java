package com.umeng.message;

/**
 * Stand-in for Umeng push's registration callback (the real SDK, com.umeng.sdk:push:4.2.0, fails
 * bytecode verification under Robolectric). Only the members the app calls.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String registrationId);

    void onFailure(String errorCode, String errorDesc);
}
