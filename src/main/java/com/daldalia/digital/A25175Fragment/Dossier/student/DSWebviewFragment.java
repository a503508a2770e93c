/*
 * Renders an HTML string inside a WebView, with a progress bar shown until loading reaches 100.
 * newInstance stores the string in the argument bundle, and onCreate reads it back. onCreateView
 * then binds the views, hooks up progress reporting and loads the markup. A fragment created any
 * other way has no html and shows an empty page.
 */
package com.daldalia.digital.A25175Fragment.Dossier.student;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.digital.R;

/**
 * Shows one HTML part of a student dossier (hobbies, strengths, ...) read-only, as
 * DCDetailActivity shows a company remark.
 */
public class DSWebviewFragment extends Fragment {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    private String html;

    /**
     * Keeping the HTML in the arguments rather than only in a field lets it survive the system
     * recreating the fragment.
     */
    public static DSWebviewFragment newInstance(String html) {
        DSWebviewFragment fragment = new DSWebviewFragment();
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            html = getArguments().getString("html");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_webview, container, false);
        ButterKnife.bind(this, view);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Null becomes an empty page. Every "<img" gets an inline style that caps the image width
        // at the view's width and keeps its proportions, so wide pictures don't force sideways
        // scrolling.
        String desc = (html == null ? "" : html).replace("<img", "<img style='max-width:100%;height:auto;'");
        // A null base URL and the explicit UTF-8 encoding make the string render as a standalone
        // document, with Chinese text decoded correctly.
        webview.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
        return view;
    }
}
