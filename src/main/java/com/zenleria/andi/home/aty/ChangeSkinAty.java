/*
 * Screen whose three rows each pick a numeric type that is handed to I18NUtils rather than to any
 * skin file. setUpView wires the rows, initView colors the swatch and label by whether type 1 is
 * current, and toSetLanguage compares, applies and stores the chosen type for every click.
 */
package com.zenleria.andi.home.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.utils.I18NUtils;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

public class ChangeSkinAty extends BaseActivity {
    private static String SKIN_BLACK_NAME = "skin_black.skin";
    private static String SKIN_BROWN_NAME = "skin_brown.skin";
    private static String SKIN_DIR;
    private static String TAG = "ChangeSkinFragment";
    ImageView color_iv;
    TextView color_tv;
    /**
     * Must run before the swatch code in initView, because it assigns the color_iv and color_tv
     * fields that initView then colors.
     */
    protected void setUpView() {
        color_iv = (ImageView) findViewById(R.id.color_iv);
        color_tv = (TextView) findViewById(R.id.color_tv);

        findViewById(R.id.ll_green).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The green row toggles: when type 1 is current it picks 2, otherwise it picks 1,
                // so from type 3 it also goes to 1.
                if(I18NUtils.isSameLanguage(ChangeSkinAty.this,1)){
                    toSetLanguage(2);
                }else{
                    toSetLanguage(1);
                }

            }
        });

        findViewById(R.id.ll_brown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSetLanguage(2);

            }
        });

        findViewById(R.id.ll_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSetLanguage(3);
            }
        });
    }

    @Override
    public void initView() {
        new InitTitle<ChangeSkinAty>(this).setTitle("主题换肤");
        setUpView();

        // Only type 1 gets the orange swatch and label; types 2, 3 or any other value fall to the
        // blue branch.
        if(I18NUtils.isSameLanguage(ChangeSkinAty.this,1)){
            color_iv.setBackgroundColor(getRColor(R.color.color_orange));
            color_tv.setTextColor(getRColor(R.color.color_orange));
            color_tv.setText("橙色");
        }else{
            color_iv.setBackgroundColor(getRColor(R.color.blue));
            color_tv.setTextColor(getRColor(R.color.blue));
            color_tv.setText("蓝色");
        }
    }

    /**
     * When the type differs, the locale is applied and stored before the main activity restarts,
     * so the restarted screens can read the new value. Picking the current type only stores it
     * again, with no restart.
     */
    private void toSetLanguage(int language_type){
        if(!I18NUtils.isSameLanguage(ChangeSkinAty.this,language_type)){
            I18NUtils.setLocale(ChangeSkinAty.this,language_type);
            I18NUtils.putLanguageType(ChangeSkinAty.this,language_type);
            I18NUtils.toRestartMainActvity(ChangeSkinAty.this);
        }else {
            I18NUtils.putLanguageType(ChangeSkinAty.this,language_type);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_chang_skin;
    }
}
