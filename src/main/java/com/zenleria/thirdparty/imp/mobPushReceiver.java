/*
 * Reacts to MobPush notifications while the app runs: it plays a sound chosen by type, shows an
 * order dialog over the top activity and opens order or message screens. onNotifyMessageReceive is
 * throttled by the shengyin flag. It sets the flag itself, and a handler message 0 clears it five
 * seconds later, so any push arriving in that window gets no dialog and no sound. The payload's
 * "type" extra drives each step. Both qujianDialog overloads share the dialog field, so a new
 * dialog is not built while one is showing. handleMessage also accepts message 2 carrying a
 * notification, which parseNotificationMessage turns into an activity launch after checking login
 * and courier status.
 */
package com.zenleria.thirdparty.imp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.MessageInfoAty;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.andi_knight.fm.KOrderItemFg;
import com.zenleria.andi_knight.fm.KOrderItemFg3;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mobpush.receivers.MyMobPushReceiver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class mobPushReceiver extends MyMobPushReceiver {
    /**
     * Holds the most recently built dialog. Both overloads check isShowing on it before building
     * another, and every button listener dismisses whatever this field refers to at click time.
     */
    DialogUtils dialog;

    public mobPushReceiver(Context context) {
        super(context);
    }
    @Override
    public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
        System.out.println("MobPush onNotifyMessageReceive:" + message.toString());
        // Acts as a debounce: the first push sets the flag, and later pushes return immediately
        // until message 0 resets it.
        if(shengyin){//如果已经有声音播放，忽略这次
            return;
        }else{
            shengyin=true;
        }
        //5秒后发送消息，重置shengyin标志
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Delivered to handleMessage as what == 0, which clears shengyin five seconds
                // after the first push.
                handler.obtainMessage(0).sendToTarget();
            }
        }, 5000);
        // The dialog and the sound each read "type" from the extras map on their own, so a missing
        // type shows no dialog and plays no sound.
        qujianDialog(context, message);
        //播放声音，根据返回的type来选择播放哪种声音
        play_voice(context, message);
    }

    /**
     * Always returns false. Unknown what values are ignored.
     */
    @Override
    public boolean handleMessage(Message msg) {
        //0：重置声音标志；2：处理通知跳转
        switch (msg.what){
            case 0:shengyin=false;break;
            case 2: {
                try {
                    // Uses the receiver's stored context, not one carried by the message. msg.obj
                    // must be a MobPushNotifyMessage, or the cast throws ClassCastException.
                    parseNotificationMessage(context, (MobPushNotifyMessage) msg.obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }break;
        }
        return false;
    }


    /**
     * Builds one intent carrying pageName, title and content extras, then retargets it by type.
     * Types "2", "4", "102" and "201" act only for a user whose courier_apply.status is 2; any
     * other status starts nothing.
     */
    public void parseNotificationMessage(final Context context,MobPushNotifyMessage notifyMessage) throws JSONException {
        UserBean mUser = SPDataUtils.getUserBean(context);
        if ((mUser != null && !TextUtils.isEmpty(mUser.token)) && !TextUtils.isEmpty(SPDataUtils.getToken(context))) {
            Intent intent = new Intent();
            intent.putExtra("pageName", "通知信息展示");
            intent.putExtra("title", notifyMessage.getTitle());
            intent.putExtra("content", notifyMessage.getContent());

            // If there is no extras map or no "type" key, type stays empty and falls to default,
            // so nothing is started.
            String type = "";
            if (notifyMessage.getExtrasMap() != null) {
                if (notifyMessage.getExtrasMap().containsKey("type")) {
                    type = (String) notifyMessage.getExtrasMap().get("type");
                }
            }
            Bundle bundle = new Bundle();

            switch (type) {

                case "1"://系统消息
                {
                    // message_id must parse as a long, the same requirement as in the link
                    // activity.
                    String message_id = (String) notifyMessage.getExtrasMap().get("message_id");
                    intent.setClass(context, MessageInfoAty.class);
                    bundle.putLong("id", Long.parseLong(message_id));
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    //跳转到消息内容界面
                    context.startActivity(intent);
                    break;
                }

                case "3"://骑手已接单(跳转到订单详情页)
                case "101"://附近下单任务已满
                {
                    // Types "3" and "101" open OrderInfoAty with only the id. No type is passed,
                    // unlike case "201".
                    String id = (String) notifyMessage.getExtrasMap().get("type_bind_model_id");
                    bundle.putString("id",id);
                    intent.setClass(context,OrderInfoAty.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }

                case "2"://新订单消息推送
                    if (mUser.courier_apply.status == 2) {
                        // If KMainAty is already on top, the user gets the in-app dialog and an
                        // ExpressBean(4) event instead of a new launch. Otherwise KMainAty is
                        // started with refresh "1".
                        if(AppManager.getAppManager().getTopActivity() instanceof KMainAty){
                            qujianDialog(context,"您有新订单了，请及时处理。");
                            EventBus.getDefault().post(new ExpressBean(4));
                        }else{
                            //至查看新订单界面
                            intent.setClass(context,KMainAty.class);
                            intent.putExtra("refresh","1");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    }
                    break;

                case "4"://订单即将超时
                case "102"://订单已超时
                    if (mUser.courier_apply.status == 2) {
                        String id = (String) notifyMessage.getExtrasMap().get("type_bind_model_id");
                        bundle.putString("id", id);
                        intent.setClass(context, KOrderInfoAty.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;

                // Opens KMainAty with both id and type so the target can tell this case apart.
                case "201":
                    if (mUser.courier_apply.status == 2) {
                        String id = (String) notifyMessage.getExtrasMap().get("type_bind_model_id");
                        bundle.putString("id", id);
                        bundle.putString("type", type);
                        intent.setClass(context, KMainAty.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    break;

                default:
                    break;
            }
        } else {
            // The login screen is started without the task flags used on the other branches.
            context.startActivity(new Intent(context, LoginAty.class));
        }
    }

    /**
     * Maps the numeric type to a raw sound. For example, "2" plays lai_xin_ding_dan_le and "102"
     * plays dai_qu_ding_dan, while numbers not listed play nothing.
     */
    public void play_voice(Context context, MobPushNotifyMessage message) {
        //播放声音，根据返回的type来选择播放哪种声音
        String type = "";
        if (message.getExtrasMap() != null) {
            if (message.getExtrasMap().containsKey("type")) {
                type = (String) message.getExtrasMap().get("type");
            }
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // A non-numeric type makes Integer.parseInt throw NumberFormatException.
        switch (Integer.parseInt(type)) {
            case 1:
                MediaPlayUtils.playSound(context,R.raw.notice);
                break;
            case 2:
                MediaPlayUtils.playSound(context, R.raw.lai_xin_ding_dan_le);
                break;
            case 3:
                MediaPlayUtils.playSound(context,R.raw.notice);
                break;
            case 4:
                MediaPlayUtils.playSound(context,R.raw.ding_dan_ji_jiang_chao_shi);
                break;
            case 101:
                MediaPlayUtils.playSound(context,R.raw.notice);
                break;
            case 102:
                MediaPlayUtils.playSound(context,R.raw.dai_qu_ding_dan);
                break;
            case 201:
                MediaPlayUtils.playSound(context,R.raw.beep);
                break;
        }

    }

    public void qujianDialog(final Context context,MobPushNotifyMessage message){
        String type = "";
        if (message.getExtrasMap() != null) {
            if (message.getExtrasMap().containsKey("type")) {
                type = (String) message.getExtrasMap().get("type");
            }
        }
        // While a dialog is showing, new notifications do not replace it.
        if(null != dialog){
            if(dialog.isShowing()){
                return;
            }
        }
        // Inflates from the current top activity before type is checked, so this view is simply
        // discarded on the early returns below.
        View view = AppManager.getAppManager().getTopActivity().getLayoutInflater().inflate(R.layout.dialog_order,null);
        final TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        final TextView qujian = (TextView) view.findViewById(R.id.qujian);

        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Types 1, 2 and 201 return without building a dialog. Type 2 only updates this view and
        // posts ExpressBean(4) when KMainAty is on top, and type 201 posts a KOrderItemFg3 event.
        // Numeric types not listed fall through and get a dialog with the layout's default text.
        switch (Integer.parseInt(type)){
            case 1:
                return;
            case 2:
                if(AppManager.getAppManager().getTopActivity() instanceof KMainAty){
                    title_tv.setText("您有新订单了，请及时处理。");
                    qujian.setBackgroundResource(R.drawable.green_fillet_botton_5r_bg);
                    EventBus.getDefault().post(new ExpressBean(4));
                }
                return;
            case 3:
                title_tv.setText("您的订单已有骑手接单，请耐心等待。");
                qujian.setBackgroundResource(R.drawable.green_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            case 4:
                title_tv.setText("您有订单即将超时，请及时处理。");
                qujian.setBackgroundResource(R.drawable.orange_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            case 101:
                title_tv.setText("附近下单任务已满，订单已被系统自动取消。");
                qujian.setBackgroundResource(R.drawable.orange_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            case 102:
                title_tv.setText("您有订单已经超时了，请尽快处理。");
                qujian.setBackgroundResource(R.drawable.red_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            case 201:
                EventBus.getDefault().post(new KOrderItemFg3());
                return;
        }
        // Reached for types 3, 4, 101 and 102 and for unlisted numeric types; the dialog is
        // created here but not shown until the end.
        dialog = new DialogUtils(AppManager.getAppManager().getTopActivity(), view, Gravity.CENTER);

        if(Integer.parseInt(type) == 2){
            qujian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    //跳转
                    EventBus.getDefault().postSticky(new KOrderItemFg());
                }
            });
        }else{
            // The view button opens OrderInfoAty for types 3 and 101 and KOrderInfoAty for types 4
            // and 102. In each case "type_bind_model_id" is read from the captured message when
            // the button is clicked. Other types leave the button without a listener.
            switch (Integer.parseInt(type)){
                case 3:
                case 101:
                    qujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            String id = (String) message.getExtrasMap().get("type_bind_model_id");
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            Intent intent = new Intent(context, OrderInfoAty.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case 4:
                case 102:
                    qujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            String id = (String) message.getExtrasMap().get("type_bind_model_id");
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            Intent intent = new Intent(context, KOrderInfoAty.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    break;
            }

        }
        
        // The cancel button only dismisses the dialog and navigates nowhere.
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    //取件通知
    public void qujianDialog(final Context context,String title){
        // Uses the same guard as the other overload: while a dialog is showing, this call is
        // dropped.
        if(null != dialog){
            if(dialog.isShowing()){
                return;
            }
        }
        View view = AppManager.getAppManager().getTopActivity().getLayoutInflater().inflate(R.layout.dialog_order,null);
        // The dialog is created before the title is filled in. It wraps the same inflated view, so
        // later text changes still appear.
        dialog = new DialogUtils(AppManager.getAppManager().getTopActivity(), view, Gravity.CENTER);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText(title);
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Posted as a sticky EventBus event, so a subscriber that registers after the click still
        // receives the last KOrderItemFg.
        view.findViewById(R.id.qujian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //跳转
                EventBus.getDefault().postSticky(new KOrderItemFg());
            }
        });
        if(!dialog.isShowing()){
            dialog.show();
        }
    }
}
