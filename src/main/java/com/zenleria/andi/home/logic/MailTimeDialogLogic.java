/*
 * Builds and runs the pickup-time dialog. A radio group switches between today, tomorrow and the
 * day after, and a list shows slot labels from the day_time1 array, trimmed for today to the slots
 * still ahead. Tapping a row records its tab and position in teger. Confirming turns that choice
 * into startTime/endTime seconds in the activity's hashMap and passes a day-prefixed label to the
 * IOnclick listener. The immediate-send button instead stores a window starting five minutes from
 * now; after 23:00 it only shows a toast.
 */
package com.zenleria.andi.home.logic;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MailTimeDialogLogic  implements BaseListViewAdapter.Interface1<String> {
    View photoView;
    DialogUtils utils;
    ListView listView;
    RadioGroup time_rg;
    /**
     * Raw adapter shared by all three day tabs; its row binding is this class's adapter method.
     */
    BaseListViewAdapter adapter;
    List<String> list;
    String[] times;
    TextView quxiao;
    MailAty activity;
    IOnclick onclick;
    String text;
    /**
     * Selected slot as {tab, position}; {0,0} means nothing picked yet, since tab values start at
     * 1.
     */
    Integer[] teger;
    int tab=1;//1今天，2明天，3后天
    public MailTimeDialogLogic(MailAty activity) {
        this.activity=activity;
        init();
    }
    /**
     * initView must run first, because initEvent and setJintian use the views, the slot array and
     * the adapter it creates.
     */
    public void init(){
        initView();
        initEvent();
        setJintian();
    }
    public void initView() {
        teger = new Integer[]{0,0};
        times = activity.getResources().getStringArray(R.array.day_time1);
        photoView = activity.getLayoutInflater().inflate(R.layout.dialog_mail_time, null);
        utils = new DialogUtils(activity, photoView, true);
        listView = photoView.findViewById(R.id.listView);
        time_rg = photoView.findViewById(R.id.time_rg);
        quxiao = photoView.findViewById(R.id.quxiao_tv);
        adapter = new BaseListViewAdapter<>(activity, R.layout.item_mail_time);
        adapter.setInterface(this);
        listView.setAdapter(adapter);
        setTime();
    }

    /**
     * Returns the hour of day of the moment 30 minutes from now after adding 24 hours. For
     * example, at 14:45 the shift gives 15:15, so it returns 15.
     */
    public int getHOUR(){
        long currentTimeMillis = System.currentTimeMillis();
        long timestamp=currentTimeMillis+(30*60*1000);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.add(Calendar.HOUR, 24);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public void setTime(){
        long currentTimeMillis = System.currentTimeMillis();
        // Default window in epoch seconds: the start is 5 minutes ahead and the end is 130 minutes
        // ahead, 7500 seconds apart.
        activity.hashMap.put("startTime",String.valueOf((currentTimeMillis+(5*60*1000))/1000));
        activity.hashMap.put("endTime",String.valueOf((currentTimeMillis+(130*60*1000))/1000));
    }
    public void initEvent() {
        time_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tomorrow and the day after list every slot; today goes through setJintian, which
                // drops slots that have already passed.
                list = new ArrayList<String>();
                switch (checkedId) {
                    case R.id.houtian://后天
                        tab=3;
                        Collections.addAll(list, times);
                        adapter.setData(list);
                        break;
                    case R.id.jintian://今天
                        tab=1;
                        setJintian();
                        break;
                    case R.id.mingtian://明天
                        tab=2;
                        Collections.addAll(list, times);
                        adapter.setData(list);
                        break;
                }
            }
        });
        quxiao.setText("立即寄件");

        // Builds today's 23:00 from the current date string and compares it with the current time.
        String timesStr = DateFormatUtils.long2Str(System.currentTimeMillis(),false)+" 23:00";
        long time = DateFormatUtils.str2Long(timesStr,true);
        if (Long.valueOf(System.currentTimeMillis())>time){//23:00之后
            quxiao.setTextColor(activity.getRColor(R.color.cB6B6B6));
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showToast("23:00之后，需要选择时间来进行下单，谢谢谅解。");
                }
            });
        }else{
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Immediate send closes the dialog, restores the five-minute default window
                    // and reports the immediate-send label to the listener.
                    utils.dismiss();
                    setTime();
                    onclick.ok_onclick( "立即寄件");
                }
            });
        }
        photoView.findViewById(R.id.queding_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // With a listener set and a slot picked, the pick becomes the window; otherwise
                // the default window is restored and nothing is reported.
                if (onclick!=null&&teger[0]!=0){//有点击的
                    setTime1();
                }else{
                    setTime();
                }
            }
        });

    }
    public void setTime1(){//赋值寄件预约时间
        long longTime=0;
        String s="";
        // teger[0] is the tab that was active when the row was picked: 1 adds no offset, 2 adds
        // one day and 3 adds two days, at 86,400,000 ms each.
        switch (teger[0]){
            case 1:
                longTime=0;
                s="今天  "+text;
                break;
            case 2:
                longTime=(long) (24*60*60*1000);//+一天
                s="明天  "+text;
                break;
            case 3:
                longTime=(long) (24*60*60*1000);//+一天
                longTime+=(24*60*60*1000);//+一天
                s="后天  "+text;
                break;
        }
        // The date of now plus the offset is joined with the first five characters of the label
        // and parsed. The end is set 7200 seconds (two hours) after the start.
        String dateTiem=DateFormatUtils.long2Str(System.currentTimeMillis()+longTime,false)+" "+text.substring(0,5);
        Long startTime = DateFormatUtils.str2Long(dateTiem,true)/1000;
        activity.hashMap.put("startTime",String.valueOf(startTime));
        activity.hashMap.put("endTime",String.valueOf(startTime+(2*60*60)));
        onclick.ok_onclick(s);
    }

    public void setJintian(){
        adapter.setClear();
        int time = getHOUR();
        list = new ArrayList<String>();
        // After the 30-minute look-ahead, hour 23 leaves only the full-quota placeholder row.
        // Otherwise the hour picks the first slot kept: 9–10 gives index 0, 11–12 gives 1, and so
        // on up to 21–22, which gives 6. Hours below 9 keep the default 0 and every slot. For
        // example, hour 15 keeps times[3] onward.
        if (time>22){
            adapter.setDataChar("今天取件名额已满");
            return;
        }
        int i=0;
        switch (time){
            case 9:
            case 10:
                i = 0;
                break;
            case 11:
            case 12:
                i = 1;
                break;
            case 13:
            case 14:
                i = 2;
                break;
            case 15:
            case 16:
                i = 3;
                break;
            case 17:
            case 18:
                i = 4;
                break;
            case 19:
            case 20:
                i = 5;
                break;
            case 21:
            case 22:
                i = 6;
                break;
        }
        // copyOfRange requires i to be no larger than times.length, so day_time1 must hold at
        // least six labels.
        String[] strings = Arrays.copyOfRange(times, i, times.length);
        Collections.addAll(list, strings);
        adapter.setData(list);
    }
    /**
     * Shows the dialog unless it is already open; the tab and selection from the last use are
     * kept.
     */
    protected void mailTime() {
        if (!utils.isShowing()) {
            utils.show();
        }
    }
    @Override
    public void adapter(ViewHoldItem helper, String s) {
        helper.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder row cannot be selected; tapping it only shows a toast.
                if(!s.equals("今天取件名额已满")){
                    // A row counts as selected only when both its tab and its position match, so
                    // the same position in another day's list is not marked.
                    if (teger[0]!=tab||teger[1]!=helper.getPosition()){
                        text=s;
                        teger[0]=tab;
                        teger[1]=helper.getPosition();
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtils.showToast("今天取件名额已满",activity);
                }
            }
        });
        TextView textView = helper.getViewText(R.id.name_tv, s);
        // Black is applied first because list rows are reused. The placeholder row then turns gray
        // and the selected row red.
        textView.setTextColor(activity.getRColor(R.color.black));

        if(s.equals("今天取件名额已满")){
            textView.setTextColor(activity.getRColor(R.color.gray));
        }else if (teger[0]==tab&&teger[1]==helper.getPosition()){
            textView.setTextColor(activity.getRColor(R.color.red));
        }
    }


    /**
     * Callback that receives the label of the chosen time, or the immediate-send text.
     */
    public interface IOnclick<T>{
        public void ok_onclick(T t);
    }
    public void setIOnclick(IOnclick iOnclick){
        this.onclick=iOnclick;
    }

}
