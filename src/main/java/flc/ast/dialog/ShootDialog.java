/*
 * A bottom dialog with two choices, picking from the album or taking a photo. Either choice closes
 * the dialog and then calls the matching ShootListener method if one was set.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogShootStyleBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.base.BaseSmartDialog;

public class ShootDialog extends BaseSmartDialog<DialogShootStyleBinding> implements View.OnClickListener {

    /**
     * Each method runs after the dialog has already been dismissed.
     */
    public interface ShootListener {
        void onTakePhoto();

        void onChooseAlbum();
    }

    private ShootListener listener;

    public ShootDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_shoot_style;
    }

    @Override
    public void initView(View view) {
        mDataBinding.albumText.setOnClickListener(this);
        mDataBinding.shootText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, and only the two ids checked here have any effect.
        // A click from any other view leaves the dialog open.
        int id = v.getId();
        if (id == R.id.tvAlbum) {
            dismiss();
            if (listener != null) {
                listener.onChooseAlbum();
            }
        } else if (id == R.id.tvShoot) {
            dismiss();
            if (listener != null) {
                listener.onTakePhoto();
            }
        }
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Must be called before the user picks a choice; without a listener, choices only close the
     * dialog.
     */
    public void setListener(ShootListener listener) {
        this.listener = listener;
    }
}
