/*
 * Shows one feed entry from the values packed into its arguments. When in-app opening is asked for
 * and the entry has a link, it loads that link in a web view and joins the options menu so a
 * refresh item can reload the page. Otherwise it fills the title, date and content text views,
 * rendering the title and content as HTML.
 */
package com.ixlerel.dev18147.app653493;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * One feed entry: its title, date and content, or, when links open in the app, the linked page
 * in a web view that the refresh item reloads.
 */
public class RSSContentFragment extends Fragment {
    private WebView webView;

    public static RSSContentFragment newInstance(String title, String link, String content, String date, boolean openLinkInApp) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("content", content);
        args.putString("date", date);
        args.putBoolean("openLinkInApp", openLinkInApp);
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
        String link = args.getString("link");
        // Web mode needs both the flag and a non-empty link; an entry without a link falls back to
        // the text views even when in-app opening is on.
        if (args.getBoolean("openLinkInApp") && link != null && !link.equals("")) {
            view.findViewById(R.id.text_content).setVisibility(View.GONE);
            webView = view.findViewById(R.id.web_content);
            webView.setVisibility(View.VISIBLE);
            // Setting a WebViewClient keeps link navigation inside this web view rather than
            // handing it to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(link);
            // The fragment joins the options menu only in web mode, the only mode with a page to
            // reload.
            setHasOptionsMenu(true);
        } else {
            ((TextView) view.findViewById(R.id.title)).setText(Html.fromHtml(args.getString("title", "")));
            ((TextView) view.findViewById(R.id.date)).setText(args.getString("date"));
            ((TextView) view.findViewById(R.id.content)).setText(Html.fromHtml(args.getString("content", "")));
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // webView stays null in text mode, and this check keeps the refresh item from acting
        // there.
        if (item.getItemId() == R.id.refresh && webView != null) {
            webView.reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
