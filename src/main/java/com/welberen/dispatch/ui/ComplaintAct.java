/*
 * Collects a complaint made of a phone number, a text and one or more images picked from the
 * album, and submits it through the presenter. mList starts with a placeholder entry that opens
 * the picker, and chosen images are appended after it. Submitting checks the three inputs, opens a
 * progress dialog, and uploads the images one after another from index 1, with each success
 * starting the next; the returned URLs gather in urlList. After the last image, the presenter's
 * feedback call sends the phone, text and URLs, and its answer or an upload failure closes the
 * dialog.
 */
package com.welberen.dispatch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.https.ProgressRequestBody;
import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.ImgUtils;
import com.welberen.commont.utils.PermissionUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.commont.xlistview.RListView;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.ComplaintContract;
import com.welberen.dispatch.entity.ImageEntity;
import com.welberen.dispatch.prsenter.ComplaintPresenter;
import com.welberen.dispatch.ui.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintAct extends BaseActivity implements View.OnClickListener, ComplaintContract.View{


    @BindView(R.id.rl_title) RelativeLayout rl_title;
    @BindView(R.id.rlv_image) RListView rlv_image;
    @BindView(R.id.img_black) ImageView img_black;
    @BindView(R.id.tv_submit) TextView tv_submit;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_content)
    EditText et_content;
    private ImageAdapter imageAdapter; //适配器
    private final ArrayList<ImageEntity> mList = new ArrayList<>(); //数据
    /**
     * Filled in upload order and emptied before each submit.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private ComplaintPresenter complaintPresenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("ComplaintAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        //展示数据
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Shows three images per row.
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_image.setLayoutManager(manager);
        imageAdapter = new ImageAdapter(this, mList);
        rlv_image.setAdapter(imageAdapter);
        // Placeholder with an empty path; tapping it opens the picker, and uploading skips it.
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.path = "";
        mList.add(imageEntity);
        imageAdapter.notifyDataSetChanged();

        complaintPresenter = new ComplaintPresenter(this);
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        imageAdapter.setItemClickListener(new ImageAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the placeholder reacts; tapping a chosen image does nothing.
                if (position == 0) {
                    // Album permission is requested first. If it is refused, nothing happens; if
                    // granted, the image picker opens and its choice returns in onActivityResult.
                    AppApplication.permissionUtils.setPermissionAlbum(ComplaintAct.this, new PermissionUtils.OnButtonListener() {
                        @Override
                        public void onSuccess() {
                            ImgUtils.getImagUrl(ComplaintAct.this, PictureMimeType.ofImage(), 10, false);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black: //返回
                finish();
                break;
            case R.id.tv_submit:
                // Inputs are checked in order: phone, text, images. The first gap shows its toast
                // and ends the click.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    Notification.showToastMsg("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Notification.showToastMsg("请输入投诉内容");
                    return;
                }

                // index 0 is the "add image" placeholder
                if (mList.size() <= 1) {
                    Notification.showToastMsg("请添加图片凭证");
                    return;
                }

                // The dialog stays open until feedback, onError or an upload failure closes it.
                createDlg();
                // Every image is uploaded again, so the URLs of an earlier try are dropped first.
                urlList.clear();
                upImages(1);
                break;
        }
    }


    /**
     * Uploads mList[index] and, on success, calls itself with index + 1; once index reaches the
     * list size, the presenter is called. With a placeholder and two images the size is 3, so
     * indices 1 and 2 are uploaded and index 3 submits two URLs.
     */
    public void upImages(int index) {
        if (index < mList.size()) {
            RequestApi.doPostImage(mList.get(index).path, new ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(long bytesWrite, long contentLength) {
                    //当前上传的进度
                    int progress = (int) (100 * bytesWrite / contentLength);
                    Log.e("mrchenJson", "当前进度：" + progress);
                }
            }, new RequestHandler() {
                @Override
                public void onSucceed(String jsonData) {
                    try {
                        // The reply's "data" field is itself JSON text holding "url". When parsing
                        // fails, no URL is added, yet the next upload still starts.
                        String data = new JSONObject(jsonData).optString("data");
                        String url = new JSONObject(data).optString("url");
                        urlList.add(url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    upImages(index + 1);
                }

                @Override
                public void onError(String msg) {
                    // An error stops the chain: no further image is uploaded and feedback is not
                    // called.
                    Notification.showToastMsg(msg);
                    runOnUiThread(() -> closeDlg());
                }

                @Override
                public void onFailure() {
                    runOnUiThread(() -> closeDlg());
                }
            }, "");
        } else {
            // Reached only after every upload succeeded, or at once if nothing exists past the
            // placeholder.
            complaintPresenter.feedback(
                    et_phone.getText().toString(),
                    et_content.getText().toString(),
                    urlList);
        }
    }

    @Override
    public void startAct(Class<?> act, Bundle bundle) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data); //获取选择结果，返回了一个表的集合
        // Only a successful picker result is used. New images are appended, so picking again adds
        // to earlier choices instead of replacing them.
        if (RESULT_OK == resultCode && ImgUtils.CHOOSE_REQUEST == requestCode) {
            for (LocalMedia media : selectList) {
                ImageEntity imageEntity = new ImageEntity();
                imageEntity.path = media.getPath();
                mList.add(imageEntity);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void feedback(String msg) {
        // The form keeps its contents and the screen stays open after a successful submit.
        runOnUiThread(this::closeDlg);
        Notification.showToastMsg("提交成功");
    }

    @Override
    public void onError() {
        // Closes the dialog without showing a message.
        closeDlg();
    }
}
