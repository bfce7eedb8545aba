package cn.galtalix.hongfuzhubao.authenticator;

/**
 * A class that performs the logout task for the user.
 *
 */
public interface LogoutService {

    /**
     * The one logout method declared in the interface.
     *
     * @param onComplete The callback that is fired when the logout task has completed.
     */
    void logout(Runnable onComplete);
}
