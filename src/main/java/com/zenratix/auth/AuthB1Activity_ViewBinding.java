/*
 * Ties AuthB1Activity to its layout. The two-argument constructor finds each view under source,
 * stores most of them in the activity's fields, and sends clicks on fourteen views to the
 * activity's single onClick. It also sends text changes of editName and editId to the activity's
 * afterTextChanged and onTextChanged. This class keeps its own reference to every view that got a
 * listener, and to both text watchers, because unbind detaches them after it has already nulled
 * the activity's fields. Build it once after the layout is in place, and call unbind once when the
 * activity is done with its views.
 */
package com.zenratix.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.dialog.KeyBoardEditText;
import com.zenratix.kankan.R;

/**
 * Binds AuthB1Activity's views, its clicks to onClick, and the name and ID text watchers.
 */
public class AuthB1Activity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * caught.
     */
    private AuthB1Activity target;

    /**
     * Each view field below holds one clicked view until unbind, so its listener can still be
     * removed once the activity's own fields are null; three of these views have no activity field
     * at all.
     */
    private View view2131296930;

    private View view2131296738;
    /**
     * The exact watcher instance is kept because removeTextChangedListener only removes the
     * instance that was added.
     */
    private TextWatcher view2131296738TextWatcher;

    private View view2131299383;

    private View view2131296735;
    private TextWatcher view2131296735TextWatcher;

    private View view2131299387;

    private View view2131296481;

    private View view2131296480;

    private View view2131296482;

    private View view2131296395;

    private View view2131297007;

    private View view2131299086;

    private View view2131296262;

    private View view2131298417;

    private View view2131298351;

    public AuthB1Activity_ViewBinding(AuthB1Activity target) {
        // Views are looked up under the window's decor view, so setContentView must run first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root the views are searched under; each required lookup throws if the view is
     * missing or is not of the requested type, so the layout and the activity's field types must
     * match these ids and classes.
     */
    public AuthB1Activity_ViewBinding(final AuthB1Activity target, View source) {
        this.target = target;

        View view;
        target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
        // Looked up untyped first, then cast, because the plain View reference is also the one the
        // listener is set on and kept for unbind.
        view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onClick'");
        target.help = Utils.castView(view, R.id.help, "field 'help'", TextView.class);
        view2131296930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener here passes the clicked view to the same target.onClick, so
                // that method has to tell the views apart by the view it receives.
                target.onClick(p0);
            }
        });
        // editName takes both a click listener and a text watcher.
        view = Utils.findRequiredView(source, R.id.edit_name, "field 'editName', method 'onClick', and method 'afterTextChanged'");
        target.editName = Utils.castView(view, R.id.edit_name, "field 'editName'", EditText.class);
        view2131296738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only afterTextChanged is forwarded for editName; the other two callbacks do nothing.
        view2131296738TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296738TextWatcher);
        view = Utils.findRequiredView(source, R.id.xxx, "field 'xxx' and method 'onClick'");
        target.xxx = Utils.castView(view, R.id.xxx, "field 'xxx'", ImageView.class);
        view2131299383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editNameLayout = Utils.findRequiredViewAsType(source, R.id.edit_name_layout, "field 'editNameLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_id, "field 'editId', method 'onClick', method 'afterTextChanged', and method 'onTextChanged'");
        // editId is typed as KeyBoardEditText, so the layout must hold that class at edit_id.
        target.editId = Utils.castView(view, R.id.edit_id, "field 'editId'", KeyBoardEditText.class);
        view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // For editId both onTextChanged, with its start, before and count values, and
        // afterTextChanged are forwarded. afterTextChanged is the same method editName uses, so
        // the activity receives only the Editable to tell the two fields apart.
        view2131296735TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296735TextWatcher);
        view = Utils.findRequiredView(source, R.id.xxx2, "field 'xxx2' and method 'onClick'");
        target.xxx2 = Utils.castView(view, R.id.xxx2, "field 'xxx2'", ImageView.class);
        view2131299387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editIdLayout = Utils.findRequiredViewAsType(source, R.id.edit_id_layout, "field 'editIdLayout'", RelativeLayout.class);
        target.errorHintImg = Utils.findRequiredViewAsType(source, R.id.error_hint_img, "field 'errorHintImg'", ImageView.class);
        target.errorHint = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'errorHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.goBtnsLin = Utils.findRequiredViewAsType(source, R.id.go_btns, "field 'goBtnsLin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ocr, "field 'btnOcr' and method 'onClick'");
        target.btnOcr = Utils.castView(view, R.id.btn_ocr, "field 'btnOcr'", Button.class);
        view2131296480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok_other, "field 'btnOkOther' and method 'onClick'");
        target.btnOkOther = Utils.castView(view, R.id.btn_ok_other, "field 'btnOkOther'", Button.class);
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAuthRecyview = Utils.findRequiredViewAsType(source, R.id.auth_recyview, "field 'mAuthRecyview'", RecyclerView.class);
        target.mHuduLayout = Utils.findRequiredViewAsType(source, R.id.hudu_layout, "field 'mHuduLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.already_auth_view, "field 'mAlreadyAuthView' and method 'onClick'");
        // mAlreadyAuthView is bound as a RecyclerView and also gets a click listener routed to
        // onClick.
        target.mAlreadyAuthView = Utils.castView(view, R.id.already_auth_view, "field 'mAlreadyAuthView'", RecyclerView.class);
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAuthSuccessRe = Utils.findRequiredViewAsType(source, R.id.auth_success_re, "field 'mAuthSuccessRe'", RelativeLayout.class);
        target.mUserCard = Utils.findRequiredViewAsType(source, R.id.user_card, "field 'mUserCard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.idcard_scan, "field 'idcardScan' and method 'onClick'");
        target.idcardScan = Utils.castView(view, R.id.idcard_scan, "field 'idcardScan'", ImageView.class);
        view2131297007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teach_video, "field 'mTeachVideo' and method 'onClick'");
        target.mTeachVideo = Utils.castView(view, R.id.teach_video, "field 'mTeachVideo'", ImageView.class);
        view2131299086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // about_return, main_view and lin_01 only get click listeners and are not stored on the
        // activity, so these fields are the only references to them.
        view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
        view2131296262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_view, "method 'onClick'");
        view2131298417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_01, "method 'onClick'");
        view2131298351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AuthB1Activity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so from here on the binding counts as unbound and a later
        // call throws.
        this.target = null;

        // The activity's fields are nulled so that it no longer holds the views.
        target.titlebarName = null;
        target.help = null;
        target.editName = null;
        target.xxx = null;
        target.editNameLayout = null;
        target.editId = null;
        target.xxx2 = null;
        target.editIdLayout = null;
        target.errorHintImg = null;
        target.errorHint = null;
        target.btnOk = null;
        target.goBtnsLin = null;
        target.btnOcr = null;
        target.btnOkOther = null;
        target.mAuthRecyview = null;
        target.mHuduLayout = null;
        target.mAlreadyAuthView = null;
        target.mAuthSuccessRe = null;
        target.mUserCard = null;
        target.idcardScan = null;
        target.mTeachVideo = null;

        // Listeners are removed through this class's own view references, since the activity's
        // fields were just nulled.
        view2131296930.setOnClickListener(null);
        view2131296930 = null;
        view2131296738.setOnClickListener(null);
        ((TextView) view2131296738).removeTextChangedListener(view2131296738TextWatcher);
        view2131296738TextWatcher = null;
        view2131296738 = null;
        view2131299383.setOnClickListener(null);
        view2131299383 = null;
        view2131296735.setOnClickListener(null);
        ((TextView) view2131296735).removeTextChangedListener(view2131296735TextWatcher);
        view2131296735TextWatcher = null;
        view2131296735 = null;
        view2131299387.setOnClickListener(null);
        view2131299387 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
        view2131296480.setOnClickListener(null);
        view2131296480 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        view2131297007.setOnClickListener(null);
        view2131297007 = null;
        view2131299086.setOnClickListener(null);
        view2131299086 = null;
        view2131296262.setOnClickListener(null);
        view2131296262 = null;
        view2131298417.setOnClickListener(null);
        view2131298417 = null;
        view2131298351.setOnClickListener(null);
        view2131298351 = null;
    }
}
