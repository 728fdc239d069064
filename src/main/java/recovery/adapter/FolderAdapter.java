/*
 * Shows each scanned folder group as a grid cell with its file count and its first file as the
 * cover. Tapping a cell opens RecoveryRActivity for that group. The groups come from the
 * PhotoScanner singleton when the adapter is built. The cover height is computed once in the
 * constructor and applied in each view holder.
 */
package recovery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralravio.picrecovery.aacommon.AppLogger;
import com.ralravio.picrecovery.aacommon.FileUtils;
import com.ralravio.picrecovery.aacommon.RecoveredFileGroup;
import com.ralravio.picrecovery.aacommon.PhotoScanner;
import com.ralravio.picrecovery.aarecovery.context.RecoveryRActivity;
import com.ralravio.picturesrecovery.R;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from PhotoScanner once, in the constructor. getItemCount and binding read it directly.
     */
    private ArrayList<RecoveredFileGroup> folders;
    private int itemSize;
    private Context context;

    public FolderAdapter(Context context) {
        this.context = context;
        this.folders = PhotoScanner.getInstance().getFolderGroups();
        // Half the screen width minus 8 dp. For a 1080 px screen at density 2.75, 8 dp is 22 px,
        // so the cover is 540 minus 22 = 518 px tall.
        this.itemSize = (FileUtils.getScreenWidth(this.context) / 2) - dpToPixels(8.0F);
    }

    private int dpToPixels(float dp) {
        Resources r = this.context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 8 × 2.75 = 22.0, plus 0.5 is
        // 22.5, which truncates to 22.
        return (int)(dp * metrics.density + 0.5F);
    }

    @Override
    public int getItemCount() {
         return this.folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        RecoveredFileGroup folder = this.folders.get(position);
        FolderAdapter.FolderViewHolder folderViewHolder = (FolderAdapter.FolderViewHolder)holder;
        folderViewHolder.countText.setText("" + folder.getFiles().size());
        // An empty group skips the cover load; Glide is asked only when a first file exists.
        if(folder.getFiles().size() > 0) {
            try {
                Glide.with(this.context).load(folder.getFiles().get(0).getPath())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_default_pic).error(R.drawable.ic_default_pic)).into(folderViewHolder.cover);
            } catch (Exception e) {
                // A load error is logged, and the cell is still bound with its count and click
                // handler.
                AppLogger.log(Log.getStackTraceString(e));
            }
        }
        folderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent =  new Intent(FolderAdapter.this.context, RecoveryRActivity.class);
                    // The whole group is passed as an extra, so its type must be Parcelable or
                    // Serializable for this call to compile.
                    intent.putExtra("normal_info", FolderAdapter.this.folders.get(position));
                    FolderAdapter.this.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderAdapter.FolderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_recovery_f, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clearing the image and count keeps a reused holder from briefly showing the previous
        // folder.
        if(holder instanceof FolderAdapter.FolderViewHolder) {
            FolderAdapter.FolderViewHolder photoViewHolder = (FolderAdapter.FolderViewHolder)holder;
            photoViewHolder.cover.setImageDrawable(null);
            photoViewHolder.countText.setText("");
        }

        super.onViewRecycled(holder);
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView countText;

        FolderViewHolder(View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.im_photo);
            ViewGroup.LayoutParams params = this.cover.getLayoutParams();
            // Only the height is set; the width comes from the inflated layout.
            params.height = FolderAdapter.this.itemSize;
            this.cover.setLayoutParams(params);
            this.countText = itemView.findViewById(R.id.tv_photo_count);
        }
    }
}
