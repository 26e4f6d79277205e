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
 * (tvReshoot) and start (tvStart) buttons that share the click listener.
 */
public abstract class ActivityIdPreviewBinding extends ViewDataBinding {

    /**
     * Set through setClickListener, which takes null; the implementing subclass decides which
     * views receive it.
     */
    @Bindable
    public View.OnClickListener mClickListener;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final TextView tvReshoot;
    @NonNull
    public final TextView tvStart;

    /**
     * The views arrive in field order. The three ImageViews share a type, so a swapped argument
     * still compiles and binds the wrong view.
     */
    public ActivityIdPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivBack, ImageView ivPreview, ImageView ivSave, TextView tvReshoot, TextView tvStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPreview = ivPreview;
        this.ivSave = ivSave;
        this.tvReshoot = tvReshoot;
        this.tvStart = tvStart;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
