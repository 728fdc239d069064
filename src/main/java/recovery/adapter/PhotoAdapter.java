/*
 * Shows a given list of photo files as grid cells, each with a thumbnail and its size on several
 * lines. Tapping a cell opens its file through FileUtils. The cell height is computed once in the
 * constructor and applied to each card in the view holder. Recycled holders are cleared before
 * they are reused.
 */
package recovery.adapter;

import android.annotation.SuppressLint;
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
import com.ralravio.picturesrecovery.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int itemWidth;
    private Context context;
    /**
     * Stored as given and never changed here, so a caller that edits the list must notify the
     * adapter.
     */
    private ArrayList<File> photos;

    public PhotoAdapter(Context context, ArrayList<File> photos) {
        this.context = context;
        this.photos = photos;
        // Half the screen width minus 8 dp. For example, 720 px at density 2.0 gives 360 minus 16
        // = 344 px.
        this.itemWidth = (FileUtils.getScreenWidth(this.context) / 2) - dpToPixels(this.context, 8.0F);
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        File photo = this.photos.get(position);
        PhotoViewHolder photoViewHolder = (PhotoViewHolder)holder;

        try {
            // File.length() returns 0 for a missing file, so a deleted file still binds and its
            // size is formatted from 0.
            photoViewHolder.sizeText.setText(FileUtils.formatSizeMultiline(photo.length()));
            Glide.with(this.context).load(photo.getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_pic).error(R.drawable.ic_default_pic)).into(photoViewHolder.photoImage);
        } catch (Exception e) {
            AppLogger.log(Log.getStackTraceString(e));
        }

        // The listener captures the file from this bind, so rebinding the holder replaces it with
        // the new file.
        photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FileUtils.openFile(PhotoAdapter.this.context, photo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_recovery_ed, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if(holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder)holder;
            // Drops the thumbnail and size so a reused holder does not show the previous photo.
            photoViewHolder.photoImage.setImageDrawable(null);
            photoViewHolder.sizeText.setText("");
        }

        super.onViewRecycled(holder);
    }

    /**
     * Takes its own context, unlike the constructor's field. The 0.5 offset rounds the result to
     * the nearest pixel.
     */
    public int dpToPixels(Context context, float dp) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        return (int)(dp * metrics.density + 0.5F);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView photoImage;
        TextView sizeText;

        PhotoViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.cv_photo);
            ViewGroup.LayoutParams params = this.cardView.getLayoutParams();
            // The card gets the computed height, not the image inside it.
            params.height = PhotoAdapter.this.itemWidth;
            this.cardView.setLayoutParams(params);
            this.photoImage = itemView.findViewById(R.id.im_photo);
            this.sizeText = itemView.findViewById(R.id.tv_photo_size);
        }
    }
}
