/*
 * Builds the address that a full-screen WebView opens, then loads it and closes the page when the
 * close button is tapped. The address comes from the intent extras and a subject string, which is
 * the native "subject" config value or, if that key is absent, the package name. When jumpType is
 * "userText" an agreement page is chosen by substring match on the subject. Otherwise a promo page
 * is built with the subject, the URL-encoded app label and the current time. A "url" extra
 * overrides both, and links followed inside the page load in the same WebView.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velsavex.ad.xm.R;
import com.velsavex.jni.JNIHelper;

import java.net.URLEncoder;

/**
 * Full-screen page that shows the web ad in the "url" extra when the intent carries one; otherwise
 * an agreement page or a promo page, chosen by the "jumpType" extra and the subject string.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        WebView webView = findViewById(R.id.wv_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        String jumpType = getIntent().getStringExtra("jumpType");
        String pkg = getSubject();
        String url = "";

        // The subject is tested in this order and the first substring hit wins, so a subject
        // containing both "qhwl" and "yj" gets the qhwl page; a subject matching none gets the
        // last page.
        if ( jumpType != null && jumpType.equals("userText") ){
            if (pkg.contains("ywhy")){
                url = "https://xcx.cdn-host.example/xcx/html/agreement_yw.html";
            }else if (pkg.contains("qhwl")){
                url = "https://xcx.cdn-host.example/xcx/html/agreement_qh.html";
            }else if (pkg.contains("jfwx")){
                url = "https://xcx.cdn-host.example/xcx/html/agreement_jf.html";
            }else if (pkg.contains("yhhd")){
                url = "https://www.privacy-host.example/privacy/yhhd_yh.html";
            }else if (pkg.contains("xckj")){
                url = "https://xcx.cdn-host.example/file/h5/agreement/agreement_xcwl.html";
            }else if (pkg.contains("yj")){
                url = "https://xcx.cdn-host.example/file/h5/vivo/agreement_yj.html";
            }else {
                url = "https://xcx.cdn-host.example/xcx/html/agreement_yz.html";
            }
        }else{
            try {
                // The app label is URL-encoded so spaces or non-ASCII characters survive as one
                // query value; the millisecond timestamp makes each request address different.
                url = "https://xcx.cdn-host.example/file/h5/vivo/vivo.html?pkg=" + pkg + "&appName=" + URLEncoder.encode(getAppName(this), "utf-8") + "&time=" + System.currentTimeMillis();
            }catch (Exception e){}
        }
        // Checked last, so a "url" extra replaces whatever either branch above chose, even for
        // jumpType "userText".
        if (getIntent().hasExtra("url")){
            url = getIntent().getStringExtra("url");
        }
        webView.loadUrl(url);
        // Returning true after loading the link in the same view keeps every followed link inside
        // this WebView.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        findViewById(R.id.closeBtnView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * Resolves the app label, whether a resource or a plain string. If the lookup fails, the
     * exception is logged and null is returned.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 request the basic package info; only its applicationInfo is read, to load
            // the label.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the native "subject" config string when that key exists, else the package name; the
     * result feeds only the substring matches and the pkg query value in onCreate.
     */
    private String getSubject() {
        String pkg = getPackageName();
        if ( JNIHelper.isLocalConfigKey("subject") ){
            return JNIHelper.getLocalConfigStr("subject");
        }
        return pkg;
    }

}
