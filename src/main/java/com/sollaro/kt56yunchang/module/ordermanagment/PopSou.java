/*
 * Shows a full-width drop-down of eight radio buttons and reports which one was tapped. The
 * constructor inflates pop_title, sets up the window and gives each button a click handler that
 * calls the matching OnPopSouListener method and then dismisses the window. showPopupWindow
 * toggles the window under an anchor view and dims the host activity's window to 0.7 alpha.
 * onDismiss, registered in the constructor, sets the alpha back to 1 however the window closes.
 * setRB marks a button as checked without calling the listener.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.utils.MyRadioGroup;

public class PopSou extends PopupWindow implements PopupWindow.OnDismissListener {
    private View conentView;
    private Activity context;
    /**
     * The click handlers don't read this field: they capture the constructor argument of the same
     * name, which shadows it, so assigning this field later has no effect on clicks.
     */
    public PopSou.OnPopSouListener popSouListener = null;
    MyRadioGroup radioGroup;
    final RadioButton rb1;
    final RadioButton rb2;
    final RadioButton rb3;
    final RadioButton rb4;
    final RadioButton rb5;
    final RadioButton rb6;
    final RadioButton rb7;
    final RadioButton rb8;

    public PopSou(final Activity context, OnPopSouListener popSouListener) {
        super();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout size attributes are not applied; the
        // width and WRAP_CONTENT height set below decide the window's size.
        conentView = inflater.inflate(R.layout.pop_title, null);

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable plus outside-touchable lets a touch outside the window or the back key close
        // it, which also runs onDismiss.
        this.setOutsideTouchable(true);
        this.setOnDismissListener(this);
        this.update();

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


        radioGroup = (MyRadioGroup) conentView.findViewById(R.id.radioGroup);
        rb1 = (RadioButton) conentView.findViewById(R.id.rb1);
        rb2 = (RadioButton) conentView.findViewById(R.id.rb2);
        rb3 = (RadioButton) conentView.findViewById(R.id.rb3);
        rb4 = (RadioButton) conentView.findViewById(R.id.rb4);
        rb5 = (RadioButton) conentView.findViewById(R.id.rb5);
        rb6 = (RadioButton) conentView.findViewById(R.id.rb6);
        rb7 = (RadioButton) conentView.findViewById(R.id.rb7);
        rb8 = (RadioButton) conentView.findViewById(R.id.rb8);

        // rb1 starts checked and stays selected until setRB or a tap changes it.
        rb1.setChecked(true);
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener passed, a tap checks the button but neither reports nor
                // dismisses; with a listener, it reports and then closes the window.
                if (popSouListener != null) {
                    popSouListener.checkedQuanbu(rb1);
                    dismiss();
                }
            }
        });
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popSouListener != null) {
                    popSouListener.checkeddengdai(rb2);
                    dismiss();
                }
            }
        });
        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popSouListener != null) {
                    popSouListener.checkedzaitu(rb3);
                    dismiss();
                }
            }
        });
        rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popSouListener != null) {
                    popSouListener.checkedyizhuanchu(rb4);
                    dismiss();
                }
            }
        });
        // The pairing is not in number order: rb6 calls checkedyijieshouwei and rb5 calls
        // checkedyihuikuanwei.
        rb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popSouListener != null) {
                    popSouListener.checkedyijieshouwei(rb6);
                    dismiss();
                }
            }
        });
        rb7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popSouListener != null) {
                    popSouListener.checkedyifangkuan(rb7);
                    dismiss();
                }
            }
        });
        rb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popSouListener != null) {
                    popSouListener.checkedyihuikuanwei(rb5);
                    dismiss();
                }
            }
        });
        rb8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popSouListener != null) {
                    popSouListener.checkedqita(rb8);
                    dismiss();
                }
            }
        });
    }

    public void showPopupWindow(View parent) {
        // A call while the window is showing closes it instead of reopening it. The x offset is
        // half the anchor's layout-params width: a 200 px anchor shifts the window 100 px right,
        // while MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1 under integer division.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);//设置弹出框显示的位置
            backgroundAlpha(0.7f);//设置背景颜色变深
        } else {
            this.dismiss();
        }
    }

    /**
     * One callback per button, each given the tapped button; the window dismisses itself right
     * after the call, so implementations need not close it.
     */
    public interface OnPopSouListener {
        public void checkedQuanbu(RadioButton radioButton);

        public void checkeddengdai(RadioButton radioButton);

        public void checkedzaitu(RadioButton radioButton);

        public void checkedyizhuanchu(RadioButton radioButton);

        public void checkedyijieshouwei(RadioButton radioButton);

        public void checkedyihuikuanwei(RadioButton radioButton);

        public void checkedyifangkuan(RadioButton radioButton);

        public void checkedqita(RadioButton radioButton);
    }

    /**
     * Indexes 0 to 7 check rb1 to rb8 in order, so 4 checks rb5; any other value leaves the
     * buttons as they are.
     */
    public void setRB(int i) {
        if (i ==0) {
            rb1.setChecked(true);

        }else if (i ==1) {
            rb2.setChecked(true);
        } else if (i ==2) {
            rb3.setChecked(true);
        } else if (i ==3) {
            rb4.setChecked(true);

        } else if (i ==4) {
            rb5.setChecked(true);
        } else if (i ==5) {
            rb6.setChecked(true);
        } else if (i ==6) {
            rb7.setChecked(true);
        } else if (i ==7) {
            rb8.setChecked(true);
        }
    }

    //设置背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window, not of the popup; 0.7 is used while
        // showing and 1 restores it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Runs on every dismissal, whether from a tapped button, a repeated showPopupWindow call or a
     * touch outside, so the dimming ends with the window.
     */
    @Override
    public void onDismiss() {
        //恢复背景透明度
        backgroundAlpha(1f);

    }
}
