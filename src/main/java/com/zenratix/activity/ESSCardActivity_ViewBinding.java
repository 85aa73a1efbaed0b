/*
 * Wires ESSCardActivity's views for ButterKnife. The constructor looks up each required view,
 * assigns the activity's fields, and attaches listeners that forward text changes on edit_id to
 * onTextChanged and clicks on six views to onViewClicked. The views are kept in fields so that
 * unbind can detach every listener and null the activity's references, which it allows only once.
 */
package com.zenratix.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class ESSCardActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null to detect a second call.
     */
    private ESSCardActivity target;

    private View editIdView;
    private TextWatcher editIdTextWatcher;
    private View aboutReturnView;
    private View essScanView;
    private View essCardButtonView;
    private View essQueryButtonView;
    private View bottomHomeView;
    private View bottomJigouView;

    public ESSCardActivity_ViewBinding(ESSCardActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ESSCardActivity_ViewBinding(final ESSCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type; the string
        // names the field for that error message.
        target.mTitlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'mTitlebarName'", TextView.class);
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
        // edit_id is looked up once as a plain View because it backs both the field and the text
        // watcher, then cast for the field.
        View view = Utils.findRequiredView(source, R.id.edit_id, "field 'mEditId' and method 'onTextChanged'");
        target.mEditId = Utils.castView(view, R.id.edit_id, "field 'mEditId'", EditText.class);
        editIdView = view;
        // Only the during-change callback is forwarded, with the start, before and count values
        // the activity uses to place the cursor.
        editIdTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(editIdTextWatcher);
        target.mDzName = Utils.findRequiredViewAsType(source, R.id.dz_name, "field 'mDzName'", TextView.class);
        target.mDzId = Utils.findRequiredViewAsType(source, R.id.dz_id, "field 'mDzId'", TextView.class);
        target.mDzAddress = Utils.findRequiredViewAsType(source, R.id.dz_address, "field 'mDzAddress'", TextView.class);
        target.mDzsbkRe = Utils.findRequiredViewAsType(source, R.id.dzsbk_re, "field 'mDzsbkRe'", RelativeLayout.class);
        target.mHuduLayout = Utils.findRequiredViewAsType(source, R.id.hudu_layout, "field 'mHuduLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.about_return, "method 'onViewClicked'");
        aboutReturnView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been processed, so a quick double tap does not start two request chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ess_scan, "method 'onViewClicked'");
        essScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ess_card_button, "method 'onViewClicked'");
        essCardButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ess_query_button, "method 'onViewClicked'");
        essQueryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_home, "method 'onViewClicked'");
        bottomHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_jigou, "method 'onViewClicked'");
        bottomJigouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ESSCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitlebarName = null;
        target.mEditName = null;
        target.mEditId = null;
        target.mDzName = null;
        target.mDzId = null;
        target.mDzAddress = null;
        target.mDzsbkRe = null;
        target.mHuduLayout = null;

        ((TextView) editIdView).removeTextChangedListener(editIdTextWatcher);
        editIdTextWatcher = null;
        editIdView = null;

        aboutReturnView.setOnClickListener(null);
        aboutReturnView = null;
        essScanView.setOnClickListener(null);
        essScanView = null;
        essCardButtonView.setOnClickListener(null);
        essCardButtonView = null;
        essQueryButtonView.setOnClickListener(null);
        essQueryButtonView = null;
        bottomHomeView.setOnClickListener(null);
        bottomHomeView = null;
        bottomJigouView.setOnClickListener(null);
        bottomJigouView = null;
    }
}
