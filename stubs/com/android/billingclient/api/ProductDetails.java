// Stand-in for the Play Store billing library (com.android.billingclient.api), which needs the store app to answer.
package com.android.billingclient.api;

public class ProductDetails {
}
