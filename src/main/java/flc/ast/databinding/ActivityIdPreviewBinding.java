package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the ID-photo preview: the photo ivPreview (id ivImage), back and save, and the reshoot
 * (tvCancel, id tvReshoot) and start (tvConfirm, id tvStart) buttons that share the click listener.
 */
public abstract class ActivityIdPreviewBinding extends ViewDataBinding {

    @Bindable
    public View.OnClickListener mClickListener;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;

    public ActivityIdPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivBack, ImageView ivPreview, ImageView ivSave, TextView tvCancel, TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPreview = ivPreview;
        this.ivSave = ivSave;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
