// Stand-in for the stark imgedit library: list item (icon over a label) built in code for CropAdapter and FilterAdapter.
package com.stark.imgedit.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class IconTextHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final TextView label;

    IconTextHolder(Context context) {
        super(new LinearLayout(context));
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        root.addView(icon, new LinearLayout.LayoutParams(size, size));
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        root.addView(label);
    }

    /** The selected entry is shown fully opaque, the others dimmed. */
    void bind(int iconRes, String text, boolean selected, View.OnClickListener listener) {
        icon.setImageResource(iconRes);
        label.setText(text);
        itemView.setSelected(selected);
        itemView.setAlpha(selected ? 1f : 0.6f);
        itemView.setOnClickListener(listener);
    }
}
