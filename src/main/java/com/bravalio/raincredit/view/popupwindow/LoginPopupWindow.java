/*
 * Full-screen popup anchored at the bottom with a find-password button and a cancel button, each
 * forwarded to a listener when one is set. Neither button closes the window; the owner calls
 * dismiss. show re-displays the window, dismissing a current showing first.
 */
package com.bravalio.raincredit.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bravalio.raincredit.R;

public class LoginPopupWindow {

    private Context context;

    private PopupWindow popupWindow;

    RelativeLayout rootLayout;

    Button findPwdButton;

    Button cancelButton;

    LoginPopupListener listener;

    /**
     * Callbacks for the two buttons; neither is called when no listener has been registered.
     */
    public interface  LoginPopupListener {
        public void onFindPwd();
        public void onCancel();
    }

    public LoginPopupWindow(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.layout_pop_login, null, false);
        rootLayout = (RelativeLayout)popupView.findViewById(R.id.pop_lpl_root);
        findPwdButton = (Button)popupView.findViewById(R.id.btn_lpl_find_pwd);
        cancelButton = (Button)popupView.findViewById(R.id.btn_lpl_cancel);
        // popup window
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.rc_ht)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        findPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onFindPwd();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * setFocusable and setOutsideTouchable change an already-shown window, so they only take
     * effect through the update call that follows them.
     */
    public void show(View parent) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void setListener(LoginPopupListener listener) {
        this.listener = listener;
    }
}
