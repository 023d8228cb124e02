/*
 * Full-screen bonus page. It loads ConstantClass.urlBonus with the package name appended into a
 * WebView that has JavaScript and DOM storage enabled, and keeps a progress bar up until a page
 * finishes. Without a connection it shows a retry dialog; without a bonus URL it closes at once.
 * Back presses count toward interstitial pacing.
 */
package com.pelnovik.ljava;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.yandex.metrica.YandexMetrica;

public class javaBonus extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBarView;
    String pakage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bonus_layuot);
        // Loads interstitials with this activity as context, replacing the shared ad objects in
        // Advjava.
        Advjava.loadAdsInter(this);
        pakage = this.getPackageName();

        webView = findViewById(R.id.webView);
        progressBarView = findViewById(R.id.progressBarView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Passing true also clears the disk cache, so the page is fetched fresh.
        webView.clearCache(true);
        webView.setWebViewClient(new MyWebViewClient());
        startWeb();


    }

    public void startWeb() {
        if (ToolsClass.isInternet(this)) {
            if (ConstantClass.urlBonus != null && !ConstantClass.urlBonus.equals("")) {
                // The URL is plain concatenation: a urlBonus ending in "?id=" plus package p gives
                // "...?id=p".
                webView.loadUrl(ConstantClass.urlBonus + pakage);
                YandexMetrica.reportEvent("Загрузка вьюхи бонуса в приле " + pakage); // отправка события
            } else {
                // Without a bonus URL nothing can be shown, so the screen closes immediately.
                finish();
            }

        } else {
            // The only choice is retry, which recreates the activity and repeats the check.
            new AlertDialog.Builder(javaBonus.this).setTitle("Внимание").setMessage("Нет подключения к интернету").setCancelable(false).setPositiveButton("Повторить", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    recreate();
                }
            }).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Advjava.showAdsInter();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBarView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
