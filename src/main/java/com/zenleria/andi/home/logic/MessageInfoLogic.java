/*
 * Shows the detail of a single message. When the views are set up it reads a long "id" from the
 * launching intent, posts it to the message-info endpoint and, on success, posts a CountBean on
 * the default EventBus before filling the title, time and body views from the nested
 * response.info. cancel_zhuxiao separately builds a centred confirmation dialog whose two buttons
 * both only dismiss it.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MessageInfoAty;
import com.zenleria.andi.home.bean.CountBean;
import com.zenleria.andi.home.bean.MessageBean;
import com.zenleria.andi.home.control.MessageInfoControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class MessageInfoLogic extends ILogic<MessageInfoAty, MessageInfoControl> {

    /**
     * Holds the dialog from the latest cancel_zhuxiao call. The button listeners read this field
     * when clicked, so after a second call the listeners of an older dialog dismiss the newest
     * one.
     */
    DialogUtils utils;
    /**
     * Set to the first five characters of the current time as formatted by long2Str with false.
     */
    String timeStart;

    public MessageInfoLogic(MessageInfoAty layout, MessageInfoControl contro) {
        super(layout, contro);
    }

    @Override
    protected void initViews() {
        timeStart = DateFormatUtils.long2Str(System.currentTimeMillis(), false).substring(0, 5);
        // getExtras() must not be null here. Bundle.getLong returns 0 when "id" is absent, so a
        // missing id is still sent, as 0.
        long id = layout.getIntent().getExtras().getLong("id");
        cancel_logoff(id);
    }

    public void cancel_zhuxiao() {
        // A fresh view and dialog are built on every call rather than reused.
        View view = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        utils = new DialogUtils(layout, view, Gravity.CENTER);

        TextView title = ((TextView) view.findViewById(R.id.title_tv));
        title.setText("确定要取消注销骑手申请吗");
        TextView quxiao = ((TextView) view.findViewById(R.id.quxiao));
        quxiao.setText("取 消");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });

        TextView zhuce = ((TextView) view.findViewById(R.id.zhuce));
        zhuce.setText("确 定");
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });

        // The guard matters only if the dialog is already visible. A newly built one normally is
        // not.
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    public void cancel_logoff(long id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestTypeUtils.postParams(layout, UrlUtils.USER_MESSAGE_INFO, params, MessageBean.class, new RequestUtils.RequestUtilsCallback<MessageBean>() {
            @Override
            public void onSuccess(MessageBean response) {
                //刷新未读消息数量
                EventBus.getDefault().post(new CountBean());

                // fillData gets response.info, the inner MessageBean, not the response object
                // itself.
                fillData(response.info);
            }
        });
    }

    private void fillData(MessageBean userBean) {
        // created_at is in seconds, and multiplying by 1000L turns it into milliseconds in long
        // arithmetic. For example, 1600000000 becomes 1600000000000.
        String time = DateFormatUtils.long2Str(userBean.created_at * 1000L, true);
        // A null or empty title is shown as an empty string rather than the text "null". The
        // message body below follows the same rule.
        control.titleTv.setText(TextUtils.isEmpty(userBean.title) ? "" : userBean.title);
        control.timeTv.setText(time);
        control.messageTv.setText(TextUtils.isEmpty(userBean.message) ? "" : userBean.message);
    }

}
