/*
 * Drives a check-in screen where a waybill number is scanned or typed, the recipient's phone is
 * typed or read by OCR from the scanned image, and a pickup code is built from shelf, layer and
 * phone tail. The HMS scanner callback fills the waybill row, looks up its status, and starts
 * local text recognition, whose result may fill the phone row. Every row is reached through
 * listView.getChildAt with fixed indices 0 to 3, so all four rows must exist as child views. The
 * flags bool (inherited), flag and 正在进行中 gate rescanning, resubmission and OCR while a dispatch or
 * print is running.
 */
package com.zenleria.andi.home.aty;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.DispatchPrintBean;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi.home.utils.Identify;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.aty.BluetoothAty;
import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.bean.PlaceBean;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.LogUtil;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.widget.InputCheckUtil;
import com.zenleria.base.widget.datepicker.PickerView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends ScanAty, which supplies remoteView, icon_lighting, utils, bool, playBeepSoundAndVibrate
 * and the wallet_tx_info hook used here.
 */
public class ScanAty1 extends ScanAty {
    BaseListViewAdapter adapter;
    protected int capturecode;
    String cengStr;
    boolean flag;
    String huojiaStr;
    long id;
    ImageView image;
    ListView listView;
    String lowText;
    ProgressDialog progressDialog;
    Button rukuBt;
    String site_address;
    private TextureView textureView;
    InitTitle title;
    /**
     * Re-arms flag when its delayed message arrives, so the check-in button accepts a new submit
     * 2000 ms after the last one.
     */
    Handler hand = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            flag = true;
            return false;
        }
    });
    /**
     * True from the start of a dispatch request until its print step ends or fails; OCR results
     * are dropped while it is set so they cannot overwrite the phone field mid-submit.
     */
    boolean 正在进行中 = false;

    @Override
    public int getLayoutId() {
        return R.layout.aty_scan1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flashlight control is hidden on this screen.
        icon_lighting.setVisibility(View.GONE);
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                playBeepSoundAndVibrate();
                //Check statuses
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    // Pauses the camera so no further results arrive until the scan button calls
                    // remoteView.onResume again.
                    remoteView.onPause();
                    showToast("扫码成功");
                    //Display result
                    String text = result[0].getOriginalValue();
                    // Runs OCR on the frame that produced the code, passing the decoded text so
                    // phone candidates that look like part of the waybill number can be skipped.
                    localAnalyzer(result[0].originalBitmap, text);
                    if (TextUtils.isEmpty(text)) {
                        showToast("Scan failed!");
                    } else {
                        System.out.println("sssssssssssssssss scan 0 = " + text);
                        // Row 1 is the waybill row; its text is written styled through HtmlParser
                        // rather than as plain text.
                        EditText saoma_et = listView.getChildAt(1).findViewById(R.id.mess_et);
                        saoma_et.setText(HtmlParser.buildSpannedText("<font color='#5C5D5D' size='17'>" + text + "</font>", new CustomerTagHandler()));
                        // Recording the text in lowText keeps the focus-loss listener from
                        // repeating the same lookup.
                        lowText = text;
                        wallet_tx_info(lowText);
                    }

                    // Only the first handled result flips bool to false and turns the scan button
                    // blue; that state is what lets the button start a rescan.
                    if (!bool) {
                        return;
                    }
                    bool = false;
                    TextView sao_tv = listView.getChildAt(1).findViewById(R.id.saoma_tv);
                    sao_tv.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
                }
            }
        });

    }

    @Override
    public void initView() {
        // The shelf and layer both start at "1", so before any picker use the pickup code reads
        // like 1-1-xxxx.
        bool = true;
        flag = true;
        huojiaStr = "1";
        cengStr = "1";
        lowText = "";
        // The launching intent must carry extras with the source id, site address and capture
        // code, since getExtras() is dereferenced directly.
        id = getIntent().getExtras().getLong("id");
        site_address = getIntent().getExtras().getString("site_address");
        capturecode = getIntent().getExtras().getInt("capturecode");

        title = new InitTitle<>(this).setTitle("扫码入库").setRightMenu("查询").clickRightMenu(new InitTitle.IRightMenu() {
            @Override
            public void onClickRightMenu(View v) {
                goIntent(InquireAty.class);
            }
        });

        icon_lighting = findViewById(R.id.icon_lighting);
        listView = findViewById(R.id.listView);
        rukuBt = findViewById(R.id.ruku_bt);
        image = findViewById(R.id.image);

    }

    @Override
    public void initData() {
        // Each row is bound from its title string, with helper.getPosition() deciding which role
        // it takes: 0 shelf, 1 waybill, 2 phone, 3 pickup code.
        adapter = new BaseListViewAdapter<String>(this, R.layout.item_scanner_edit);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {

            @Override
            public void adapter(ViewHoldItem helper, String model) {
                helper.getViewText(R.id.title_tv, model);
                FrameLayout key_fl = (FrameLayout) helper.getView(R.id.key_fl);
                ImageView jiaobiao_iv = (ImageView) helper.getView(R.id.jiaobiao_iv);
                ImageView dayinji_iv = (ImageView) helper.getView(R.id.dayinji_iv);
                ImageView detele_iv = (ImageView) helper.getView(R.id.detele_iv);
                View line = helper.getView(R.id.line);
                TextView text_tv = (TextView) helper.getView(R.id.text_tv);
                LinearLayout renzheng_ll = (LinearLayout) helper.getView(R.id.renzheng_ll);
                renzheng_ll.setVisibility(View.GONE);
                TextView shouji_zhanwei_tv = (TextView) helper.getView(R.id.shouji_zhanwei_tv);
                LinearLayout mess_ll = (LinearLayout) helper.getView(R.id.mess_ll);
                EditText mess_et = (EditText) helper.getView(R.id.mess_et);
                TextView saoma_tv = (TextView) helper.getView(R.id.saoma_tv);
                // Every bind starts from the same hidden state, and each switch case then reveals
                // only the views its row needs.
                text_tv.setVisibility(View.GONE);
                mess_ll.setVisibility(View.GONE);
                dayinji_iv.setVisibility(View.GONE);
                saoma_tv.setVisibility(View.INVISIBLE);
                detele_iv.setVisibility(View.GONE);
                jiaobiao_iv.setVisibility(View.GONE);
                key_fl.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

                helper.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a tap on row 0 opens the shelf and layer picker.
                        if (helper.getPosition() == 0) {
                            dialog_price_child_all();
                        }
                    }
                });

                switch (helper.getPosition()) {
                    case 0:
                        text_tv.setVisibility(View.VISIBLE);
                        jiaobiao_iv.setVisibility(View.VISIBLE);
                        text_tv.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr + "</font> 货架—<font color='#3c3c3c' size='18'>" + cengStr + "</font> 层", new CustomerTagHandler()));
                        break;
                    case 1:
                        mess_ll.setVisibility(View.VISIBLE);
                        saoma_tv.setVisibility(View.VISIBLE);
                        // The scan button is grey while bool is true, meaning the scanner is live
                        // and no result has been taken yet.
                        if (bool) {
                            saoma_tv.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                        }
                        saoma_tv.setOnClickListener(new View.OnClickListener() {
                            //扫码
                            @Override
                            public void onClick(View v) {

                                // Taps are ignored while the scanner is already live; otherwise
                                // bool is set, the field cleared, a sound played and the camera
                                // resumed.
                                if (bool) {
                                    return;
                                }
                                bool = true;

                                mess_et.setText("");
                                saoma_tv.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                                MediaPlayUtils.playSound(ScanAty1.this, R.raw.chong_sao);
                                remoteView.onResume();
                            }
                        });

                        mess_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {

                                // On focus loss, a blank field or the same text as lowText does
                                // not start a new status lookup.
                                String text = mess_et.getText().toString().trim();
                                if (!hasFocus) {
                                    if (TextUtils.isEmpty(text)) {
                                        return;
                                    }
                                    if (lowText.equals(text)) {
                                        return;
                                    }
                                    lowText = text;
                                    wallet_tx_info(lowText);
                                }
                            }
                        });

                        mess_et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                System.out.println("beforeTextChanged");
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                System.out.println("onTextChanged");
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                String content = editable.toString().trim();

                                String sb = content.replace(" ", "");

                                content = sb;


                                // The watcher is detached before setText and reattached after it;
                                // otherwise the styled rewrite would fire afterTextChanged again
                                // without end.
                                mess_et.removeTextChangedListener(this);

                                String strings = "<font color='#5C5D5D' size='17'>" + content + "</font>";
                                mess_et.setText(HtmlParser.buildSpannedText(strings, new CustomerTagHandler()));
                                mess_et.addTextChangedListener(this);
                                // Rewriting the text moves the cursor, so it is pushed back to the
                                // end of the text.
                                mess_et.setSelection(mess_et.getText().toString().length());
                            }
                        });
                        break;
                    case 2:
                        mess_ll.setVisibility(View.VISIBLE);
                        mess_et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // The limit of 13 fits an 11-digit number plus the two spaces the watcher
                        // inserts.
                        mess_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        mess_et.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        detele_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mess_et.setText("");
                            }
                        });

                        mess_et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                System.out.println("beforeTextChanged");
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                System.out.println("onTextChanged");
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Regroups the digits as 3-4-4: for example "13812345678" gets a
                                // space at index 3 to give "138 12345678", which is longer than 8,
                                // so a second space at index 8 gives "138 1234 5678".
                                String content = editable.toString();

                                String sign = content.replace(" ", "");
                                StringBuilder sb = new StringBuilder(sign);


                                if (sb.length() > 3) {
                                    sb.insert(3, " ");
                                }

                                if (sb.length() > 8) {
                                    sb.insert(8, " ");
                                }
                                content = sb.toString();

                                // The clear icon shows only while the field holds any text.
                                if (content.length() > 0) {
                                    detele_iv.setVisibility(View.VISIBLE);
                                } else {
                                    detele_iv.setVisibility(View.GONE);
                                }
                                renzheng_ll.setVisibility(View.GONE);
                                mess_et.removeTextChangedListener(this);
                                // Row 3 holds the pickup code and is cleared whenever the digits
                                // fail InputCheckUtil.isMobile.
                                TextView quka_tv = listView.getChildAt(3).findViewById(R.id.text_tv);
                                String sign1 = content.replace(" ", "");
                                boolean mobile = InputCheckUtil.isMobile(sign1);
                                String strings = "<font color='#5C5D5D' size='17'>" + content + "</font>";
                                if (!mobile) {
                                    quka_tv.setText("");

                                } else {
                                    // The pickup code joins shelf, layer and the phone's last four
                                    // digits: shelf "3", layer "2" and "13812345678" give
                                    // "3-2-5678".
                                    String wei_str = sign1.substring(sign1.length() - 4);
                                    quka_tv.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr + "</font>-" +
                                            "<font color='#3c3c3c' size='18'>" + cengStr + "</font>-<font color='#3c3c3c' size='18'>" + wei_str + "</font>", new CustomerTagHandler()));

                                    // A number saved by an earlier successful check-in (see
                                    // dispatch_place) is drawn in blue and echoed in the
                                    // renzheng_ll row.
                                    if (SPDataUtils.判断入库用户手机号(ScanAty1.this, sign1)) {
                                        //已入库过的手机号
                                        strings = "<font color='#3596D4' size='17'>" + content + "</font>";
                                        renzheng_ll.setVisibility(View.VISIBLE);
                                        shouji_zhanwei_tv.setText(HtmlParser.buildSpannedText(strings, new CustomerTagHandler()));
                                    }
                                }
                                mess_et.setText(HtmlParser.buildSpannedText(strings, new CustomerTagHandler()));
                                mess_et.addTextChangedListener(this);
                                mess_et.setSelection(mess_et.getText().toString().length());
                            }
                        });
                        break;
                    case 3:
                        text_tv.setVisibility(View.VISIBLE);
                        dayinji_iv.setVisibility(View.VISIBLE);
                        // The printer icon mirrors Constant.bluetooth_connect at bind time;
                        // upProgress refreshes it later.
                        if (Constant.bluetooth_connect) {
                            dayinji_iv.setImageResource(R.mipmap.dyj_1);
                        } else {
                            dayinji_iv.setImageResource(R.mipmap.dyj_0);
                        }
                        dayinji_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goIntent(BluetoothAty.class);
                            }
                        });
                        break;
                }

                if (helper.getPosition() == 0) {
                    text_tv.setHint("请选择货架");
                } else if (helper.getPosition() == 1) {
                    mess_et.setHint("请输入或扫描运单号");
                } else if (helper.getPosition() == 2) {
                    mess_et.setHint("请输入收件人手机号");
                } else if (helper.getPosition() == 3) {
                    text_tv.setHint("货架号 + 手机尾号");
                    line.setVisibility(View.VISIBLE);
                }
            }
        });
        listView.setAdapter(adapter);
        // This order fixes the row indices that every getChildAt call in the class relies on.
        String[] titleStrs = {"货架", "运单号", "手机号", "取件码"};
        adapter.setData(Arrays.asList(titleStrs));

        rukuBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Validation runs in row order, and the first empty field stops the submit with a
                // toast.
                EditText express_orderno_et = listView.getChildAt(1).findViewById(R.id.mess_et);
                String express_orderno = express_orderno_et.getText().toString().trim();
                if (TextUtils.isEmpty(express_orderno)) {
                    showToast("请输入或扫描运单号");
                    return;
                }
                EditText to_mobile_et = listView.getChildAt(2).findViewById(R.id.mess_et);
                String to_mobile = to_mobile_et.getText().toString().trim();
                if (TextUtils.isEmpty(to_mobile)) {
                    showToast("请输入收件人手机号");
                    return;
                }

                // Spaces added by the phone watcher are stripped before sending.
                to_mobile = to_mobile.replace(" ", "");

                TextView quka_tv = listView.getChildAt(3).findViewById(R.id.text_tv);
                String place_code = quka_tv.getText().toString().trim();
                // An empty pickup code means the phone never passed isMobile, so nothing is sent.
                if (TextUtils.isEmpty(place_code)) {
                    showToast("取件码异常");
                    return;
                }
                // flag blocks double submits: a second tap within 2000 ms is ignored, because only
                // the delayed message on hand sets flag back to true.
                if (flag) {
                    flag = false;
                    // The place code sent is shelf-layer only, e.g. "3-2", not the displayed code
                    // with the phone tail.
                    dispatch_place(id, express_orderno, to_mobile, huojiaStr + "-" + cengStr);
                    hand.sendMessageDelayed(new Message(), 2000);
                }
            }
        });

        // The printer prompt appears 2000 ms after setup only while the stored preference is 0 and
        // no printer is connected; declining it stores 1, so it does not return.
        if (SPDataUtils.获取蓝牙提示窗口(this) == 0 && !Constant.bluetooth_connect) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    蓝牙提示窗口();
                }
            }, 2000);
        }
    }

    /**
     * Builds a two-button dialog offering to open the Bluetooth screen; the shared utils field is
     * reused, so any open dialog is closed first.
     */
    public void 蓝牙提示窗口() {

        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_title_layout, null);
        utils = new DialogUtils(ScanAty1.this, view, Gravity.CENTER);


        TextView message_tv = view.findViewById(R.id.message_tv);
        message_tv.setText("是否连接打印机，打印取件码？");

        TextView resign_bt = view.findViewById(R.id.esc_bt);
        resign_bt.setTextColor(getRColor(R.color.c5C5D5D));
        resign_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                SPDataUtils.设置蓝牙提示窗口(ScanAty1.this, 1);
            }
        });

        TextView confirm_bt = view.findViewById(R.id.ok_bt);
        confirm_bt.setTextColor(getRColor(R.color.blue));
        confirm_bt.setText("连接");
        confirm_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                goIntent(BluetoothAty.class);
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    /**
     * Sets 正在进行中 before the request; a non-200 reply or an error clears it, while a 200 reply
     * leaves it set until the print step finishes.
     */
    public void dispatch_place(long source_id, String express_orderno, String to_mobile, String place_code) {
        正在进行中 = true;
        HttpParams params = new HttpParams();
        params.put("source_id", source_id);
        params.put("express_orderno", express_orderno);
        params.put("to_mobile", to_mobile);
        params.put("dispatch_site_address", site_address);
        params.put("place_code", place_code);
        RequestTypeUtils.postParams(this, UrlUtils.DISPATCH_PLACE, params, PlaceBean.class, new RequestUtils.RequestUtilsCallback<PlaceBean>() {
            @Override
            public void onSuccess(PlaceBean bean) {
                showToast(bean.msg);
                if (bean.status == 200) {
                    // Stores the phone so that typing it again later marks it as seen before.
                    SPDataUtils.设置入库用户手机号(ScanAty1.this, to_mobile);
                    EditText express_orderno_et = listView.getChildAt(1).findViewById(R.id.mess_et);
                    express_orderno_et.setText("");
                    EditText to_mobile_et = listView.getChildAt(2).findViewById(R.id.mess_et);
                    to_mobile_et.setText("");
                    TextView saoma_tv = listView.getChildAt(1).findViewById(R.id.saoma_tv);
                    // Clicking the scan button re-arms the camera for the next parcel; the click
                    // does nothing if bool is already true.
                    saoma_tv.performClick();
                    MediaPlayUtils.playSound(ScanAty1.this, R.raw.cao_zuo_cheng_gong);
                    order_dispatch_print(express_orderno);
                } else {
                    正在进行中 = false;
                }
            }

            @Override
            public void onError(Response<PlaceBean> response) {
                super.onError(response);
                正在进行中 = false;
            }
        });
    }

    /**
     * Opens the shelf and layer picker, closing whatever dialog utils currently holds.
     */
    public void dialog_price_child_all() {
        View view = getLayoutInflater().inflate(R.layout.dialog_huojia, null);
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        utils = new DialogUtils(ScanAty1.this, view, true);
        PickerView huojia_pv = view.findViewById(R.id.dpv_year);
        PickerView ceng_pv = view.findViewById(R.id.dpv_month);
        List<String> huojiaList = new ArrayList<>();
        List<String> cengList = new ArrayList<>();
        // One loop fills both lists: shelves 1 to 99, layers only 1 to 5.
        for (int i = 1; i <= 99; i++) {
            if (i < 6) {
                cengList.add("" + i);
            }
            huojiaList.add("" + i);
        }
        huojia_pv.setDataList(huojiaList);
        ceng_pv.setDataList(cengList);
        huojia_pv.setCanScrollLoop(false);
        ceng_pv.setCanScrollLoop(false);
        huojia_pv.setSelected(0);
        ceng_pv.setSelected(0);
        huojia_pv.setCanShowAnim(false);
        ceng_pv.setCanShowAnim(true);
        huojia_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View v, String selected) {
                huojiaStr = selected;
            }
        });
        ceng_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View v, String selected) {
                cengStr = selected;
            }
        });
        // Reselects the current values, since items are 0-based: shelf "3" becomes index 2.
        huojia_pv.setSelected(Integer.parseInt(huojiaStr) - 1);
        ceng_pv.setSelected(Integer.parseInt(cengStr) - 1);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // Confirming redraws row 0 and, if a pickup code exists, keeps its last four
                // characters and rebuilds it: "3-2-5678" with shelf 7 and layer 1 becomes
                // "7-1-5678".
                TextView huojia_tv = listView.getChildAt(0).findViewById(R.id.text_tv);
                huojia_tv.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr + "</font> 货架—<font color='#3c3c3c' size='18'>" + cengStr + "</font> 层", new CustomerTagHandler()));
                TextView quka_tv = listView.getChildAt(3).findViewById(R.id.text_tv);
                String quka_str = quka_tv.getText().toString().trim();
                if (TextUtils.isEmpty(quka_str)) {
                    return;
                }
                String wei_str = quka_str.substring(quka_str.length() - 4);
                quka_tv.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr + "</font>-" +
                        "<font color='#3c3c3c' size='18'>" + cengStr + "</font>-<font color='#3c3c3c' size='18'>" + wei_str + "</font>", new CustomerTagHandler()));
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    public void dispatch_search(String express_orderno) {
        HttpParams params = new HttpParams();
        params.put("express_orderno", express_orderno);
        RequestTypeUtils.postParams(this, UrlUtils.DISPATCH_SEARCH, params, DispatchOrderVo.class, new RequestUtils.RequestUtilsCallback<DispatchOrderVo>() {
            @Override
            public void onSuccess(DispatchOrderVo vo) {
            }
        });
    }

    /**
     * Looks up a waybill's status; any status other than 1 clears the waybill row and clicks the
     * scan button 2000 ms later, which starts a rescan if the scanner is idle.
     */
    @Override
    public void wallet_tx_info(String express_orderno) {
        HashMap map = new HashMap<>();
        map.put("express_orderno", express_orderno);
        RequestTTypeUtils.postParams(this, UrlUtils.DISPATCH_GET_INFO_BY_EXPRESS_ORDERNO, map, DispatchOrderVo.class, new RequestTUtils.RequestUtilsCallback<DispatchOrderVo>() {
            @Override
            public void onSuccess(DispatchOrderVo vo) {
                // Statuses 2 and 3 each get their own toast; the clear-and-rescan step below also
                // applies to any other value except 1.
                if (vo.o_status == 2) {
                    showToast("该快递已入库");
                } else if (vo.o_status == 3) {
                    showToast("该快递已出库");
                }
                if (vo.o_status != 1) {
                    playBeepSoundAndVibrate();
                    EditText express_orderno_et = listView.getChildAt(1).findViewById(R.id.mess_et);
                    express_orderno_et.setText("");
                    TextView saoma_tv = listView.getChildAt(1).findViewById(R.id.saoma_tv);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saoma_tv.performClick();
                        }
                    }, 2000);
                }
            }
        }, false);
    }

    /**
     * Asks the server for print data for the waybill, choosing command_type "tspl" when the paired
     * printer name starts with "KM-" and "cpcl" otherwise.
     */
    public void order_dispatch_print(String express_orderno) {
        HashMap map = new HashMap<>();
        map.put("express_orderno", express_orderno);
        if (Constant.bluetooth_name.startsWith("KM-")) {
            map.put("command_type", "tspl");
        } else {
            map.put("command_type", "cpcl");
        }
        RequestTTypeUtils.postParams(this, UrlUtils.ORDER_DISPATCH_PRINT, map, DispatchPrintBean.class, new RequestTUtils.RequestUtilsCallback<DispatchPrintBean>() {
            @Override
            public void onSuccess(DispatchPrintBean bean) {
                // Each branch that does not go on to printing clears 正在进行中 here, so OCR is allowed
                // again.
                if (bean.status == 200) {
                    if (Constant.bluetooth_connect) {
                        ZTexpress(bean.print_command);
                    } else {
                        正在进行中 = false;
                    }
                } else {
                    正在进行中 = false;
                    showToast(bean.msg);
                }
            }
        }, false);
    }

    /**
     * Shows a progress dialog that changes its message after 1500 ms and closes 1000 ms later,
     * clearing 正在进行中 about 2500 ms after the start.
     */
    private void ZTexpress(String print_command) {
        正在进行中 = true;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在打印中...");
        progressDialog.show();
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMessage("打印完成");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            正在进行中 = false;
                        }
                    }, 1000);
                }
            }, 1500);
        } catch (Exception e) {
            progressDialog.setMessage("打印异常");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    正在进行中 = false;
                }
            }, 1500);
        }
    }

    /**
     * At most one text analyzer is kept; localAnalyzer stops the old one before making a new one,
     * and onDestroy stops the last one.
     */
    private MLTextAnalyzer analyzer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts empty DispatchOrderVo and SourceBean events so their subscribers can react to this
        // screen closing.
        EventBus.getDefault().post(new DispatchOrderVo());
        EventBus.getDefault().post(new SourceBean());
        if (null == analyzer) {
            return;
        }
        try {
            analyzer.stop();
        } catch (IOException e) {
            Log.e("文字识别结束", "Stop failed: " + e.getMessage());
        }
    }

    /**
     * Creates a local Chinese text analyzer and runs it on the scan bitmap; results arriving while
     * 正在进行中 is set are dropped.
     */
    private void localAnalyzer(Bitmap bitmap, String orderNo) {
        // 创建任务分析器。
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
                Log.e("文字识别结束", "Stop failed: " + e.getMessage());
            }
        }
        MLLocalTextSetting factory = new MLLocalTextSetting.Factory().setOCRMode(1)
                .setLanguage("zh").create();
        analyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(factory);

        //本地文字识别
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        Task<MLText> task = analyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<MLText>() {
            @Override
            public void onSuccess(MLText text) {
                if (正在进行中) {
                    return;
                }
                displaySuccess(text, orderNo);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Recognition failure.
            }
        });
    }

    /**
     * Reads a phone number from OCR lines into row 2 and keeps the field's earlier text to put
     * back if nothing fits.
     */
    private void displaySuccess(MLText text, String text1) {
        final EditText et = (EditText) listView.getChildAt(2).findViewById(R.id.mess_et);

        String string = et.getText().toString().trim();

        List<MLText.Block> blocks = text.getBlocks();
        // Returns without changes once bool is true again, since the scanner has been re-armed for
        // another parcel.
        if (bool) {
            return;
        }
        et.setText("");
        int i = 0;
        for (MLText.Block block : blocks) {
            LogUtil.e("文字识别--MLText.Block block", "------------------------");
            // Both loops stop as soon as a dispatch starts, so a late result cannot overwrite the
            // phone being submitted.
            if (正在进行中) {
                return;
            }
            for (MLText.TextLine line : block.getContents()) {

                LogUtil.e("----文字识别--line", "------------------------" + line.getStringValue() + "\n");
                i++;
                if (i > 15) {
                    et.setText(string);
                    return;
                }

                if (正在进行中) {
                    return;
                }
                if (i > 4) {
                    String string1 = line.getStringValue();
                    string1 = string1.replace(" ", "");
                    if (TextUtils.isEmpty(string1)) {
                        continue;
                    }
                    String phone = Identify.isPhone1(string1);
                    // A candidate must be non-empty and start with "1"; if its first five digits
                    // appear in the waybill text it is skipped, because it is likely read from the
                    // waybill number itself.
                    if (!TextUtils.isEmpty(phone) && phone.startsWith("1")) {
                        if (text1.contains(phone.substring(0, 5))) {
                            continue;
                        }
                        EditText mess_et = listView.getChildAt(2).findViewById(R.id.mess_et);
                        mess_et.setText(phone);
                        return;
                    }

                }
            }
        }
        // No candidate was found among the checked lines, so the text the field held before OCR is
        // put back.
        et.setText(string);
    }

    /**
     * Runs on the main thread when an event of this class's type is posted, refreshing the printer
     * icon on row 3 if that row exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(ScanAty1 message) {
        if (listView.getAdapter().getCount() > 3) {
            ImageView dayinji_iv = listView.getChildAt(3).findViewById(R.id.dayinji_iv);
            if (Constant.bluetooth_connect) {
                dayinji_iv.setImageResource(R.mipmap.dyj_1);
            } else {
                dayinji_iv.setImageResource(R.mipmap.dyj_0);
            }
        }
    }
}
