// Stand-in for the maker's stark basic library: the data-binding activity base that the screens extend.
package stark.common.basic.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import stark.common.basic.event.EventStatProxy;

/**
 * onCreate() gives the layout (before the content view is set), then mDataBinding is set, then
 * initView(), then initData(). Clicks go to onClickCallback and adapter item clicks to
 * onItemClickCallback; there is no click guard here (screens call FastClickUtil themselves).
 */
public abstract class BaseNoModelActivity<DB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener {

    public DB mDataBinding;
    protected Context mContext = this;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate so utilcodex also tracks this first activity.
        Utils.init(getApplication());
        super.onCreate(savedInstanceState);
        int layoutId = onCreate();
        mDataBinding = DataBindingUtil.setContentView(this, layoutId);
        initView();
        initData();
    }

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    /** Shows a modal loading dialog with msg, or replaces its text when shown; any thread. */
    public void showDialog(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showDialog(msg));
            return;
        }
        if (isFinishing() || isDestroyed()) return;
        if (mLoadingDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(this));
            mLoadingText = new TextView(this);
            mLoadingText.setPadding(pad, 0, 0, 0);
            layout.addView(mLoadingText);
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(layout);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingText.setText(msg);
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void dismissDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::dismissDialog);
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void getStartEvent1(View container) {
        EventStatProxy.getInstance().statEvent1(this, container);
    }

    public void getStartEvent5(View container) {
        EventStatProxy.getInstance().statEvent5(this, container);
    }
}
