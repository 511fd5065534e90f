// Stand-in for the Play Store billing library (com.android.billingclient.api), which needs the store app to answer.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
