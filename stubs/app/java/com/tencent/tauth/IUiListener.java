// Stand-in for the QQ SDK's IUiListener: how a sign-in, profile or share request answers the app.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
