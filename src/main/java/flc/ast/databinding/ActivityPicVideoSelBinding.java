package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of the media picker: the media grid, the strip of picked items, the count tip,
 * the title and the back and start buttons; it has no variables.
 */
public class ActivityPicVideoSelBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;
    /**
     * Declared a TextView despite its prefix, so casting it to ImageView fails.
     */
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

    /**
     * Each field is looked up once under root. findViewById returns null for an id the layout
     * lacks, so every id must be present.
     */
    public ActivityPicVideoSelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.ivBack);
        ivStartEdit = root.findViewById(R.id.ivStartEdit);
        rvBottom = root.findViewById(R.id.rvBottom);
        rvList = root.findViewById(R.id.rvList);
        tvCountTip = root.findViewById(R.id.tvCountTip);
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}
