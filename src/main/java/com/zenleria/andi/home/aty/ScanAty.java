/*
 * Runs the dispatch-out scan: an HMS RemoteView reads waybill codes, each code is looked up on the
 * server, and a parcel in status 2 opens a confirmation dialog whose OK button posts the dispatch.
 * A scan result vibrates the device and pauses the scanner. A rejected status, a refused or failed
 * request, the dialog's cancel button or the dispatch reply then calls remoteView.onResume. The
 * dialog held in utils is shared state: onStart and onResume skip restarting the scanner while it
 * shows. Manual entry opens the same dialog with an empty code.
 */
package com.zenleria.andi.home.aty;

import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.status.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.HashMap;

/**
 * 扫描
 */
public class ScanAty extends BaseActivity {

    private static final String TAG = "ScanAty";
    /**
     * The torch toggle; the light callback only ever makes it visible, so once shown it stays
     * shown for the life of the screen.
     */
    protected ImageView icon_lighting;
    /**
     * Tapping it opens the dialog for typing a waybill number by hand; the dialog's own EditText
     * is a separate local variable with the same name.
     */
    protected ImageView edit_et;
    protected static final int REQUEST_CODE_SCAN_GALLERY = 0;

    protected String photo_path;
    protected Bitmap scanBitmap;

    public RemoteView remoteView;
    boolean bool;
    protected boolean isFlashOn = true;
    /**
     * The prepared completion sound, or null if loading it failed; it is started only after a
     * dispatch that returns status 200.
     */
    private MediaPlayer mediaPlayer;
    /**
     * duration of vibrate
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * whether vibrate
     */
    private boolean vibrate;

    /**
     * whether beep
     */
    private boolean playBeep;

    int posi;
    protected ProgressDialog mProgress;
    /**
     * The dialog currently built by dialog_title_edit_layout, replaced on every call; lifecycle
     * methods check isShowing on it to keep the scanner paused underneath.
     */
    DialogUtils utils;

    /**
     * Applied to both left and right channels, which is half of full scale.
     */
    private static final float BEEP_VOLUME = 0.5f;


    @Override
    public int getLayoutId() {
        return R.layout.aty_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create a RemoteView instance.
        posi = 0;
        // Created after super.onCreate so that the layout and the fields set in initView already
        // exist when the view is added and its listeners are wired.
        remoteView = new RemoteView.Builder().setContext(this).enableReturnBitmap()
                .setFormat(0).build();
        // Remote views' lifecycles are consistent with activity lifecycles. Therefore, notify remote views when the onCreate(Bundle savedInstanceState) method of activities is called.
        remoteView.onCreate(savedInstanceState);
        // Set the scanning result callback.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Vibration happens on every callback, before the result is checked.
                playBeepSoundAndVibrate();
                // Pausing stops further results while the lookup runs; the scanner only restarts
                // through the resume calls in the lookup, the dialog or the lifecycle methods.
                remoteView.onPause();
                // Only the first decoded code is used, and only when it has a non-empty original
                // value.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    wallet_tx_info(result[0].getOriginalValue());
                }
            }
        });

        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // A false value is ignored, so the icon is never hidden from here.
                if (visible) {
                    icon_lighting.setVisibility(View.VISIBLE);
                }
            }
        });

        // Add the custom view to activity layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The scanner fills the R.id.rim frame at full width and height.
        FrameLayout frameLayout = findViewById(R.id.rim);
        frameLayout.addView(remoteView, params);
        // icon_lighting is assigned in initView, so this line relies on super.onCreate having
        // already run initView.
        icon_lighting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the state after the toggle: when the light is on now, the off
                // icon is set and switchLight turns it off.
                if (remoteView.getLightStatus()) {
                    icon_lighting.setImageResource(R.mipmap.icon_lighting_off);
                } else {
                    icon_lighting.setImageResource(R.mipmap.icon_lighting_on);
                }
                remoteView.switchLight();
            }
        });

    }

    @Override
    public void initView() {
        bool = true;
        Utils.setStatusBar(this, false, false);
        new InitTitle<ScanAty>(this).setTitle("扫码出库");

        RelativeLayout title_rl = findViewById(R.id.title_rl);
        icon_lighting = findViewById(R.id.icon_lighting);
        edit_et = findViewById(R.id.edit_et);
        title_rl.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);

        initBeepSound();
    }

    @Override
    public void initData() {
        edit_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_title_edit_layout("");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Call onStart() from ScanKit.
        if (utils != null && utils.isShowing()) {
            return;
        }
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Call onResume() from ScanKit.
        if (utils != null && utils.isShowing()) {
            return;
        }
        // Vibration is enabled only here, so results that arrive before the first unblocked
        // onResume do not vibrate.
        vibrate = true;
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Call onPause() from ScanKit.
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Call onDestroy() from ScanKit.
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //Call onStop() from ScanKit.
        remoteView.onStop();
    }


    /**
     * Builds the waybill dialog. With an empty code the input field is shown for manual typing;
     * with a code the field is hidden but filled, so OK submits the scanned value. Cancel resumes
     * the scanner after one second. OK rejects a blank trimmed value and otherwise dismisses and
     * dispatches.
     */
    public void dialog_title_edit_layout(String code) {

        // Dismisses any earlier dialog first, because utils is about to be overwritten and would
        // lose track of it.
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        View dialog = getLayoutInflater().inflate(R.layout.dialog_title_edit_layout, null);
        EditText edit_et = dialog.findViewById(R.id.edit_et);
        TextView msc_tv = dialog.findViewById(R.id.message_tv);
        TextView title_tv = dialog.findViewById(R.id.title_tv);
        title_tv.setText("订单出库");
        msc_tv.setTextColor(getRColor(R.color.green1));
        edit_et.setHint("请输入运单号");
        // A scanned code sits in the hidden field; manual entry (no code) types it there.
        if (!TextUtils.isEmpty(code)) edit_et.setVisibility(View.GONE);
        // setText passes through these filters, so a scanned code longer than 20 characters is cut
        // to its first 20 before OK submits it.
        msc_tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        edit_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        if (!TextUtils.isEmpty(code)) {
            edit_et.setText(code);
            msc_tv.setText(HtmlParser.buildSpannedText("<font  size='22'>" + code + "</font>", new CustomerTagHandler()));
            msc_tv.setGravity(Gravity.CENTER);
        }
        // Stored in the field so onStart and onResume can see that the dialog is showing.
        utils = new DialogUtils(this, dialog, Gravity.CENTER);
        dialog.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // Cancel is the only button here that resumes the scanner itself; OK leaves that
                // to the callbacks in dispatch_success.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        remoteView.onResume();
                    }
                }, 1000);

            }
        });
        dialog.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String express_orderno = edit_et.getText().toString().trim();
                // A blank entry leaves the dialog open and sends nothing.
                if (TextUtils.isEmpty(express_orderno)) {
                    showToast("请输入运单号");
                    return;
                }
                // The scanner stays paused after dismissal until the dispatch request reports
                // back.
                utils.dismiss();
                dispatch_success(express_orderno);
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
    }


    /**
     * 分拨员确认出库
     */
    public void dispatch_success(String orderno) {
        // Posts the waybill number as express_orderno. On success the server message is always
        // shown, and the completion sound plays only when status is 200 and the player loaded. The
        // scanner is resumed from onResponse and onError, not from onSuccess.
        HttpParams params = new HttpParams();
        params.put("express_orderno", orderno);
        RequestTypeUtils.postParams(this, UrlUtils.DISPATCH_SUCCESS, params, ChannelBean.class, new RequestUtils.RequestUtilsCallback<ChannelBean>() {
            @Override
            public void onSuccess(ChannelBean dispatchOrderVo) {
                showToast(dispatchOrderVo.msg);
                if (dispatchOrderVo.status == 200) {

                    // mediaPlayer is null when loading the sound failed, and the sound is then
                    // skipped.
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                }
            }

            @Override
            public void onResponse(ChannelBean serverFiles) {
                super.onResponse(serverFiles);
                // super runs first so the base handling still happens before scanning restarts.
                remoteView.onResume();
            }

            @Override
            public void onError(Response<ChannelBean> response) {
                super.onError(response);
                remoteView.onResume();
            }

        });
    }


    /**
     * form image files get bitmap
     *
     * @param fileUri indicates the image file uri
     * @return get bitmap.
     */
    private Bitmap getBitmap(Uri fileUri) {
        Bitmap bitmap = null;
        if (fileUri != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && fileUri.toString().startsWith("content://")) {
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(fileUri, "r");
                    bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    // The descriptor is closed once decoding has read from it.
                    parcelFileDescriptor.close();
                } else {
                    bitmap = BitmapFactory.decodeFile(fileUri.toString(), null);
                }
            } catch (Exception e) {
                finish();
            }
        }
        return bitmap;
    }

    /**
     * When the beep has finished playing, reset to use the next sound stream.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        /*
         * When the beep has finished playing, rewind to queue up another one.
         */
        @Override
        public void onCompletion(MediaPlayer player) {
            // Rewinding lets the next start() play the sound from the beginning.
            player.seekTo(0);
        }
    };

    private void initBeepSound() {

        // Loads the sound only once; if setDataSource or prepare throws an IOException the player
        // is dropped to null and callers skip playback.
        if (mediaPlayer == null) {
            // The volume on STREAM_SYSTEM is not adjustable, and users found it
            // too loud,
            // so we now play on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file =
                    getResources().openRawResourceFd(R.raw.qu_jian_wan_cheng);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file
                        .getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                // Prepared synchronously here, so a later start() can play at once.
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Only vibrates, for 200 ms, and only when onResume has set vibrate; a result that arrives
     * before that gives no feedback.
     */
    public void playBeepSoundAndVibrate() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 按运单号查询快递状态
     */
    public void wallet_tx_info(String express_orderno) {

        // Looks up the parcel by waybill number. The send result tells whether a callback will
        // follow.
        HashMap params = new HashMap<>();
        params.put("express_orderno", express_orderno);
        boolean sent = RequestTTypeUtils.postParams(this, UrlUtils.DISPATCH_GET_INFO_BY_EXPRESS_ORDERNO, params, DispatchOrderVo.class, new RequestTUtils.RequestUtilsCallback<DispatchOrderVo>() {
            @Override
            public void onSuccess(DispatchOrderVo vo) {
                // For example, o_status 3 shows the already-dispatched toast, plays the warning
                // sound and resumes scanning. Status 2 opens the dialog and keeps the scanner
                // paused. A value such as 5 shows no toast but still warns and resumes.
                switch (vo.o_status) {
                    case 1:
                        showToast("该快递未入库");
                        break;
                    case 3:
                        showToast("该快递已出库");
                        break;
                }
                if (vo.o_status == 2) {
                    dialog_title_edit_layout(express_orderno);
                } else {
                    MediaPlayUtils.playSound(ScanAty.this, R.raw.jinggao);
                    remoteView.onResume();
                }
            }

            @Override
            public void onResponse(DispatchOrderVo vo) {
                // A refused lookup never reaches onSuccess; code 600 signs in again and repeats it.
                if (vo.code != 200 && vo.code != 600) {
                    remoteView.onResume();
                }
            }

            @Override
            public void onError(Response<DispatchOrderVo> response) {
                // A network or parse failure resumes scanning without a toast from this class.
                remoteView.onResume();
            }
        }, false);
        // No network: nothing is sent and no callback comes.
        if (!sent) {
            remoteView.onResume();
        }
    }
}
