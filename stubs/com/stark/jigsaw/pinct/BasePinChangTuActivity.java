// Stand-in for the maker's stark jigsaw library: screen base that stitches pictures into one long picture.
package com.stark.jigsaw.pinct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

import gyjf.lsfjnsh.eedhfraaa.R;
import io.reactivex.rxjava3.core.ObservableEmitter;
import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.RxUtil;

public abstract class BasePinChangTuActivity<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {
    private static final String EXTRA_PATHS = "pinct_paths", EXTRA_VERTICAL = "pinct_vertical";
    /** Longest common width (vertical) or height (horizontal), and longest stitched length, in px. */
    static final int MAX_SIDE = 1080, MAX_LEN = 8192;
    /** The stitched picture, null until built (or when no picture could be read). */
    public Bitmap mRetBmp;
    public boolean isVertical;
    private List<String> mPaths = new ArrayList<>();

    /** Opens cls for the pictures at paths, in this order, stitched top to bottom (vertical) or side by side. */
    public static void start(Context context, Class<? extends BasePinChangTuActivity> cls, ArrayList<String> paths, boolean vertical) {
        Intent intent = new Intent(context, cls).putStringArrayListExtra(EXTRA_PATHS, paths).putExtra(EXTRA_VERTICAL, vertical);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths != null) mPaths = paths;
        doPinTu(getIntent().getBooleanExtra(EXTRA_VERTICAL, true));
    }

    /** The view that shows mRetBmp. */
    public abstract SubsamplingScaleImageView getScaleImageView();

    /** Writes mRetBmp out (worker thread); null on failure. */
    public abstract Uri doSave();

    /** Rebuilds mRetBmp in the given direction and shows it. */
    public void doPinTu(boolean vertical) {
        isVertical = vertical;
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            Bitmap bmp;

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                bmp = stitch(mPaths, vertical);
                emitter.onNext(bmp != null);
            }

            @Override
            public void accept(Boolean ok) {
                dismissDialog();
                mRetBmp = bmp;
                if (Boolean.TRUE.equals(ok)) getScaleImageView().setImage(ImageSource.bitmap(bmp));
                else ToastUtils.showShort(R.string.picsel_read_fail);
            }
        });
    }

    /** Saves through doSave() off the main thread and tells the result. */
    public void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                emitter.onNext(doSave() != null);
            }

            @Override
            public void accept(Boolean ok) {
                dismissDialog();
                ToastUtils.showShort(Boolean.TRUE.equals(ok) ? R.string.save_sys_gallery_tip : R.string.save_failure);
            }
        });
    }

    /** Scales the readable pictures to one common width (vertical) or height and joins them in order. */
    static Bitmap stitch(List<String> paths, boolean vertical) {
        List<Bitmap> bmps = new ArrayList<>();
        for (String path : paths) {
            Bitmap b = ImageUtils.getBitmap(path, MAX_SIDE, MAX_SIDE);
            if (b == null) continue;
            int degree = ImageUtils.getRotateDegree(path);
            bmps.add(degree == 0 ? b : ImageUtils.rotate(b, degree, 0, 0, true));
        }
        if (bmps.isEmpty()) return null;
        int side = 0;
        float len = 0;
        for (Bitmap b : bmps) side = Math.max(side, vertical ? b.getWidth() : b.getHeight());
        side = Math.min(side, MAX_SIDE);
        for (Bitmap b : bmps) len += lengthAt(b, side, vertical);
        if (len > MAX_LEN) side = Math.max(1, (int) (side * MAX_LEN / len));
        int[] lens = new int[bmps.size()];
        int total = 0;
        for (int i = 0; i < lens.length; i++) total += lens[i] = Math.max(1, Math.round(lengthAt(bmps.get(i), side, vertical)));
        Bitmap ret = Bitmap.createBitmap(vertical ? side : total, vertical ? total : side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int off = 0;
        for (int i = 0; i < lens.length; i++) {
            Rect dst = vertical ? new Rect(0, off, side, off + lens[i]) : new Rect(off, 0, off + lens[i], side);
            canvas.drawBitmap(bmps.get(i), null, dst, paint);
            bmps.get(i).recycle();
            off += lens[i];
        }
        return ret;
    }

    private static float lengthAt(Bitmap b, int side, boolean vertical) {
        return vertical ? (float) b.getHeight() * side / b.getWidth() : (float) b.getWidth() * side / b.getHeight();
    }
}
