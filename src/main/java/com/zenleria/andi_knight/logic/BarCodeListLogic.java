/*
 * Builds a RecyclerView adapter with a fixed count of two items, each inflated from
 * item_bar_code1, and sets it on control.vp2. onBindViewHolder only casts the holder, so both
 * items show the layout exactly as inflated. The adapter is attached only when initAdapter is
 * called.
 */
package com.zenleria.andi_knight.logic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenleria.andi.R;
import com.zenleria.andi_knight.aty.BarCodeListAty;
import com.zenleria.andi_knight.control.BarCodeListControl;
import com.zenleria.base.callback.ILogic;

public class BarCodeListLogic extends ILogic<BarCodeListAty, BarCodeListControl> {
    RecyclerView.Adapter adapter ;
    public BarCodeListLogic(BarCodeListAty layout, BarCodeListControl control) {
        super(layout, control);
    }
    public void initAdapter(){
        adapter =new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = View.inflate(parent.getContext(), R.layout.item_bar_code1, null);
                // Inflating with a null parent leaves the view without layout params, so they are
                // set here to fill the parent in both width and height.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                return new MyViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                // The cast relies on onCreateViewHolder always returning a MyViewHolder.
                MyViewHolder holder1 = (MyViewHolder) holder;

            }

            @Override
            public long getItemId(int position) {
                // Delegates to the default, which returns RecyclerView.NO_ID.
                return super.getItemId(position);
            }

            @Override
            public int getItemViewType(int position) {
                // Delegates to the default, which returns 0, so both items share one view type.
                return super.getItemViewType(position);
            }

            @Override
            public int getItemCount() {
                // The count does not depend on any data: there are always exactly two items.
                return 2;
            }
        };

        control.vp2.setAdapter(adapter);
    }
    /**
     * Wraps the inflated item view; onBindViewHolder casts every holder to this type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView tenant_iv;
        private LinearLayout landlord_ll;
        private LinearLayout tab_ll;
        private ImageView landlord_iv;
        private LinearLayout tab_ll1;
        private LinearLayout tenant_ll;

        public MyViewHolder(View itemView) {
            super(itemView);

        }

    }
}
