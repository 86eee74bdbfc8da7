/*
 * Shows a send-by-scan page. The URL from the launching intent is encoded as a QR code with a logo
 * in its centre. The stored user bean supplies a masked name and an avatar, and the intent's
 * exclusive fee is shown in green. initView sets url and resultImage, which the copy, web-view,
 * share and save handlers read later. The fee dialog posts a new price and rewrites the label on
 * success. The save dialog renders a template holding the QR code and avatar into a bitmap and
 * writes it out. Sharing sends the URL to a WeChat chat as a web page.
 */
package com.zenleria.andi_knight.aty;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.WebAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.utils.CashierInputFilter;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.bean.PlaceEexpressOrderUrlVo;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 扫码寄件
 */
public class UserScanAty extends BaseActivity {


    /**
     * 复制
     */
    @BindView(R.id.fuzhi_tv)
    public TextView fuzhi_tv;
    /**
     * Shows the user's name with its second character masked; tapping it opens url in WebAty when
     * url is non-empty.
     */
    @BindView(R.id.message_tv)
    public TextView message_tv;
    /**
     * 二维码
     */
    @BindView(R.id.receiveAddressCode)
    public ImageView receiveAddressCode;
    @BindView(R.id.mess_et)
    public TextView mess_et;
    /**
     * 头像
     */
    @BindView(com.base.R.id.icon)
    public ImageView icon;
    /**
     * 金额
     */
    @BindView(R.id.text_tv)
    public TextView text_tv;
    /**
     * 设置专属费
     */
    @BindView(R.id.zhuanshufei_ll)
    public LinearLayout zhuanshufei_ll;
    /**
     * 保存
     */
    @BindView(R.id.baocun_ll)
    public LinearLayout baocun_ll;
    /**
     * 分享
     */
    @BindView(R.id.fenxiang_ll)
    public LinearLayout fenxiang_ll;


    /**
     * 二维码
     */
    private Bitmap resultImage;

    private int width = 700;
    private int height = 700;
    /**
     * type, margin, color and background are passed to HmsBuildBitmapOption and
     * ScanUtil.buildBitmap in generateCode; the QR side length there comes from the ImageView's
     * drawable, not from these width and height fields.
     */
    private int type = 0;
    private int margin = 1;
    private int color = 0XFF000000;      //黑色
    private int background = 0XFFFFFFFF; //白色

    @Override
    public int getLayoutId() {
        return R.layout.aty_user_scan;
    }

    /**
     * Read once in initView; it supplies both the masked name and the avatar URL that generateCode
     * loads.
     */
    UserBean userBean;

    @Override
    public void initView() {


        new InitTitle(this).setTitle("扫码寄件");

        // The launching intent must carry extras, since getExtras() returns null otherwise and
        // this call throws; a missing "url" key leaves url null, which the copy, share and web
        // handlers reject with TextUtils.isEmpty.
        url = getIntent().getExtras().getString("url");


        int width = receiveAddressCode.getDrawable() .getIntrinsicWidth(); //得到图片的宽，高
        int height = receiveAddressCode.getDrawable() .getIntrinsicHeight();

        userBean = SPDataUtils.getUserBean(this);

        if (userBean != null) {
            // Only the character at index 1 is replaced: "ABC" becomes "A*C", "AB" becomes "A*",
            // and a one-character name is shown unchanged.
            StringBuffer name = new StringBuffer(userBean.realname_validate.lastLog.name);
            if(name.length() > 1){
                name.replace(1, 2, "*");
            }
            message_tv.setText(name.toString());
        }

        // Needs receiveAddressCode to already hold a drawable from the layout, because
        // generateCode takes the QR side length from its intrinsic width.
        generateCode(url);

        // Runs after url is assigned so the share parameters carry the real link.
        initPlatform();
    }

    @Override
    public void initData() {
        // The fee string is concatenated as is, so a missing extra renders as the text "null"; for
        // "5.00" the label shows a green, larger "5.00" followed by 元.
        String html_str = "<font color='#02CA8E' size='18'>" +
                getIntent().getExtras().getString("exclusive_price")
                + "</font>元";
        text_tv.setText(HtmlParser.buildSpannedText(html_str, new CustomerTagHandler()));

        zhuanshufei_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_title_edit_layout();
            }
        });

        fuzhi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty or null url is reported and nothing is written to the clipboard.
                if(TextUtils.isEmpty(url)){
                    showToast("复制内容为空，暂无法复制");
                    return;
                }
                clipboard.setText(url);
                showToast("复制成功");
            }
        });

        baocun_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save dialog opens only when the storage permission is granted; a denial
                // silently does nothing.
                new RxPermissions(UserScanAty.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override public void call(Boolean aBoolean) {
                                if (aBoolean){
                                    dialog_paymentCode();
                                }
                            }
                        });


            }
        });

        fenxiang_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sdfds();

            }
        });

        message_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(url)){
                    Bundle bundle = new Bundle();
                    bundle.putString("url",url);
                    bundle.putString("title","迅捷寄件");
                    goIntent(WebAty.class,bundle);
                }
            }
        });
    }


    /**
     * Filled by initPlatform with title, text, logo bitmap and url.
     */
    Platform.ShareParams shareParams;
    Platform wechatq = null;

    public void initPlatform() {
        shareParams = new Platform.ShareParams();
        shareParams.setTitle("迅捷寄件");
        shareParams.setShareType(Platform.SHARE_WEBPAGE);//设置分享内容形式
        shareParams.setText("寄件 · 找迅捷");
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        shareParams.setImageData(icon);
        shareParams.setUrl(url);

        try {
            // Catching Throwable keeps initView running if the share platform cannot be loaded;
            // wechatq then stays null.
            wechatq = ShareSDK.getPlatform(Wechat.NAME);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Validates url, checks that the WeChat package is installed, builds a web-page message with
     * title, description and thumbnail, and sends it to the chat scene through the
     * application-wide api.
     */
    public void sdfds() {
        if(TextUtils.isEmpty(url)){
            showToast("分享地址有误，分享识别！");
            return;
        }
        if (!AppUtil.isAppAvilible(UserScanAty.this, "com.tencent.mm")) {
            ToastUtils.showToast("您还未安装微信客户端，请先安装.", UserScanAty.this);
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "迅捷寄件";
        msg.description = "寄件 · 找迅捷";

        Bitmap bmp = BitmapFactory.decodeResource(UserScanAty.this.getResources(), R.mipmap.logo);
        // needRecycle is false, so the decoded logo is not recycled here.
        msg.thumbData = bmpToByteArray(bmp, false);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; //会话
        HomeApplication.newInstance().api.sendReq(req); // 向微信發送請求
    }

    private void sendMsg(WXMediaMessage msg, String type) {
        if (!AppUtil.isAppAvilible(this, "com.tencent.mm")) {
            ToastUtils.showToast("您还未安装微信客户端，请先安装.", UserScanAty.this);
            return;
        }

        // An empty type throws before any request is built; a null type is also caught here by
        // isEmpty.
        if (TextUtils.isEmpty(type)) throw new NullPointerException("you should set share type first.");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(type);
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; //会话
        HomeApplication.newInstance().api.sendReq(req);
    }

    /**
     * Crops the top-left square whose side is the smaller dimension and draws it 1:1 into an
     * RGB_565 bitmap, then encodes it as JPEG at quality 100. A 300x200 image yields a 200x200
     * square from its left 200 columns. The square is always recycled after encoding; the source
     * only when needRecycle is true.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int picLen = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        Bitmap thbBitmap = Bitmap.createBitmap(bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight(), bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thbBitmap);
        canvas.drawBitmap(bmp, new Rect(0, 0, picLen, picLen), new Rect(0, 0, picLen, picLen), null);
        if (needRecycle) {
            bmp.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        thbBitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so each request gets a distinct
        // tag; a null type yields the bare number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Holds whichever dialog is current: both dialog builders dismiss an open one before replacing
     * it, and the button handlers dismiss through this field.
     */
    DialogUtils utils;
    String url;

    public void dialog_title_edit_layout() {

        if (null != utils && utils.isShowing()) utils.dismiss();
        View view = getLayoutInflater().inflate(R.layout.dialog_title_edit_layout, null);
        EditText edit_et = view.findViewById(R.id.edit_et);
        TextView message_tv = view.findViewById(R.id.message_tv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        title_tv.setText("专属费设置");
        message_tv.setVisibility(View.GONE);
        edit_et.setHint("请输入专属费(单位：元)");
        edit_et.setVisibility(View.VISIBLE);

        // A phone input type brings up a numeric keypad; CashierInputFilter is the only limit on
        // the entered text beyond the empty check in the OK handler.
        edit_et.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_et.setFilters(new InputFilter[]{new CashierInputFilter(10)});

        utils = new DialogUtils(this, view, Gravity.CENTER);

        view.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });

        view.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed input that is empty keeps the dialog open with a prompt; otherwise the
                // dialog closes before the request is sent.
                String edit = edit_et.getText().toString().trim();

                if (TextUtils.isEmpty(edit)) {
                    showToast("请输入专属费");
                    return;
                }

                utils.dismiss();

                set_exclusive_package_price(edit);
            }
        });

        if (!utils.isShowing()) utils.show();

        // The 500 ms delay lets the dialog be shown before the soft keyboard is requested for the
        // field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.showSoftInputFromWindow(UserScanAty.this, edit_et);
            }
        }, 500);

    }

    /**
     * 设置专属费
     */
    public void set_exclusive_package_price(String price) {
        HttpParams params = new HttpParams();
        params.put("price", price);
        RequestTypeUtils.postParams(this, UrlUtils.COURIER_SET_EXCLUSIVE_PACKAGE_PRICE, params, PlaceEexpressOrderUrlVo.class, new RequestUtils.RequestUtilsCallback<PlaceEexpressOrderUrlVo>() {
            @Override
            public void onSuccess(PlaceEexpressOrderUrlVo response) {
                // On status 200, an empty PlaceEexpressOrderUrlVo is posted so EventBus
                // subscribers of that type can react, and the label is rebuilt from the entered
                // price rather than from the response; the server message is toasted whatever the
                // status.
                if (response.status == 200) {

                    EventBus.getDefault().post(new PlaceEexpressOrderUrlVo());
                    String html_str = "<font color='#02CA8E' size='18'>" +
                            price
                            + "</font>元";
                    text_tv.setText(HtmlParser.buildSpannedText(html_str, new CustomerTagHandler()));
                }
                showToast(response.msg);
            }

        });
    }

    /**
     * Set only when Glide delivers the avatar; the save dialog shows it only if it has already
     * arrived.
     */
    BitmapDrawable avatarDrawable;

    /**
     * The QR code is built before the avatar load starts. If the load never succeeds, only the
     * avatar is not set. The outer catch covers only synchronous errors, not the callback.
     */
    private void generateCode(String url) {
        try {

            Bitmap ew = BitmapFactory.decodeResource(getResources(), R.mipmap.yuanjiao_baidi_icon);

            // The rounded logo bitmap is placed in the QR code's centre; margin, colours and type
            // come from the fields above.
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(margin)
                    .setBitmapColor(color)
                    .setBitmapBackgroundColor(background)
                    .setQRLogoBitmap(ew)
                    .create();
            // The QR code is square, using the drawable's intrinsic width for both sides; a
            // missing drawable throws here and the outer catch leaves the image unchanged.
            int width = receiveAddressCode.getDrawable() .getIntrinsicWidth(); //得到图片的宽
            try {
                //生成二维码
                resultImage = ScanUtil.buildBitmap(url, type, width, width, options);
            } catch (WriterException e) {
                e.printStackTrace();

            }
            receiveAddressCode.setImageBitmap(resultImage);

            // A null userBean throws here, after the QR code has already been set, and the outer
            // catch skips the avatar.
            Glide.with(this).load(userBean.avatar).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    avatarDrawable = (BitmapDrawable) resource;

                    icon.setImageBitmap(avatarDrawable.getBitmap());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds a template dialog showing the current QR bitmap and, when loaded, the avatar; item_1
     * only closes it, and item_2 renders the template to a bitmap and saves it.
     */
    public void dialog_paymentCode() {
        if (null != utils && utils.isShowing()) utils.dismiss();

        View view = getLayoutInflater().inflate(R.layout.dialog_erweimamuban, null);

        FrameLayout content_fl = view.findViewById(R.id.content_fl);

        ImageView erweima_iv = view.findViewById(R.id.erweima_iv);

        // resultImage may be null if encoding failed, in which case the template shows no code.
        erweima_iv.setImageBitmap(resultImage);

        ImageView icon = view.findViewById(com.base.R.id.icon);

        if (avatarDrawable != null) icon.setImageBitmap(avatarDrawable.getBitmap());

        utils = new DialogUtils(this, view);
        //启动DrawingCache并创建位图
        content_fl.setDrawingCacheEnabled(true);
        content_fl.buildDrawingCache();

        view.findViewById(R.id.item_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                utils.dismiss();
            }
        });

        view.findViewById(R.id.item_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                utils.dismiss();

                // The dialog is dismissed first, but content_fl keeps the size it was laid out
                // with, which viewConversionBitmap uses for the capture.
                Bitmap bitmap = viewConversionBitmap(content_fl);

                try {
                    AppUtil.saveBitmap(UserScanAty.this, bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only an IOException from saving produces this message; other exceptions
                    // propagate.
                    showToast("保存失败");
                }
                // Releases the drawing cache built when the dialog was created.
                content_fl.destroyDrawingCache();

            }
        });
        utils.setCancelable(true);
        if (!utils.isShowing()) utils.show();

    }


    /**
     * Draws the view onto a white ARGB_8888 bitmap of the view's current size; the view must
     * already be laid out, since createBitmap rejects a zero width or height.
     */
    private static Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  //创建一个 和View 1：1 大小的 bitmap
        Canvas can = new Canvas(bmp);
        can.drawColor(Color.WHITE);   //如果 不填充颜色，会自动将没有颜色的区域 变为黑色
        // Lays the view out at the origin with its current size so drawing starts at the bitmap's
        // top-left corner.
        v.layout(0, 0, w, h);
        v.draw(can);                   //将 View 上面的内容 画到 canvas 上面，也就是 bitmap上面
        return bmp;
    }

}
