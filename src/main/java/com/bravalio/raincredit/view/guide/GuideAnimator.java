/*
 * Plays a one-shot intro animation on views found in a guide page's layout, using nineoldandroids
 * property animators. The constructor, reached through create, looks up every view once. start
 * then launches every group in the same call: eight linear drifts through translateBy, the knife
 * shake, the shield spin, the helmet wobble, and the label and text sequence in animateTips. Later
 * steps are chained through AnimatorListener callbacks and start delays, so the shield's end
 * launches the knife and helmet flights and each tip runs its own chain. The started flag records
 * that start has run.
 */
package com.bravalio.raincredit.view.guide;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.utils.DensityUtils;

/**
 * 引导页动画制作类
 */
public class GuideAnimator {
    //默认动画总时长
    long totalDuration = 4290;

    /**
     * The four icons and four balls are moved only by translateBy, each to its own fixed offset
     * listed in start, over totalDuration (4290 ms).
     */
    ImageView icon1, icon2, icon3, icon4; //图标
    ImageView ball1, ball2, ball3, ball4; //右边球
    /**
     * knife and helmet each get a first animation from start and a second one, the flight, when
     * the shield's set ends.
     */
    ImageView knife, helmet, shield; //刀 头盔 盾牌
    LinearLayout fontLayout; //底部文字
    /**
     * tip1 and tip2 are driven by several chained translation animators, each going to an absolute
     * translation, so every step starts from wherever the previous one left the view.
     */
    ImageView tip1, tip2;//文字旁边标签
    RelativeLayout bottomLayout; //底部底部容器
    /**
     * Hidden in bindViews and made visible only when its fade starts in animateTips.
     */
    ImageView tip;//底部底部提示文字
    /**
     * Set true only at the end of start and never cleared here, so it reports that start was
     * called, not that animations are still running.
     */
    boolean started = false;

    /**
     * Used only as the argument to DensityUtils.dip2px for every distance and pivot below.
     */
    Activity activity;
    private View rootView;

    /**
     * Views are bound in the constructor, so rootView must already hold the layout with these ids
     * when this is called.
     */
    public static GuideAnimator create(View rootView,Activity activity) {
        return new GuideAnimator(rootView,activity);
    }

    private GuideAnimator(View rootView,Activity activity) {
        this.activity = activity;
        this.rootView = rootView;
        bindViews();
    }

    /**
     * 控件平移动画
     */
    private void translateBy(View target, float distanceX, float distanceY) {
        // Single-value ofFloat animates from the view's current translation to the given value, so
        // the distances are absolute target offsets. For example, calling this twice with -36
        // leaves the view at dip2px(-36), not at twice that.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "translationX", DensityUtils.dip2px(activity, distanceX));
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "translationY", DensityUtils.dip2px(activity, distanceY));
        animatorX.setDuration(totalDuration);
        animatorY.setDuration(totalDuration);
        AnimatorSet set = new AnimatorSet();
        // The set hands its interpolator to both children, and both run for the same
        // totalDuration, so the combined path is a straight line at constant speed.
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(animatorX, animatorY);
        set.start();
    }

    private void bindViews() {
        ball1 = (ImageView) rootView.findViewById(R.id.img_guid1_ball1);
        ball2 = (ImageView) rootView.findViewById(R.id.img_guid1_ball2);
        ball3 = (ImageView) rootView.findViewById(R.id.img_guid1_ball3);
        ball4 = (ImageView) rootView.findViewById(R.id.img_guid1_ball4);

        knife = (ImageView) rootView.findViewById(R.id.img_guid1_knife);
        shield = (ImageView) rootView.findViewById(R.id.img_guid1_dun);
        helmet = (ImageView) rootView.findViewById(R.id.img_guid1_futou);

        icon1 = (ImageView) rootView.findViewById(R.id.img_guid1_icon1);
        icon2 = (ImageView) rootView.findViewById(R.id.img_guid1_icon2);
        icon3 = (ImageView) rootView.findViewById(R.id.img_guid1_icon3);
        icon4 = (ImageView) rootView.findViewById(R.id.img_guid1_icon4);
        tip = (ImageView) rootView.findViewById(R.id.img_guid1_tip); //底部提示文字
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.mod_v1_bottom); //底部容器
        tip1 = (ImageView) rootView.findViewById(R.id.img_guid1_tip1);
        tip2 = (ImageView) rootView.findViewById(R.id.img_guid1_tip2);
        fontLayout = (LinearLayout) rootView.findViewById(R.id.mod_font_v1); //底部文字
        // Hidden up front so the bottom tip is not seen before its fade in animateTips begins.
        tip.setVisibility(View.INVISIBLE); //默认隐藏
    }

    /**
     * 摇刀动画
     */
    private void shakeKnife() {
        // The targets are offsets of 10 and -5 from the knife's rest position.
        PropertyValuesHolder shakeX = PropertyValuesHolder.ofFloat("translationX", DensityUtils.dip2px(activity, 10));
        PropertyValuesHolder shakeY = PropertyValuesHolder.ofFloat("translationY", DensityUtils.dip2px(activity, -5));
        ObjectAnimator shakeAnim = ObjectAnimator.ofPropertyValuesHolder(knife, shakeX, shakeY).setDuration(500);
        // Two repeats give three 500 ms runs, 1500 ms in total. In the default restart mode, each
        // run jumps back to the start values before it moves again.
        shakeAnim.setRepeatCount(2);
        shakeAnim.start();
        shakeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 飞刀动画
     */
    private void flyKnife() {
        // Called from the shield set's end listener, about 1000 ms after start, while the knife's
        // 1500 ms shake on the same properties can still be running.
        ObjectAnimator flyKnifeX = ObjectAnimator.ofFloat(knife, "translationX", DensityUtils.dip2px(activity, -230.3f));
        ObjectAnimator flyKnifeY = ObjectAnimator.ofFloat(knife, "translationY", DensityUtils.dip2px(activity, -104.3f));
        ObjectAnimator flyKnifeT = ObjectAnimator.ofFloat(knife, "rotation", 0f, 180f);
        ObjectAnimator flyKnifeA = ObjectAnimator.ofFloat(knife, "alpha", 1f, 0f);
        ObjectAnimator flyKnifeS1 = ObjectAnimator.ofFloat(knife, "scaleX", 1f, 0.3f);
        ObjectAnimator flyKnifeS2 = ObjectAnimator.ofFloat(knife, "scaleY", 1f, 0.3f);
        flyKnifeT.setDuration(2000);
        flyKnifeX.setDuration(2000);
        flyKnifeY.setDuration(2000);

        // Alpha reaches 0 at 1500 ms, while motion, rotation and scale run to 2000 ms, so the
        // knife is invisible for the last quarter of its path.
        flyKnifeA.setDuration(1500);
        flyKnifeS1.setDuration(2000);
        flyKnifeS2.setDuration(2000);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(flyKnifeX, flyKnifeY, flyKnifeT, flyKnifeA, flyKnifeS1, flyKnifeS2);
        set.start();
    }

    /**
     * 盾牌动画
     */
    private void spinShield() {

        // Scale grows to 1.5 while rotation swings to -22.5, back to 0, to 22.5 and back. With
        // five evenly spaced keyframes over 1000 ms, each swing takes 250 ms.
        ObjectAnimator shieldS1 = ObjectAnimator.ofFloat(shield, "scaleX", 1.0f, 1.5f);
        ObjectAnimator shieldS2 = ObjectAnimator.ofFloat(shield, "scaleY", 1.0f, 1.5f);
        ObjectAnimator shieldR = ObjectAnimator.ofFloat(shield, "rotation", 0f, -22.5f, 0f, 22.5f, 0f);
        shieldS1.setDuration(1000);
        shieldS2.setDuration(1000);
        shieldR.setDuration(1000);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(shieldS1, shieldS2, shieldR);
        set.start();
        // This end callback is the only trigger for flyKnife and flyHelmet, so both flights begin
        // once this 1000 ms set finishes.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //盾牌动画结束后刀和头盔开始飞出
                flyKnife();
                flyHelmet();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 头盔摇头动画
     */
    private void wobbleHelmet() {
        // Rotates to -90 and back about a pivot at dip2px(44.6). Two repeats give three 500 ms
        // swings, 1500 ms in total.
        ObjectAnimator shakeH = ObjectAnimator.ofFloat(helmet, "rotation", 0f, -90f, 0f);
        helmet.setPivotY(DensityUtils.dip2px(activity, 44.6f));
        shakeH.setDuration(500);
        shakeH.setRepeatCount(2);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(shakeH);
        set.start();
    }

    /**
     * 飞头盔动画
     */
    private void flyHelmet() {
        ObjectAnimator flyX = ObjectAnimator.ofFloat(helmet, "translationX", DensityUtils.dip2px(activity, 85.3f));
        ObjectAnimator flyY = ObjectAnimator.ofFloat(helmet, "translationY", DensityUtils.dip2px(activity, -48.7f));
        ObjectAnimator flyR = ObjectAnimator.ofFloat(helmet, "rotation", 0f, 90f);
        ObjectAnimator flyA = ObjectAnimator.ofFloat(helmet, "alpha", 1f, 0f);
        // Moves the pivot to 23.3 about 1000 ms after start, while the wobble that used 44.6 is
        // still in its 1500 ms. From then on, the flight's rotation turns about this new pivot.
        helmet.setPivotY(DensityUtils.dip2px(activity, 23.3f));
        flyR.setDuration(1000);
        flyX.setDuration(2000);
        flyY.setDuration(2000);
        // The fade ends at 1100 ms and the rotation at 1000 ms, while the translation runs to 2000
        // ms, so the helmet vanishes well before it stops moving.
        flyA.setDuration(1100);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(flyX, flyY, flyR, flyA);
        set.start();

    }

    /**
     * 图标 标签抖动动画
     */
    private void animateTips() {
        //标签1 淡入、位移、缩放
        ObjectAnimator tip1A = ObjectAnimator.ofFloat(tip1, "alpha", 0.2f, 1);
        // Traced tip1 timeline: from 0 to 800 ms it moves to x 5, y 30 and fades in over the first
        // 300 ms. At 800 ms tip1Set moves it to x -4, y -5 with a -25 degree rock. At 1600 ms
        // tip1Right2 moves x to 11. The scale shrinks to 0.6 across the whole 2200 ms.
        tip1A.setDuration(300);
        ObjectAnimator tip1Right = ObjectAnimator.ofFloat(tip1, "translationX", DensityUtils.dip2px(activity, 5));
        tip1Right.setDuration(800);
        ObjectAnimator tip1Down = ObjectAnimator.ofFloat(tip1, "translationY", DensityUtils.dip2px(activity, 30));
        tip1Down.setDuration(800);
        ObjectAnimator tip1Left = ObjectAnimator.ofFloat(tip1, "translationX", DensityUtils.dip2px(activity, -4));
        tip1Left.setDuration(800);
        ObjectAnimator tip1Up = ObjectAnimator.ofFloat(tip1, "translationY", DensityUtils.dip2px(activity, -5));
        tip1Up.setDuration(800);
        ObjectAnimator tip1R = ObjectAnimator.ofFloat(tip1, "rotation", 0f, -25f, 0f);
        tip1R.setDuration(1000);
        // tip1Set gets no interpolator of its own, so unlike tip1Anim's children its animators
        // keep their default timing.
        final AnimatorSet tip1Set = new AnimatorSet();
        tip1Set.playTogether(tip1Left, tip1Up, tip1R);
        final ObjectAnimator tip1Right2 = ObjectAnimator.ofFloat(tip1, "translationX", DensityUtils.dip2px(activity, 11));
        tip1Right2.setDuration(800);
        // Chaining on tip1Right instead of tip1Anim starts the next step at 800 ms, without
        // waiting for the 2200 ms scale.
        tip1Right.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tip1Set.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // The listener sits on tip1Left, not on tip1Set, so tip1Right2 starts when the 800 ms move
        // ends, while the 1000 ms rotation still has 200 ms to go.
        tip1Left.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tip1Right2.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ObjectAnimator tip1Small1 = ObjectAnimator.ofFloat(tip1, "scaleX", 1.0f, 0.6f);
        ObjectAnimator tip1Small2 = ObjectAnimator.ofFloat(tip1, "scaleY", 1.0f, 0.6f);
        tip1Small1.setDuration(2200);
        tip1Small2.setDuration(2200);
        AnimatorSet tip1Anim = new AnimatorSet();
        tip1Anim.setInterpolator(new LinearInterpolator());
        tip1Anim.playTogether(tip1A, tip1Right, tip1Down, tip1Small1, tip1Small2);
        tip1Anim.start();

        //标签2 淡入、位移、缩放
        ObjectAnimator tip2A = ObjectAnimator.ofFloat(tip2, "alpha", 0.2f, 1);
        // tip2 mirrors tip1 with the x and rotation signs flipped: x goes to -5, then 4, then -11,
        // and the rock reaches 30 degrees. Its fade takes 500 ms instead of 300.
        tip2A.setDuration(500);
        ObjectAnimator tip2Left = ObjectAnimator.ofFloat(tip2, "translationX", DensityUtils.dip2px(activity, -5));
        tip2Left.setDuration(800);
        ObjectAnimator tip2Down = ObjectAnimator.ofFloat(tip2, "translationY", DensityUtils.dip2px(activity, 30));
        tip2Down.setDuration(800);
        ObjectAnimator tip2Right = ObjectAnimator.ofFloat(tip2, "translationX", DensityUtils.dip2px(activity, 4));
        tip2Right.setDuration(800);
        ObjectAnimator tip2Up = ObjectAnimator.ofFloat(tip2, "translationY", DensityUtils.dip2px(activity, -5));
        tip2Up.setDuration(800);
        ObjectAnimator tip2R = ObjectAnimator.ofFloat(tip2, "rotation", 0f, 30f, 0f);
        tip2R.setDuration(1000);
        final AnimatorSet tip2Set = new AnimatorSet();
        tip2Set.playTogether(tip2Right, tip2Up, tip2R);
        final ObjectAnimator tip2Left2 = ObjectAnimator.ofFloat(tip2, "translationX", DensityUtils.dip2px(activity, -11));
        tip2Left2.setDuration(800);
        // As with tip1, the second step hangs off the first x move, so it starts at 800 ms of
        // tip2's own clock.
        tip2Left.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tip2Set.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Starts tip2Left2 when the 800 ms move to x 4 ends, about 1700 ms after start once the
        // delay below is counted.
        tip2Right.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tip2Left2.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ObjectAnimator tip2Small1 = ObjectAnimator.ofFloat(tip2, "scaleX", 1.0f, 0.6f);
        ObjectAnimator tip2Small2 = ObjectAnimator.ofFloat(tip2, "scaleY", 1.0f, 0.6f);
        tip2Small1.setDuration(2200);
        tip2Small2.setDuration(2200);
        AnimatorSet tip2Anim = new AnimatorSet();
        tip2Anim.setInterpolator(new LinearInterpolator());
        tip2Anim.playTogether(tip2A, tip2Left, tip2Down, tip2Small1, tip2Small2);
        // The 100 ms delay shifts every step of tip2's chain 100 ms behind tip1's matching step.
        tip2Anim.setStartDelay(100);
        tip2Anim.start();

        //底部文字下移
        ObjectAnimator fontD = ObjectAnimator.ofFloat(fontLayout, "translationY", DensityUtils.dip2px(activity, 100f));
        // fontLayout slides 100 down over 2000 ms after a 500 ms delay, speeding up as it goes,
        // and ends about 2500 ms after start.
        fontD.setDuration(2000);
        AnimatorSet fontAnim = new AnimatorSet();
        fontAnim.setInterpolator(new AccelerateInterpolator());
        fontAnim.playTogether(fontD);
        fontAnim.setStartDelay(500);
        fontAnim.start();

        //文字抖动效果
        final ObjectAnimator tip1Dithering = ObjectAnimator.ofFloat(tip1, "translationY", DensityUtils.dip2px(activity, 35f));
        // The bounce interpolators make the final drop to y 35 settle with bounces. tip1's drop
        // lasts 1000 ms and tip2's 600 ms.
        tip1Dithering.setInterpolator(new BounceInterpolator());
        tip1Dithering.setDuration(1000);
        final ObjectAnimator tip2Dithering = ObjectAnimator.ofFloat(tip2, "translationY", DensityUtils.dip2px(activity, 35f));
        tip2Dithering.setDuration(600);
        tip2Dithering.setInterpolator(new BounceInterpolator());

        // Both drops begin when fontAnim ends, about 2500 ms in, after both tips' chained moves
        // have finished. They start from y -5, where the up moves left the tips, and end at 35.
        fontAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tip1Dithering.start();
                tip2Dithering.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Fades tip from 0.2 to 1 over 3000 ms after a 1000 ms delay. It ends about 4000 ms after
        // start, just before the 4290 ms drifts end.
        ObjectAnimator tipA = ObjectAnimator.ofFloat(tip, "alpha", 0.2f, 1);
        tipA.setStartDelay(1000);
        tipA.setDuration(3000);
        tipA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Needed because bindViews set tip INVISIBLE; changing alpha alone would not show
                // it.
                tip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        tipA.start();

    }

    /**
     * 获取动画状态
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * Every group is launched in this one call; all later sequencing comes from the listeners and
     * start delays inside each method. A second call would build new animators that start from the
     * views' current translations, so the single-value drifts would have no distance left to
     * cover.
     */
    public void start() {
        //小球移动
        translateBy(ball1, -36, -28.7f);
        translateBy(ball2, 3.6f, -64.3f);
        translateBy(ball3, 53.7f, -44.7f);
        translateBy(ball4, -23.3f, -35.7f);

        //图标移动
        translateBy(icon1, -26.4f, -41.3f);
        translateBy(icon2, -17.0f, -54.6f);
        translateBy(icon3, -22.3f, -52.0f);
        translateBy(icon4, 30.0f, -63.0f);

        //刀 盾牌 头盔 动画
        shakeKnife();
        spinShield();
        wobbleHelmet();

        //抖动文字 标签
        animateTips();

        // Set only after every animator has been started, so isStarted returns true once start has
        // returned.
        started = true;
    }
}
