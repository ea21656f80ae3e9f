/*
 * Stand-in for the native ad service's native ad. No ad network is reached here: loading answers
 * on the main thread with a plain placeholder ad, as loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class lpt1 implements __ {

    private com9 listener;
    private View registeredView;

    public lpt1(Context context, String placementId) {
    }

    public void setAdListener(com9 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.___8(lpt1.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return "Sponsored";
    }

    public String getAdBody() {
        return "A placeholder ad.";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
    }

    /** Unregisters the view. */
    public void r() {
        if (registeredView != null) {
            registeredView.setOnTouchListener(null);
            registeredView = null;
        }
    }

    /** Sets the touch listener of the registered view. */
    public void ___3(View.OnTouchListener listener) {
        if (registeredView != null) {
            registeredView.setOnTouchListener(listener);
        }
    }
}
