/*
 * Lets the user pick a loan amount and a repayment period on two seek bars, then confirm through a
 * document popup. The amount bar maps its progress linearly onto baseMoney plus steps of moneyStep
 * and slides its label along the bar. The period bar only slides its label while dragging; on
 * release it snaps to one of three positions, labelled 12, 24 and 36. Plus and minus icons move
 * the bars through setProgress, and the next button shows the popup, whose confirm callback opens
 * BrowseDocActivity. onCreate must run initView before initData, because initData attaches
 * listeners to the views and the popup that initView creates.
 */
package com.bravalio.raincredit.view.activity.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.borrow.BorrowStepOnePresenter;
import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.utils.DensityUtils;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract.borrow.LoanPlanView;
import com.bravalio.raincredit.view.popupwindow.DocConfirmPopupWindow;
import com.bravalio.raincredit.view.vo.LoanPlanVo;

import java.util.List;

public class BorrowStepOneActivity extends BaseActivity implements LoanPlanView {

    BorrowStepOnePresenter borrowStepOnePresenter;

    DocConfirmPopupWindow popupWindow;
    DocConfirmPopupWindow.DocConfirmListener popupListener;

    SeekBar moneySeekBar;
    SeekBar periodSeekBar;

    TextView moneyText;
    TextView periodText;

    ImageView moneyAddButton;
    ImageView moneyDecreaseButton;
    ImageView periodDecreaseButton;
    ImageView periodAddButton;

    Button nextButton;

    /**
     * Progress divided by the bar's maximum, from 0.0 to 1.0; multiplied by the bar's pixel width
     * it gives the label's left margin.
     */
    float moneyProgressRatio;
    float periodProgressRatio;

    String moneyValue;

    RelativeLayout.LayoutParams moneyLayoutParams;
    RelativeLayout.LayoutParams periodLayoutParams;

    /**
     * The amount shown is baseMoney + moneyStep * progress, so progress 0 gives 3000 and progress
     * 20 gives 5000.
     */
    int baseMoney = 3000;
    int moneyStep = 100;
    int screenWidth;

    /**
     * Label margin bounds in dp, passed through DensityUtils.dip2px before they are compared with
     * pixel margins; the period bar has only a lower bound here, and its upper bound comes from
     * the bar's width.
     */
    final int moneyMinMargin = 23;
    final int periodMinMargin = 32;
    final int moneyMaxMargin = 280;

    String helpUrl = "http://www.baidu.com/";

    public BorrowStepOneActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_step_one);
        // Registered in RcApp.primaryActivities; BorrowStepThreeActivity calls
        // RcApp.finishPrimaryActivities after it opens the result screen.
        RcApp.primaryActivities.add(this);
        // The screen width is taken from index 0 of the size array.
        screenWidth = DensityUtils.getScreenSize(this)[0];
        initView();
        initData();
        initTopBarLeft();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        moneySeekBar = (SeekBar) findViewById(R.id.seekbar_abs_money);
        periodSeekBar = (SeekBar) findViewById(R.id.seekbar_abs_nper);

        moneyText = (TextView) findViewById(R.id.txt_abs_money);
        periodText = (TextView) findViewById(R.id.txt_abs_nper);

        moneyAddButton = (ImageView) findViewById(R.id.btn_abs_money_add);
        periodAddButton = (ImageView) findViewById(R.id.btn_abs_nper_add);
        moneyDecreaseButton = (ImageView) findViewById(R.id.btn_abs_money_decrease);
        periodDecreaseButton = (ImageView) findViewById(R.id.btn_abs_nper_decrease);

        nextButton = (Button) findViewById(R.id.btn_abs_next);

        // Created here and not in initData, because initData calls setListener on it and the next
        // button's handler shows it.
        popupWindow = new DocConfirmPopupWindow(this, helpUrl);
    }

    /**
     * 设置控件监听
     */
    @Override
    protected void initData() {
        moneySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for drags and for the plus and minus icons alike, because setProgress also
                // notifies this listener when the value changes; the amount text and label
                // position are updated only here.
                moneyProgressRatio = (float) progress / seekBar.getMax();
                moneyValue = String.valueOf(moneyStep * progress + baseMoney);
                moneyText.setText(moneyValue);

                moneyLayoutParams = (RelativeLayout.LayoutParams) moneyText.getLayoutParams();
                // Example: a 600 px bar at progress 20 of 100 gives 0.2 * 600 = 120 px, which is
                // then held between dip2px(23) and dip2px(280).
                int marginLeft = (int) (seekBar.getWidth() * moneyProgressRatio);
                if (marginLeft < DensityUtils.dip2px(BorrowStepOneActivity.this, moneyMinMargin)) {
                    marginLeft = DensityUtils.dip2px(BorrowStepOneActivity.this, moneyMinMargin);
                } else if (marginLeft > DensityUtils.dip2px(BorrowStepOneActivity.this, moneyMaxMargin)) {
                    marginLeft = DensityUtils.dip2px(BorrowStepOneActivity.this, moneyMaxMargin);
                }
                moneyLayoutParams.leftMargin = marginLeft;
                moneyText.setLayoutParams(moneyLayoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        moneyAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No text update is needed here, since setProgress triggers onProgressChanged
                // above; past either end, setProgress keeps the value inside the bar's range.
                moneySeekBar.setProgress(moneySeekBar.getProgress() + 1);
            }
        });

        moneyDecreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneySeekBar.setProgress(moneySeekBar.getProgress() - 1);
            }
        });

        periodSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //设置期数文本框位置
                periodProgressRatio = (float) progress / seekBar.getMax();
                periodLayoutParams = (RelativeLayout.LayoutParams) periodText.getLayoutParams();
                // Half the label width is taken off so the label sits centred over the thumb.
                int margin = (int) (seekBar.getWidth() * periodProgressRatio) - periodText.getWidth() / 2;
                // Lower clamp in dp. At the far end, once the margin reaches the bar width minus
                // the label width, it is set to the bar width minus half the label width plus 10
                // px; a 600 px bar with a 40 px label switches at 560 and lands at 600 - 20 + 10 =
                // 590.
                if (margin < DensityUtils.dip2px(BorrowStepOneActivity.this, periodMinMargin)) {
                    margin = DensityUtils.dip2px(BorrowStepOneActivity.this, periodMinMargin);
                } else if (margin >= (seekBar.getWidth() - periodText.getWidth())) {
                    margin = seekBar.getWidth() - periodText.getWidth() / 2 + 10;
                }
                periodLayoutParams.leftMargin = margin;
                periodText.setLayoutParams(periodLayoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps only on release, so while dragging the label moves but keeps the text of
                // its last snapped value. Progress 10 goes to 0 and 12, 30 or 60 go to 50 and 24,
                // and 80 goes to 100 and 36.
                int progress = seekBar.getProgress();
                if (progress < 25) {
                    seekBar.setProgress(0);
                    periodText.setText(String.valueOf(12));
                } else if (progress >= 25 && progress < 50) {
                    seekBar.setProgress(50);
                    periodText.setText(String.valueOf(24));
                } else if (progress >= 50 && progress < 75) {
                    seekBar.setProgress(50);
                    periodText.setText(String.valueOf(24));
                } else if (progress >= 75) {
                    seekBar.setProgress(100);
                    periodText.setText(String.valueOf(36));
                }
            }
        });

        periodDecreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps by 50 so that a snapped bar moves between 0, 50 and 100. The text must be
                // set through updatePeriodText, because onStopTrackingTouch, where dragging sets
                // it, is not called for changes made in code.
                periodSeekBar.setProgress(periodSeekBar.getProgress() - 50);
                updatePeriodText();
            }
        });

        periodAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                periodSeekBar.setProgress(periodSeekBar.getProgress() + 50);
                updatePeriodText();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.show(v);
            }
        });

        popupListener = new DocConfirmPopupWindow.DocConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(BorrowStepOneActivity.this, BrowseDocActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        };
        // onConfirm starts BrowseDocActivity first and then dismisses the popup.
        popupWindow.setListener(popupListener);
    }

    /**
     * Maps the bar position to the period label: below 50 gives 12, exactly 50 gives 24 and above
     * 50 gives 36. The null check skips the update if it is called before initView has assigned
     * the views.
     */
    private void updatePeriodText() {
        if (periodSeekBar != null && periodText != null) {
            if (periodSeekBar.getProgress() < 50) {
                periodText.setText(String.valueOf(12));
            } else if (periodSeekBar.getProgress() == 50) {
                periodText.setText(String.valueOf(24));
            } else if (periodSeekBar.getProgress() > 50) {
                periodText.setText(String.valueOf(36));
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createBorrowStepOnePresenter();
    }

    /**
     * Builds the presenter around this view and keeps it in borrowStepOnePresenter as well as
     * handing it to the base class.
     */
    protected BorrowStepOnePresenter createBorrowStepOnePresenter() {
        borrowStepOnePresenter = new BorrowStepOnePresenter(this);
        return borrowStepOnePresenter;
    }

    @Override
    public LoanPlanVo getLoanPlanVo() {
        return null;
    }

    @Override
    public void showSysError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void goToStepTwo(String loanNumber) {

    }

    @Override
    public void showDicts(List<Dict> dictList) {

    }

    @Override
    public void showMessage(String text) {

    }
}
