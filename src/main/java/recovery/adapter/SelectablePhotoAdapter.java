/*
 * Shows the files of one folder group as a grid in which tapping a cell toggles that file in a
 * selection list and notifies a SelectionListener. The selection is kept in this adapter as a list
 * of File objects. Binding redraws each cell's check icon from that list, so the selection
 * survives scrolling and recycling. Callers read the list through getSelected and empty it with
 * clearSelection, which redraws every cell.
 */
package recovery.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralravio.picrecovery.aacommon.AppLogger;
import com.ralravio.picrecovery.aacommon.FileUtils;
import com.ralravio.picrecovery.aacommon.RecoveredFileGroup;
import com.ralravio.picturesrecovery.R;

import app.recovery.photo.ui.listener.SelectionListener;

import java.io.File;
import java.util.ArrayList;

public class SelectablePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Files the user has ticked, in the order they were tapped. contains and remove compare with
     * File.equals, which compares paths.
     */
    private ArrayList<File> selected;
    private RecoveredFileGroup folder;
    private int itemSize;
    private SelectionListener selectionListener;
    private Context context;

    /**
     * The same cell as the plain photo grid with a select icon added. The card gets the computed
     * height.
     */
    class SelectablePhotoViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView photoImage;
        ImageView selectImage;
        TextView sizeText;

        SelectablePhotoViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.cv_photo);
            ViewGroup.LayoutParams params = this.cardView.getLayoutParams();
            params.height = SelectablePhotoAdapter.this.itemSize;
            this.cardView.setLayoutParams(params);
            this.photoImage = itemView.findViewById(R.id.im_photo);
            this.selectImage = itemView.findViewById(R.id.im_photo_select);
            this.sizeText = itemView.findViewById(R.id.tv_photo_size);
        }
    }

    public SelectablePhotoAdapter(Context context, RecoveredFileGroup folder, SelectionListener listener) {
        this.context = context;
        this.selectionListener = listener;
        this.folder = folder;
        this.selected = new ArrayList<>();
        this.itemSize = (FileUtils.getScreenWidth(this.context) / 2) - dpToPixels(8.0F);
    }

    /**
     * A new handler is installed on every bind, replacing the one for the holder's previous file.
     */
    private void bindSelection(SelectablePhotoViewHolder holder, final File f) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no selection listener, taps do nothing: the icon and the list stay
                    // unchanged.
                    if(SelectablePhotoAdapter.this.selectionListener != null) {
                        // Toggle: an unselected file is added and gets the filled icon, and a
                        // selected one is removed and gets the empty icon. The listener is told
                        // after the list has changed.
                        if(!SelectablePhotoAdapter.this.selected.contains(f)) {
                            holder.selectImage.setImageResource(R.drawable.ic_photo_selected);
                            SelectablePhotoAdapter.this.selected.add(f);
                        } else {
                            holder.selectImage.setImageResource(R.drawable.ic_photo_select);
                            SelectablePhotoAdapter.this.selected.remove(f);
                        }

                        SelectablePhotoAdapter.this.selectionListener.onSelectionChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count and the positions both come from the group's live file list, so any change to
        // that list needs a notify call.
        return this.folder.getFiles().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        File file = this.folder.getFiles().get(position);
        SelectablePhotoViewHolder selectablePhotoViewHolder = (SelectablePhotoViewHolder)holder;
        // The icon is restored from the selection list, because a recycled holder may have shown a
        // selected file.
        if(this.selected.contains(file)) {
            selectablePhotoViewHolder.selectImage.setImageResource(R.drawable.ic_photo_selected);
        } else {
            selectablePhotoViewHolder.selectImage.setImageResource(R.drawable.ic_photo_select);
        }

        selectablePhotoViewHolder.sizeText.setText(FileUtils.formatSizeMultiline(file.length()));
        try {
            Glide.with(this.context).load(file.getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_pic).error(R.drawable.ic_default_pic)).into(selectablePhotoViewHolder.photoImage);
        } catch (Exception e) {
            AppLogger.log(Log.getStackTraceString(e));
        }
        this.bindSelection(selectablePhotoViewHolder, file);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectablePhotoAdapter.SelectablePhotoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_recovery_r, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if(holder instanceof SelectablePhotoViewHolder) {
            SelectablePhotoViewHolder selectablePhotoViewHolder = (SelectablePhotoViewHolder)holder;
            selectablePhotoViewHolder.photoImage.setImageDrawable(null);
            // Resets the icon to unselected; onBindViewHolder sets the right one again for the new
            // file.
            selectablePhotoViewHolder.selectImage.setImageResource(R.drawable.ic_photo_select);
            selectablePhotoViewHolder.sizeText.setText("");
        }

        super.onViewRecycled(holder);
    }

    /**
     * notifyDataSetChanged rebinds every cell, so all icons go back to unselected. The selection
     * listener is not called here.
     */
    public void clearSelection() {
        this.selected.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Rounds to the nearest pixel: 8 dp at density 3.0 is 24.5, which truncates to 24.
     */
    public int dpToPixels(float dp) {
        Resources r = this.context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        return (int)(dp * metrics.density + 0.5F);
    }

    /**
     * Returns the adapter's own list, so a caller that changes it also changes which icons are
     * drawn on the next bind.
     */
    public ArrayList<File> getSelected() {
        return this.selected;
    }
}
