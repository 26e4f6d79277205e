package flc.ast.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of the filter screen; its owner wires the clicks itself.
 */
public class ActivityVideoFilterBinding extends ViewOnlyBinding {
    @NonNull
    public final View ivBack;
    @NonNull
    public final View ivSave;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final VideoView videoView;

    public ActivityVideoFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.ivBack);
        ivSave = root.findViewById(R.id.ivSave);
        rvList = root.findViewById(R.id.rvList);
        videoView = root.findViewById(R.id.videoView);
    }
}
