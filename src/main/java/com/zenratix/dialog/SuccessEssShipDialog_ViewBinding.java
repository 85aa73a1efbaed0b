/*
 * Binds the shipview RecyclerView of a SuccessEssShipDialog into its shipView field and clears
 * that field on unbind; there are no click bindings here.
 */
package com.zenratix.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class SuccessEssShipDialog_ViewBinding implements Unbinder {
    private SuccessEssShipDialog target;

    public SuccessEssShipDialog_ViewBinding(SuccessEssShipDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lookup throws if shipview is missing or is not a RecyclerView, so a bind that succeeds
     * always leaves a RecyclerView in shipView.
     */
    public SuccessEssShipDialog_ViewBinding(SuccessEssShipDialog target, View source) {
        this.target = target;

        target.shipView = Utils.findRequiredViewAsType(source, R.id.shipview, "field 'shipView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SuccessEssShipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shipView = null;
    }
}
