/*
 * Builds a full-screen popup menu from the setting_popup layout and reports which of its three
 * entries was tapped through OnPopSettingListener. The constructor inflates the layout, wires the
 * click handlers and stores the listener they call, and showPopupWindow toggles the popup below an
 * anchor. Tapping backre, or any entry after the listener is notified, dismisses the popup.
 */
package com.sollaro.kt56yunchang.module.record;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;

public class PopSetting extends PopupWindow {

    private View conentView;
    private Activity context;
    private OnPopSettingListener onPopSettingListener;

    public PopSetting(final Activity context,OnPopSettingListener onPopSettingListener) {
        this.context = context;
        this.onPopSettingListener = onPopSettingListener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.setting_popup, null);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // An empty BitmapDrawable is set instead of leaving the background null, because
        // outside-touch dismissal depends on a background being present.
        this.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout backRe = (RelativeLayout) conentView.findViewById(R.id.backre);
        backRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView startSetting = (TextView) conentView.findViewById(R.id.start_setting);
        startSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets 1 for start_setting, 2 for arrive_setting and 3 for
                // goods_number_setting. It is called without a null check, so it must be non-null.
                PopSetting.this.onPopSettingListener.jump(1);
                dismiss();
            }
        });

        TextView arriveSetting = (TextView) conentView.findViewById(R.id.arrive_setting);
        arriveSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopSetting.this.onPopSettingListener.jump(2);
                dismiss();
            }
        });

        TextView goods = (TextView) conentView.findViewById(R.id.goods_number_setting);
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopSetting.this.onPopSettingListener.jump(3);
                dismiss();
            }
        });


        this.update();
    }

    public void showPopupWindow(View parent) {

        if (!this.isShowing()) {
            // Offsets come from the anchor's layout params, not its measured size: width 200 and
            // height 100 give x 200 and y 58, while MATCH_PARENT (-1) or WRAP_CONTENT (-2) yield
            // negative offsets.
            this.showAsDropDown(parent, parent.getLayoutParams().width, parent.getLayoutParams().height - 42);

        } else {
            // Calling again while the popup is shown closes it, so one trigger both opens and
            // closes the menu.
            this.dismiss();
        }
    }

    public interface OnPopSettingListener {

        void jump(int id);
    }

}
