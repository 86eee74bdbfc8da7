/*
 * Handles the user-info screen's avatar change and date picking. upHead uploads a local image
 * through ImageRequestUtils, takes the first returned path and passes it to setUser, which posts
 * it to the avatar-update endpoint. On success, setUser loads the returned avatar_url into
 * control.userInfoPhotopath and posts a new UserBean on the default EventBus. initDatePicker opens
 * a date picker that writes the chosen date, or the text "长期", back into the given TextView.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.zenleria.andi.home.aty.MyUserInfoAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MyUserInfoControl;
import com.zenleria.andi.home.utils.ImageRequestUtils;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.GsonUtil;
import com.zenleria.base.utils.SimpleTargetImage;
import com.zenleria.base.widget.datepicker.CustomDatePicker;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyUserInfoLogic extends ILogic<MyUserInfoAty, MyUserInfoControl> {

    public MyUserInfoLogic(MyUserInfoAty layout, MyUserInfoControl control) {
        super(layout, control);
    }

    public void upHead(String path) {
        // The uploader takes a list, so the single path is wrapped in a one-element list.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(path));
        ImageRequestUtils.imagBuild(layout, paths, "head", new ImageRequestUtils.IImagePath() {
            @Override
            public void getPaths(String path) {
                // The callback delivers a JSON array of path strings; only the first is used, and
                // an empty array would make get(0) throw.
                List<String> pathList = GsonUtil.GsonToList(path, String.class);

                setUser(pathList.get(0));
            }
        });
    }


    public void setUser(String url) {
        HttpParams params = new HttpParams();
        //  用户头像，完整链接 格式 url string
        params.put("url", url);
        //  传值为 0，统一传值 url_file_download string
        params.put("url_file_download", "0");
        // Only onSuccess is overridden here, so a failed request gets whatever default handling
        // RequestUtilsCallback provides.
        RequestTypeUtils.postParams(layout, UrlUtils.USER_INFO_SETTING_UPDATE_AVATAR, params,
                ImageRequestUtils.ImgUploadBean.class, new RequestUtils.RequestUtilsCallback<ImageRequestUtils.ImgUploadBean>() {
                    @Override
                    public void onSuccess(ImageRequestUtils.ImgUploadBean result) {
                        //如果成功
                        Glide.with((FragmentActivity) layout).load(result.avatar_url).thumbnail(0.01f).into(new SimpleTargetImage(control.userInfoPhotopath));
                        // Posts a fresh, empty UserBean on the default bus, so subscribers receive
                        // it after each successful avatar change.
                        EventBus.getDefault().post(new UserBean());
                    }
                });
    }


    public void initDatePicker(TextView time_tv) {
        String now = time_tv.getText().toString().trim();
        long beginTimestamp = DateFormatUtils.str2Long("2100-01-01", false);
        long endTimestamp = System.currentTimeMillis();
        // An empty field, or one reading "长期", holds no date to show, so the picker opens on
        // today's date formatted by long2Str.
        if (TextUtils.isEmpty(now) || now.equals("长期")) {
            now = DateFormatUtils.long2Str(endTimestamp, false).trim();
        }
        CustomDatePicker mDatePicker = new CustomDatePicker(layout, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Writes the chosen date with the same long2Str formatting used for the default in
                // now.
                time_tv.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, endTimestamp, beginTimestamp);
        // The cancel button is relabelled "长期"; clicking it writes that text instead of a date.
        mDatePicker.setmCancelClickListener("长期", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_tv.setText("长期");
            }
        });
        mDatePicker.setCancelable(true);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 允许滚动动画
        mDatePicker.setCanShowAnim(true);
        // Opens positioned at now, which is the field's own date or today.
        mDatePicker.show(now);
    }

}
