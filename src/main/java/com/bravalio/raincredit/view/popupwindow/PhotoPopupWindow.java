/*
 * Full-screen popup anchored at the bottom that offers take-photo, gallery and cancel actions.
 * show records a type and a path supplied by the caller. The take-photo and gallery buttons hand
 * those recorded values back to the listener and then close the window, so the caller can tell
 * which request a choice belongs to. Cancel only notifies the listener and leaves the window open.
 */
package com.bravalio.raincredit.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.utils.DensityUtils;

public class PhotoPopupWindow {

    private Context context;

    private PopupWindow popupWindow;

    RelativeLayout rootLayout;

    Button cancelButton;

    Button takePhotoButton;

    Button galleryButton;

    /**
     * Type from the most recent show call, starting at 0, and echoed back in both onGallery and
     * onTakePhoto.
     */
    int selectedType = 0;

    /**
     * Path from the most recent show call, starting empty, and given back unchanged in
     * onTakePhoto.
     */
    String selectedPath = "";

    LinearLayout contentLayout;

    PhotoPopupListener listener;

    int screenWidth;

    int screenHeight;

    public interface  PhotoPopupListener {
        public void onGallery(int type);
        public void onTakePhoto(int type, String path);
        public void onCancel();
    }

    public PhotoPopupWindow(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.layout_pop_photo, null, false);
        rootLayout = (RelativeLayout)popupView.findViewById(R.id.pop_lpp_root);
        contentLayout = (LinearLayout)popupView.findViewById(R.id.mod_popphoto_content);
        cancelButton = (Button)popupView.findViewById(R.id.btn_lpp_cancel);
        takePhotoButton = (Button)popupView.findViewById(R.id.btn_lpp_take_photo);
        galleryButton = (Button)popupView.findViewById(R.id.btn_lpp_gallery);
        // get screen size
        int [] screenSize = DensityUtils.getScreenSize((Activity)context);
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];
        // popup window
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.rc_ht)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, this button neither notifies anyone nor dismisses the
                // window; the gallery button behaves the same way.
                if (null != listener) {
                    listener.onTakePhoto(selectedType, selectedPath);
                    if (null != popupWindow) {
                        popupWindow.dismiss();
                    }
                }
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onGallery(selectedType);
                    if (null != popupWindow) {
                        popupWindow.dismiss();
                    }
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
     * Records type and path before showing, so they replace values from any earlier show even if
     * the window was open; a repeated call dismisses and reopens the window.
     */
    public void show(View parent, int type, String path) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // 记录当前类型
        selectedType = type;
        // 记录当前路径
        selectedPath = path;
        // 显示
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void setListener(PhotoPopupListener listener) {
        this.listener = listener;
    }
}
