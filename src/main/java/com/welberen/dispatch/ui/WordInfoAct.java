/*
 * Shows one document's detail page. It loads the item by the id passed in the start intent, then
 * fills the title, the time, the read and unread counts and the HTML body. The user can also
 * toggle a collect mark or open the unread-user list. The activity asks WordInfoPresenter for
 * data, and the presenter answers through the detail, collect and onError callbacks, each of which
 * posts its view changes with runOnUiThread.
 */
package com.welberen.dispatch.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.WordInfoContract;
import com.welberen.dispatch.entity.DetailEntity;
import com.welberen.dispatch.prsenter.WordInfoPresenter;
import com.welberen.dispatch.ui.widgit.DYLoadingView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WordInfoAct extends BaseActivity implements View.OnClickListener, WordInfoContract.View {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_read_number)
    TextView tv_read_number;
    @BindView(R.id.tv_unread_number)
    TextView tv_unread_number;
    @BindView(R.id.tv_content)
    TextView tv_content;
    //加载界面
    @BindView(R.id.dylv_loading)
    DYLoadingView dylv_loading;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.ll_no_user_num)
    LinearLayout ll_no_user_num;
    @BindView(R.id.webview)
    WebView webview;

    private String wordInfoID;
    private DetailEntity entity;
    private WordInfoPresenter presenter;

    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind, because the binding searches the
        // window for every annotated id and throws if one is missing.
        setContentView(R.layout.activity_word_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("WordInfoAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // Without extras no id is read and no request is sent, so the loading overlay is never
        // hidden.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wordInfoID = bundle.getString("wordInfoID");
            dylv_loading.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
            dylv_loading.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));

            presenter = new WordInfoPresenter(this);
            // The spinner starts before the request, so the overlay stays up until detail or
            // onError stops it.
            dylv_loading.start();
            presenter.detail(wordInfoID);
        }
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        img_collect.setOnClickListener(this);
        ll_no_user_num.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.img_collect:
                //收藏
                presenter.collect(wordInfoID);
                break;
            case R.id.ll_no_user_num:
                //未读用户
                // entity is assigned only in detail(), so the tap does nothing until the detail
                // response has arrived.
                if (entity == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("resource_id", wordInfoID);
                bundle.putInt("noNumber", entity.no_view_user_num);
                startIntent(NoUserNumAct.class, bundle);
                break;
        }
    }

    @Override
    public void detail(DetailEntity entity) {
        // Storing entity lets the unread-user tap pass no_view_user_num on to NoUserNumAct.
        this.entity = entity;
        // View changes are posted to the UI thread, since the presenter's callback thread is not
        // fixed here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_title.setText(entity.title);
                // For example, a create_time of "10:30" and a type name of "Notice" give "10:30 •
                // Notice".
                tv_time.setText(entity.create_time + " • " + entity.resourceTypeEntity.name);
                tv_read_number.setText(entity.view_user_num + "人");
                tv_unread_number.setText(entity.no_view_user_num + "人");
                // The body goes through getNewContent first, so its images fit the WebView width.
                webview.loadDataWithBaseURL(null, getNewContent(entity.content),"text/html", "UTF-8", null);

                // Only a value of exactly 1 shows the collected icon; any other value shows the
                // uncollected one.
                if (entity.is_collect == 1) {
                    img_collect.setImageResource(R.drawable.ic_collect_yes);//是否收藏，0未收藏,1收藏
                } else {
                    img_collect.setImageResource(R.drawable.ic_collect_no);//是否收藏，0未收藏,1收藏
                }
                // The collect icon appears only once its state is known, and the overlay is
                // removed last.
                img_collect.setVisibility(View.VISIBLE);
                dylv_loading.stop();
                rl_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 处理图片，让网页中的图片宽度自适应webview
     */
    public static String getNewContent(String htmltext) {
        // Jsoup wraps a fragment in html, head and body, so the result is a whole document. For
        // example, <img src="a.png" width="800"> comes back with width="100%" and height="auto",
        // and any existing width or height values are overwritten.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void onError(String error) {
        // Any error shows the message, stops the spinner and closes the page.
        runOnUiThread(() -> {
            Notification.showToastMsg(error);
            dylv_loading.stop();
            finish();
        });
    }

    @Override
    public void startAct(Class<?> cls, Bundle bundle) {

    }

    @Override
    public void collect(int isCollect) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Follows the same rule as detail, where 1 means collected, and replaces whatever
                // icon was shown.
                if(isCollect==1){
                    img_collect.setImageResource(R.drawable.ic_collect_yes);
                }else{
                    img_collect.setImageResource(R.drawable.ic_collect_no);
                }
            }
        });
    }
}
