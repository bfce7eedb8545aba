/*
 * Abstract fragment that inflates the product-submit layout, binds its views with ButterKnife and
 * shows the selected images in a three-column grid. A tap on the image button opens the picker
 * with a limit of 3. When a result arrives, onLoadComplete refreshes the grid. Because the adapter
 * holds the base class's selectedImages list, notifying it is enough to show the new paths. Views
 * are bound in onCreateView, and the grid is built afterwards in onViewCreated.
 */
package cn.galtalix.hongfuzhubao.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;

public abstract class WoImagesSelectorFragment<D> extends WoImageSelectorFragment<D> {

    @BindView(R.id.iv_image)
    ImageView ivimage;
    @BindView(R.id.rl_image)
    protected RelativeLayout rlImage;
    @BindView(R.id.recycler_view_image_show)
    protected RecyclerView recyclerViewImageShow;
    @BindView(R.id.tv_image)
    protected TextView tvImage;

    private WoImagesAdapter adapter;

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerViewImageShow.setLayoutManager(layoutManager);
        // The adapter gets the very list that onActivityResult refills, not a copy.
        adapter = new WoImagesAdapter(getActivity(), selectedImages);
        recyclerViewImageShow.setAdapter(adapter);
    }

    @Override
    protected void onLoadComplete() {
        // adapter is only set once onViewCreated has run, so this relies on results arriving after
        // the view exists.
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_product_submit, container, false);
        // Binding must follow inflation because the generated binding looks up views in the
        // inflated layout.
        ButterKnife.bind(this, view);

        return view;
    }


    @OnClick(R.id.iv_image)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image:
                pickImages(3);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }


}
