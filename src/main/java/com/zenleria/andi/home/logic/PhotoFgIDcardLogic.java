/*
 * Drives one side of the ID card in the certification flow: it turns a picked or captured photo
 * into recognized card fields and a compressed image path, and shows progress in a dialog. A
 * result arrives in one of two ways. setActivityResult passes a chosen image file to sdfsdf for
 * recognition, or a subclass's camera capture calls idCallBack directly. Each stage posts a
 * numbered message to handler, and handleMessage updates the dialog text; on code 3 it stores the
 * image path on the activity's mingVo and displays it. layout.status picks the side: 1 is the
 * back, any other value the front.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.control.PhotoFgControl;
import com.zenleria.andi.home.fm.PhotoFg;
import com.zenleria.andi.home.utils.PhotoIdUtil;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.BitmapUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.PhotoSizeUtil;
import com.zenleria.base.utils.ToastUtils;

import java.io.File;

public class PhotoFgIDcardLogic extends ILogic<PhotoFg, PhotoFgControl> implements Handler.Callback {

    PhotoIdUtil photoUtil;
    /**
     * Created in initViews. Every progress step is posted through it, so dialog and view updates
     * run on the looper of the thread that built it, whichever thread the recognition callbacks
     * use.
     */
    Handler handler;
    DialogUtils dialog;
    /**
     * The dialog's content view, handed over by the IMessage callback. handleMessage writes the
     * status text into it, so it must be set before the first message is handled.
     */
    TextView message;

    public PhotoFgIDcardLogic(PhotoFg layout, PhotoFgControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        handler = new Handler(this);
        photoUtil = new PhotoIdUtil((BaseFragment) layout);
        dialog = new DialogUtils(layout.mAppCompat, new DialogUtils.IMessage() {
            @Override
            public void onMessage(View contentView) {
                message = (TextView) contentView;
            }
        });
    }

    /**
     * Forwards an image-picker result. Code -1 (loading text) is posted only for request code 0
     * with RESULT_OK. photoUtil then resolves the image path: an empty path posts code 1, and a
     * non-empty one posts code 0 and starts recognition on that file.
     */
    public void setActivityResult(int requestCode, int resultCode, Intent data) {
        PhotoSizeUtil.getImagePath(new PhotoSizeUtil.ImagePath() {

            @Override
            public void realize() {
                if (resultCode == layout.mAppCompat.RESULT_OK) {
                    if (requestCode == 0)
                        handler.obtainMessage(-1).sendToTarget();
                }
                // Called for every result code, not just RESULT_OK; the path it returns alone
                // decides between the error branch and the recognition branch.
                String imagePath1 = photoUtil.onActivityResult(requestCode, resultCode, data);
                if (TextUtils.isEmpty(imagePath1)) {
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    handler.obtainMessage(0).sendToTarget();
                    sdfsdf(imagePath1);
                }

            }
        });
    }

    /**
     * Message codes: -1 loading, 0 recognizing, 1 incorrect image (dialog closes after 500 ms), 2
     * compressing, 3 done, with the compressed path in obj. Returning false also lets the
     * Handler's own handleMessage run.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                message.setText("加载中...");
                // isShowing guards show(), so repeated progress codes reuse one open dialog; any
                // exception from show() is only printed.
                if (!dialog.isShowing()) try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                message.setText("识别中...");
                if (!dialog.isShowing()) try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                message.setText("图片不正确");
                // The 500 ms delay keeps the error text visible before the dialog closes. The new
                // Handler posts to the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 500);
                break;
            case 2:
                message.setText("图片压缩中...");
                if (!dialog.isShowing()) try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                dialog.dismiss();
                // obj is the compressed file path from onSuccess. Status 1 stores it as the
                // back-side URL, and any other status as the front-side URL.
                String url = msg.obj.toString();
                if (layout.status == 1) {
                    layout.mAppCompat.mingVo.idcard_b_url = url;

                } else {
                    layout.mAppCompat.mingVo.idcard_f_url = url;

                }
                // Only a non-empty path hides the hint text and shows the image, loaded from a Uri
                // parsed from the path.
                if (!TextUtils.isEmpty(url)) {
                    control.textLl.setVisibility(View.GONE);
                    control.idcard_iv.setImageURI(Uri.parse(url));

                }
                break;
        }
        return false;
    }

    /**
     * Decides whether the user may move on. The back side (status 1) needs idcard_b_url and then
     * goes to pager page 2; the front needs mingVo and idcard_f_url and then goes to page 1.
     * Otherwise a toast asks for the missing side and the page stays.
     */
    public void complete() {
        if (layout.status == 1) {
            if (TextUtils.isEmpty(layout.mAppCompat.mingVo.idcard_b_url)) {
                ToastUtils.showToast("请拍摄身份证国徽面", layout.mAppCompat);
            } else {
                layout.mAppCompat.control.myViewPager.setCurrentItem(2, true);
            }
        } else {
            if (layout.mAppCompat.mingVo == null || TextUtils.isEmpty(layout.mAppCompat.mingVo.idcard_f_url)) {
                ToastUtils.showToast("请拍摄身份证人像面", layout.mAppCompat);
            } else {
                layout.mAppCompat.control.myViewPager.setCurrentItem(1, true);
            }
        }
    }

    /**
     * 对本地图片进行身份证识别
     */
    public void sdfsdf(String imagePath) {
        // Uses the same side rule as the camera path: isFront is false only for status 1. The
        // result arrives in idCallBack exactly as a live capture would.
        Bitmap bitmap = BitmapUtils.getBitmap(imagePath);
        boolean isFront = layout.status != 1;
        MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory()
                .setFront(isFront)
                .create();
        MLCnIcrCaptureFactory.getInstance().getIcrCapture(config).captureImage(bitmap, idCallBack);
    }



    /**
     * Shared by file recognition and camera capture. Cancel, failure and camera denial each post
     * code 1. Success saves the card bitmap, records the fields, compresses the saved file and
     * posts code 3.
     */
    public MLCnIcrCapture.CallBack idCallBack = new MLCnIcrCapture.CallBack() {
        @Override
        public void onSuccess(MLCnIcrCaptureResult idCardResult) {
            Log.i(CertificationAty.TAG, "IdCallBack onRecSuccess");
            // A null result is only logged; no message is posted.
            if (null == idCardResult) {
                Log.i(CertificationAty.TAG, "IdCallBack onRecSuccess idCardResult is null");
                return;
            }

            // 判断身份证识别的正面和反面
            Bitmap bitmap = idCardResult.cardBitmap;
            // If saving the bitmap yields an empty path, code 1 is posted and the method returns
            // before any field is written.
            String imagePath = BitmapUtils.saveBitmap(layout.mAppCompat, bitmap);
            if (TextUtils.isEmpty(imagePath)) {
                layout.mAppCompat.showToast("图片信息有误");
                handler.obtainMessage(1).sendToTarget();
                return;
            }

            // The back side records only the validity date. The front records name, sex and ID
            // number under Chinese label keys in infoMap.
            if (layout.status == 1) {
                layout.mAppCompat.mingVo.infoMap.put("有效日期", idCardResult.validDate);
            } else {
                layout.mAppCompat.mingVo.infoMap.put("姓名", idCardResult.name);
                layout.mAppCompat.mingVo.infoMap.put("性别",idCardResult.sex);
                layout.mAppCompat.mingVo.infoMap.put("身份证号",idCardResult.idNum);
            }

            // Code 2 shows the compressing text first. A null from compressImage posts code 1;
            // otherwise the compressed file's path goes out with code 3.
            if (!TextUtils.isEmpty(imagePath)) {
                handler.obtainMessage(2).sendToTarget();
                File compressed = PhotoSizeUtil.compressImage(imagePath);
                if (compressed == null) {
                    handler.obtainMessage(1).sendToTarget();
                    return;
                }
                imagePath = compressed.getPath();
                handler.obtainMessage(3, imagePath).sendToTarget();
            }
        }

        @Override
        public void onCanceled() {
            Log.i(CertificationAty.TAG, "IdCallBackonRecCanceled");

            handler.obtainMessage(1).sendToTarget();
        }

        @Override
        public void onFailure(int retCode, Bitmap bitmap) {
            Log.i(CertificationAty.TAG, "IdCallBackonRecFailed");
            handler.obtainMessage(1).sendToTarget();
        }

        @Override
        public void onDenied() {
            Log.i(CertificationAty.TAG, "IdCallBackonCameraDenied");
            handler.obtainMessage(1).sendToTarget();
        }
    };
}
