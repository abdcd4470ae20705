/*
 * Shows a web page in a WebView, with a progress bar and a no-network panel. initView picks the
 * address from the launching intent. initData then configures the WebView and attaches clients
 * that track the current address, the load progress, errors and the page title, and finally loads
 * the address. Back and the title's left button step back through the page history before closing.
 * The refresh button reloads the last address and brings the WebView back in place of the error
 * panel.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.melvitor.youxuanhelp.MyApplication;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.ui.bean.HomeBean;
import com.melvitor.youxuanhelp.ui.util.ContentResizer;
import com.melvitor.youxuanhelp.ui.util.SoftKeyboardResizer;

import java.net.CookieManager;

public class WebActivity extends BaseTitleActivity {

    @BindView(R.id.webView)         WebView webView;
    @BindView(R.id.progressBar)     ProgressBar progressBar;
    @BindView(R.id.act_web_noNet_layout)    View act_web_noNet_layout;
    @BindView(R.id.act_web_loading_iv)      ImageView act_web_loading_iv;

    /**
     * Address to load. It is built in initView and replaced by each link followed, so refresh
     * reloads the latest page. It stays null when the content type code is neither 1 nor 2.
     */
    private String url;

    @Override
    public View createContentView() {
        return View.inflate(getContext(),R.layout.activity_web,null);
    }

    @Override
    public void initView() {

        if (!ContentResizer.hasNavigationBar(getContext())){
            SoftKeyboardResizer.assistActivity(this);
        }

        // Without a title extra, the intent must carry a HomeBean, which is read here with no null
        // check.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            HomeBean homeBean = (HomeBean) getIntent().getSerializableExtra("homeBean");
            if (homeBean.contentType.code == 1) {
                // For code 1, the link gets contentCode, then gTicket only when its scheme is
                // https, then id.
                url = homeBean.link + "?contentCode=" + homeBean.contentCode;
                if (isHttpsLink(homeBean.link)) {
                    url += "&gTicket=" + MyApplication.getInstance().userBean.gTicket;
                }
                // The id is the current time in milliseconds, so each opening produces a different
                // address.
                url += "&id=" + System.currentTimeMillis();
            } else if (homeBean.contentType.code == 2) {
                url = "https://portal.example/investment-attracting/news.html?contentCode=" +
                        homeBean.contentCode + "&gTicket=" +
                        MyApplication.getInstance().userBean.gTicket + "&id=" + System.currentTimeMillis();
            }
        }else {
            url="https://portal.example/investment-attracting/index.html";
        }
        System.out.println("=url===========>>>"+url);
    }

    @Override
    public void initData() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself, while its address is
                // recorded.
                WebActivity.this.url=url;
                System.out.println("===shouldOverrideUrlLoading============>>>"+url);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                System.out.println("onReceivedError==========>>>"+errorCode+"::"+description+"::"+failingUrl);
                // Swaps the page for the no-network panel. The refresh button in onClick swaps
                // them back.
                webView.setVisibility(View.GONE);
                act_web_noNet_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The toolbar title follows the loaded page's own title.
                setTitleText(view.getTitle(),true);
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应内容大小

        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content mode can only be set from API 21 onward.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println("===newProgress===========>>>" + newProgress);
                // The bar is hidden at 100 and shown with the current value below that.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the page is turned on only for debuggable builds.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // Called with the final address just before the load starts.
        ApiConfig.requestWithCertificate(getContext(),url);
        webView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // Hardware back walks the page history first. The title's left button in onClick does the
        // same but ends with finish instead of super.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_ib) {
            if (webView.canGoBack()){
                webView.goBack();
            }else {
                finish();
            }
        }else if (view.getId()==R.id.act_web_refresh_iv){
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
            act_web_noNet_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CookieSyncManager.createInstance(getContext());
        CookieManager.getDefault();
    }

    /**
     * True only for a non-empty link whose scheme is https in any letter case, so HTTPS passes and
     * http fails.
     */
    private static boolean isHttpsLink(String link) {
        return !TextUtils.isEmpty(link) && "https".equalsIgnoreCase(Uri.parse(link).getScheme());
    }

}
