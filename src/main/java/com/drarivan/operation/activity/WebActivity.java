package com.drarivan.operation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarivan.operation.R;
import com.drarivan.operation.databinding.ActivityWebBinding;

public class WebActivity extends TopBarBaseActivity {


    public ActivityWebBinding binding;
    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Links with this scheme go to another app through ACTION_VIEW; if none can handle
            // them, startActivity throws ActivityNotFoundException.
            if (url.startsWith("just://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            // Returning true means the WebView does not load the URL itself; non-matching links
            // were already loaded above.
            return true;
        }

    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Goes through setTitle(String), so an empty page title keeps the current one and HTML
            // in it is parsed.
            setTitle(title);
        }

        //载入进度改变而触发
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: at 40 the bar is shown at 40; at 100 it is hidden.
            if (newProgress == 100) {
                binding.webPb.setVisibility(View.GONE);
            } else {
                binding.webPb.setVisibility(View.VISIBLE);
                binding.webPb.setProgress(newProgress);

            }
        }


    };

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Every other method here reads binding, so it must be set before them.
        binding = getContentViewBinding();
    }

    @Override
    public void onLeftMenuClick(View targetView) {
        if (binding.wvWeb.canGoBack()) {
            binding.wvWeb.goBack();
        } else {
            goBack();
        }
    }

    @Override
    public void initContentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String loadUrl = intent.getStringExtra("url");
        binding.wvWeb.loadUrl(loadUrl);
        binding.wvWeb.setWebViewClient(client);
        binding.wvWeb.setWebChromeClient(webChromeClient);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so TopBarBaseActivity's back handling is skipped entirely.
        if (binding.wvWeb != null && binding.wvWeb.canGoBack()) {
            binding.wvWeb.goBack();
        } else {
            goBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.wvWeb.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.wvWeb.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown.
        binding.wvWeb.destroy();
    }


    @Override
    public int getContentView() {
        return R.layout.activity_web;
    }
}
