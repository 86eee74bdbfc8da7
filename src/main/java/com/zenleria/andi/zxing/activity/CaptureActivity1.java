/*
 * Runs a parcel check-in screen on top of CaptureActivity. A camera scan or a gallery image fills
 * in the waybill number, the user types the recipient's phone and picks a shelf and layer, and
 * then all of it is sent to the dispatch endpoint. A four-row list holds the inputs, and the other
 * methods read and write those rows by their child index in the ListView. The field bool gates
 * scanning: a decode is accepted only while it is true, and the row-1 scan button re-arms it and
 * restarts the camera through MyAsyncTask. A successful reply opens a dialog with the returned
 * pickup code, whose delete button clears the form and starts the next scan.
 */
package com.zenleria.andi.zxing.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.zenleria.andi.R;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi.zxing.camera.CameraManager;
import com.zenleria.andi.zxing.decoding.InactivityTimer;
import com.zenleria.andi.zxing.view.ViewfinderView;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.bean.PlaceBean;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.widget.datepicker.PickerView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CaptureActivity1 extends CaptureActivity {
    Button rukuBt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_scanner;
    }

    /**
     * Shows four fixed rows in this order: shelf picker (0), waybill number (1), recipient phone
     * (2) and pickup-code notice (3).
     */
    ListView listView;
    BaseListViewAdapter adapter;
    /**
     * bool is true while a scan result may be taken; handleDecode and a gallery hit set it to
     * false. flag is true while submit may send; it goes false on submit, and hand sets it back
     * 2000 ms later.
     */
    boolean bool = true, flag = true;
    /**
     * Source id read from the launching intent and sent as source_id.
     */
    long id;
    /**
     * Current shelf (1 to 99) and layer (1 to 5) as chosen in the picker dialog. Both start at 1
     * and are joined into the place code, for example "12-3".
     */
    String huojiaStr = "1", cengStr = "1", site_address;

    @Override
    public void initView() {
        // The first right menu opens the gallery with request code 100, which onActivityResult
        // routes to handleAlbumPic. The second one forwards to the lighting icon's click handler.
        new InitTitle<>(this).setTitle("扫码入库").setRightMenuImg(R.mipmap.xiangce_icon)
                .setRightMenuImg1(R.mipmap.dengpao_icon).clickRightMenu(new InitTitle.IRightMenu() {
            @Override
            public void onClickRightMenu(View v) {
                switch (v.getId()) {
                    case R.id.right_menu:
                        Intent innerIntent = new Intent();
                        innerIntent.setType("image/*");
                        innerIntent.setAction(Intent.ACTION_PICK);
                        startActivityForResult(innerIntent, 100);
                        break;
                    case R.id.right_menu1:
                        icon_lighting.performClick();
                        break;
                }
            }
        });
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_content);
        icon_picture = (ImageView) findViewById(R.id.icon_picture);
        icon_lighting = (ImageView) findViewById(R.id.icon_lighting);
        listView = (ListView) findViewById(R.id.listView);
        rukuBt = (Button) findViewById(R.id.ruku_bt);
        // getExtras() must be non-null here: the launching intent has to carry id, site_address
        // and capturecode.
        id = getIntent().getExtras().getLong("id");
        site_address = getIntent().getExtras().getString("site_address");
        capturecode = getIntent().getExtras().getInt("capturecode");
        // Starts without a surface, so onResume waits for surfaceCreated before opening the
        // camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        CameraManager.get().autoFocus();
    }

    /**
     * Only re-enables submit: any message, here the one sent 2000 ms after a submit, sets flag
     * back to true.
     */
    Handler hand = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            flag = true;
            return false;
        }
    });

    @Override
    public void initData() {
        super.initData();
        // Each row is bound by first hiding every optional view and then showing only what its
        // position needs, so a reused row view keeps nothing from another row.
        adapter = new BaseListViewAdapter<String>(this, R.layout.item_scanner_edit);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem helper, String item) {
                helper.getViewText(R.id.title_tv, item);
                FrameLayout fl = (FrameLayout) helper.getView(R.id.key_fl);
                ImageView icon = (ImageView) helper.getView(R.id.jiaobiao_iv);
                View line = helper.getView(R.id.line);
                TextView textTv = (TextView) helper.getView(R.id.text_tv);
                LinearLayout mess_ll = (LinearLayout) helper.getView(R.id.mess_ll);
                EditText mess = (EditText) helper.getView(R.id.mess_et);
                TextView saoma = (TextView) helper.getView(R.id.saoma_tv);
                textTv.setVisibility(View.GONE);
                mess_ll.setVisibility(View.GONE);
                saoma.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                fl.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                // Only the shelf row reacts to a row click, by opening the shelf and layer picker.
                helper.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helper.getPosition() == 0) {
                            dialog_price_child_all();
                        }
                    }
                });
                // Case 1 has no break, so the waybill row also runs case 2: it gets the input box
                // and text watcher as well as the scan button.
                switch (helper.getPosition()) {
                    case 0:
                        textTv.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.VISIBLE);
                        textTv.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr +
                                "</font> 货架—<font color='#3c3c3c' size='18'>" + cengStr + "</font> 层", new CustomerTagHandler()));
                        break;
                    case 3:
                        textTv.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        saoma.setVisibility(View.VISIBLE);
                        saoma.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // While bool is true a scan is already armed, so another tap does
                                // nothing. Otherwise the tap clears the old waybill number, greys
                                // the button and restarts the camera.
                                if (bool) {
                                    return;
                                }
                                bool = true;
                                mess.setText("");
                                saoma.setTextColor(getResources().getColor(R.color.gray));
                                goScanner();
                            }
                        });
                    case 2:
                        mess_ll.setVisibility(View.VISIBLE);
                        //输入框事件监听
                        mess.addTextChangedListener(new TextWatcher() {
                            String text;

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                System.out.println("beforeTextChanged");
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                System.out.println("onTextChanged");
                            }

                            @Override
                            public void afterTextChanged(Editable string) {
                            }
                        });
                        break;
                }
                // Hints are set in a second pass by position. Row 3 hides its top frame and
                // divider and shows only the green notice.
                switch (helper.getPosition()) {
                    case 0:
                        textTv.setHint("请选择货架");
                        break;
                    case 1:
                        mess.setHint("请输入或扫描运单号");
                        break;
                    case 2:
                        mess.setHint("请输入收件人手机号");
                        break;
                    case 3:
                        line.setVisibility(View.GONE);
                        fl.setVisibility(View.GONE);
                        textTv.setHint(HtmlParser.buildSpannedText("<font color='#02CA8E' size='13'>温馨提示：确认入库后，系统自动生成取件码</font>", new CustomerTagHandler()));
                        break;
                }


            }
        });
        listView.setAdapter(adapter);

        // The order of this array fixes the child indexes 0 to 3 that the other methods use.
        String[] mess = new String[]{"货架", "运单号", "手机号", "取件码"};
        adapter.setData(Arrays.asList(mess));
        rukuBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the inputs through the list's child views by index, so all four rows must
                // be laid out as children of the list when submit is tapped.
                String expressOrderNo = ((EditText) listView.getChildAt(1).findViewById(R.id.mess_et)).getText().toString().trim();
                if (TextUtils.isEmpty(expressOrderNo)) {
                    showToast("请输入或扫描运单号");
                    return;
                }
                String toMobile = ((EditText) listView.getChildAt(2).findViewById(R.id.mess_et)).getText().toString().trim();
                if (TextUtils.isEmpty(toMobile)) {
                    showToast("请输入收件人手机号");
                    return;
                }
                // flag keeps a double tap from sending twice. After one send, taps are ignored
                // until hand resets it 2000 ms later, whether or not the request has answered by
                // then.
                if (flag) {
                    flag = false;
                    // The place code joins shelf and layer; for example, shelf 12 and layer 3 give
                    // "12-3".
                    dispatch_place(id, expressOrderNo, toMobile, huojiaStr + "-" + cengStr);
                    hand.sendMessageDelayed(new Message(), 2000);
                }

            }
        });
    }

    // 入库
    public void dispatch_place(long id, String expressOrderNo, String toMobile, String placeCode) {
        // Sends one check-in request with the form values and the site address taken from the
        // intent; place_code is the shelf-layer string.
        HttpParams params = new HttpParams();
        params.put("source_id", id);
        params.put("express_orderno", expressOrderNo);
        params.put("to_mobile", toMobile);
        params.put("dispatch_site_address", site_address);
        params.put("place_code", placeCode);
        RequestTypeUtils.postParams(this, UrlUtils.DISPATCH_PLACE, params, PlaceBean.class, new RequestUtils.RequestUtilsCallback<PlaceBean>() {
            @Override
            public void onSuccess(PlaceBean bean) {
                showToast(bean.msg);
                // The server message is shown on every success callback, but the pickup-code
                // dialog opens only when status is 200.
                if (bean.status == 200) {
                    dialog_qujianma(bean.model);
                }

            }
        });
    }

    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // hasSurface makes sure the camera is opened once per surface, whichever of surfaceCreated
        // and onResume sees it first.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The holder is kept in a field because MyAsyncTask later reuses it to restart the camera.
        surfaceView = (SurfaceView) findViewById(R.id.scanner_view);
        surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // Activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Cleared on every resume, so no earlier decode setting carries over.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Beeps only in normal ringer mode: silent or vibrate mode turns playBeep off before
        // initBeepSound runs, while vibrate is always switched back on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    /**
     * 处理扫描结果
     *
     * @param result
     * @param barcode
     */
    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // The inactivity reset, beep and vibration happen for every decode, before the bool gate,
        // so even ignored decodes still give feedback.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = result.getText();
        if (!bool) {
            return;
        }
        // Taking the first result closes the gate, so later frames cannot overwrite the waybill
        // number until the scan button is tapped again. The button turns blue to show it can be
        // tapped.
        bool = false;
        ((TextView) listView.getChildAt(1).findViewById(R.id.saoma_tv)).setTextColor(getResources().getColor(R.color.blue1));
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(CaptureActivity1.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            System.out.println("sssssssssssssssss scan 0 = " + resultString);
            ((EditText) listView.getChildAt(1).findViewById(R.id.mess_et)).setText(resultString);
        }
    }

    /**
     * 初始化相机
     */
    protected void goScanner() {
        // 扫描闪烁延迟
        new MyAsyncTask().execute();
    }

    /**
     * Waits 500 ms off the UI thread. Then, on the UI thread, it drops the current decode handler
     * and opens the camera again on the saved holder, using the same surface check as onResume.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            SystemClock.sleep(500);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // quitSynchronously is called and handler is set to null before the camera is
            // initialised again.
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }

            if (hasSurface) {
                // Activity在paused时但不会stopped,因此surface仍旧存在；
                // surfaceCreated()不会调用，因此在这里初始化camera
                initCamera(surfaceHolder);
            } else {
                // 重置callback，等待surfaceCreated()来初始化camera
                surfaceHolder.addCallback(CaptureActivity1.this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the gallery pick started from the right menu; all results are then
        // passed on to the parent.
        if (resultCode == RESULT_OK) {            //从相册获取
            if (requestCode == 100) {
                handleAlbumPic(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void handleAlbumPic(Intent data) {
        Uri uri = null;
        // photo_path is replaced only when the picked Uri has an authority; otherwise it keeps its
        // prior value, which is then checked and scanned.
        if (data != null) {
            uri = data.getData();
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                photo_path = uri.toString();
            }
        }
        if (TextUtils.isEmpty(photo_path)) {
            showToast("识别失败");
            return;
        }
        mProgress = new ProgressDialog(this);
        mProgress.setTitle("正在扫描...");
        mProgress.setCancelable(false);
        mProgress.show();
        // scanningImage runs on a background thread. The progress dialog is dismissed and the
        // result shown on the UI thread afterwards.
        final String path = photo_path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // path is a final copy, so the worker thread scans the value taken before it
                // started, even if photo_path changes meanwhile.
                final Result result = scanningImage(path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once the activity is destroyed, the dialog and list updates are skipped.
                        if (isDestroyed()) return;
                        mProgress.dismiss();
                        if (result != null) {
                            // A gallery hit closes the scan gate in the same way as a camera
                            // decode and fills the waybill row.
                            bool = false;
                            ((TextView) listView.getChildAt(1).findViewById(R.id.saoma_tv)).setTextColor(getResources().getColor(R.color.blue1));
                            ((EditText) listView.getChildAt(1).findViewById(R.id.mess_et)).setText(result.getText());
                        } else {
                            showToast("识别失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a two-wheel picker dialog for shelf and layer. Wheel changes write huojiaStr and
     * cengStr at once, so cancel only dismisses and any change made before it still stands;
     * confirm redraws row 0 and, if row 3 has text, row 3.
     */
    public void dialog_price_child_all() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_huojia, null);
        // utils is shared with dialog_qujianma, and any dialog still showing is dismissed before a
        // new one replaces it.
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        utils = new DialogUtils(this, contentView, true);
        // 获取控件
        PickerView dpv_year = (PickerView) contentView.findViewById(R.id.dpv_year);
        PickerView dpv_month = (PickerView) contentView.findViewById(R.id.dpv_month);
        // 设置滚轮显示的值
        final List<String> dataList1 = new ArrayList<>();
        final List<String> dataList2 = new ArrayList<>();
        // One loop fills both wheels: shelves 1 to 99 and layers 1 to 5.
        for (int i = 1; i <= 99; i++) {
            if (i < 6) {
                dataList2.add(i + "");
            }
            dataList1.add(i + "");
        }
        dpv_year.setDataList(dataList1);
        dpv_month.setDataList(dataList2);

        // 设置滚动不循环、默认选中当前值
        dpv_year.setCanScrollLoop(false);
        dpv_month.setCanScrollLoop(false);

        // The current huojiaStr and cengStr are shown as selected. They change only through
        // onSelect, so they keep their values if the user confirms without scrolling.
        dpv_year.setSelected(dataList1.indexOf(huojiaStr));
        dpv_month.setSelected(dataList2.indexOf(cengStr));
        // 设置是否显示更新动画（滚轮滚动选中项时是否显示更新的动画）
        dpv_year.setCanShowAnim(true);
        dpv_month.setCanShowAnim(true);

        // 监听滚轮的选择值
        dpv_year.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                huojiaStr = selected;
            }
        });
        dpv_month.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String name) {
                cengStr = name;
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 is redrawn from the current values, for example "12 货架—3 层".
                utils.dismiss();
                ((TextView) listView.getChildAt(0).findViewById(R.id.text_tv)).setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr +
                        "</font> 货架—<font color='#3c3c3c' size='18'>" + cengStr + "</font> 层", new CustomerTagHandler()));
                //同步取件码
                TextView textView = ((TextView) listView.getChildAt(3).findViewById(R.id.text_tv));
                String qujianma = textView.getText().toString().trim();
                if (TextUtils.isEmpty(qujianma)) {
                    return;
                }
                // Keeps the last four characters of row 3 and rebuilds it with the new shelf and
                // layer. For example, old "5-1-0815" with shelf 12 and layer 3 becomes
                // "12-3-0815"; the text must be at least four characters long.
                qujianma = qujianma.substring(qujianma.length() - 4);
                textView.setText(HtmlParser.buildSpannedText("<font color='#3c3c3c' size='18'>" + huojiaStr +
                        "</font>-<font color='#3c3c3c' size='18'>" + cengStr + "</font>-<font color='#3c3c3c' size='18'>" + qujianma + "</font>",
                        new CustomerTagHandler()));
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    /**
     * Holds whichever dialog is current, either the picker or the pickup-code dialog.
     */
    DialogUtils utils;

    /**
     * Shows the result of a successful check-in: the waybill number and the code formed as
     * place_code-pick_up_code.
     */
    public void dialog_qujianma(PlaceBean.ModelVo modelVo) {
        View view = getLayoutInflater().inflate(R.layout.dialog_qujianma, null);
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        utils = new DialogUtils(this, view, Gravity.CENTER);
        View detele_iv = view.findViewById(R.id.detele_iv);
        detele_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing clears the waybill and phone rows and taps the scan button. After a
                // camera or gallery result bool is false, so the tap re-arms scanning; after
                // manual entry bool is still true and the tap does nothing.
                utils.dismiss();
                ((EditText) listView.getChildAt(1).findViewById(R.id.mess_et)).setText("");
                ((EditText) listView.getChildAt(2).findViewById(R.id.mess_et)).setText("");
                ((TextView) listView.getChildAt(1).findViewById(R.id.saoma_tv)).performClick();
            }
        });
        TextView tishi = (TextView) view.findViewById(R.id.tishi_tv);
        TextView qjm = (TextView) view.findViewById(R.id.qjm_tv);
        tishi.setText(HtmlParser.buildSpannedText("运单号:\"<font color='#3596D4' size='18'>" + modelVo.express_orderno + "</font>", new CustomerTagHandler()));
        // For example, place_code "12-3" and pick_up_code "0815" show as "12-3-0815".
        qjm.setText(modelVo.place_code + "-" + modelVo.pick_up_code);


        if (!utils.isShowing()) {
            utils.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a new DispatchOrderVo on the default EventBus, so its subscribers are notified
        // each time this screen is destroyed.
        EventBus.getDefault().post(new DispatchOrderVo());
    }
}
