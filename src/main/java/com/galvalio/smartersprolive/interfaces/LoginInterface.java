/*
 * Callbacks from a login presenter to its screen: atStart and onFinish bracket a request, onFailed
 * and stopLoader report plain text, and the remaining calls split results into validation,
 * multi-DNS, MAG-failure and activation cases. The multi-DNS calls and reValidateLogin also carry
 * a string list.
 */
package com.galvalio.smartersprolive.interfaces;

import com.galvalio.smartersprolive.callback.LoginCallback;

import java.util.ArrayList;

/** What LoginPresenter reports to the screen that validates a login (Java, so Kotlin implementers pick their list nullability). */
public interface LoginInterface {
    void atStart();

    void onFinish();

    void onFailed(String error);

    void validateLogin(LoginCallback validateLoginModel, String error);

    void validateloginMultiDNS(LoginCallback validateLoginModel, String error, ArrayList<String> urlArrayList);

    void reValidateLogin(LoginCallback data, String error, int errorCode, ArrayList<String> list);

    void stopLoader(String object);

    void stopLoaderMultiDNS(ArrayList<String> list, String errorLoginModel);

    void magFailedtoLogin(String error);

    void magFailedtoLoginMultiDNS(ArrayList<String> list, String error);

    void validateLoginActivation(String requestJson, String string);

    void validateLoginActivationFailed(String success);
}
