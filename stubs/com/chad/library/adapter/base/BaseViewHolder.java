// Stand-in for BaseRecyclerViewAdapterHelper (no registry serves it): only what the app calls.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public void setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
    }

    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }
}
