/*
 * Lets the user pick a new picture and passes its file path to the list logic. A click on
 * edit_info_ll starts selection through a UserPhotoUtil. The result arrives in onActivityResult
 * and is resolved to a path inside a PhotoSizeUtil callback. That path is then sent through
 * handler to handleMessage, which hands non-empty paths to MyUserInfoListLogic.upHead.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.control.MyUserInfoControl;
import com.zenleria.andi.home.logic.MyUserInfoListLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi.home.utils.PhotoUtil;
import com.zenleria.andi.home.utils.UserPhotoUtil;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.PhotoSizeUtil;

public class MyUserInfoAty extends BaseActivity implements Handler.Callback{


    MyUserInfoControl control;

    @Override
    public int getLayoutId() {
        control= new MyUserInfoControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<>(this).setTitle("个人信息");
        listLogic =new  MyUserInfoListLogic(this,control);
    }

    Handler handler;
    @Override
    public void initData() {
        // handler is tied to the thread that runs initData and dispatches to this class's
        // handleMessage, so the path produced in realize is delivered there whichever thread
        // realize runs on.
        handler=new Handler(this);
        photoUtil1 = new UserPhotoUtil(this);
    }

    MyUserInfoListLogic listLogic;
    @OnClick(R.id.edit_info_ll)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.edit_info_ll) {
          photoUtil1.selectPhoto();
        }
    }

    PhotoUtil photoUtil1;
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        PhotoSizeUtil.getImagePath(new PhotoSizeUtil.ImagePath() {
            @Override
            public void realize() {
                String path = photoUtil1.onActivityResult(requestCode,resultCode,data);
                // Message code 0 carries the path as obj; handleMessage reads only obj and ignores
                // the code.
                handler.obtainMessage(0, path).sendToTarget();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        String url = msg.obj.toString();
        // Empty paths are dropped so upHead only receives a non-empty one; returning false lets
        // the Handler's own handleMessage run as well.
        if(!TextUtils.isEmpty(url)){
            listLogic.upHead(url);
        }
        return false;
    }
}
