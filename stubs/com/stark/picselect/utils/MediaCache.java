// Stand-in for the maker's stark picselect library: the loaded media and the selection, in the order picked.
package com.stark.picselect.utils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.picselect.config.SelectConfig;
import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

import gyjf.lsfjnsh.eedhfraaa.R;

public class MediaCache {
    public static List<SelectMediaEntity> allMediaList = new ArrayList<>();
    public static List<SelectMediaEntity> selectedMediaList = new ArrayList<>();

    /** Picks or unpicks an item within SelectConfig.maxCount (a single pick is replaced); false when refused. */
    public static boolean toggle(SelectMediaEntity entity) {
        if (selectedMediaList.remove(entity)) return true;
        int max = SelectConfig.getInstance().maxCount;
        if (max == 1) {
            selectedMediaList.clear();
        } else if (selectedMediaList.size() >= max) {
            ToastUtils.showShort(StringUtils.getString(R.string.picsel_max_tip, max));
            return false;
        }
        selectedMediaList.add(entity);
        return true;
    }
}
