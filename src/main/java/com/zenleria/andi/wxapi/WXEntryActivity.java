/*
 * Handles the WeChat SDK callback after a login or share. A successful login yields a one-time
 * code, which is swapped over HTTP for an access token and openid, then for the user profile; that
 * profile is parsed into WXLoginVO and posted on the default EventBus. Control runs onCreate, then
 * the SDK's handleIntent, then onResp, getAccessToken and getUserInfo, with the two requests
 * chained through OkHttp async callbacks. A non-cancelable progress dialog is shown before the
 * first request and dismissed on each exit path of both callbacks, and each of those paths
 * finishes the activity.
 */
package com.zenleria.andi.wxapi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenleria.andi.home.bean.WXLoginVO;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.utils.GsonUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Compared with baseResp.getType() in onResp to tell a login response from a share response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    //微信网页授权接口的主机，可由系统属性 andi.wx.api.url 改为别的地址
    private static final String WX_API_URL = System.getProperty("andi.wx.api.url", "https://api.weixin.qq.com");

    private ProgressBar progressBar;
    /**
     * Set in createProgressDialog and used only as the dialog's context.
     */
    private WXEntryActivity mContext;
    /**
     * Created before the token request and dismissed by the network callbacks, so it exists
     * whenever they run.
     */
    private ProgressDialog mProgressDialog;
    private String openid;
    private String unionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The SDK parses the launching intent and calls back onReq or onResp on this activity.
        HomeApplication.newInstance().api.handleIntent(getIntent(), this);
    }

    private void createProgressDialog() {
        mContext = this;

        mProgressDialog = new ProgressDialog(mContext);

        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        mProgressDialog.setCancelable(false);

        //點選對話方塊外部不會消失
        mProgressDialog.setCanceledOnTouchOutside(false);

        //設定對話方塊標題
        mProgressDialog.setTitle("提示");

        //設定對話方塊資訊
        mProgressDialog.setMessage("登录中，请稍后");

        //顯示對話方塊
        mProgressDialog.show();


    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every non-OK result code, and any unknown one through default, just closes the activity
        // with no message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:

                finish();

                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:

                finish();

                break;
            case BaseResp.ErrCode.ERR_COMM:

                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:

                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:

                // Only login and share types are acted on; an OK response of another type breaks
                // out without finishing.
                if (baseResp.getType() == RETURN_MSG_TYPE_LOGIN) {

//                                用户换取access_token的code，仅在ErrCode为0时有效
                    String code = ((SendAuth.Resp) baseResp).code;
                    // Starts the async chain and returns at once, so the log below runs before any
                    // network reply.
                    getAccessToken(code);
                    Log.d("fantasychongwxlogin", "" + code.toString());
                    //拿到了微信返回的code,立马再去请求access_token

                } else if (baseResp.getType() == RETURN_MSG_TYPE_SHARE) {
                    Toast.makeText(WXEntryActivity.this, ("分享成功"), Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;
            default:
                finish();
                break;
        }
    }

    private void getAccessToken(String code) {
        createProgressDialog();
        // The URL is the WX_API_URL host plus the token path, with appid, secret, the one-time
        // code and grant_type=authorization_code as query parameters.
        StringBuffer sb = new StringBuffer();
        sb.append(WX_API_URL + "/sns/oauth2/access_token");
        sb.append("?appid=");
        sb.append("YOUR_WX_APP_ID");
        sb.append("&secret=");
        sb.append("YOUR_WX_APP_SECRET");
        sb.append("&code=");
        sb.append(code);
        sb.append("&grant_type=authorization_code");
        // Logs only the endpoint, not the full URL with its query.
        Log.d("urlurl", WX_API_URL + "/sns/oauth2/access_token");
        OkHttpClient mOkHttpClient = new OkHttpClient();

        final Request request1 = new Request.Builder()
                .url(sb.toString())
                .get()
                .build();

        Call call1 = mOkHttpClient.newCall(request1);
        // OkHttp runs these callbacks on its own background thread, not the UI thread.
        call1.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("fan12", "onFailure: ");
                // On a network failure the login is dropped: the dialog closes, the activity
                // finishes and nothing is posted.
                mProgressDialog.dismiss();
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and closes it, so it can be read only once.
                String string = response.body().string();
                Log.d("fan12", "onResponse: ");
                String access_token = null;
                String openid = null;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // getString throws JSONException when a key is missing, for example when the
                    // reply is an error object without a token, and that case lands in the catch
                    // below.
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                    finish();
                    return;
                }
                // The dialog stays up until this second request finishes.
                getUserInfo(access_token, openid);
            }
        });

    }

    private void getUserInfo(String access_token, String openid) {
        // Asks for the profile using the token and openid returned by the first request.
        String url = WX_API_URL + "/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpClient mOkHttpClient = new OkHttpClient();

        final Request request1 = new Request.Builder()
                .url(url)
                .get()
                .build();

        Call call1 = mOkHttpClient.newCall(request1);
        call1.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("fan12", "onFailure: ");
                mProgressDialog.dismiss();
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.d("fan123", "onResponse: " + json);
                // Dismissed before parsing, so the dialog closes whatever the body holds.
                mProgressDialog.dismiss();
                WXLoginVO wxLoginVO = GsonUtil.GsonToBean(json, WXLoginVO.class);
                // Only a profile that has an openid is posted; for a body without one, subscribers
                // get no event.
                if (wxLoginVO.openid != null) {
                    EventBus.getDefault().post(wxLoginVO);
                }
                finish();
            }
        });
    }

}
