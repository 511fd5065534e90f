/*
 * Reads the first signing certificate of the running app and parses it as X.509. The constructor
 * compares that certificate's subject and issuer names with a Base64-decoded string, and finishes
 * the given activity when either differs or when any exception is raised. encodedSubject returns
 * the Base64 form of the subject name, which is the form the constructor takes as its second
 * argument.
 */
package com.syvovex.nexuscode;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public class SignatureChecker {
    public SignatureChecker(Activity activity, String httpSource) {
        final PackageManager pm = activity.getPackageManager();
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),PackageManager.GET_SIGNATURES);
            List<PackageInfo> pkgList = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
            byte[] cert = null;
            // Scans every installed package for this app's own name to get its signatures; if none
            // matches, cert stays null and no comparison is made.
            for (PackageInfo p: pkgList) {
                if (p.packageName.equals(appInfo.packageName)) {
                    cert = p.signatures[0].toByteArray();
                    break;
                }
            }

            if (cert!=null){
                InputStream input = new ByteArrayInputStream(cert);
                CertificateFactory cf = CertificateFactory.getInstance("X509");
                X509Certificate c = (X509Certificate) cf.generateCertificate(input);
                // Both subject and issuer must match the expected Base64-encoded DN
                if (!c.getSubjectDN().toString().equals(new String(Base64.decode(httpSource.getBytes(),Base64.DEFAULT)))){
                    // A bare name is not an absolute path, so System.load throws
                    // UnsatisfiedLinkError; being an Error, it escapes the catch below, and
                    // finish() on the next line is not reached.
                    System.load("helo");
                    activity.finish();
                }
                // This is the same decoded string the subject was compared with, so only a
                // certificate whose issuer name equals its subject name, as in a self-signed one,
                // gets through both checks.
                if (!c.getIssuerDN().toString().equals(new String(Base64.decode(httpSource.getBytes(),Base64.DEFAULT)))){
                    System.load("helo");
                    activity.finish();
                }
            }
        } catch (Exception e) {
            activity.finish();
        }
    }

    public static String encodedSubject(Activity activity) {
        StringBuilder builder = new StringBuilder();
        final PackageManager pm = activity.getPackageManager();
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),PackageManager.GET_SIGNATURES);
            List<PackageInfo> pkgList = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
            byte[] cert = null;
            for (PackageInfo p: pkgList) {
                if (p.packageName.equals(appInfo.packageName)) {
                    cert = p.signatures[0].toByteArray();
                    break;
                }
            }

            if (cert!=null){
                InputStream input = new ByteArrayInputStream(cert);
                CertificateFactory cf = CertificateFactory.getInstance("X509");
                X509Certificate c = (X509Certificate) cf.generateCertificate(input);
                // getBytes here and new String in the constructor both use the platform default
                // charset, so the round trip matches.
                builder.append(Base64.encodeToString(c.getSubjectDN().toString().getBytes(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            // On any failure the activity is finished, and the builder, still empty, is returned
            // as an empty string.
            activity.finish();
        }
        return builder.toString();
    }

}
