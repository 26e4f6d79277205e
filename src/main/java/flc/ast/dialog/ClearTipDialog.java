/*
 * A confirmation dialog that, on confirm, deletes every file in one of three work folders under
 * the app's internal files directory. It then empties the record list of the activity reached
 * through its callback, while cancel only closes it. The folder comes from static flags on
 * CreationRecordActivity, so those flags must already hold the shown record type when the user
 * confirms.
 */
package flc.ast.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import flc.ast.activity.CreationRecordActivity;
import flc.ast.activity.CreationRecordListener;
import flc.ast.databinding.DialogClearTipBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.util.Objects;

import stark.common.basic.base.BaseEventDialog;

public class ClearTipDialog extends BaseEventDialog<DialogClearTipBinding> {

    /**
     * Declares no methods; the confirm handler casts the callback to CreationRecordListener to
     * reach its activity.
     */
    public interface ClearTipListener {
    }

    private ClearTipListener mCallBack;

    public ClearTipDialog(@NonNull Activity activity, ClearTipListener callBack) {
        super(activity);
        this.mCallBack = callBack;
    }

    @Override
    public void initContentView(View view) {
        mContentDataBinding.cancelText.setOnClickListener(this::onCancelClick);
        mContentDataBinding.confirmText.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        // Dismisses first, so the dialog closes even when no callback was given.
        dismiss();
        if (mCallBack == null) return;
        // Any callback that is not a CreationRecordListener throws ClassCastException here.
        CreationRecordListener recordListener = (CreationRecordListener) mCallBack;
        Objects.requireNonNull(recordListener);
        // Empties the work folder of the record type currently shown, then clears the list
        String dirPath = PathUtils.getInternalAppFilesPath() + (CreationRecordActivity.sIsPic ? (CreationRecordActivity.isID ? "/work/copy" : "/work/img") : "/work/video");
        // With sIsPic true and isID false the target is files/work/img; with sIsPic false it is
        // files/work/video whatever isID holds.
        FileUtils.deleteAllInDir(dirPath);
        recordListener.activity.mRecordAdapter.setList(null);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_clear_tip;
    }
}
