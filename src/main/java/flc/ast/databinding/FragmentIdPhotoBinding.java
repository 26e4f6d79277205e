/*
 * Binds the ID-photo screen by looking up its five views once, in the constructor, and exposing
 * them as final fields; nothing is bound from data, so the caller fills the tabs and list and sets
 * listeners itself.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of fragment_id_photo: records entry, event area, ID-photo entry, size tabs and size list.
 */
public class FragmentIdPhotoBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView creationRecordText;
    @NonNull
    public final FrameLayout eventLayout;
    @NonNull
    public final LinearLayout idPhotoLayout;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final RecyclerView listView;

    public FragmentIdPhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The id is ivCreationRecord, but the field is typed TextView, so the view under that id
        // must be a TextView or a subclass of it; otherwise the implicit cast from findViewById
        // throws ClassCastException here.
        creationRecordText = root.findViewById(R.id.ivCreationRecord);
        eventLayout = root.findViewById(R.id.eventLayout);
        // The field idPhotoLayout reads the id llIdPhoto; the other three fields use ids that
        // match their names.
        idPhotoLayout = root.findViewById(R.id.llIdPhoto);
        tabs = root.findViewById(R.id.tabs);
        listView = root.findViewById(R.id.listView);
    }
}
