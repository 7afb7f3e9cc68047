/*
 * Plays the entrance animation for the third guide screen. A static factory builds the helper and
 * binds views at once. show() drifts six icons, sets two icons spinning and starts two chains of
 * events. The first chain has the diamond rise, bounce back and then the lingjie image pulse. The
 * second has the wu icon swing before wu and fu slide and shrink together, while the tip fades in.
 * The spins are kept in a list so cancel() can stop them, since they would otherwise run for
 * hours.
 */
package com.bravalio.raincredit.view.guide;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePage3Helper {

	Activity activity;

	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	ImageView icon4;
	ImageView icon5;
	ImageView icon6;
	ImageView icon7;
	ImageView icon81;
	ImageView icon82;
	ImageView icon83;
	ImageView icon84;
	ImageView icon85;
	ImageView icon86;

	ImageView diamond;
	ImageView lingjie;
	ImageView tip;

	ImageView fuIcon;
	ImageView wuIcon;

	/**
	 * Drift time in milliseconds shared by every icon move.
	 */
	long duration = 4290;

	private View rootView;

	private GuidePage3Helper(View rootView, Activity activity)
	{
		this.activity = activity;
		this.rootView = rootView;
		bindViews();

	}

	public static GuidePage3Helper create(View rootView, Activity mContext)
	{
		GuidePage3Helper helper = new GuidePage3Helper(rootView, mContext);
		return helper;
	}

	/**
	 * The spins started in show(); cancel() stops them when the guide goes away.
	 */
	List<Animator> spins = new ArrayList<Animator>();

	/**
	 * Rotates one view through a full turn each second. Each call appends its animator to spins,
	 * which is the only handle cancel() has on it.
	 */
	private void spin(View icon)
	{
		ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "rotation", 0, 360);
		// 50000 repeats of 1000 ms keep the spin going for about 50001 seconds, roughly 13.9
		// hours, unless cancel() stops it.
		animator.setRepeatCount(50000);
		animator.setDuration(1000);
		animator.start();
		spins.add(animator);
	}

	/**
	 * Cancels every spin started so far; the list isn't emptied, so calling it again just cancels
	 * them again.
	 */
	public void cancel()
	{
		for (Animator spin : spins) {
			spin.cancel();
		}
	}

	/**
	 * Works as in moveIcon on guide page 2: the icon goes from its current translation to an
	 * absolute dp offset, linearly, over duration.
	 */
	private void moveIcon(View icon, float x, float y)
	{
		ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "translationX", DensityUtils.dip2px(activity, x));
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(icon, "translationY", DensityUtils.dip2px(activity, y));
		animator.setDuration(duration);
		animator2.setDuration(duration);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(animator, animator2);
		set.setInterpolator(new LinearInterpolator());
		set.start();
	}

	private void bindViews()
	{
		icon1 = (ImageView)rootView.findViewById(R.id.img_guid3_icon1);
		icon2 = (ImageView)rootView.findViewById(R.id.img_guid3_icon2);
		icon3 = (ImageView)rootView.findViewById(R.id.img_guid3_icon3);
		icon4 = (ImageView)rootView.findViewById(R.id.img_guid3_icon4);
		icon5 = (ImageView)rootView.findViewById(R.id.img_guid3_icon5);
		icon6 = (ImageView)rootView.findViewById(R.id.img_guid3_icon6);
		icon7 = (ImageView)rootView.findViewById(R.id.img_guid3_icon7);
		icon81 = (ImageView)rootView.findViewById(R.id.img_guid3_icon81);
		icon82 = (ImageView)rootView.findViewById(R.id.img_guid3_icon82);
		icon83 = (ImageView)rootView.findViewById(R.id.img_guid3_icon83);
		icon84 = (ImageView)rootView.findViewById(R.id.img_guid3_icon84);
		icon85 = (ImageView)rootView.findViewById(R.id.img_guid3_icon85);
		icon86 = (ImageView)rootView.findViewById(R.id.img_guid3_icon86);
		diamond = (ImageView)rootView.findViewById(R.id.img_guid3_diamond);
		lingjie = (ImageView)rootView.findViewById(R.id.img_guid3_lingjie);
		tip = (ImageView)rootView.findViewById(R.id.img_guid3_tip);

		fuIcon = (ImageView)rootView.findViewById(R.id.img_guid3_fu);
		wuIcon = (ImageView)rootView.findViewById(R.id.img_guid3_wu);

	}

	/**
	 * The wu icon first swings for 2400 ms; its end listener then starts a 400 ms set that slides
	 * both wu and fu 76 dp down and shrinks them to 0.6, so the whole sequence ends near 2800 ms.
	 */
	private void animateWuFu()
	{
		// Swing angles narrow from 32 to 20 degrees before returning to 0, so the icon swings in
		// shrinking arcs. With AccelerateInterpolator the later swings come faster.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(wuIcon, "rotation", 0, 32, -32 , 20, -20, 0);
		objectAnimator.setDuration(2400);
		objectAnimator.setInterpolator(new AccelerateInterpolator());
		objectAnimator.start();

		ObjectAnimator tranx_wu = ObjectAnimator.ofFloat(wuIcon, "translationX", DensityUtils.dip2px(activity, -21));
		ObjectAnimator trany_wu = ObjectAnimator.ofFloat(wuIcon, "translationY", DensityUtils.dip2px(activity, 76));
		ObjectAnimator scalex_wu = ObjectAnimator.ofFloat(wuIcon, "scaleX", 1.0f, 0.6f);
		ObjectAnimator scaley_wu = ObjectAnimator.ofFloat(wuIcon, "scaleY", 1.0f, 0.6f);
		tranx_wu.setDuration(400);
		trany_wu.setDuration(400);
		scalex_wu.setDuration(400);
		scaley_wu.setDuration(400);

		ObjectAnimator tranx_fu = ObjectAnimator.ofFloat(fuIcon, "translationX", DensityUtils.dip2px(activity, 1));
		ObjectAnimator trany_fu = ObjectAnimator.ofFloat(fuIcon, "translationY", DensityUtils.dip2px(activity, 76));
		ObjectAnimator scalex_fu = ObjectAnimator.ofFloat(fuIcon, "scaleX", 1.0f, 0.6f);
		ObjectAnimator scaley_fu = ObjectAnimator.ofFloat(fuIcon, "scaleY", 1.0f, 0.6f);
		tranx_fu.setDuration(400);
		trany_fu.setDuration(400);
		scalex_fu.setDuration(400);
		scaley_fu.setDuration(400);

		// The set is built up front and declared final so the anonymous listener can start it;
		// only that listener starts it.
		final AnimatorSet wufu = new AnimatorSet();
		wufu.playTogether(tranx_wu, trany_wu, scalex_wu, scaley_wu, tranx_fu,
				trany_fu, scalex_fu,scaley_fu);

		objectAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				wufu.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		// With a 1400 ms delay and 1400 ms run, the tip reaches full opacity at 2800 ms, just as
		// the wu and fu slide finishes.
		ObjectAnimator tipAlpha = ObjectAnimator.ofFloat(tip, "alpha", 0.0f, 1.0f);
		tipAlpha.setStartDelay(1400);
		tipAlpha.setDuration(1400);
		tipAlpha.start();
		tipAlpha.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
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

	}

	/**
	 * Starts the diamond chain: lift, then bounceDiamond, then pulseLingjie, each started from the
	 * previous step's end listener.
	 */
	private void dropDiamond()
	{
		// Negative translationY moves the view up, so the diamond rises 15 dp over 1000 ms.
		ObjectAnimator drop = ObjectAnimator.ofFloat(diamond, "translationY", DensityUtils.dip2px(activity, -15));
		drop.setDuration(1000);
		drop.start();
		drop.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				bounceDiamond();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

	}

	private void bounceDiamond()
	{
		// A target of 0 returns the diamond to its laid-out position. BounceInterpolator makes it
		// rebound on landing over the second 1000 ms.
		ObjectAnimator bounce = ObjectAnimator.ofFloat(diamond, "translationY", DensityUtils.dip2px(activity, 0));
		bounce.setDuration(1000);
		bounce.setInterpolator(new BounceInterpolator());
		bounce.start();

		bounce.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				pulseLingjie();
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
	 * Starts about 2000 ms after show(), once the diamond lands. It grows the lingjie image to 1.3
	 * scale and raises it from half to full opacity.
	 */
	private void pulseLingjie()
	{
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(lingjie, "scaleX", 1.0f, 1.3f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(lingjie, "scaleY", 1.0f, 1.3f);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(lingjie, "alpha", 0.5f, 1.0f);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(alpha, scaleX, scaleY);
		// The set's duration replaces that of each child, so all three run 2260 ms together,
		// ending near 4260 ms, close to the 4290 ms icon drifts.
		set.setDuration(2260);
		set.start();
	}

	/**
	 * Set once show() finishes starting everything; show() doesn't check it before running again.
	 */
	boolean shown = false;
	public boolean isShown()
	{
		return shown;
	}

	public void show(){

		moveIcon(icon2, -35.3f, -21f);
		moveIcon(icon3, -6, -69.3f);
		moveIcon(icon4, 29, -56.7f);
		moveIcon(icon5, 12.7f, -41.4f);
		moveIcon(icon6, 56.7f, -51.7f);
		moveIcon(icon7, 38.7f, -30.6f);

		 // Returns immediately; the diamond and lingjie steps run later from listener callbacks.
		 dropDiamond();

		// Only these two of the six bound icon8x views get a spin, and they are the animations
		// cancel() reaches.
		spin(icon81);
		spin(icon85);
		animateWuFu();


		shown = true;

	}
}
