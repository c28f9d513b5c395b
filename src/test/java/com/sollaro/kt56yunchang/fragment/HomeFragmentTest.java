/*
 * Checks the home screen shown after the seeded login. Each tile must start its own screen, and
 * the banner pager must fill with the backend's three images. A tapped banner image must either
 * reach a registered listener or open its link in UiOpenUrl. The last test calls UiOpenUrl's
 * WebViewClient directly: a link on the opened page's own site loads in the WebView, while a link
 * to another site goes out as an ACTION_VIEW intent.
 */
package com.sollaro.kt56yunchang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.adapter.ImagePagerAdapter;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.module.jieche.JieCheListActivity;
import com.sollaro.kt56yunchang.module.main.MainActivity;
import com.sollaro.kt56yunchang.module.main.UiOpenUrl;
import com.sollaro.kt56yunchang.module.onlineorder.OnlineOrderListActivity;
import com.sollaro.kt56yunchang.module.ordertrack.OrderTrack;
import com.sollaro.kt56yunchang.module.personalcenter.MailActivity;
import com.sollaro.kt56yunchang.module.personalcenter.PersonalCenterActivity;
import com.sollaro.kt56yunchang.module.record.NewRecordActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends AppRun, whose loginSeeded is used unqualified in each test.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppRun {

    @Test
    public void eachTileStartsItsScreen() {
        MainActivity main = loginSeeded();
        // Each entry pairs a tile's view id with the screen class it must start. The
        // transfer-order tile is expected to start LoginActivity.
        Object[][] tiles = {
                {R.id.llt_record, NewRecordActivity.class},
                {R.id.llt_online_order, OnlineOrderListActivity.class},
                {R.id.llt_order_management, JieCheListActivity.class},
                {R.id.llt_personal_center, PersonalCenterActivity.class},
                {R.id.notice, MailActivity.class},
                {R.id.freight_fmanagement, OrderTrack.class},
                {R.id.llt_transfer_order, LoginActivity.class}};
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            // ButterKnife's debouncing click listener takes taps again once the looper runs
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent it returns, so each loop pass sees only
            // the screen its own tap started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theBannerShowsTheServersPagesAndALinkOpensItsPage() {
        MainActivity main = loginSeeded();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The banner list comes back asynchronously, and the wait ends once the pager holds an
        // ImagePagerAdapter.
        TestBackend.waitFor(() -> pager.getAdapter() instanceof ImagePagerAdapter);
        ImagePagerAdapter banners = (ImagePagerAdapter) pager.getAdapter();
        assertEquals(3, banners.getCount());
        for (int i = 0; i < 3; i++) {
            // Image URLs end in /banner/1.png through /banner/3.png, in the order the server gives
            // them.
            assertTrue(banners.getItem(i).getUrl().endsWith("/banner/" + (i + 1) + ".png"));
        }

        // the second banner links to a page: tapping its image opens that page
        String url = banners.getItem(1).getUrl();
        View image = null;
        // ViewPager keeps only the pages near the current one as children, so the image is found
        // by the URL in its tag rather than by position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.image);
            if (url.equals(page.getTag())) {
                image = page;
            }
        }
        // If no child carried that tag, image is still null here and the click ends the test with
        // an error.
        image.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UiOpenUrl.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(UiOpenUrl.class, next).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView1);
        // The linked page must be the URL UiOpenUrl loads into its WebView.
        assertEquals("http://www.example.com/promo", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aListenerOnTheBannerHearsEachTappedImage() {
        MainActivity main = loginSeeded();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        TestBackend.waitFor(() -> pager.getAdapter() instanceof ImagePagerAdapter);
        ImagePagerAdapter banners = (ImagePagerAdapter) pager.getAdapter();
        List<String> heard = new ArrayList<>();
        // The listener receives each tapped image's URL, so heard collects them in tap order.
        banners.setOnNewsPagerListener(heard::add);

        // the first banner has no link, the second one links to a page
        List<String> urls = Arrays.asList(banners.getItem(0).getUrl(), banners.getItem(1).getUrl());
        for (String url : urls) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View image = pager.getChildAt(i).findViewById(R.id.image);
                if (url.equals(image.getTag())) {
                    image.performClick();
                }
            }
        }
        // Both taps reach the listener, with or without a link, and the linked banner still opens
        // UiOpenUrl.
        assertEquals(urls, heard);
        assertEquals(UiOpenUrl.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePageKeepsItsOwnSitesLinksAndHandsOthersToTheSystem() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UiOpenUrl.class)
                .putExtra("pageurl", "http://www.example.com/promo").putExtra("title", "快托推广");
        Activity page = Robolectric.buildActivity(UiOpenUrl.class, open).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView1);

        // Called the way the WebView would call it for a clicked link. A link within the opened
        // site is loaded in place.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/promo/rules");
        assertEquals("http://www.example.com/promo/rules", shadowOf(web).getLastLoadedUrl());
        // A link to another site leaves the WebView on its last page and is handed to the system
        // as an ACTION_VIEW intent for that address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.org/shop");
        assertEquals("http://www.example.com/promo/rules", shadowOf(web).getLastLoadedUrl());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("http://www.example.org/shop"), next.getData());
    }
}
