/*
 * Shows a full-screen popup with a message and OK and cancel buttons, each forwarding to an
 * optional TipsCallback. Neither button closes the popup, so the callback or the caller must call
 * dismiss. show re-shows the popup at the bottom, first dismissing it if it is already showing.
 * The setters change the button texts, the cancel visibility and the backdrop color after
 * construction.
 */
package com.bravalio.raincredit.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.utils.DensityUtils;

public class TipsPopup {
    public interface TipsCallback {
        void onCancel();

        void onOk();
    }

    private Context context;
    RelativeLayout root;
    LinearLayout content;
    Button okButton;
    Button cancelButton;
    TextView tipsText;
    View splitLine;

    TipsCallback callback;

    private PopupWindow popupWindow;
    int screenWidth;
    int screenHeight;
    String message;

    public TipsPopup(Context context, String message) {
        this.context = context;
        this.message = message;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_tips, null, false);
        root = (RelativeLayout) view.findViewById(R.id.pop_lpp_root);
        content = (LinearLayout) view.findViewById(R.id.mod_poptip_content);
        // 按钮绑定点击事件
        okButton = (Button) view.findViewById(R.id.btn_pop_tip_ok);
        cancelButton = (Button) view.findViewById(R.id.btn_pop_tip_cancel);
        tipsText = (TextView) view.findViewById(R.id.pop_tips);
        splitLine = view.findViewById(R.id.pop_lpp_split);

        // The context is cast to Activity, so any other Context throws ClassCastException; the
        // array gives the width at index 0 and the height at index 1.
        int[] windowSize = DensityUtils.getScreenSize((Activity) context);
        screenWidth = windowSize[0];
        screenHeight = windowSize[1];
        tipsText.setText(message);

        // Created without the focusable flag; show turns focus and outside touches on once the
        // popup is showing.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.rc_ht)));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Null-checked, so the buttons do nothing until setCallback is called, and neither
                // one dismisses the popup.
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (callback != null) {
                    callback.onOk();
                }
            }
        });

    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * color is a color resource id, resolved through getResources().getColor, not a packed ARGB
     * value.
     */
    public void setBackgroundColor(int color) {
        if (popupWindow != null) {
            popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(color)));
        }
    }

    public void show(View v) {
        // Dismissing first lets show be called while the popup is visible, anchoring it again to
        // the new view.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // These flags change after showAtLocation, and update() applies them to the window already
        // on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void setCallback(TipsCallback callback) {
        this.callback = callback;
    }

    public void setOkText(String text){
    	if(okButton != null){
    		okButton.setText(text);
    	}
    }
    
    /**
     * The split line is shown and hidden together with the cancel button, and GONE frees the space
     * of both.
     */
    public void setCancelVisible(boolean bool){
    	if(cancelButton != null){
    		if(bool){
    			cancelButton.setVisibility(View.VISIBLE);
    			splitLine.setVisibility(View.VISIBLE);
    		}else{
    			cancelButton.setVisibility(View.GONE);
    			splitLine.setVisibility(View.GONE);
    		}
    	}
    }
    
    public void setCancelText(String text){
    	if(cancelButton != null){
    		cancelButton.setText(text);
    	}
    }
}
