package flc.ast;

import android.net.Uri;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * Base of the app's screens: the stark data-binding activity (layout from onCreate(), then
 * initView(), then initData(); clicks to onClickCallback, item clicks to onItemClickCallback).
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {

    /** After a copy into the gallery: with its Uri, tells it was saved and closes; without, tells the save failed and stays. */
    protected void showGalleryCopied(Uri uri) {
        if (uri != null) {
            ToastUtils.showShort(R.string.save_sys_gallery_tip);
            // The screen closes only on success, so after a failed save the user stays on it and
            // can try again.
            finish();
        } else {
            ToastUtils.showShort(R.string.save_failure);
        }
    }
}
