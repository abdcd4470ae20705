/*
 * Robolectric tests for the home news list, the web page a news row opens, and the investment page
 * tab. Each test signs in, picks the fragment out of MainActivity and drives it against the fake
 * backend, whose "contents/all" path can be made to fail or return nothing. After each load-more
 * or refresh the test checks the row count, the failure layout's text and picture, or the last
 * toast. Row clicks are followed into WebActivity. There the WebView shadow reports the last
 * loaded URL and lets the test call the page clients' callbacks directly.
 */
package com.melvitor.youxuanhelp.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.act.MainActivity;
import com.melvitor.youxuanhelp.ui.act.WebActivity;
import com.melvitor.youxuanhelp.ui.bean.ParseArrayBean;
import com.melvitor.youxuanhelp.ui.frag.HomeFrag;
import com.melvitor.youxuanhelp.ui.frag.PreferenceFrag;
import com.melvitor.youxuanhelp.user.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private static RecyclerView list(HomeFrag home) {
        return home.getView().findViewById(R.id.base_recycler_view);
    }

    /**
     * Returns zero while the RecyclerView has no adapter yet, so waitFor can poll before the first
     * load. After that it counts from the fragment's own adapter field.
     */
    private static int rows(HomeFrag home) {
        RecyclerView.Adapter adapter = list(home).getAdapter();
        return adapter == null ? 0 : home.adapter.getItemCount();
    }

    @Test
    public void newsListPagesAndRefreshes() {
        MainActivity main = signIn();
        HomeFrag home = page(main, HomeFrag.class);
        // The first page holds ten rows.
        waitFor(() -> rows(home) == 10);
        assertEquals("天道酬勤 厚德载物", text(home.getView(), R.id.title_tv));
        View first = list(home).getChildAt(0);
        assertEquals("优选广场年终盛典启幕", text(first, R.id.gank_item_title));
        assertEquals("十二月全场活动一览", text(first, R.id.gank_item_subtitle));
        waitFor(() -> ((ImageView) first.findViewById(R.id.gank_item_image)).getDrawable() != null);
        // Rows are inflated without a parent, and still span the whole list.
        assertEquals(list(home).getWidth(), first.getWidth());

        // A page that failed is asked for again.
        backend.failPaths("contents/all", "服务器异常");
        // The first load-more fails. The swipe refresh layout turning enabled again shows that the
        // failed load has ended.
        home.onLoadMore();
        // Advancing the main looper by one second runs the tasks scheduled within that time, so
        // the load is actually carried out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> home.getView().findViewById(R.id.base_swipe_refresh_layout).isEnabled());
        // With the failure cleared, the same page is asked for again. The list grows from 10 to 13
        // rows because the table has three more entries.
        backend.failPaths("contents/all", null);
        home.onLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> rows(home) == 13);
        // A further load-more past the end shows the no-more-data toast and adds no rows.
        home.onLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> "无更多数据了".equals(lastToast()));
        assertEquals(13, rows(home));

        // Refresh starts again from the first page, so the count drops back from 13 to 10.
        home.onRefresh();
        waitFor(() -> rows(home) == 10);
    }

    @Test
    public void emptyAndFailedListsSayWhy() {
        // With the news table empty, the first load shows the no-data text and the no-data
        // picture.
        backend.clear("news");
        MainActivity main = signIn();
        HomeFrag home = page(main, HomeFrag.class);
        assertEquals("暂无数据", failure(home.getView()));
        View failed = home.getView().findViewById(R.id.base_load_failed_layout);
        ImageView picture = failed.findViewById(R.id.base_load_failed_iv);
        assertEquals(R.mipmap.ic_unsolve_nodata, shadowOf(picture.getDrawable()).getCreatedFromResId());

        backend.reset();
        signIn();
        // A refresh that fails shows the server's own message with the no-network picture instead
        // of the no-data one.
        backend.failPaths("contents/all", "服务器维护中");
        home.onRefresh();
        waitFor(() -> "服务器维护中".equals(text(failed, R.id.base_load_failed_tv)));
        assertEquals(R.mipmap.ic_nonet, shadowOf(picture.getDrawable()).getCreatedFromResId());

        backend.failPaths("contents/all", null);
        // Tapping the failure layout retries the load and hides the layout once rows arrive.
        failed.performClick();
        waitFor(() -> !failed.isShown() && rows(home) == 10);

        // An answer with no list at all, then a pull to refresh.
        home.onSuccess(new Gson().fromJson("{\"code\":0,\"msg\":\"获取成功\",\"data\":null}", ParseArrayBean.class),
                "homeList", LoadState.init);
        // A success whose data is null is treated as having no rows, so the failure layout is
        // shown again.
        assertTrue(failed.isShown());
        home.onRefresh();
        waitFor(() -> !failed.isShown() && rows(home) == 10);
    }

    @Test
    public void newsItemOpensItsPage() {
        MainActivity main = signIn();
        // The ticket is read before any click because the news URLs must carry it as the gTicket
        // parameter.
        String ticket = UserManager.getInstance(main).getGTicket();
        HomeFrag home = page(main, HomeFrag.class);
        waitFor(() -> rows(home) == 10);

        list(home).getChildAt(0).performClick();
        WebActivity link = follow(main, WebActivity.class);
        WebView linkView = link.findViewById(R.id.webView);
        String url = shadowOf(linkView).getLastLoadedUrl();
        // The first row opens its https link with contentCode, gTicket and id appended in that
        // order.
        assertTrue(url, url.startsWith("https://portal.example/news/gala.html?contentCode=C100&gTicket=" + ticket + "&id="));

        // The page finishes loading and goes on to a second page; back steps back first.
        shadowOf(linkView).getWebViewClient().onPageFinished(linkView, url);
        // Once the page has finished loading, the title bar shows the WebView's title.
        assertEquals(linkView.getTitle(), text(link, R.id.title_tv));
        shadowOf(linkView).setCanGoBack(true);
        // Back steps the WebView back while it can go back, and finishes the activity only when it
        // can't.
        link.onBackPressed();
        assertEquals(1, shadowOf(linkView).getGoBackInvocations());
        shadowOf(linkView).setCanGoBack(false);
        link.onBackPressed();
        assertTrue(link.isFinishing());

        list(home).getChildAt(3).performClick();
        WebActivity plain = follow(main, WebActivity.class);
        String plainUrl = shadowOf((WebView) plain.findViewById(R.id.webView)).getLastLoadedUrl();
        // The fourth row's plain http link gets contentCode and id but no gTicket.
        assertTrue(plainUrl, plainUrl.startsWith("http://portal.example/news/training.html?contentCode=C103&id="));

        list(home).getChildAt(1).performClick();
        WebActivity news = follow(main, WebActivity.class);
        String newsUrl = shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(newsUrl, newsUrl.startsWith("https://portal.example/investment-attracting/news.html?contentCode=C101&gTicket=" + ticket + "&id="));
    }

    @Test
    public void loadErrorShowsNoNetworkUntilRefreshed() {
        MainActivity main = signIn();
        HomeFrag home = page(main, HomeFrag.class);
        waitFor(() -> rows(home) == 10);
        list(home).getChildAt(1).performClick();
        WebActivity news = follow(main, WebActivity.class);
        WebView webView = news.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        String url = shadow.getLastLoadedUrl();
        // Error code -2 is WebViewClient's host-lookup failure, which swaps the page for the
        // no-network layout.
        shadow.getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertTrue(news.findViewById(R.id.act_web_noNet_layout).isShown());
        // Loading another URL first proves that the refresh reloads the failed URL rather than
        // whatever was loaded last.
        webView.loadUrl("about:blank");
        click(news, R.id.act_web_refresh_iv);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(webView.isShown());
    }

    @Test
    public void investmentPageLoadsWithItsTitle() {
        MainActivity main = signIn();
        PreferenceFrag investment = page(main, PreferenceFrag.class);
        WebView webView = investment.getView().findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://oms.mall.example/investment-attracting/home.html", shadow.getLastLoadedUrl());
        // Progress below 100 shows the bar, and 100 hides it with GONE.
        shadow.getWebChromeClient().onProgressChanged(webView, 60);
        View progress = investment.getView().findViewById(R.id.progressBar);
        assertTrue(progress.isShown());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals(webView.getTitle(), text(investment.getView(), R.id.title_tv));
    }
}
