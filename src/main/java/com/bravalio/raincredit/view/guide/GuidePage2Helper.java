/*
 * Plays the one-off entrance animation for the second guide screen. A static factory builds the
 * helper, and the constructor looks up every ImageView from the supplied root view at once, so the
 * layout must already be inflated. show() starts every effect in one call, and each effect sets
 * its own timing through durations, start delays and end listeners. Taken together: the bag
 * shakes, eight icons drift, five coins fall in turn and vanish, the kuai and jie images tilt,
 * shrink and wobble, and the tip fades in. The shown flag only records that show() has run.
 */
package com.bravalio.raincredit.view.guide;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.utils.DensityUtils;

public class GuidePage2Helper {

	Activity activity;

	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	ImageView icon4;
	ImageView icon5;
	ImageView icon6;
	ImageView icon7;
	ImageView icon8;

	ImageView coin1;
	ImageView coin2;
	ImageView coin3;
	ImageView coin4;
	ImageView coin5;

	ImageView bag;
	ImageView tip;

	ImageView kuai;
	ImageView jie;

	/**
	 * Shared duration in milliseconds of every icon drift in moveIcon; 4290 ms also makes the
	 * drifts the longest effect started by show().
	 */
	long duration1 = 4290;
	/**
	 * Fall time in milliseconds of each coin; each coin's own start delay is added to it.
	 */
	long duration2 = 3000;


	private View rootView;

	/**
	 * Private so that callers go through create(); the activity must be set before any animation
	 * runs, because every offset is passed through DensityUtils.dip2px with it.
	 */
	private GuidePage2Helper(View rootView, Activity activity)
	{
		this.activity = activity;
		this.rootView = rootView;
		bindViews();

	}

	public static GuidePage2Helper create(View rootView, Activity mContext)
	{
		GuidePage2Helper helper = new GuidePage2Helper(rootView, mContext);
		return helper;
	}

	/**
	 * Slides one icon to a fixed offset along both axes at once, at constant speed, over
	 * duration1.
	 */
	private void moveIcon(View icon, float x, float y)
	{
		// With a single value the animator starts from the view's current translation and ends at
		// this absolute offset, so calling show() again on a moved icon has nowhere further to go.
		ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "translationX", DensityUtils.dip2px(activity, x));
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(icon, "translationY", DensityUtils.dip2px(activity, y));
		animator.setDuration(duration1);
		animator2.setDuration(duration1);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(animator, animator2);
		// The set's interpolator is handed to both child animators, keeping the x and y motion in
		// step on a straight line.
		set.setInterpolator(new LinearInterpolator());
		set.start();
	}

	/**
	 * Every lookup is cast to ImageView, so each of these ids must belong to an ImageView inside
	 * rootView.
	 */
	private void bindViews()
	{
		icon1 = (ImageView)rootView.findViewById(R.id.img_guid2_icon1);
		icon2 = (ImageView)rootView.findViewById(R.id.img_guid2_icon2);
		icon3 = (ImageView)rootView.findViewById(R.id.img_guid2_icon3);
		icon4 = (ImageView)rootView.findViewById(R.id.img_guid2_icon4);
		icon5 = (ImageView)rootView.findViewById(R.id.img_guid2_icon5);
		icon6 = (ImageView)rootView.findViewById(R.id.img_guid2_icon6);
		icon7 = (ImageView)rootView.findViewById(R.id.img_guid2_icon7);
		icon8 = (ImageView)rootView.findViewById(R.id.img_guid2_icon8);
		coin1 = (ImageView)rootView.findViewById(R.id.img_guid2_gc1);
		coin2 = (ImageView)rootView.findViewById(R.id.img_guid2_gc2);
		coin3 = (ImageView)rootView.findViewById(R.id.img_guid2_gc3);
		coin4 = (ImageView)rootView.findViewById(R.id.img_guid2_gc4);
		coin5 = (ImageView)rootView.findViewById(R.id.img_guid2_gc5);
		bag = (ImageView)rootView.findViewById(R.id.img_guid2_bag);
		kuai = (ImageView)rootView.findViewById(R.id.img_guid2_kuai);
		jie = (ImageView)rootView.findViewById(R.id.img_guid2_jie);
		tip = (ImageView)rootView.findViewById(R.id.img_guid2_tip);
	}

	/**
	 * Both images follow the same pattern: in 1000 ms each turns 0 to 90 degrees, moves and
	 * shrinks to 0.6 scale; then a second 1000 ms rotation wobbles it. The tip fades in while this
	 * runs.
	 */
	private void animateKuaiJie()
	{
		ObjectAnimator kuaiRorate = ObjectAnimator.ofFloat(kuai, "rotation", 0, 90);
		kuaiRorate.setDuration(1000);
		ObjectAnimator kuaiTranX = ObjectAnimator.ofFloat(kuai, "translationX", DensityUtils.dip2px(activity, 35));
		ObjectAnimator kuaiTranY = ObjectAnimator.ofFloat(kuai, "translationY", DensityUtils.dip2px(activity, 18));
		kuaiTranX.setDuration(1000);
		kuaiTranY.setDuration(1000);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(kuai, "scaleX", 1.0f, 0.6f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(kuai, "scaleY", 1.0f, 0.6f);
		scaleX.setDuration(1000);
		scaleY.setDuration(1000);
		final AnimatorSet sety = new AnimatorSet();
		sety.playTogether(kuaiRorate, kuaiTranX, kuaiTranY, scaleX, scaleY);
		sety.start();

		// Keyframes 90, 60, 120, 90 begin and end at the angle the first set leaves, so the wobble
		// starts without a jump and settles back at 90 degrees.
		final ObjectAnimator kuaiRotateY = ObjectAnimator.ofFloat(kuai, "rotation", 90, 60, 120, 90);
		kuaiRotateY.setDuration(1000);
		// Chaining through onAnimationEnd starts the wobble only after the rotate, move and shrink
		// set finishes, about 1000 ms in. A concurrent start would fight over the rotation
		// property.
		sety.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				kuaiRotateY.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		ObjectAnimator jieRorate = ObjectAnimator.ofFloat(jie, "rotation", 0, 90);
		jieRorate.setDuration(1000);
		// jie moves 10 dp right where kuai moves 35 dp; both drop 18 dp.
		ObjectAnimator jieTranX = ObjectAnimator.ofFloat(jie, "translationX", DensityUtils.dip2px(activity, 10));
		ObjectAnimator jieTranY = ObjectAnimator.ofFloat(jie, "translationY", DensityUtils.dip2px(activity, 18));
		jieTranX.setDuration(1000);
		jieTranY.setDuration(1000);
		ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(jie, "scaleX", 1.0f, 0.6f);
		ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(jie, "scaleY", 1.0f, 0.6f);
		scaleX2.setDuration(1000);
		scaleY2.setDuration(1000);
		final AnimatorSet sety2 = new AnimatorSet();
		sety2.playTogether(jieRorate, jieTranX, jieTranY, scaleX2, scaleY2);
		sety2.start();

		final ObjectAnimator jieRotateY = ObjectAnimator.ofFloat(jie, "rotation", 90, 60, 120, 90);
		jieRotateY.setDuration(1000);
		sety2.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				jieRotateY.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});


		// After a 1000 ms delay the tip goes from 0.2 to full opacity over 3000 ms, finishing
		// about 4000 ms after show().
		ObjectAnimator alpha = ObjectAnimator.ofFloat(tip, "alpha", 0.2f, 1.0f);
		alpha.setStartDelay(1000);
		alpha.setDuration(3000);

		alpha.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// The tip is made visible only once its fade reports a start, so it doesn't appear
				// at full opacity before the fade begins.
				tip.setVisibility(View.VISIBLE);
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
		alpha.start();



	}

	/**
	 * Rocks the bag by a few degrees for 3000 ms. Each pass of the tilt is faster than the one
	 * before.
	 */
	private void shakeBag()
	{
		// Twenty keyframes form four identical groups 0, 6, 0, -6, 0. That gives four swings of
		// plus and minus 6 degrees over 19 intervals, each about 158 ms before interpolation,
		// ending level at 0.
		ObjectAnimator animator = ObjectAnimator.ofFloat(bag, "rotation", 0, 6, 0, -6, 0, 0, 6, 0, -6 , 0, 0, 6, 0, -6, 0, 0, 6, 0, -6 , 0);
		// AccelerateInterpolator(1.5f) compresses the later keyframes, so the last wobbles pass
		// faster than the first.
		animator.setInterpolator(new AccelerateInterpolator(1.5f));
		animator.setDuration(3000);
		animator.start();

	}

	/**
	 * Each coin drop follows the same pattern: after a start delay the coin falls with growing
	 * speed over duration2, then is removed from the layout. Delays of 100, 500, 1000, 1500 and
	 * 2000 ms stagger the five coins, and the last lands at 5000 ms.
	 */
	private void dropCoin1()
	{
		ObjectAnimator animator = ObjectAnimator.ofFloat(coin1, "translationY", DensityUtils.dip2px(activity, 118));
		animator.setDuration(duration2);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animator);
		// AccelerateInterpolator(2.0F) makes the fall start slowly and speed up, like gravity.
		set.setInterpolator(new AccelerateInterpolator(2.0F));
		set.setStartDelay(100);
		set.start();

		// The listener is attached right after start(), but the end callback still fires, since
		// the set cannot finish before its 100 ms delay and 3000 ms run have passed.
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// GONE rather than INVISIBLE also releases the coin's layout space once it has
				// fallen 118 dp.
				coin1.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	private void dropCoin2()
	{
		// Falls 151 dp, 33 dp further than coin1.
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(coin2, "translationY", DensityUtils.dip2px(activity, 151));
		animator1.setDuration(duration2);
		AnimatorSet set1 = new AnimatorSet();
		set1.playTogether(animator1);
		set1.setInterpolator(new AccelerateInterpolator(2.0F));
		set1.setStartDelay(500);
		set1.start();
		set1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				coin2.setVisibility(View.GONE);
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
	 * Unlike the first two coins, coins 3 to 5 also fade in from alpha 0 as they fall, so they
	 * appear mid-drop.
	 */
	private void dropCoin3()
	{
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(coin3, "translationY", DensityUtils.dip2px(activity, 161));
		ObjectAnimator alpha = ObjectAnimator.ofFloat(coin3, "alpha", 0.0f, 1.0f);
		animator1.setDuration(duration2);
		alpha.setDuration(duration2);
		AnimatorSet set1 = new AnimatorSet();
		set1.playTogether(alpha, animator1);
		// The accelerating interpolator covers the alpha animator too, so the coin stays almost
		// invisible early in the drop and brightens near the end.
		set1.setInterpolator(new AccelerateInterpolator(2.0F));
		set1.setStartDelay(1000);
		set1.start();
		set1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				coin3.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

	}

	private void dropCoin4()
	{
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(coin4, "translationY", DensityUtils.dip2px(activity, 151));
		ObjectAnimator alpha = ObjectAnimator.ofFloat(coin4, "alpha", 0.0f, 1.0f);
		animator1.setDuration(duration2);
		alpha.setDuration(duration2);
		AnimatorSet set1 = new AnimatorSet();
		set1.playTogether(alpha, animator1);
		set1.setInterpolator(new AccelerateInterpolator(2.0F));
		// A 1500 ms delay plus the 3000 ms fall means coin4 disappears 4500 ms after show().
		set1.setStartDelay(1500);
		set1.start();
		set1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				coin4.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	private void dropCoin5()
	{
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(coin5, "translationY", DensityUtils.dip2px(activity, 161));
		ObjectAnimator alpha = ObjectAnimator.ofFloat(coin5, "alpha", 0.0f, 1.0f);
		animator1.setDuration(duration2);
		alpha.setDuration(duration2);
		AnimatorSet set1 = new AnimatorSet();
		set1.playTogether(alpha, animator1);
		set1.setInterpolator(new AccelerateInterpolator(2.0F));
		// The latest start of the five coins; it ends the coin sequence at 2000 + 3000 = 5000 ms.
		set1.setStartDelay(2000);
		set1.start();
		set1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				coin5.setVisibility(View.GONE);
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
	 * Becomes true at the end of show(); show() itself never reads it, so guarding against a
	 * second run is left to whoever calls isShown().
	 */
	boolean shown = false;
	public boolean isShown()
	{
		return shown;
	}

	/**
	 * Starts all effects in the same frame. No effect waits for another except through its own
	 * start delay or end listener, so the order of calls here does not change the timeline.
	 */
	public void show(){
		shakeBag();

		moveIcon(icon1, -22f, -25.6f);
		moveIcon(icon2, -0.4f, -61f);
		moveIcon(icon3, -30.93f, -60.3f);
		moveIcon(icon4, 30.4f, -90.6f);
		moveIcon(icon5, 37f, -51.6f);
		moveIcon(icon6, 17, -39.7f);
		moveIcon(icon7, 10, -30);
		moveIcon(icon8, 5.7f, -56.3f);

		dropCoin1();
		dropCoin2();
		dropCoin3();
		dropCoin4();
		dropCoin5();
		animateKuaiJie();

		shown = true;

	}
}
