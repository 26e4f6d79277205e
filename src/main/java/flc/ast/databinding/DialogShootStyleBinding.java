/*
 * Binds the shoot-style dialog by looking up its two choice labels once, in the constructor, and
 * exposing them as final fields for the caller to attach listeners to.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of dialog_shoot_style: the album and shoot choices.
 */
public class DialogShootStyleBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView albumText;
    @NonNull
    public final TextView shootText;

    public DialogShootStyleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The field names differ from the layout ids: albumText reads tvAlbum and shootText reads
        // tvShoot.
        albumText = root.findViewById(R.id.tvAlbum);
        shootText = root.findViewById(R.id.tvShoot);
    }
}
