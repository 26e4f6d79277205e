package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the media picker: the media grid, the strip of picked items, the count tip,
 * the title and the back and start buttons; it has no variables.
 */
public abstract class ActivityPicVideoSelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView ivStartEdit;
    @NonNull
    public final RecyclerView rvBottom;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvCountTip;
    @NonNull
    public final TextView tvTitle;

    public ActivityPicVideoSelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView ivBack, TextView ivStartEdit, RecyclerView rvBottom, RecyclerView rvList, TextView tvCountTip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivStartEdit = ivStartEdit;
        this.rvBottom = rvBottom;
        this.rvList = rvList;
        this.tvCountTip = tvCountTip;
        this.tvTitle = tvTitle;
    }
}
