/*
 * Shows one web page in a WebView, with a refresh action, a no-connection dialog and a banner ad.
 * The inner WebViewClient sends navigations through handleUrl, which loads ordinary pages in place
 * and hands tel, sms, mailto, geo, market, vnd.youtube and other special links to other apps as
 * intents. handleUrl also records the last URL so that a return to the blank error page can replay
 * it. The inner WebChromeClient answers geolocation prompts, refusing them while geolocation is
 * off and otherwise parking the WebView callback in fields that the rationale dialog or
 * onRequestPermissionsResult complete. Lifecycle methods pause and resume the WebView and cookie
 * syncing, and the resumed flag keeps the error dialog from showing while the activity is not
 * resumed.
 */
package com.ixlerel.dev18147.app653493;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Website_1585825284_2f9a3ebab7 extends AndromoActivity {


    final class AppChromeClient extends WebChromeClient
    {
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grants twice the estimated need, so a page estimating 5 MB gets a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
        {
            if (geolocationEnabled)
            {
                // Both fine and coarse location must already be granted for the origin to be
                // allowed at once; the final false is the retain flag, so the answer is not kept
                // for later requests.
                if (ContextCompat.checkSelfPermission(Website_1585825284_2f9a3ebab7.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        Website_1585825284_2f9a3ebab7.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    callback.invoke(origin, true, false);
                    return;
                }
                // The runtime permission answer arrives later in onRequestPermissionsResult, so
                // the WebView callback and origin wait in these fields until then.
                pendingGeoCallback = callback;
                pendingGeoOrigin = origin;
                // When neither permission needs a rationale, the system prompt is shown directly;
                // otherwise a dialog explains first, where OK requests the permissions and Cancel
                // denies the origin.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1585825284_2f9a3ebab7.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat
                        .shouldShowRequestPermissionRationale(Website_1585825284_2f9a3ebab7.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                {
                    // Request code 1 is the code onRequestPermissionsResult checks for before
                    // completing the pending callback.
                    ActivityCompat.requestPermissions(Website_1585825284_2f9a3ebab7.this, locationPermissions, 1);
                    return;
                }
                else
                {
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                    {
                        public final void onClick(DialogInterface dialog, int which)
                        {
                            // Both buttons share this listener.
                            switch (which)
                            {
                                default:
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website_1585825284_2f9a3ebab7.this, locationPermissions, 1);
                                    return;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    return;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                    {
                        // Dismissing the dialog without pressing a button also denies the origin,
                        // so the pending WebView callback still gets an answer.
                        public final void onCancel(DialogInterface dialog)
                        {
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1585825284_2f9a3ebab7.this).setMessage(message);
                    builder.P.mPositiveButtonText = builder.P.mContext.getText(android.R.string.ok);
                    builder.P.mPositiveButtonListener = listener;
                    builder.P.mNegativeButtonText = builder.P.mContext.getText(android.R.string.cancel);
                    builder.P.mNegativeButtonListener = listener;
                    builder.P.mOnCancelListener = cancelListener;
                    builder.create().show();
                    return;
                }
            } else
            {
                callback.invoke(origin, false, false);
                return;
            }
        }

        private AppChromeClient()
        {
        }


    }


    final class AppWebViewClient extends WebViewClient
    {

        /**
         * Records the URI before launching so the blank-page path in handleUrl can replay it,
         * builds the intent through BrowserUtils and returns whether an activity started; any
         * failure shows a toast instead.
         */
        private boolean launchExternalIntent(Uri uri, String scheme)
        {
            lastLoadedUrl = uri.toString();
            try
            {
                Intent intent = BrowserUtils.buildIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Follows the same pattern with a plain intent for the given action; a message resource of
         * 0 suppresses the failure toast.
         */
        private boolean launchIntent(String action, Uri uri, int noAppMessageRes)
        {
            lastLoadedUrl = uri.toString();
            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e)
            {
                if (noAppMessageRes != 0)
                    Toast.makeText(getApplicationContext(), noAppMessageRes, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Acts only when the failing URL is the page that last started, so errors for other
         * resources on a page are ignored. The WebView then switches to about:blank, and the
         * dialog is shown only while the activity is resumed and not finishing. Retry loads
         * lastUrl again, which onPageStarted never sets to about:blank.
         */
        private void showErrorDialog(final WebView view, String failingUrl)
        {
            if (lastUrl == null || !lastUrl.equals(failingUrl))
                return;
            view.loadUrl("about:blank");
            if (!resumed || isFinishing())
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(Website_1585825284_2f9a3ebab7.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int whichButton) {
                    if (lastUrl != null)
                        view.loadUrl(lastUrl);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

        /**
         * Returns true when it has dealt with the URL itself and the WebView must not load it, or
         * false to let the WebView load it in place. Special schemes go to other apps through
         * intents, and lastLoadedUrl is updated on the way so that a later return to about:blank
         * can replay the link.
         */
        private boolean handleUrl(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            // This check comes first, so a URI that UriUtils.isExternalScheme accepts is opened by
            // BrowserUtils even if its scheme is one tested below; a failure only shows a toast,
            // and the URI is still recorded.
            if (UriUtils.isExternalScheme(uri)) {
                if (!BrowserUtils.openUri(Website_1585825284_2f9a3ebab7.this, uri))
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayString(uri)), Toast.LENGTH_SHORT).show();
                lastLoadedUrl = uri.toString();
            } else if ("tel".equals(scheme))
                launchIntent(Intent.ACTION_DIAL, UriConverter.addFlags(UriUtils.getSchemeSpecificPart(uri), 5432), R.string.dialer_not_available);
            else if (!handleExternalSchemes && ("sms".equals(scheme) || "smsto".equals(scheme)))
                launchExternalIntent(UriConverter.addFlags(uri, 5432), scheme);
            else if ("mailto".equals(scheme))
                launchIntent(Intent.ACTION_VIEW, UriConverter.addFlags(uri, 5418), R.string.no_email_clients_configured);
            else if ("geo".equals(scheme))
                launchIntent(Intent.ACTION_VIEW, UriConverter.addFlags(uri, 5418), R.string.no_app_found_to_open_map_location);
            else if ("market".equals(scheme))
                launchIntent(Intent.ACTION_VIEW, UriConverter.addFlags(uri, 5432), R.string.no_app_found_to_open_market_link);
            else if ("vnd.youtube".equals(scheme))
                launchIntent(Intent.ACTION_VIEW, UriConverter.addFlags(uri, 5383), R.string.no_app_found_to_open_url);
            else if (handleExternalSchemes) {
                Uri changedUri = null;
                String changedUrlString = null;
                try
                {
                    if (UriUtils.isAndroidIntentUri(uri))
                    {
                        lastLoadedUrl = urlString;
                        return false;
                    }
                    changedUri = UriConverter.toIntentUri(uri);
                    changedUrlString = changedUri.toString();
                    try {
                        BrowserUtils.openUrl(view.getContext(), changedUrlString);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = changedUrlString;
                    return true;
                } catch (Exception e)  {
                }
                if (UriUtils.isAndroidIntentUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayArg(UriUtils.getDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = urlString;
                }
                else if (changedUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayString(changedUri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = changedUrlString;
                } else
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = urlString;
                }
            } else
            {
                // The asset base URL loads in place without being recorded, so lastLoadedUrl keeps
                // the last real page.
                if ("file:///android_asset/webkit/".equals(urlString))
                    return false;
                if ("about:blank".equalsIgnoreCase(urlString))
                {
                    // Leaving the blank error page: re-handle the last URL if it uses a special scheme, else load it again
                    Uri lastUri = Uri.parse(lastLoadedUrl);
                    boolean lastUrlIsExternal = false;
                    if (lastUri != null)
                    {
                        String lastScheme = lastUri.getScheme();
                        lastUrlIsExternal = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                                || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                                || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                    }
                    if (lastUrlIsExternal)
                    {
                        // Replaying goes back through handleUrl, so a tel or mailto link reopens
                        // its app instead of being loaded as a page.
                        handleUrl(view, lastUri);
                    } else
                    {
                        view.loadUrl(lastLoadedUrl);
                    }
                } else
                {
                    // Any other URL, such as an http or https page, loads in the WebView and
                    // becomes the URL that a later return to about:blank reloads.
                    lastLoadedUrl = urlString;
                    return false;
                }
            }
            return true;
        }

        /**
         * Last URL that handleUrl accepted or launched; unlike lastUrl, it also holds links handed
         * to other apps. It starts empty.
         */
        String lastLoadedUrl;

        private AppWebViewClient()
        {
            lastLoadedUrl = "";
        }

        public final void onLoadResource(WebView wView, String wUrl)
        {
        }

        /**
         * Ends the loading state set in onPageStarted and flushes cookies. Clearing history once
         * the blank error page finishes makes canGoBack false, so Back in onKeyDown leaves the
         * activity instead of walking back through the pages before the error.
         */
        public final void onPageFinished(WebView view, String url)
        {
            loading = false;
            if (refreshItem != null)
                MenuItemCompat.collapseActionView(refreshItem);
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        /**
         * about:blank is skipped so that lastUrl keeps the page that failed, which Retry and the
         * refresh item then reload.
         */
        public final void onPageStarted(WebView wView, String wUrl, Bitmap favicon)
        {
            if (!wUrl.equals("about:blank"))
                lastUrl = wUrl;
            loading = true;
            updateRefreshItem();
        }

        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            showErrorDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            // Any main-page error shows the same no-connection dialog, whatever its code.
            showErrorDialog(view, request.getUrl().toString());
        }

        /**
         * Returning true tells the system the crash was handled, so the app keeps running. The
         * dead WebView is destroyed and the field is set to null, which the null checks in
         * onKeyDown, refresh, state saving and invokeWebViewMethod rely on.
         */
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * The WebView calls this overload from API 24 on and the String overload below on older
         * releases; both end in handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            return handleUrl(view, request.getUrl());
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String wUrl)
        {
            // A null or empty URL is consumed without loading anything.
            if (wUrl == null || wUrl.equals(""))
            {
                lastLoadedUrl = wUrl;
                return true;
            } else
            {
                Uri uri = Uri.parse(wUrl);
                return handleUrl(view, uri);
            }
        }
    }


    /**
     * -1 means not yet read; onCreate fills it in from FeedUtils.
     */
    int windowColor = -1;
    WebView webView;
    MenuItem refreshItem;
    private int lastId = -1;
    /**
     * URL of the last page the WebView started, excluding about:blank; it is used to match errors
     * and by Retry and refresh.
     */
    private String lastUrl;
    private boolean handleExternalSchemes = false;
    private boolean loading = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Set while a location permission answer is pending, and cleared once the callback is invoked.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * True between onResume and onPause; showErrorDialog checks it before showing a dialog.
     */
    private boolean resumed;

    /**
     * Geolocation checks and requests both permissions together.
     */
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };


    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isParentReachable() {
        return helper.isParentReachable(this, "material");
    }

    protected boolean isDetailActivity() { return false; }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1585825284_2f9a3ebab7_activity_title);
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it, ignoring lookup and
     * invocation failures; onPause and onResume use it to pause and resume the WebView.
     */
    private void invokeWebViewMethod(String methodName)
    {
        if (webView != null)
        {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }

    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The WebView's back-forward state goes into the same bundle, which onCreate restores when
        // no navigation page is given.
        if (webView != null)
            webView.saveState(outState);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (windowColor == -1)
            windowColor = FeedUtils.getWindowColor(this);
        setToolbarTitle(R.string.Website_1585825284_2f9a3ebab7_activity_title);
        // This must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause
        // and onResume, which need an existing instance.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new AppChromeClient());
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new AppWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // From Lollipop on, secure pages may load some insecure content in compatibility mode,
            // and third-party cookies are accepted.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // All zoom settings follow zoomEnabled, while the on-screen zoom buttons stay hidden, so
        // zooming is by gesture only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads go to any app that can view the URL with its MIME type; if no such app exists,
        // the URL is opened through BrowserUtils instead.
        webView.setDownloadListener(new DownloadListener() {
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    BrowserUtils.openUrl(webView.getContext(), url);
                }
            }

        });

        String wUrl = "";
        Intent callingIntent = getIntent();
        if (callingIntent != null)
        {
            wUrl = callingIntent.getStringExtra("com.ixlerel.dev18147.app653493.NAVIGATION_PAGE");
        }
        if (wUrl != null && !wUrl.equals(""))
        {
            wUrl = "file:///android_asset/Website_1585825284_2f9a3ebab7" + wUrl;
            webView.loadUrl(wUrl);
        } else
        {
            if (savedInstanceState != null)
            {
                webView.restoreState(savedInstanceState);
            } else
            {
                webView.loadUrl(getString(R.string.Website_1585825284_2f9a3ebab7_webview_content));
            }
        }
        AdLoader.loadAdForUnit(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnitIds.bannerId, false);
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // Loading may have started before the menu existed, so the refresh item is expanded here
        // to match.
        if (loading)
            updateRefreshItem();
        return super.onCreateOptionsMenu(menu);
    }

    protected final void updateRefreshItem()
    {
        if (refreshItem != null)
            MenuItemCompat.expandActionView(refreshItem);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back walks the WebView history first and leaves the activity only when there is nothing
        // to go back to, or no WebView after its render process was gone.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null)
                {
                    // Because lastUrl skips about:blank, refreshing after the error page reloads
                    // the page that failed rather than the blank page; reload is used only before
                    // any page has started.
                    if (lastUrl != null)
                        webView.loadUrl(lastUrl);
                    else
                        webView.reload();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        // Loads the banner into the content ad layout again when the base class calls for a
        // delayed ad load.
        AdLoader.loadAdForUnit(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnitIds.bannerId, false);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Pauses the WebView and cookie syncing; clearing resumed keeps error dialogs from showing
     * while paused.
     */
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Results for other request codes, or results that arrive with no pending geolocation
        // request, go to the base class.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null)
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Location is allowed only when the result array is non-empty and every entry is granted;
        // an empty array, as when the request is interrupted, denies it. Each path clears the
        // pending fields, so the callback is invoked once.
        boolean granted = false;
        if (grantResults.length > 0)
        {
            int i = 0;
            do
            {
                // Every entry was PERMISSION_GRANTED, so location is allowed.
                if (i >= grantResults.length)
                {
                    granted = true;
                    pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                    return;
                }
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                {
                    pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                    return;
                }
                i++;
            } while (true);
        } else
        {
            granted = false;
            pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
    }

    /**
     * Mirrors onPause by resuming the WebView and cookie syncing and marking the activity resumed.
     */
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

}
