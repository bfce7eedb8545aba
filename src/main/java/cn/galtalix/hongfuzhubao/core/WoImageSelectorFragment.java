/*
 * Abstract fragment that lets the user pick images with Matisse and keeps the chosen paths in
 * selectedImages. pickImages first checks storage permissions. If one is missing, it requests it
 * and returns, and the permission callback retries pickImages(3). Once both are granted, Matisse
 * starts with REQUEST_CODE_CHOOSE. onActivityResult then refills selectedImages and calls
 * onLoadComplete so the subclass can refresh its views.
 */
package cn.galtalix.hongfuzhubao.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.galtalix.hongfuzhubao.R;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class WoImageSelectorFragment<D> extends WoSimpleFragment<D> {

    /**
     * Used only for the Matisse result; it is kept apart from the permission request codes 100 and
     * 101.
     */
    protected static final int REQUEST_CODE_CHOOSE = 90;

    protected abstract void onLoadComplete();

    /**
     * Subclasses may pass this same list object to an adapter, so it is refilled in place and
     * never reassigned.
     */
    protected ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Read access is checked before write access, and each call requests at most one permission.
     * With neither granted, the first call requests read (code 100); granting it retries
     * pickImages, which then requests write (code 101); granting that opens the picker.
     */
    protected boolean hasStoragePermissions() {
        int readPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            requestPermissions(perms, 100);
            return false;
        }
        int writePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(perms, 101);
            return false;
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // Clearing and adding keeps the list reference that adapters hold, so a later notify
            // shows the new paths.
            selectedImages.clear();
            selectedImages.addAll(mSelected);
            onLoadComplete();
        } else {
            Timber.d("requestCode" + requestCode + "resultCode" + resultCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because each request asks for a single permission; the
        // retry always uses a maximum of 3, whatever value was first passed in.
        if ((requestCode == 100 || requestCode == 101)
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 用户同意为请求的权限
            pickImages(3);
        }
    }



    /**
     * 打开图片选择，maxTotal 为空时最多选择 9 张
     */
    protected void pickImages(Integer maxTotal) {
        // GIFs must be at least 320x320 px and no more than 5 * 1024 * 1024 = 5,242,880 bytes.
        if (hasStoragePermissions()) {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(maxTotal == null ? 9 : maxTotal)
                    .addFilter(new WoGifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new WoMatisseGlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }
}
