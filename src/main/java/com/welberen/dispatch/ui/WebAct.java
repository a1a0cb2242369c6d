package com.welberen.dispatch.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;

/**
 * 网页：加载 extra "url"（用户协议、隐私政策、关于我们），标题取网页标题。
 * WebView 在代码中创建并加入 mll_content。
 */
public class WebAct extends BaseActivity {
    @BindView(R.id.iv_web_back)
    ImageView miv_back;
    @BindView(R.id.tv_web_title)
    TextView mtv_title;
    @BindView(R.id.pb_webview_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_webview_content)
    LinearLayout mll_content;
    @BindView(R.id.rl_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.layout)
    LinearLayout layout;

    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("WebAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rlActionbar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        webView = new WebView(this);
        mll_content.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    mtv_title.setText(title);
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("url"))) {
            webView.loadUrl(bundle.getString("url"));
        }
    }

    @Override
    protected void setListener() {
        miv_back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // 网页可后退时先后退
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            mll_content.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
