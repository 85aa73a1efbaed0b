/*
 * Shows the exit prompt from closeappdialog with two choices: leaving finishes the host activity
 * and clears the shared Constans.user, while the other starts Gold_MissionActivity; both then
 * dismiss.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.Constans;

public class AppCloseDialog extends Dialog{

    private final Context context;

    public AppCloseDialog(Context context) {
        super(context, R.style.dialog_orders);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.closeappdialog);

        // The stored context is cast to MainActivity, so this dialog must be created with that
        // activity or this tap throws ClassCastException.
        findViewById(R.id.leave_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)context).finish();
                Constans.user = null;
                dismiss();
            }
        });

        findViewById(R.id.open_red_paket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent blindIntent = new Intent(getContext(), Gold_MissionActivity.class);
                // NEW_TASK lets the start succeed even when the dialog's context is not an
                // activity.
                blindIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(blindIntent);
                dismiss();
            }
        });
    }


}
