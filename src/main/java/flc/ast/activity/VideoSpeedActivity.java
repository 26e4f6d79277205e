package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.ve.EditorHolder;

import flc.ast.adapter.SpeedAdapter;
import flc.ast.bean.SpeedBean;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the playback speed of the picture and sound of the video at the static sVideoPath to a
 * speed picked from a grid, previews the result and copies it to the public gallery. Speed 1 is
 * the unchanged video.
 */
public class VideoSpeedActivity extends VideoListEditActivity {

    /**
     * Must be set before this activity starts.
     */
    public static String sVideoPath;

    private SpeedAdapter mSpeedAdapter;

    @Override
    protected String sourcePath() {
        return sVideoPath;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter lays the list out as a grid of five.
        mSpeedAdapter = new SpeedAdapter();
        mDataBinding.rvList.setAdapter(mSpeedAdapter);
        mSpeedAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        List<SpeedBean> list = new ArrayList<>();
        for (String speed : getResources().getStringArray(R.array.ve_play_speed)) {
            // For example, "1.5" gives the title "1.5X" and the factor 1.5; parseFloat throws on
            // an entry that is not a plain number.
            SpeedBean bean = new SpeedBean(speed + "X", Float.parseFloat(speed));
            // Speed 1 is the source itself, chosen at the start.
            bean.setSelected(bean.getSpeed() == 1f);
            list.add(bean);
        }
        mSpeedAdapter.setList(list);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SpeedBean bean = mSpeedAdapter.getItem(position);
        // Tapping the chosen speed again does nothing.
        if (bean.isSelected()) return;
        for (SpeedBean item : mSpeedAdapter.getData()) {
            // Compared by identity, so exactly one entry stays selected even if two share a speed.
            item.setSelected(item == bean);
        }
        mSpeedAdapter.notifyDataSetChanged();
        // An exact compare is enough, since "1" parses to exactly 1f.
        if (bean.getSpeed() == 1f) {
            showSource();
        } else {
            // Each speed starts from the source, so speeds replace each other instead of multiplying.
            EditorHolder.editor.speed(sVideoPath, bean.getSpeed(),
                    startEdit(R.string.ve_speed_loading, R.string.ve_speed_fail));
        }
    }
}
