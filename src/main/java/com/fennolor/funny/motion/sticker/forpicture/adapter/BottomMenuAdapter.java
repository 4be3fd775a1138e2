/*
 * Binds a list of BottomMenuModel items to a RecyclerView strip. Each row is inflated from one
 * layout whose root must be a TextView, since binding casts itemView to set the item's name. Each
 * row reports a tap to the listener given at construction, together with the row's current adapter
 * position.
 */
package com.fennolor.funny.motion.sticker.forpicture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennolor.funny.motion.sticker.forpicture.Interface.bottomMenuItemClickListener;
import com.fennolor.funny.motion.sticker.forpicture.R;
import com.fennolor.funny.motion.sticker.forpicture.model.BottomMenuModel;

import java.util.List;

/**
 * Shows each item's label, and reports a tap with the item's view and adapter position. It keeps
 * the list it is given, so changes to that list show after a notify.
 */
public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.ViewHolder> {
    private final Context context;
    private final List<BottomMenuModel> list;
    private final bottomMenuItemClickListener listener;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> list, bottomMenuItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the parent's layout params apply, while
        // the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getItemName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, set once when it is created; rebinding it to
            // another position needs no new listener because the position is read at tap time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so it follows rebinding; during a pending
            // layout it can be RecyclerView.NO_POSITION (-1), and that value reaches the listener
            // unchanged.
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
