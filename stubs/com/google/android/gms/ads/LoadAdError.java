// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which needs Google's services: loads deliver a plain ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
