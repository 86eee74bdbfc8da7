package com.zenleria.andi.home.utils;

import com.zenleria.base.BaseActivity;

/**
 * Avatar picker of the profile screen (MyUserInfoAty), which uploads the returned path.
 */
public class UserPhotoUtil extends PhotoUtil {

    public UserPhotoUtil(BaseActivity activity) {
        super(activity);
    }
}
