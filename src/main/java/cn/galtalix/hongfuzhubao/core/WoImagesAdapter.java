/*
 * RecyclerView adapter that shows one image cell for each string in the list, loaded with Glide
 * and centre-cropped. It keeps the list it was given rather than a copy, so the owner can change
 * that list and call notifyDataSetChanged to refresh the grid.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class WoImagesAdapter extends RecyclerView.Adapter<WoImagesAdapter.ViewHolder> {


    private LayoutInflater inflater;
    private Context context;
    private List<String> images;

    public WoImagesAdapter(Context context, List<String> images) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(images.get(position)).centerCrop().into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item layout's root layout params are not applied.
        return new ViewHolder(inflater.inflate(R.layout.item_wo_image, null));
    }

    /**
     * Caches the R.id.image lookup so binding doesn't search the item view again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
