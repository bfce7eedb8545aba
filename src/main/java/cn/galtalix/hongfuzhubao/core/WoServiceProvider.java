/*
 * Supplies a WoService for an Activity; getting one may fail with IOException or
 * AccountsException.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountsException;
import android.app.Activity;

import java.io.IOException;

public interface WoServiceProvider
{

    WoService getService(Activity activity) throws IOException, AccountsException;

}
