/*
 * Robolectric tests of the website activity. setUp builds the activity up to resumed, then takes
 * its WebView by id and the WebViewClient the activity set on it. The tests call the client's
 * callbacks directly instead of loading real pages, and read shadow state such as the last loaded
 * URL, started intents, toasts and dialogs.
 */
package com.ixlerel.dev18147.app653493;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
    private static final String SITE = "http://localhost:8765/site/index.html";
    private Application app;
    private Website_1585825284_2f9a3ebab7 activity;
    private WebView web;
    private WebViewClient client;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Website_1585825284_2f9a3ebab7.class).setup().get();
        web = activity.findViewById(R.id.webView1);
        client = shadowOf(web).getWebViewClient();
    }

    @Test
    public void loadsTheSite() {
        assertEquals(SITE, shadowOf(web).getLastLoadedUrl());
        assertEquals("Harbour Website", activity.getTitle().toString());
    }

    /**
     * Checks one scheme twice. First, the client must start an intent with the given action and
     * the URL as its data. Then, with activity checks on, no app resolves that intent, so starting
     * fails and the client must show the given toast instead.
     */
    private void assertRouted(String url, String action, int noAppMessage) {
        assertTrue(client.shouldOverrideUrlLoading(web, url));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(url, started.getDataString());

        // With this on, Robolectric throws ActivityNotFoundException for any started intent that
        // nothing resolves.
        shadowOf(app).checkActivities(true);
        client.shouldOverrideUrlLoading(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(noAppMessage), ShadowToast.getTextOfLatestToast());
        // Turned off again so the next call records its intent.
        shadowOf(app).checkActivities(false);
    }

    @Test
    public void specialSchemesGoToOtherAppsAndWebLinksStay() {
        assertRouted("tel:5550100", Intent.ACTION_DIAL, R.string.dialer_not_available);
        assertRouted("mailto:office@localhost", Intent.ACTION_VIEW, R.string.no_email_clients_configured);
        assertRouted("geo:0,0?q=harbour", Intent.ACTION_VIEW, R.string.no_app_found_to_open_map_location);
        assertRouted("market://details?id=x", Intent.ACTION_VIEW, R.string.no_app_found_to_open_market_link);
        assertRouted("vnd.youtube:abc", Intent.ACTION_VIEW, R.string.no_app_found_to_open_url);
        // An http link returns false, which leaves the WebView to load it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost:8765/site/ferry.html"));
    }

    @Test
    public void mainPageErrorShowsRetryAndRefreshLoadsThePageAgain() {
        client.onPageStarted(web, SITE, null);
        // An error for another resource of the page, here an image, must not replace the page.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", "http://localhost:8765/img/other.png");
        assertEquals(SITE, shadowOf(web).getLastLoadedUrl());

        // An error for the main page itself loads about:blank and shows a retry dialog. Once the
        // main looper runs, the dialog's positive button loads SITE again.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", SITE);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SITE, shadowOf(web).getLastLoadedUrl());

        // Loads a blank page first, so the next check passes only if the refresh item loads SITE
        // again.
        web.loadUrl("about:blank");
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(SITE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backWalksHistoryAndLocationIsRefused() {
        // With history to go back to, the back key must be consumed and call goBack exactly once.
        shadowOf(web).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // After a gone render process, the back key is pressed again, and the test only needs this
        // not to throw.
        client.onRenderProcessGone(web, null);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // Starts true, so the assertion proves the callback was invoked with allow set to false.
        final boolean[] allowed = {true};
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost:8765", new GeolocationPermissions.Callback() {
            @Override public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        assertFalse(allowed[0]);
    }
}
