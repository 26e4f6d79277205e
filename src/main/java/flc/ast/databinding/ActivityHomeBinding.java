/*
 * Looks up the four home labels by id under the root once, in the constructor, and keeps them in
 * final fields for the click wiring in HomeActivity.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of activity_home; it only wires views and has no variables.
 */
public class ActivityHomeBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView tvPicTools;
    @NonNull
    public final TextView tvVideoTools;
    @NonNull
    public final TextView tvPicRecord;
    @NonNull
    public final TextView tvVideoRecord;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The superclass is set up before the lookups. findViewById searches the whole subtree of
        // root, so each label may sit at any depth of activity_home.
        super(bindingComponent, root);
        tvPicTools = root.findViewById(R.id.tvPicTools);
        tvVideoTools = root.findViewById(R.id.tvVideoTools);
        tvPicRecord = root.findViewById(R.id.tvPicRecord);
        tvVideoRecord = root.findViewById(R.id.tvVideoRecord);
    }
}
