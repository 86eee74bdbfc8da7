package com.zenleria.andi.home.utils;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.utils.DialogUtils;

import java.io.File;

/**
 * Photo picker: 拍照 with the system camera or 从相册上传. The owner passes its
 * onActivityResult on, which returns the picture's file path (PhotoIdUtil.onActivityResult).
 */
public class PhotoUtil extends PhotoIdUtil {

    public PhotoUtil(BaseFragment fragment) {
        super(fragment);
    }

    public PhotoUtil(BaseActivity activity) {
        super(activity);
    }

    /**
     * Shows the two choices; the album is opened by PhotoIdUtil, the camera by takePicture once
     * its permissions are granted.
     */
    public void selectPhoto() {
        selectPhoto(new DialogUtils.Iok() {
            @Override
            public void onOk() {
                takePicture();
            }
        });
    }

    /**
     * The camera writes into a new cache file, whose path is returned for TAKE_PICTURE.
     */
    public void takePicture() {
        File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        path = file.toString();
        tempUri = FileProvider.getUriForFile(activity, "com.zenleria.andi.provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (fragment != null) {
            fragment.startActivityForResult(intent, TAKE_PICTURE);
        } else {
            activity.startActivityForResult(intent, TAKE_PICTURE);
        }
    }
}
