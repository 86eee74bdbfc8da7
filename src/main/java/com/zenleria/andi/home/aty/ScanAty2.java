/*
 * Drives a parcel check-in screen: a scan result fills the waybill row, asks the server for that
 * waybill's status, and runs on-device OCR over the scanned image to find a recipient phone number
 * for the phone row. A three-row list holds the shelf/layer picker, the waybill field and the
 * phone field. The phone field's watcher derives a pickup code from the last four digits of a
 * valid mobile number. Submitting posts the check-in and, on success, clears the rows, resumes
 * scanning and requests print commands, which are written to the connected Bluetooth printer. The
 * fields bool, flag and 正在进行中 gate rescans, repeated submits and OCR results while a check-in or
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
import com.zenleria.base.HomeApplication;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入库扫码录入
 */
public class ScanAty2 extends ScanAty {

    InitTitle title;
    ImageView image;
    /**
     * Holds three rows in the order shelf/layer, waybill, phone. Other methods reach each row's
     * views through getChildAt(0), (1) and (2), so that order is fixed by the array given to the
     * adapter in initData.
     */
    ListView listView;
    /**
     * Rescan button: grey while the camera is live (bool true), green after a hit has paused it.
     */
    Button chongsaoBt;
    Button rukuBt;

    private MLTextAnalyzer analyzer;

    /**
     * Pickup code: the last four digits of the phone field when it holds a valid mobile number,
     * otherwise empty. Submit refuses to run while it is empty. Example: 13812345678 gives 5678.
     */
    String codeStr;
    /**
     * Clears the submit lock. rukuBt sends an empty message here two seconds after each submit, so
     * taps within that window are ignored.
     */
    Handler hand = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            flag = true;
            return false;
        }
    });
    /**
     * Submit lock; true means a submit may start.
     */
    boolean flag;

    /**
     * Taken from the intent extras and sent as source_id with every check-in.
     */
    long id;//来源id
    /**
     * Sent as dispatch_site_address with every check-in.
     */
    String site_address;
    protected int capturecode;
    /**
     * Shelf and layer are kept as decimal strings starting at "1". The picker dialog turns them
     * into zero-based indexes with parseInt minus one, so they must stay numeric.
     */
    String huojiaStr;//货架
    String cengStr;//层
    /**
     * Last waybill sent for a status query. The waybill row's focus listener skips a query when
     * the text equals it, so a scanned number is not queried twice.
     */
    String lowText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        icon_lighting.setVisibility(View.GONE);
        // Each hit pauses the camera so that only one code is handled at a time; the rescan button
        // resumes it.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                playBeepSoundAndVibrate();
                //判断扫码是否成功
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    remoteView.onPause();
                    showToast("扫码成功");
                    String text0 = result[0].getOriginalValue();

                    // OCR on the scanned frame runs alongside the status query, and its result may
                    // later fill the phone row.
                    Bitmap originalBitmap = result[0].originalBitmap;
                    localAnalyzer(originalBitmap, text0);

                    if (TextUtils.isEmpty(text0)){
                        showToast("Scan failed!");
                    }else {
                        System.out.println("sssssssssssssssss scan 0 = " + text0);
                        // Writing into the waybill row triggers that row's TextWatcher, which
                        // strips spaces and restyles the text.
                        EditText mess = listView.getChildAt(1).findViewById(R.id.mess_et);
                        String s1 = "<font color='#5C5D5D' size='17'>" + text0 + "</font>";
                        mess.setText(HtmlParser.buildSpannedText(s1, new CustomerTagHandler()));
                        // lowText is set before the query so that the row losing focus does not
                        // query the same waybill again.
                        lowText = text0;
                        wallet_tx_info(text0);
                    }
                    // bool true means the camera was live. The first hit flips it to false and
                    // turns the rescan button green; later calls return here without changing
                    // anything.
                    if (!bool) {
                        return;
                    }
                    bool = false;
                    chongsaoBt.setBackgroundResource(R.drawable.green_fillet_5r_bg);
                }
            }
        });
        if (bool) {
            chongsaoBt.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
        }
        chongsaoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both input rows are cleared on every tap, even when scanning is already live.
                // Only after that does the bool check decide whether to resume the camera.
                if (listView.getAdapter().getCount() > 2){
                    EditText mess1 = listView.getChildAt(1).findViewById(R.id.mess_et);
                    EditText mess2 = listView.getChildAt(2).findViewById(R.id.mess_et);
                    mess1.setText("");
                    mess2.setText("");
                }
                // A tap while the camera is live does nothing more. Otherwise the camera resumes
                // and bool returns to true, which also makes displaySuccess drop any OCR result
                // from the older frame.
                if (bool) {
                    return;
                }
                bool = true;
                chongsaoBt.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                MediaPlayUtils.playSound(ScanAty2.this, R.raw.chong_sao);
                remoteView.onResume();
            }
        });
    }

    @Override
    public void initView() {
        // Defaults for a fresh screen: scanning live, submit unlocked, shelf 1, layer 1, and no
        // waybill queried yet.
        bool = true;
        flag = true;
        huojiaStr = "1";
        cengStr = "1";
        lowText = "";

        // The launching intent must carry extras; getExtras() is read for id, site_address and
        // capturecode.
        id = getIntent().getExtras().getLong("id");
        site_address = getIntent().getExtras().getString("site_address");
        capturecode = getIntent().getExtras().getInt("capturecode");

        title = new InitTitle<ScanAty2>(this)
                .setTitle("扫码入库")
                .setRightMenu("查询")
                .clickRightMenu(new InitTitle.IRightMenu() {
                    @Override
                    public void onClickRightMenu(View view) {
                        goIntent(InquireAty.class);
                    }
                });
        icon_lighting = (ImageView) findViewById(R.id.icon_lighting);
        listView = (ListView) findViewById(R.id.listView);
        chongsaoBt = (Button) findViewById(R.id.chongsao_bt);
        rukuBt = (Button) findViewById(R.id.ruku_bt);
        image = (ImageView) findViewById(R.id.image);
    }


    BaseListViewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.aty_scan2;
    }

    @Override
    public void initData() {
        // Every row uses the same item layout. The binder first hides each optional view and then
        // shows only the ones the row's position needs, so every row starts from the same known
        // state.
        adapter = new BaseListViewAdapter<String>(this, R.layout.item_scanner_edit1);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem helper, String item) {

                helper.getViewText(R.id.title_tv, item);
                FrameLayout key_fl = helper.getView(R.id.key_fl);
                ImageView jiaobiao_iv = helper.getView(R.id.jiaobiao_iv);
                ImageView dayinji_iv = helper.getView(R.id.dayinji_iv);
                ImageView detele_iv = helper.getView(R.id.detele_iv);
                View line = helper.getView(R.id.line);

                TextView text_tv = helper.getView(R.id.text_tv);
                LinearLayout renzheng_ll = helper.getView(R.id.renzheng_ll);
                renzheng_ll.setVisibility(View.GONE);
                TextView shouji_zhanwei_tv = helper.getView(R.id.shouji_zhanwei_tv);
                LinearLayout mess_ll = helper.getView(R.id.mess_ll);
                final EditText mess = helper.getView(R.id.mess_et);
                TextView saoma_tv = helper.getView(R.id.saoma_tv);

                text_tv.setVisibility(View.GONE);
                mess_ll.setVisibility(View.GONE);
                dayinji_iv.setVisibility(View.GONE);
                saoma_tv.setVisibility(View.INVISIBLE);
                detele_iv.setVisibility(View.GONE);
                jiaobiao_iv.setVisibility(View.GONE);
                key_fl.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

                // Only the shelf row reacts to a tap on the whole item; it opens the shelf/layer
                // picker.
                helper.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helper.getPosition() == 0) {
                            dialog_price_child_all();
                        }
                    }
                });

                switch (helper.getPosition()) {
                    case 0:
                        text_tv.setVisibility(View.VISIBLE);
                        jiaobiao_iv.setVisibility(View.VISIBLE);
                        // Row 0 shows the current shelf and layer. Example: huojiaStr 3 and
                        // cengStr 2 render as 3 货架—2 层. The phone watcher and the picker rewrite
                        // this text later.
                        text_tv.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr + "</font> 货架—<font color='#3c3c3c' size='18'>" + cengStr + "</font> 层", new CustomerTagHandler()));
                        //蓝牙连接
                        dayinji_iv.setVisibility(View.VISIBLE);
                        // The printer icon reflects the shared Bluetooth connection flag at bind
                        // time; upProgress refreshes it afterwards.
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
                    case 1:
                        mess_ll.setVisibility(View.VISIBLE);
                        detele_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mess.setText("");
                            }
                        });
                        // Losing focus queries the waybill only when the trimmed text has at least
                        // six characters and differs from lowText. Example: typing 12345 and
                        // leaving the field sends nothing.
                        mess.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                String trim = mess.getText().toString().trim();
                                //失去焦点时查询运单
                                if (!hasFocus) {
                                    if (TextUtils.isEmpty(trim)) return;
                                    if (trim.length() < 6) return;
                                    if (lowText.equals(trim))return;
                                    lowText = trim;
                                    wallet_tx_info(trim);
                                }
                            }
                        });

                        // Only the raw input type is set, so the keyboard opens in numeric mode
                        // but no numeric key filter is installed; scanned waybills with other
                        // characters still fit.
                        mess.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                        mess.addTextChangedListener(new TextWatcher() {
                            int start;
                            String beforeText;

                            @Override
                            public void beforeTextChanged(CharSequence s, int t, int tt, int ttt) {
                                beforeText = s.toString();
                                System.out.println("beforeTextChanged");
                            }

                            @Override
                            public void afterTextChanged(Editable saveed) {
                                // Spaces are removed and the text is restyled. The watcher is
                                // detached during setText so that its own edit does not call it
                                // again.
                                String content = saveed.toString().trim().replace(" ", "");

                                //1取消监听  2修改内容  3设置显示内容和光标   4在设置监听
                                mess.removeTextChangedListener(this);
                                String sp2 = "<font color='#5C5D5D' size='17'>" + content + "</font>";
                                mess.setText(HtmlParser.buildSpannedText(sp2, new CustomerTagHandler()));
                                mess.addTextChangedListener(this);
                                // The cursor goes back to the position computed in onTextChanged,
                                // clamped to the new length because removing spaces can shorten
                                // the text.
                                mess.setSelection(Math.min(start, mess.getText().length()));

                                if (content.length() > 0) {
                                    detele_iv.setVisibility(View.VISIBLE);
                                } else {
                                    detele_iv.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int st, int t, int ttt) {
                                // On insertion the cursor moves past the inserted characters:
                                // inserting two characters at index 3 gives 5. On deletion it
                                // stays at the start of the edit.
                                start = st;
                                if (beforeText.length() < s.length()) {
                                    start = st + ttt;
                                }
                                System.out.println("onTextChanged");
                            }
                        });
                        break;
                    case 2:
                        mess_ll.setVisibility(View.VISIBLE);
                        // Thirteen characters leave room for eleven digits plus the two grouping
                        // spaces.
                        mess.setInputType(InputType.TYPE_CLASS_NUMBER);
                        //只允许输入13位
                        mess.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        // Returning false lets touches fall through to the EditText's normal
                        // handling.
                        mess.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        detele_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mess.setText("");
                            }
                        });
                        mess.addTextChangedListener(new TextWatcher() {
                            int start;
                            String beforeText;

                            @Override
                            public void beforeTextChanged(CharSequence s, int t, int tt, int ttt) {
                                beforeText = s.toString();
                                System.out.println("beforeTextChanged");
                            }

                            @Override
                            public void afterTextChanged(Editable saveed) {
                                // Spaces from the previous formatting are removed before
                                // regrouping. Example: 13812345678 becomes 138 12345678 after the
                                // first split and 138 1234 5678 after the second; the second split
                                // index, 8, counts the space just added.
                                String content = saveed.toString().replace(" ", "");
                                //按 3-4-4 位分组显示
                                if (content.length() > 3) {
                                    content = content.substring(0, 3) + " " + content.substring(3);
                                }
                                if (content.length() > 8) {
                                    content = content.substring(0, 8) + " " + content.substring(8);
                                }

                                if (content.length() > 0) {
                                    detele_iv.setVisibility(View.VISIBLE);
                                } else {
                                    detele_iv.setVisibility(View.GONE);
                                }

                                // The verified-phone badge is hidden on every edit and shown again
                                // only if the new number passes the stored-phone check below.
                                renzheng_ll.setVisibility(View.GONE);
                                //1取消监听  2修改内容  3设置显示内容和光标   4在设置监听
                                mess.removeTextChangedListener(this);
                                TextView content_zhanshi_tv = listView.getChildAt(0).findViewById(R.id.text_tv);
                                // The mobile check and the pickup code use the edited text without
                                // spaces, not the regrouped content.
                                String moblieStr = saveed.toString().replace(" ", "");
                                boolean mobile = InputCheckUtil.isMobile(moblieStr);
                                // codeStr is reset on every edit, so an incomplete or invalid
                                // number leaves submit blocked.
                                codeStr = "";
                                String sp2 = "<font color='#5C5D5D' size='17'>" + content + "</font>";
                                //取件码
                                if (mobile) {
                                    // The pickup code is the last four digits, and it is appended
                                    // to the shelf and layer in row 0.
                                    codeStr = moblieStr.substring(moblieStr.length() - 4);
                                    content_zhanshi_tv.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr + "</font> 货架—<font color='#3c3c3c' size='18'>" + cengStr + "</font> 层 — <font color='#3c3c3c' size='18'>" + codeStr + "</font>", new CustomerTagHandler()));
                                    // When SPDataUtils.判断入库用户手机号 accepts the number, it is shown
                                    // in blue with the badge and a sound. dispatch_place stores
                                    // each successfully checked-in number through 设置入库用户手机号.
                                    if (SPDataUtils.判断入库用户手机号(ScanAty2.this, moblieStr)) {
                                        sp2 = "<font color='#3596D4' size='17'>" + content + "</font>";
                                        renzheng_ll.setVisibility(View.VISIBLE);
                                        shouji_zhanwei_tv.setText(HtmlParser.buildSpannedText(sp2, new CustomerTagHandler()));
                                        MediaPlayUtils.playSound(ScanAty2.this, R.raw.wan_cheng);
                                    }
                                }else{
                                    content_zhanshi_tv.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr + "</font> 货架—<font color='#3c3c3c' size='18'>" + cengStr + "</font> 层", new CustomerTagHandler()));
                                }

                                // The formatted text is written while the watcher is detached; the
                                // watcher is then reattached and the cursor restored.
                                mess.setText(HtmlParser.buildSpannedText(sp2, new CustomerTagHandler()));
                                mess.addTextChangedListener(this);
                                mess.setSelection(Math.min(start, mess.getText().length()));
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int st, int t, int ttt) {
                                // Cursor rules for the inserted spaces: typing one digit moves the
                                // cursor one place, but when the text reaches 4 or 9 characters a
                                // space is placed before that digit, so it moves two. Example:
                                // typing at index 3 of 138 gives 1381, formatted as 138 1, cursor
                                // 5. Deleting at index 4 or 9 steps back over the space: removing
                                // the last digit of 138 1 leaves 138, cursor 3.
                                start = st;
                                //光标位置跳过插入的空格
                                if (beforeText.length() < s.length()) {
                                    start = st + 1;
                                    if (s.length() == 4 || s.length() == 9) {
                                        start = st + 2;
                                    }
                                } else if (beforeText.length() > s.length() && (st == 4 || st == 9)) {
                                    int index = st - 1;
                                    start = (index < 0 ? 0 : index);
                                }
                                // Clamp so that the cursor index is never negative.
                                start = start > 0 ? start : 0;
                                System.out.println("onTextChanged");
                            }
                        });
                        break;
                }
                // Hints per row. Row 0's hint goes on its text view; rows 1 and 2 put theirs on
                // their edit fields.
                switch (helper.getPosition()) {
                    case 0:
                        text_tv.setHint("请选择货架");
                        break;
                    case 1:
                        mess.setHint("请输入或扫描运单号");
                        break;
                    case 2:
                        mess.setHint("请输入收件人手机号");
                        break;
                    case 3:
                        line.setVisibility(View.VISIBLE);
                        text_tv.setHint("货架号 + 手机尾号");
                        break;
                }
            }
        });
        listView.setAdapter(adapter);
        // This order sets indexes 0, 1 and 2, which getChildAt relies on everywhere else.
        String[] s = {"货架", "运单号", "手机号"};
        adapter.setData(Arrays.asList(s));

        rukuBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. The phone is sent without its grouping spaces.
                EditText mess1 = listView.getChildAt(1).findViewById(R.id.mess_et);
                String s1 = mess1.getText().toString().trim();
                if (TextUtils.isEmpty(s1)){
                    showToast("请输入或扫描运单号");
                    return;
                }
                EditText mess2 = listView.getChildAt(2).findViewById(R.id.mess_et);
                String s2 = mess2.getText().toString().trim();
                if (TextUtils.isEmpty(s2)){
                    showToast("请输入收件人手机号");
                    return;
                }
                s2 = s2.replace(" ", "");
                TextView content_zhanshi_tv = listView.getChildAt(0).findViewById(R.id.text_tv);
                String trim = content_zhanshi_tv.getText().toString().trim();
                String[] split = trim.split("-");
                // Submit also needs a pickup code, which exists only when the phone field holds a
                // valid mobile number.
                if (TextUtils.isEmpty(codeStr)){
                    showToast("取件码异常");
                    return;
                }
                // flag blocks repeat taps. It is cleared here and restored by hand two seconds
                // later, whether or not the request has finished. The place code joins shelf and
                // layer, e.g. 3-2.
                if (flag) {
                    flag = false;
                    dispatch_place(id, s1, s2, huojiaStr+"-"+cengStr);
                    hand.sendMessageDelayed(new Message(), 2000);
                }
            }
        });
        // The printer prompt appears two seconds after setup, only while the stored prompt setting
        // is 0 and no printer is connected. Choosing cancel stores 1, so later visits skip the
        // prompt.
        if (SPDataUtils.获取蓝牙提示窗口(this) == 0) {
            if (!Constant.bluetooth_connect) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        蓝牙提示窗口();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Any open dialog held in utils is dismissed first. utils is shared with the shelf picker, and
     * only one dialog is tracked at a time.
     */
    public void 蓝牙提示窗口() {
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_title_layout, null);
        utils = new DialogUtils(this, view, Gravity.CENTER);

        TextView message_tv = (TextView) view.findViewById(R.id.message_tv);
        message_tv.setText("是否连接打印机，打印取件码？");
        TextView esc_bt = (TextView) view.findViewById(R.id.esc_bt);//取消
        esc_bt.setTextColor(getRColor(R.color.c5C5D5D));
        esc_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                SPDataUtils.设置蓝牙提示窗口(ScanAty2.this, 1);
            }
        });
        TextView ok_bt = (TextView) view.findViewById(R.id.ok_bt);//确定
        ok_bt.setTextColor(getRColor(R.color.blue));
        ok_bt.setText("连接");
        ok_bt.setOnClickListener(new View.OnClickListener() {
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
     * True from the start of a check-in until its print finishes or fails, or until the check-in
     * itself fails. While true, OCR results are dropped so they cannot refill the phone row that
     * is being cleared.
     */
    boolean 正在进行中 = false;

    //入库
    public void dispatch_place(long source_id, String express_orderno, final String to_mobile,  String place_code) {
        // Set before the request so that OCR from the current scan cannot overwrite the fields
        // during submit.
        正在进行中 = true;
        HttpParams params = new HttpParams();
        params.put("source_id", source_id);
        params.put("express_orderno", express_orderno);
        params.put("to_mobile", to_mobile);
        params.put("dispatch_site_address", site_address);
        params.put("place_code", place_code);

        RequestTypeUtils.postParams(this, UrlUtils.DISPATCH_PLACE, params, PlaceBean.class, new RequestUtils.RequestUtilsCallback<PlaceBean>() {
            @Override
            public void onSuccess(PlaceBean beanV) {
                showToast(beanV.msg);
                // On status 200 the phone is stored, both rows are cleared, scanning resumes
                // through the rescan button and printing is requested. 正在进行中 stays true until
                // order_dispatch_print or ZTexpress releases it. Any other status releases it at
                // once.
                if (beanV.status == 200) {
                    SPDataUtils.设置入库用户手机号(ScanAty2.this, to_mobile);
                    EditText mess1 = listView.getChildAt(1).findViewById(R.id.mess_et);
                    mess1.setText("");
                    EditText mess2 = listView.getChildAt(2).findViewById(R.id.mess_et);
                    mess2.setText("");

                    // performClick runs the rescan handler, which resumes the camera only while
                    // bool is false.
                    chongsaoBt.performClick();
                    MediaPlayUtils.playSound(ScanAty2.this,R.raw.cao_zuo_cheng_gong);
                    order_dispatch_print(express_orderno);
                }else{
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

    public void dialog_price_child_all() {
        View view = getLayoutInflater().inflate(R.layout.dialog_huojia, null);
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        utils = new DialogUtils(this, view, true);

        PickerView dpv_time1 = (PickerView) view.findViewById(R.id.dpv_year);
        PickerView dpv_time2 = (PickerView) view.findViewById(R.id.dpv_month);

        List<String> yearList1 = new ArrayList<>();
        List<String> yearList2 = new ArrayList<>();
        // One loop builds both lists: shelves 1 to 99 and layers 1 to 5. Index i-1 holds value i.
        for (int i = 1; i <= 99; i++) {
            if (i < 6) {
                yearList2.add(i + "");
            }
            yearList1.add(i + "");
        }

        dpv_time1.setDataList(yearList1);
        dpv_time2.setDataList(yearList2);
        dpv_time1.setCanScrollLoop(false);  //不循环滚动
        dpv_time2.setCanScrollLoop(false);  //不循环滚动
        dpv_time1.setSelected(0);
        dpv_time2.setSelected(0);
        dpv_time1.setCanShowAnim(false);  //不显示动画
        dpv_time2.setCanShowAnim(true);
        // The select listeners write huojiaStr and cengStr immediately. A value picked before
        // cancel is therefore kept, though row 0 is not redrawn until confirm or the phone watcher
        // runs.
        dpv_time1.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                huojiaStr = selected;
            }
        });
        dpv_time2.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                cengStr = selected;
            }
        });

        // Restores the current choice: value 12 maps to index 11. This relies on both strings
        // being numbers within the list ranges.
        dpv_time1.setSelected(Integer.parseInt(huojiaStr) - 1);
        dpv_time2.setSelected(Integer.parseInt(cengStr) - 1);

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
                // Row 0 is first rewritten with shelf and layer only. If a pickup code exists, it
                // is rewritten again with the code appended, in the same format the phone watcher
                // uses.
                TextView content_zhanshi_tv = listView.getChildAt(0).findViewById(R.id.text_tv);
                content_zhanshi_tv.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr + "</font> 货架—<font color='#3c3c3c' size='18'>" + cengStr + "</font> 层", new CustomerTagHandler()));
                if (TextUtils.isEmpty(codeStr)){return;};
                content_zhanshi_tv.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr + "</font> 货架—<font color='#3c3c3c' size='18'>" + cengStr + "</font> 层 — <font color='#3c3c3c' size='18'>" + codeStr + "</font>", new CustomerTagHandler()));
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    //入库查询
    public void dispatch_search(String express_orderno) {
        // Posts only the waybill number, as express_orderno, to the search endpoint.
        HttpParams params = new HttpParams();
        params.put("express_orderno", express_orderno);
        RequestTypeUtils.postParams(this, UrlUtils.DISPATCH_SEARCH, params, DispatchOrderVo.class, new RequestUtils.RequestUtilsCallback<DispatchOrderVo>() {
            @Override
            public void onSuccess(DispatchOrderVo bean) {

            }
        });
    }

    //按运单号查询快递状态
    @Override
    public void wallet_tx_info(String text) {
        // Status query for a waybill. Only o_status 1 keeps the waybill in the form.
        Map<String, Object> map = new HashMap<>();
        map.put("express_orderno", text);
        RequestTTypeUtils.postParams(this, UrlUtils.DISPATCH_GET_INFO_BY_EXPRESS_ORDERNO, map, DispatchOrderVo.class, new RequestTUtils.RequestUtilsCallback<DispatchOrderVo>() {
            @Override
            public void onSuccess(DispatchOrderVo beanV) {
                // Statuses 2 and 3 also show a toast. Any status other than 1 beeps, clears the
                // waybill row and taps rescan two seconds later, so the waybill is discarded and
                // the camera resumes.
                switch (beanV.o_status) {
                    case 2:
                        showToast("该快递已入库");
                        break;
                    case 3:
                        showToast("该快递已出库");
                        break;
                }
                if (beanV.o_status != 1) {
                    playBeepSoundAndVibrate();
                    EditText mess1 = listView.getChildAt(1).findViewById(R.id.mess_et);
                    mess1.setText("");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chongsaoBt.performClick();
                        }
                    }, 2000);
                }
            }
        }, false);
    }

    public void order_dispatch_print(String express_orderno) {
        Map<String, Object> map = new HashMap<>();
        map.put("express_orderno", express_orderno);
        // The command format follows the connected printer's name: names starting with KM- request
        // tspl, all others cpcl.
        if (Constant.bluetooth_name.startsWith("KM-")) {
            map.put("command_type", "tspl");
        } else {
            map.put("command_type", "cpcl");
        }

        RequestTTypeUtils.postParams(this, UrlUtils.ORDER_DISPATCH_PRINT, map, DispatchPrintBean.class, new RequestTUtils.RequestUtilsCallback<DispatchPrintBean>() {

            @Override
            public void onSuccess(DispatchPrintBean beanV) {
                // Without a connection the command is not sent and the check-in lock is released.
                // A non-200 reply also releases it and shows the server message.
                if (beanV.status == 200) {
                    if (Constant.bluetooth_connect) {
                        ZTexpress(beanV.print_command);
                    }else{
                        正在进行中 = false;
                    }
                } else {
                    正在进行中 = false;
                    showToast(beanV.msg);
                }
            }
        }, false);
    }

    ProgressDialog progressDialog;

    private void ZTexpress(String str) {
        正在进行中 = true;
        // The lock stays on for the whole print, and each call creates a new progress dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在打印中...");
        progressDialog.show();
        // The write happens on the calling thread. On success the dialog reads its done text after
        // 1.5 s and closes 1 s later, releasing the lock about 2.5 s after the write.
        try {
            //已连接上蓝牙打印机
            // 指令以 GBK 写入已连接的打印机；未连接或连接断开时进入打印异常
            HomeApplication.newInstance().mmSocket.getOutputStream().write(str.getBytes("GBK"));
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
        } catch (Exception ex) {
            // Any exception shows the error text for 1.5 s before the dialog closes and the lock
            // is released.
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
     * Runs on-device Chinese OCR over the bitmap of the scanned code to find the recipient's phone
     * number. A new analyzer is made on every scan. The previous one is stopped first, and the
     * latest is stopped in onDestroy.
     */
    private void localAnalyzer(Bitmap originalBitmap, String text0) {
        MLLocalTextSetting setting = new MLLocalTextSetting.Factory()
                .setOCRMode(1)
                .setLanguage("zh")
                .create();
        // A failure to stop the previous analyzer is only logged; a new analyzer replaces it
        // either way.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
                Log.e("文字识别结束", "Stop failed: " + e.getMessage());
            }
        }
        analyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(setting);

        // 使用android.graphics.Bitmap创建帧对象
        MLFrame frame = MLFrame.fromBitmap(originalBitmap);

        // Analysis runs asynchronously. Its result is ignored if a check-in started in the
        // meantime, and failures produce no feedback.
        Task<MLText> task = analyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<MLText>() {
            @Override
            public void onSuccess(MLText text) {
                if (正在进行中) return;
                displaySuccess(text, text0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void displaySuccess(MLText text, String text0) {
        // The phone row's current text is read first so that it can be written back if no number
        // is found.
        EditText mess2 = listView.getChildAt(2).findViewById(R.id.mess_et);
        String s2 = mess2.getText().toString().trim();
        List<MLText.Block> blocks = text.getBlocks();
        // bool true means the user has already rescanned, so results from the older frame are
        // dropped.
        if (bool) return;
        int c = 0;
        for (MLText.Block item : blocks) {
            LogUtil.e("文字识别--MLText.Block block", "------------------------");
            if (正在进行中) return;
            for (MLText.TextLine line : item.getContents()) {
                LogUtil.e("----文字识别--line", "------------------------" + line.getStringValue() + "\n");
                c++;
                if (c > 15)return;
                if (正在进行中) return;
                // Spaces are removed before Identify.isPhone1 extracts a candidate, which must be
                // non-empty and start with 1.
                String phone = line.getStringValue().replace(" ", "");
                if (c > 4 && !TextUtils.isEmpty(phone)) {
                    String phone1 = Identify.isPhone1(phone);
                    if (!TextUtils.isEmpty(phone1) && phone1.startsWith("1")) {
                        // A candidate whose first five characters appear in the scanned waybill is
                        // skipped. Example: waybill 1381234567890 and candidate 13812345678 share
                        // 13812.
                        String substring = phone1.substring(0, 5);
                        //跳过与运单号重合的号码
                        if (text0.contains(substring))continue;
                        EditText mess21 = listView.getChildAt(2).findViewById(R.id.mess_et);
                        // Writing the number triggers the phone row's watcher, which formats it
                        // and derives codeStr.
                        mess21.setText(phone1);
                        return;
                    }
                }
            }
        }
        // No number was found, so the row's own trimmed text is written back. This reruns its
        // watcher, which recomputes codeStr and row 0.
        mess2.setText(s2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts empty DispatchOrderVo and SourceBean events to subscribers of those types when the
        // screen closes.
        EventBus.getDefault().post(new DispatchOrderVo());
        EventBus.getDefault().post(new SourceBean());
        // analyzer is still null if no scan has happened.
        if (analyzer == null) {
            return;
        }
        try {
            analyzer.stop();
        } catch (IOException e) {
            Log.e("文字识别结束", "Stop failed: " + e.getMessage());
        }
    }

    /**
     * Main-thread EventBus handler for ScanAty2 events. It redraws the printer icon in row 0 from
     * the connection flag, but only once the adapter holds more than one row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(ScanAty2 config) {
        if (listView.getAdapter().getCount() > 1) {
            ImageView dayinji_iv = listView.getChildAt(0).findViewById(R.id.dayinji_iv);
            if (Constant.bluetooth_connect) {
                dayinji_iv.setImageResource(R.mipmap.dyj_1);
            } else {
                dayinji_iv.setImageResource(R.mipmap.dyj_0);
            }
        }
    }

}
