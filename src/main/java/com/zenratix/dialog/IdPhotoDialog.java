/*
 * Shows a choice between camera and album, and each tap is forwarded to the PhotoCheck set through
 * checkPhoto. The dialog never dismisses itself, so the caller's PhotoCheck decides when to close
 * it.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;

public class IdPhotoDialog extends Dialog {
    private final Context context;

    @BindView(R.id.id_photo_camera)
    TextView idPhotoCamera;
    @BindView(R.id.view_xian)
    View viewXian;
    @BindView(R.id.cartoon_album)
    TextView cartoonAlbum;
    private PhotoCheck photocheck;

    public IdPhotoDialog(Context context) {
        super(context, R.style.dialog_orders);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idphotodialog);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.id_photo_camera, R.id.cartoon_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_photo_camera:
                // photocheck has no null check, so checkPhoto must be called before the user can
                // tap either option.
                photocheck.camera();
                break;
            case R.id.cartoon_album:
                photocheck.album();
                break;
        }
    }

    public interface PhotoCheck{
        void camera();
        void album();
    }

    public void checkPhoto(PhotoCheck photocheck){
        this.photocheck=photocheck;
    }
}
