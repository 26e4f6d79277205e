/*
 * A bottom dialog that lists eight editing tools, either for video or for pictures, in a
 * four-column grid. When a tool is tapped, the dialog closes and passes that tool's type to the
 * start method of the activity held by the callback. The video flag given to the constructor
 * decides which types, icons and labels getData builds. Tapping outside the dialog closes it
 * without a choice.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import flc.ast.activity.PreviewSelListener;
import flc.ast.adapter.SelEditAdapter;
import flc.ast.bean.SelEditBean;
import flc.ast.databinding.DialogSelEditBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;

public class SelEditDialog extends BaseSmartDialog<DialogSelEditBinding> {

    public interface SelEditListener {
    }

    private SelEditAdapter mSelEditAdapter;

    private boolean mIsVideo;

    /**
     * Optional; when set, it must be a PreviewSelListener, or an item tap throws
     * ClassCastException.
     */
    private SelEditListener mCallBack;

    public SelEditDialog(@NonNull Context context, boolean isVideo, SelEditListener callback) {
        super(context);
        this.mCallBack = callback;
        this.mIsVideo = isVideo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sel_edit;
    }

    @Override
    public void initView(View view) {
        // Four columns lay the eight tools out as two rows of four.
        mDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mSelEditAdapter = new SelEditAdapter();
        // The data is built here rather than in the constructor because getData needs the dialog's
        // context resources.
        mSelEditAdapter.setList(getData());
        mDataBinding.recyclerView.setAdapter(mSelEditAdapter);
        mSelEditAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Dismisses before the callback check, so a tap always closes the dialog.
                dismiss();
                if (mCallBack != null) {
                    // The position follows list order, not type order: in video mode position 3
                    // yields type 15 with the fourth icon and fourth label.
                    SelEditBean bean = mSelEditAdapter.getItem(position);
                    ((PreviewSelListener) mCallBack).activity.start(bean.type);
                }
            }
        });
    }

    /**
     * Builds one bean per tool from three parallel arrays. The types, icons and description string
     * array must stay the same length and in the same order. If the string array is shorter than
     * 8, an ArrayIndexOutOfBoundsException is thrown. Video types are 8 to 15 and picture types
     * are 0 to 7, so the two sets never overlap.
     */
    private List<SelEditBean> getData() {
        List<SelEditBean> list = new ArrayList<>();
        int[] types;
        int[] icons;
        String[] descs;
        if (mIsVideo) {
            // Type 15 sits fourth, so the grid order differs from numeric order, and the icon and
            // label arrays follow this same order.
            types = new int[]{8, 9, 10, 15, 11, 12, 13, 14};
            icons = new int[]{R.drawable.icon_xzcj, R.drawable.icon_wapy, R.drawable.icon_tjlj, R.drawable.icon_gif, R.drawable.icon_gszh, R.drawable.icon_spdf, R.drawable.icon_spbs, R.drawable.icon_spys};
            descs = getContext().getResources().getStringArray(R.array.sel_edit_video);
        } else {
            types = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            icons = new int[]{R.drawable.icon_ljtj, R.drawable.icon_sdtz, R.drawable.icon_zppj, R.drawable.icon_zpqt, R.drawable.icon_tpcj, R.drawable.icon_tjwz, R.drawable.icon_hbgj, R.drawable.icon_tjbj};
            descs = getContext().getResources().getStringArray(R.array.sel_edit_pic);
        }
        for (int i = 0; i < types.length; i++) {
            list.add(new SelEditBean(types[i], icons[i], descs[i]));
        }
        return list;
    }

    /**
     * Returning true lets a tap outside the dialog dismiss it with no tool chosen.
     */
    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
