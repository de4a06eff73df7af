package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

/**
 * Sign-in calls. Login and registration answer with the access token and the user; a refused
 * login carries field errors keyed "login" and "password" in its data.
 */
public class AuthService {

    private static final String NAME = "auth/";

    public static void login(String email, String password, String deviceId, OnCallListener listener) {
        new AppRequest(NAME + "login")
                .buildParams("login", email, "password", password, "deviceId", deviceId)
                .call(listener);
    }

    public static void register(String name, String email, String password, String deviceId, OnCallListener listener) {
        new AppRequest(NAME + "register")
                .buildParams("userName", name, "login", email, "password", password, "deviceId", deviceId)
                .call(listener);
    }

    /**
     * Changes the signed-in user's password; the server checks the current one.
     */
    public static void changePassword(String oldPassword, String newPassword, OnCallListener listener) {
        new AppRequest("users/password")
                .setHttpMethod("PUT")
                .buildParams("oldPassword", oldPassword, "newPassword", newPassword)
                .call(listener);
    }

    /**
     * Asks the server to send password reset instructions to the email.
     */
    public static void recoverPassword(String email, OnCallListener listener) {
        new AppRequest(NAME + "recover-password")
                .buildParams("login", email)
                .call(listener);
    }
}
