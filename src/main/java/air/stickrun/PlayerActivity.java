/*
 * Hosts the Adobe AIR runtime inside an Android activity and adds Play Billing, interstitial ads
 * and Google sign-in around it. onCreate builds the AIR wrapper and starts billing, and each
 * lifecycle callback is then passed on to that wrapper. Billing runs in stages: the connection
 * opens, then SKU details are queried and cached in skuDetailsMap, and only after that can
 * purchaseItem start a purchase. Completed purchases are reported back to the AIR side through
 * AIR.dispatchEvent and then consumed. The interstitial ad is held in one field that is loaded on
 * demand and cleared after each use.
 */
package air.stickrun;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.adobe.air.AndroidActivityWrapper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.velvaren.ane.deviceutils.utils.AIR;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerActivity extends AppCompatActivity {

    /**
     * Static, so the wrapper is shared by every instance of this activity and is replaced whenever
     * a new instance runs onCreate.
     */
    private static AndroidActivityWrapper androidActivityWrapper;

    private AudioManager audioManager;
    private int originalVolume;

    /**
     * Request code that marks the sign-in intent; its result comes back through onActivityResult.
     */
    public final int REQ_CD_GLOGIN = 101;

    private BillingClient billingClient;
    List<ProductDetails> productSet =  new ArrayList<ProductDetails>();
    /**
     * SKU ids sent in each details query; loadAllSkus and addSkuAndReload append to it.
     */
    List<String> skuList = new ArrayList<>();
    /**
     * SKU id to the details returned by the last successful query; purchaseItem can buy only ids
     * found here.
     */
    private Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        androidActivityWrapper = AndroidActivityWrapper.CreateAndroidActivityWrapper(this, true, false);
        // The wrapper must exist before any lifecycle call below forwards to it.
        androidActivityWrapper.onCreate(this, new String[]{"", "", "-nodebug", Boolean.toString(false), Boolean.toString(false)});

        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        billingSetup();
        // Makes the hardware volume keys adjust the music stream while this activity has focus.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }


    //Signin--------------
    public void googleSignin()
    {
     // Builds a sign-in request for email, profile and an ID token, then launches the sign-in
     // screen; the result is handled in onActivityResult, which passes it to the AIR wrapper.
     GoogleSignInOptions gso=new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
     .requestEmail()
     .requestProfile()
     .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
     .build();
     GoogleSignInClient signInClient = GoogleSignIn.getClient(PlayerActivity.this, gso);
     Intent signInIntent = signInClient.getSignInIntent();
     startActivityForResult(signInIntent, REQ_CD_GLOGIN);
    }
    

    

    private void billingSetup() {
        // The purchase listener is registered here, so every purchase result from this client goes
        // to purchasesUpdatedListener.
        billingClient = BillingClient.newBuilder(this)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKUs are queried only once the connection reports OK; on any other code the
                // cache stays empty and purchaseItem reports items as unavailable.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSkus();
                } else {
                    Toast.makeText(PlayerActivity.this, "Billing setup failed", Toast.LENGTH_SHORT).show();
                }
            }
    
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    //Omogućava dekleraciju skučeva u intl kodu i dinamičko učitavanje/ažuriranje..
    public void addSkuAndReload(String sku) {
        // The query is asynchronous, so a purchase of this SKU can succeed only after the new
        // response has been cached.
        skuList.add(sku); // Add new SKU
        loadAllSkus(); // Reload SKUs to ensure all required SKUs are available
    }




    private void loadAllSkus() {
        // The fixed id is appended on every call, in addition to any ids added through
        // addSkuAndReload.
        skuList.add("dynamons_200");

         SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
         params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
    
        billingClient.querySkuDetailsAsync(params.build(),
            new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Entries are added or overwritten by SKU id and never removed, so ids
                        // from earlier queries stay usable.
                        for (SkuDetails skuDetails : skuDetailsList) {
                            skuDetailsMap.put(skuDetails.getSku(), skuDetails); // Cache SKU details
                        }
                    } else {
                        Toast.makeText(PlayerActivity.this, "Failed to load Sku details", Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }

    // Kupovina
    public void purchaseItem(String skuId) {
        // Returns at once with a toast if the SKU is not in the cache, which includes the time
        // before the first query has answered.
        if (skuDetailsMap.containsKey(skuId)) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsMap.get(skuId)).build();
            BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Toast.makeText(this, "Failed to initiate purchase", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, skuId + " not available at this time!", Toast.LENGTH_SHORT).show();
        }
    }


    //LISTNER kupovine
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Only the first purchase in the list is examined, and only when the result is OK and
            // the list is not null.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                Purchase purchase=purchases.get(0);

                if(purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED){

                    //consume
                    String purchaseResponse = purchase.getSkus().get(0)+","+purchase.getOrderId()+","+purchase.getSignature();//ne šalje purchaseToken

                    // The message is the first SKU, the order id and the signature joined by
                    // commas, for example "dynamons_200,orderId,signature".
                    AIR.dispatchEvent("ShareEvent::error", purchaseResponse);

                    // Consuming lets the same in-app SKU be bought again; this runs only after the
                    // AIR side has been notified.
                    consumePurchase(purchase);

                }else{
                    AIR.dispatchEvent("ShareEvent::error", "fail,Something wrong!");
                }

            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                Log.i("TAG", "onPurchasesUpdated: Purchase Canceled");
            } else {
                // Handle any other error codes.
                Log.i("TAG", "onPurchasesUpdated: Error");
            }
        }
    };

    public void consumePurchase(Purchase purchase) {
        // Consumption is identified by the purchase token alone; the result is delivered
        // asynchronously to the listener below.
        ConsumeParams consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
    
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

            }
        };
    
        billingClient.consumeAsync(consumeParams, listener);
    }



    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results, including the sign-in result, are handled by the AIR wrapper and not
        // by this class.
        androidActivityWrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        androidActivityWrapper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        androidActivityWrapper.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        androidActivityWrapper.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        androidActivityWrapper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the billing connection before the AIR wrapper is torn down.
        billingClient.endConnection();
        androidActivityWrapper.onDestroy();
    }



    //Ads
    InterstitialAd mInterstitialAd;

    /**
     * If no ad is loaded, this call only starts a load and shows nothing, so the ad appears on a
     * later call.
     */
    public void showAds() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PlayerActivity.this);
        } else {
            loadInter();
        }
    }

    private void loadInter() {
        // Prevents a second load while an ad is already held.
        if (mInterstitialAd!=null) return;
        InterstitialAd.load(this, "YOUR_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Clearing the reference means the next showAds call starts a fresh load.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // A failed show discards the ad and starts loading a replacement right
                        // away.
                        mInterstitialAd = null;
                        loadInter();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });





            }


            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // A failed load retries immediately, with no delay or retry limit.
                    mInterstitialAd = null;
                    loadInter();
                }
            
        });
    }
}
