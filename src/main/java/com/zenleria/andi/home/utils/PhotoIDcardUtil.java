/*
 * Turns a camera or gallery activity result into an image file path, using the path, tempUri,
 * activity and setImageData it inherits.
 */
package com.zenleria.andi.home.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseFragment;

public class PhotoIDcardUtil extends PhotoUtil {

    public PhotoIDcardUtil(BaseFragment fragment) {
        super(fragment);
    }

    public PhotoIDcardUtil(BaseActivity activity) {
        super(activity);
    }

    /**
     * Returns path for a camera result. For a gallery result, it returns path after loading the
     * image through setImageData when the Uri has an authority. Missing data shows a toast and,
     * like any non-OK result, yields an empty string.
     */
    @Override
    public String onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case TAKE_PICTURE:
                        return path;
                    case CHOOSE_PICTURE:
                        if (data != null) {
                            Uri uri = data.getData();
                            if (!TextUtils.isEmpty(uri.getAuthority())) {
                                //查询选择图片
                                setImageData(uri);
                                path = String.valueOf(tempUri).substring(7);
                            }

                            return path;
                        } else {
                            Toast.makeText(activity, "图片没找到", Toast.LENGTH_SHORT).show();
                            break;
                        }
                }
        }
        return "";
    }


}
