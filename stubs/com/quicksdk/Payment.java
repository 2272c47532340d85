// Stand-in for the QuickSDK channel SDK (sign-in and billing service); not the real SDK: there is
// no billing here, every order answers unpaid unless a test has called completeNextPay().
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static Payment sInstance;

    private OrderInfo lastOrder;
    private boolean payNext;

    public static synchronized Payment getInstance() {
        if (sInstance == null) {
            sInstance = new Payment();
        }
        return sInstance;
    }

    /**
     * Ignores the activity and the role and answers at once; the real QuickSDK pays through the
     * channel's pages and answers later.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        if (payNext) {
            payNext = false;
            QuickSDK.getInstance().getPayNotifier().onSuccess("0", "paid", orderInfo.getCpOrderID());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed("-1", "unpaid", orderInfo.getCpOrderID());
        }
    }

    // For tests only: the next pay answers paid, once.
    public void completeNextPay() {
        payNext = true;
    }

    // The last order the channel was given, for tests.
    public OrderInfo getLastOrder() {
        return lastOrder;
    }
}
