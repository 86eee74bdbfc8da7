/*
 * Binds the shared title bar views of a screen and offers chained setters to fill and style them.
 * The constructor looks the views up in an Activity or a View whose context is a BaseActivity, and
 * the setters then assume those views exist. A click on back finishes the activity, and clicks on
 * the right text or on either right image go to one IRightMenu listener.
 */
package com.zenleria.andi.home.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.AppManager;

public class InitTitle<T> implements View.OnClickListener {

    private TextView title;
    private BaseActivity appCompat;
    private IRightMenu iRightMenu;
    private TextView rightMenu;
    private ImageView rightMenuImg;
    private ImageView rightMenuImg1;
    private LinearLayout back;
    RelativeLayout title_rl;

    /**
     * Only a FragmentActivity, an Activity or a View is bound; for anything else the fields stay
     * null and the setters can't be used.
     */
    public InitTitle(T mt) {
        if (initView(mt))
            initEnvent();
    }


    private boolean initView(Object obj) {

        // Both Activity branches bind the same ids; the cast to BaseActivity throws
        // ClassCastException for any other activity class.
        if (obj instanceof FragmentActivity) {
            appCompat = (BaseActivity) obj;
            back = appCompat.findViewById(R.id.back);
            title = appCompat.findViewById(R.id.title_name);
            rightMenu = appCompat.findViewById(R.id.right_tv);
            rightMenuImg = appCompat.findViewById(R.id.right_menu);
            rightMenuImg1 = appCompat.findViewById(R.id.right_menu1);
            title_rl = appCompat.findViewById(R.id.title_rl);
        } else if (obj instanceof Activity) {
            appCompat = (BaseActivity) obj;
            Activity activity = (Activity) obj;
            back = activity.findViewById(R.id.back);
            title = activity.findViewById(R.id.title_name);
            rightMenu = activity.findViewById(R.id.right_tv);
            rightMenuImg = activity.findViewById(R.id.right_menu);
            rightMenuImg1 = activity.findViewById(R.id.right_menu1);
            title_rl = activity.findViewById(R.id.title_rl);
        } else if (obj instanceof View) {
            View view = (View) obj;
            // The view's context is cast, so the view must have been inflated with a BaseActivity
            // as its context.
            appCompat = (BaseActivity) view.getContext();
            back = view.findViewById(R.id.back);
            title = view.findViewById(R.id.title_name);
            rightMenu = view.findViewById(R.id.right_tv);
            rightMenuImg = view.findViewById(R.id.right_menu);
            rightMenuImg1 = view.findViewById(R.id.right_menu1);
            title_rl = view.findViewById(R.id.title_rl);
        } else {
            return false;
        }
        return true;
    }

    private void initEnvent() {
        back.setOnClickListener(this);
    }

    //设置title名称
    public <Q> InitTitle setTitle(Q titleName) {
        // Any object is shown through toString, so an int resource id appears as digits rather
        // than as its string.
        title.setText(titleName.toString());
        title.setVisibility(View.VISIBLE);
        return this;
    }

    //右侧可能需要显示的东西
    public InitTitle setRightMenu(String text) {
        // This sets the text but not its visibility; clickRightMenu makes the view visible.
        rightMenu.setText(text);
        return this;
    }

    public TextView getRightMenu() {
        return rightMenu;
    }

    public InitTitle setRightMenuImg(int img) {
        rightMenuImg.setImageResource(img);
        rightMenuImg.setVisibility(View.VISIBLE);
        // Taps on this image go to onClick and then to the listener from clickRightMenu, so that
        // listener must be set first.
        rightMenuImg.setOnClickListener(this);
        return this;
    }

    public InitTitle setRightMenuImg1(int img) {
        rightMenuImg1.setImageResource(img);
        rightMenuImg1.setVisibility(View.VISIBLE);
        rightMenuImg1.setOnClickListener(this);
        return this;
    }

    //点击title时触发
    public InitTitle clickTitleMenu(View.OnClickListener listener) {
        title.setOnClickListener(listener);
        return this;
    }

    //点击右侧时触发
    public InitTitle clickRightMenu(IRightMenu listener) {
        this.iRightMenu = listener;
        rightMenu.setVisibility(View.VISIBLE);
        rightMenu.setOnClickListener(this);
        return this;
    }

    public InitTitle backHidden(int visibility) {
        back.setVisibility(visibility);
        return this;
    }

    public void onClick(View v) {
        // Only back finishes the activity; every other view registered with this listener goes to
        // IRightMenu.
        if (v.getId() == R.id.back) {
            // When AppManager reports none of these three activities, MainActivity is started
            // before the current screen finishes, so closing this screen opens it.
            if (!AppManager.getAppManager().isActivity(new MainActivity()) && !AppManager.getAppManager().isActivity(new KMainAty()) && !AppManager.getAppManager().isActivity(new LoginAty())) {
                Intent intent = new Intent(appCompat, MainActivity.class);
                appCompat.startActivity(intent);
            }
            appCompat.finish();
        } else {
            iRightMenu.onClickRightMenu(v);
        }
    }

    public interface IRightMenu {
        void onClickRightMenu(View view);
    }

    public InitTitle setRightMenuColor(int color) {
        // color is a resource id, resolved through the activity's resources.
        rightMenu.setTextColor(appCompat.getResources().getColor(color));
        return this;
    }

    public InitTitle setBackground(int color) {
        title_rl.setBackgroundResource(color);
        // back_iv is looked up in the activity, not in a bound View, and its icon changes along
        // with the bar color.
        ImageView view = appCompat.findViewById(R.id.back_iv);
        view.setBackgroundResource(R.mipmap.return1);
        return this;
    }
    public InitTitle setBackgroundWhile() {
        title_rl.setBackgroundResource(R.color.white);
        ImageView view = appCompat.findViewById(R.id.back_iv);
        view.setBackgroundResource(R.mipmap.back);
        setColor(R.color.black);
        return this;
    }

    public InitTitle setGone() {
        title_rl.setVisibility(View.GONE);
        return this;
    }

    public InitTitle setColor(int color) {
        title.setTextColor(appCompat.getResources().getColor(color));
        rightMenu.setTextColor(appCompat.getResources().getColor(color));
        return this;
    }
}
