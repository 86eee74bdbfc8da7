/*
 * Routes a tapped push notification to the right screen and then closes itself. Both onCreate and
 * onNewIntent hand the current intent to dealPushResponse. It checks the saved login state and
 * reads the push payload through MobPushUtils twice, once as a JSON object and once as a JSON
 * array, then picks a target activity from the payload's "type" field. The incoming intent itself
 * is retargeted, flagged NEW_TASK | CLEAR_TOP and started, so the extras it arrived with travel
 * along with any type and id added here. Users who are not logged in are sent to LoginAty instead.
 */
package com.zenleria.thirdparty.imp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.MessageInfoAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.base.utils.JsonMemberData;
import com.zenleria.base.utils.LogUtil;
import com.zenleria.base.utils.SPDataUtils;
import com.mobpush.LinkActivity;
import com.mobpush.MobPushUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLinkAty extends LinkActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("LogUtil","onCreate");
        // dealPushResponse ends with finish() on every path, so this activity only forwards and is
        // never left on screen.
        dealPushResponse(MyLinkAty.this, getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // dealPushResponse parses context.getIntent(), so the new intent must be stored first;
        // otherwise a second push would be read from the intent that first launched this activity.
        setIntent(intent);
        Log.e("LogUtil","onNewIntent");
        dealPushResponse(MyLinkAty.this, intent);
    }

    /**
     * Two independent payload blocks each switch on "type". Unmatched types start nothing, and the
     * activity is still finished at the end.
     */
    @Override
    public void dealPushResponse(Activity context, Intent intent) {
        //判断用户是否已登录
        UserBean mUser = SPDataUtils.getUserBean(context);
        // Counts as logged in only when the stored UserBean exists with a non-empty token and the
        // separately stored token is non-empty too. If any part is missing, the login branch runs.
        if ((mUser != null && !TextUtils.isEmpty(mUser.token)) && !TextUtils.isEmpty(SPDataUtils.getToken(context))) {

            // Reads from context.getIntent() rather than the intent parameter; the callers make
            // these the same object.
            JSONObject jsonpushdata= MobPushUtils.parseMainPluginPushIntent(context.getIntent());
            System.out.println("-------------jsonpushdata打印查看："+jsonpushdata);

            JSONArray jsonscheme = new JSONArray();
            // Replaces the empty array created on the line above; the result may be null, which
            // skips the second block.
            jsonscheme= MobPushUtils.parseSchemePluginPushIntent(context.getIntent());
            System.out.println("-------------jsonscheme打印查看："+jsonscheme);

            // One Bundle is shared by both blocks and is added to the same intent each time it is
            // used.
            Bundle bundle = new Bundle();
            if (jsonpushdata != null) {
                String type = JsonMemberData.getMemberStringData(jsonpushdata, "type");
                switch (type) {
                    case "4"://订单即将超时
                    case "102"://订单已超时
                    case "2"://新订单消息推送
                        // For example, type "2" opens KMainAty with no extras added, while "4" or
                        // "102" also carry type and the "type_bind_model_id" value as id.
                        if (type.equals("2")) {
                            //跳转到主页
                            intent.setClass(context, KMainAty.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);

                        } else {

                            String id = JsonMemberData.getMemberStringData(jsonpushdata, "type_bind_model_id");
                            intent.setClass(context, KMainAty.class);
                            bundle.putString("type", type);
                            bundle.putString("id",id);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            LogUtil.e(".........type", "...................." + type);
                            LogUtil.e(".........id", "11111111111111111...................." + id);

                            context.startActivity(intent);

                        }

                        break;

                    case "3"://骑手已接单
                    case "101"://附近下单任务已满
                    {

                        String id = JsonMemberData.getMemberStringData(jsonpushdata, "type_bind_model_id");

                        LogUtil.e(".........type", "...................." + type);
                        LogUtil.e(".........id", "11111111111111111...................." + id);

                        bundle.putString("type", type);
                        bundle.putString("id",id);
                        intent.putExtras(bundle);

                        // Types "3" and "101" go to MainActivity rather than KMainAty, with the
                        // same type and id extras.
                        intent.setClass(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        break;
                    }
                    //系统消息推送
                    case "1":
                    {
                        String id = JsonMemberData.getMemberStringData(jsonpushdata, "message_id");
                        intent.setClass(context, MessageInfoAty.class);
                        // message_id must be a decimal long; anything else makes Long.parseLong
                        // throw NumberFormatException, which is not caught here.
                        bundle.putLong("id", Long.parseLong(id));
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //跳转到消息内容界面
                        context.startActivity(intent);

                        break;
                    }
                }
            }

            // Runs after the first block regardless of its outcome; the routing is the same, but
            // it reads the fields from the array's first element.
            if (jsonscheme != null) {
                try {
                    // An empty array makes getJSONObject(0) throw JSONException, caught below.
                    // Only element 0 is ever read.
                    JSONObject jb = jsonscheme.getJSONObject(0);
                    LogUtil.e("............", jb.toString());

                    String type = JsonMemberData.getMemberStringData(jb, "type");

                    switch (type) {
                        case "4"://订单即将超时
                        case "102"://订单已超时
                        case "2"://新订单消息推送
                            if (type.equals("2")) {
                                //跳转到主页
                                intent.setClass(context, KMainAty.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);

                            } else {

                                String id = JsonMemberData.getMemberStringData(jb, "type_bind_model_id");

                                bundle.putString("type", type);
                                bundle.putString("id",id);
                                intent.putExtras(bundle);

                                intent.setClass(context, KMainAty.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                LogUtil.e(".........type", "...................." + type);
                                LogUtil.e(".........id", "11111111111111111...................." + id);

                                context.startActivity(intent);

                            }

                            break;

                        case "3"://骑手已接单
                        case "101"://附近下单任务已满
                        {

                            String id = JsonMemberData.getMemberStringData(jb, "type_bind_model_id");

                            LogUtil.e(".........type", "...................." + type);
                            LogUtil.e(".........id", "11111111111111111...................." + id);

                            bundle.putString("type", type);
                            bundle.putString("id",id);
                            intent.putExtras(bundle);

                            intent.setClass(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            break;
                        }

                        //系统消息推送
                        case "1":
                        {
                            String id = JsonMemberData.getMemberStringData(jb, "message_id");
                            intent.setClass(context, MessageInfoAty.class);
                            bundle.putLong("id", Long.parseLong(id));
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            break;
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Forwards the original intent, extras included, to LoginAty without the task flags
            // the other branches set.
            intent.setClass(context, LoginAty.class);
            context.startActivity(intent);
        }
        context.finish();
    }
}
