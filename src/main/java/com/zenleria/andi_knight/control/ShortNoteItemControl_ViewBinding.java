/*
 * Binds the four views of a ShortNoteItemControl on top of what RecycleyControl_ViewBinding binds.
 * unbind works in reverse nesting: it clears the subclass fields first, then calls the base.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class ShortNoteItemControl_ViewBinding extends RecycleyControl_ViewBinding {

    private ShortNoteItemControl target;

    public ShortNoteItemControl_ViewBinding(ShortNoteItemControl target, View source) {
        // The base binding runs first with the same target and source, before this class keeps its
        // own reference.
        super(target, source);

        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        // The Button cast requires the shuaxin_bt view in fg_short_note to be a Button or a
        // subclass of Button.
        target.shuaxinBt = Utils.findRequiredViewAsType(source, R.id.shuaxin_bt, "field 'shuaxinBt'", Button.class);
        target.xuanzhongIv = Utils.findRequiredViewAsType(source, R.id.xuanzhong_iv, "field 'xuanzhongIv'", ImageView.class);
        target.quanbuLl = Utils.findRequiredViewAsType(source, R.id.quanbu_ll, "field 'quanbuLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShortNoteItemControl target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.shuaxinBt = null;
        target.xuanzhongIv = null;
        target.quanbuLl = null;

        // The base unbind is reached only after this class's null check has passed.
        super.unbind();
    }
}
