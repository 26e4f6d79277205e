/*
 * Lets the user pick pictures or videos from the device and hands the picks to an editing screen.
 * The caller sets the static isPic and sType before starting it. initData loads the media list in
 * the background, and only then does initAfterLoadData build the grid, the bottom strip and the
 * selection limits. The grid, the bottom strip and the preview screen all work on the shared
 * MediaCache lists, and refreshAllPosition redraws both lists whenever the selection may have
 * changed. The start button checks the minimum count, routes by sType and closes this screen;
 * onDestroy then resets the shared SelectConfig and empties the caches.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.stark.jigsaw.pinct.BasePinChangTuActivity;
import com.stark.picselect.activity.MaterialPreviewActivity;
import com.stark.picselect.adapter.PictureBottomPreviewItemAdapter;
import com.stark.picselect.adapter.PictureSelectItemAdapter;
import com.stark.picselect.config.SelectConfig;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.interfaces.OnItemClickListener;
import com.stark.picselect.utils.GridSpacingItemDecoration;
import com.stark.picselect.utils.HorizontalItemDecoration;
import com.stark.picselect.utils.MediaCache;
import com.stark.picselect.utils.MediaLoader;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicVideoSelBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;

import stark.common.basic.utils.RxUtil;

/**
 * Implements ChoiceMaterialListener so the preview screen can report selection changes back
 * through onChoiceChange.
 */
public class PicVideoSelActivity extends BaseAc<ActivityPicVideoSelBinding> implements MaterialPreviewActivity.ChoiceMaterialListener {

    private PictureSelectItemAdapter pictureSelectItemAdapter;
    private PictureBottomPreviewItemAdapter mBottomPreviewItemAdapter;

    //==============IN==============

    public static int sType;
    /**
     * True loads pictures (loader type 1) and uses the picture unit in the title and count tip;
     * false loads videos (type 2).
     */
    public static boolean isPic;

    //==============IN END==============


    private void initAfterLoadData() {
        // SelectConfig is a shared singleton, so these limits reach the adapters and the preview
        // screen. For sType 2 a selection needs 2 to 20 items; for every other type maxCount is 1
        // and minCount keeps its current value, which onDestroy sets to 1.
        SelectConfig config = SelectConfig.getInstance();
        if (sType == 2) {
            config.maxCount = 20;
            config.minCount = 2;
        } else {
            config.maxCount = 1;
        }
        // Built here rather than in initView because MediaCache.allMediaList is only replaced once
        // the background load has finished.
        pictureSelectItemAdapter = new PictureSelectItemAdapter(this, MediaCache.allMediaList);
        // The adapter's preview-click hook answers with a full refresh of the grid, the bottom
        // strip and the counter.
        pictureSelectItemAdapter.onPreViewClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshAllPosition();
            }
        };
        // A tap on a grid item opens the preview screen at that position with index 0.
        pictureSelectItemAdapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object item) {
                goPreview(0, pos);
            }
        };

        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
        mDataBinding.rvList.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(12), true));
        mDataBinding.rvList.setAdapter(pictureSelectItemAdapter);

        // Starts each visit with nothing selected, so the bottom strip and the count tip begin at
        // 0.
        MediaCache.selectedMediaList.clear();
        initBottomAdapter();
        // Example: sType 2 with pictures gives a tip ending in 0/20 followed by the picture unit.
        mDataBinding.tvCountTip.setText("最多可选择 0/" + SelectConfig.getInstance().maxCount + (isPic ? " 张图片" : "个视频"));
    }

    private void initBottomAdapter() {
        mBottomPreviewItemAdapter = new PictureBottomPreviewItemAdapter(this, MediaCache.selectedMediaList);
        mBottomPreviewItemAdapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object item) {
                refreshAllPosition();
            }
        };
        mDataBinding.rvBottom.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvBottom.addItemDecoration(new HorizontalItemDecoration(SizeUtils.dp2px(12)));
        mDataBinding.rvBottom.setAdapter(mBottomPreviewItemAdapter);
    }

    /**
     * Guarded because onResume can call this before the load finishes and before initBottomAdapter
     * has run. Reassigning dataList keeps the strip on whatever list object
     * MediaCache.selectedMediaList currently holds.
     */
    private void setStatus() {
        if (this.mBottomPreviewItemAdapter != null) {
            mDataBinding.tvCountTip.setText("最多可选择 " + MediaCache.selectedMediaList.size() + "/" + SelectConfig.getInstance().maxCount + (isPic ? " 张图片" : "个视频"));
            mBottomPreviewItemAdapter.dataList = MediaCache.selectedMediaList;
            mBottomPreviewItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_video_sel;
    }

    @Override
    public void initView() {
        mDataBinding.tvTitle.setText(getString(isPic ? R.string.local_album : R.string.local_video));
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivStartEdit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Clearing empties the old list object before the reference is swapped for the
                // newly loaded one.
                MediaCache.allMediaList.clear();
                MediaCache.allMediaList = MediaLoader.loadMedia(mContext, isPic ? 1 : 2);
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                initAfterLoadData();
            }
        });
    }

    /**
     * Runs on return from the preview screen, so selection changes made there show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAllPosition();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivStartEdit) {
            // The cast needs the shared selection list to be an ArrayList at runtime.
            ArrayList<SelectMediaEntity> data = (ArrayList<SelectMediaEntity>) MediaCache.selectedMediaList;
            // Example: for sType 2 with one item selected, 1 < 2 shows a toast and nothing is
            // opened.
            if (data.size() < SelectConfig.getInstance().minCount) {
                ToastUtils.showShort(getString(R.string.select_count_small_mincount, SelectConfig.getInstance().minCount));
                return;
            }
            // Single-item targets read only the first selected path, which they receive through a
            // static field on the target class set before it is started.
            switch (sType) {
                case 0: {
                    PicFilterActivity.sPicPath = data.get(0).getPath();
                    startActivity(PicFilterActivity.class);
                    break;
                }
                case 1: {
                    PicToneActivity.sPicPath = data.get(0).getPath();
                    startActivity(PicToneActivity.class);
                    break;
                }
                case 2:
                    ArrayList<String> list = new ArrayList<>();
                    for (SelectMediaEntity entity : data) {
                        list.add(entity.getPath());
                    }
                    // The collage screen is the only target given every selected path, in
                    // selection order.
                    BasePinChangTuActivity.start(mContext, PicSubPinctActivity.class, list, true);
                    break;
                case 3: {
                    PicCutActivity.sPicPath = data.get(0).getPath();
                    startActivity(PicCutActivity.class);
                    break;
                }
                case 4: {
                    PicCropActivity.sPicPath = data.get(0).getPath();
                    startActivity(PicCropActivity.class);
                    break;
                }
                case 5: {
                    PicTextActivity.sPicPath = data.get(0).getPath();
                    startActivity(PicTextActivity.class);
                    break;
                }
                case 6:
                    PicGraffitiActivity.sPicPath = data.get(0).getPath();
                    startActivity(PicGraffitiActivity.class);
                    break;
                case 7:
                    PicBgActivity.sPicPath = data.get(0).getPath();
                    startActivity(PicBgActivity.class);
                    break;
                // video
                case 8:
                    VideoRotateCropActivity.sVideoPath = data.get(0).getPath();
                    startActivity(VideoRotateCropActivity.class);
                    break;
                case 9:
                    VideoTextMusicActivity.sVideoPath = data.get(0).getPath();
                    startActivity(VideoTextMusicActivity.class);
                    break;
                case 10:
                    VideoFilterActivity.sVideoPath = data.get(0).getPath();
                    startActivity(VideoFilterActivity.class);
                    break;
                case 11:
                    VideoFmtActivity.sVideoPath = data.get(0).getPath();
                    startActivity(VideoFmtActivity.class);
                    break;
                case 12:
                    VideoInvertedActivity.sVideoPath = data.get(0).getPath();
                    startActivity(VideoInvertedActivity.class);
                    break;
                case 13:
                    VideoSpeedActivity.sVideoPath = data.get(0).getPath();
                    startActivity(VideoSpeedActivity.class);
                    break;
                case 14:
                    VideoCompressActivity.sVideoPath = data.get(0).getPath();
                    startActivity(VideoCompressActivity.class);
                    break;
                case 15:
                    VideoGifActivity.sVideoPath = data.get(0).getPath();
                    startActivity(VideoGifActivity.class);
                    break;
                case 16:
                    EditActivity.editUrl = data.get(0).getPath();
                    startActivity(EditActivity.class);
                    break;
                // An unknown sType starts nothing, yet the screen still finishes below.
                default:
            }
            // The picker closes after every start press that passes the count check, so going back
            // from the editor does not return here.
            finish();
        }
    }

    public void goPreview(int index, int pos) {
        // Set as a static hook before starting, so the preview screen can call onChoiceChange on
        // this instance.
        MaterialPreviewActivity.choiceMaterialListener = this;
        MaterialPreviewActivity.start(this, index, pos);
    }

    public void refreshAllPosition() {
        if (pictureSelectItemAdapter != null) {
            pictureSelectItemAdapter.notifyDataSetChanged();
        }
        setStatus();
    }

    @Override
    public void onChoiceChange() {
        refreshAllPosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the shared singleton to selectType 3, maxCount 9 and minCount 1 and drops its
        // listener, so the next screen that uses SelectConfig does not inherit this screen's
        // limits.
        SelectConfig.getInstance().selectType = 3;
        SelectConfig.getInstance().maxCount = 9;
        SelectConfig.getInstance().minCount = 1;
        SelectConfig.getInstance().listener = null;
        MediaCache.selectedMediaList.clear();
        MediaCache.allMediaList.clear();
    }
}
