/*
 * Looks up the four views of the size-picking screen by id once, at construction, and keeps them
 * in final fields for the owning screen to wire.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of activity_sel_size: back button, event area, size tabs and size list.
 */
public class ActivitySelSizeBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final FrameLayout event5Layout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView rvList;

    public ActivitySelSizeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // findViewById searches the root and its descendants; an id missing from the layout leaves
        // the field null despite @NonNull.
        ivBack = root.findViewById(R.id.ivBack);
        event5Layout = root.findViewById(R.id.event5Layout);
        tabLayout = root.findViewById(R.id.tabLayout);
        rvList = root.findViewById(R.id.rvList);
    }
}
