/*
 * Shows a fixed web page inside a WebView, under a title bar whose text follows the page title.
 * loadWebPage installs a WebViewClient that keeps every link inside this view, cancels pages with
 * certificate errors and copies the page title to the bar when loading ends. It then configures
 * the settings and a progress bar driven by a WebChromeClient. The URL is passed to
 * ApiConfig.requestWithCertificate before the view loads it.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.ui.wedget.CommonTitleWidget;

public class PreferenceFrag extends BaseTitleFragment {
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    @Override void initTitleWidget(CommonTitleWidget titleWidget) {
        titleWidget.setTileLineVisible();
    }

    @Override protected View createContentView(View contentContainer) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frag_preference, null);
    }

    @Override protected void initContentView(View contentView) {
        loadWebPage("https://oms.mall.example/investment-attracting/home.html");
    }

    private void loadWebPage(String url) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //内容跳转
                System.out.println("=shouldOverrideUrlLoading==========>>>" + url);
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only logs the error, so the view keeps whatever it shows and no error hint
                // appears.
                System.out.println("onReceivedError==========>>>" + errorCode + "::" + description + "::" + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // pages with certificate errors are not loaded
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                //更改bar的title
                setTitle(webView.getTitle());
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // A wide viewport together with overview mode applies the page's own viewport width and
        // starts zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mixed content mode exists only from Lollipop on, so older versions skip this setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it and sets the progress, so each
                // new page brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        ApiConfig.requestWithCertificate(getContext(), url);
        webView.loadUrl(url);
    }

    @Override public void onClick(View v) {

    }
}
