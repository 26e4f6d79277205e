// Stand-in for the maker's stark picselect library: full view of one picture or video with a button to pick it.
package com.stark.picselect.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaCache;

import java.util.List;

import gyjf.lsfjnsh.eedhfraaa.R;

public class MaterialPreviewActivity extends AppCompatActivity {
    /** Told whenever the pick changes here. */
    public static ChoiceMaterialListener choiceMaterialListener;
    private SelectMediaEntity entity;
    private TextView tvChoose;

    /** listIndex 0 = all loaded media, otherwise the picked ones; position within that list. */
    public static void start(Context context, int listIndex, int position) {
        Intent intent = new Intent(context, MaterialPreviewActivity.class).putExtra("list", listIndex).putExtra("pos", position);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<SelectMediaEntity> list = getIntent().getIntExtra("list", 0) == 0 ? MediaCache.allMediaList : MediaCache.selectedMediaList;
        int pos = getIntent().getIntExtra("pos", -1);
        if (pos < 0 || pos >= list.size()) {
            finish();
            return;
        }
        entity = list.get(pos);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams full = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if (entity.isVideo) {
            VideoView videoView = new VideoView(this);
            root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            videoView.setVideoPath(entity.getPath());
            videoView.start();
        } else {
            ImageView imageView = new ImageView(this);
            root.addView(imageView, full);
            Glide.with(this).load(entity.getPath()).fitCenter().into(imageView);
        }
        tvChoose = new TextView(this);
        tvChoose.setTextColor(Color.WHITE);
        tvChoose.setBackgroundColor(0xFFFF4081);
        int pad = SizeUtils.dp2px(12);
        tvChoose.setPadding(2 * pad, pad, 2 * pad, pad);
        tvChoose.setOnClickListener(v -> {
            if (!MediaCache.toggle(entity)) return;
            showChoice();
            if (choiceMaterialListener != null) choiceMaterialListener.onChoiceChange();
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(pad, pad, 2 * pad, 2 * pad);
        root.addView(tvChoose, lp);
        setContentView(root);
        showChoice();
    }

    private void showChoice() {
        tvChoose.setText(MediaCache.selectedMediaList.contains(entity) ? R.string.picsel_chosen : R.string.picsel_choose);
    }

    public interface ChoiceMaterialListener {
        void onChoiceChange();
    }
}
