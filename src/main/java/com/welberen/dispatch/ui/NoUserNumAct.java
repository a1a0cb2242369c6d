package com.welberen.dispatch.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.NoUserNumContract;
import com.welberen.dispatch.entity.NoReadUserEntity;
import com.welberen.dispatch.prsenter.NoUserNumPresenter;
import com.welberen.dispatch.ui.widgit.CircleImageView;

import java.util.ArrayList;

/**
 * 未读人员：列出尚未查看资料（extra "resource_id"）的人员，人数取 extra "noNumber"。
 */
public class NoUserNumAct extends BaseActivity implements NoUserNumContract.View {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private final ArrayList<NoReadUserEntity> list = new ArrayList<>();
    private NoUserAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_no_user_num);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("NoUserNumAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(gridLayoutManager);
        adapter = new NoUserAdapter(this, list);
        rv_list.setAdapter(adapter);

        String resourceId = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            resourceId = bundle.getString("resource_id");
            tv_number.setText(bundle.getInt("noNumber") + "人");
        }
        new NoUserNumPresenter(this).noReadUserList(resourceId);
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(v -> finish());
    }

    @Override
    public void noReadUserList(ArrayList<NoReadUserEntity> noReadUserEntityArrayList) {
        runOnUiThread(() -> {
            list.clear();
            list.addAll(noReadUserEntityArrayList);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onError() {

    }

    @Override
    public void startAct(Class<?> cls, Bundle bundle) {

    }

    /**
     * 未读人员列表：头像、昵称、职务
     */
    static class NoUserAdapter extends RecyclerView.Adapter<NoUserAdapter.ViewHolder> {
        private final Context context;
        private final ArrayList<NoReadUserEntity> mList;

        NoUserAdapter(Context context, ArrayList<NoReadUserEntity> mList) {
            this.context = context;
            this.mList = mList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_no_user_num, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            NoReadUserEntity entity = mList.get(position);
            holder.tv_name.setText(entity.nickname);
            holder.tv_role_name.setText(entity.roleEntity.role_name);
            Glide.with(context).load(entity.avatar).apply(new RequestOptions().error(R.drawable.ic_default_img)).into(holder.img_portrait);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView img_portrait;
            TextView tv_name;
            TextView tv_role_name;

            ViewHolder(View itemView) {
                super(itemView);
                img_portrait = itemView.findViewById(R.id.img_portrait);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_role_name = itemView.findViewById(R.id.tv_role_name);
            }
        }
    }
}
