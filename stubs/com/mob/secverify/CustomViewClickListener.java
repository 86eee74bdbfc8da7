// Stand-in for Mob one-key sign-in's custom view click listener (a vendor sign-in service's page).
package com.mob.secverify;

import android.view.View;

public interface CustomViewClickListener {
    void onClick(View view);
}
