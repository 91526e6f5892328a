package com.galvalio.smartersprolive.interfaces;

/** What WebServices reports of a request to the screen that made it. */
public interface MainAsynListener<T> {
    void onPostSuccess(T result, int requestcode, boolean w);

    /**
     * Errors carry only the request code, with no message or cause.
     */
    void onPostError(int requestCode);
}
