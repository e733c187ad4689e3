/*
 * Holds the eight animation resource ids used when a page is entered and left, four for a
 * left-right transition and four for a top-down one. The constructor presets one group from the
 * type string. Ids that are not preset stay INVALID_ANIMATION_RESID, which NavigateActivity skips.
 * The setters return this, so overrides can be chained after construction. A null or unknown type
 * leaves every id invalid, and both type checks return false.
 */
package com.evraren.android.ui;

import com.evraren.android.R;

public class PageAnimation {

	public static String TYPE_LEFTRIGHT = "leftRight";
	public static String TYPE_TOPDOWN = "topDown";
	public static int INVALID_ANIMATION_RESID = -1;

	private String animationType = null;

	// 左右の切り替えアニメーションの場合の情報
	private int leftIn = INVALID_ANIMATION_RESID;
	private int leftOut = INVALID_ANIMATION_RESID;
	private int rightIn = INVALID_ANIMATION_RESID;
	private int rightOut = INVALID_ANIMATION_RESID;
	
	// 上下の切り替えアニメーションの場合の情報
	private int topIn = INVALID_ANIMATION_RESID;
	private int topOut = INVALID_ANIMATION_RESID;
	private int bottomIn = INVALID_ANIMATION_RESID;
	private int bottomOut = INVALID_ANIMATION_RESID;
	
	public PageAnimation(String animationType) {
		this.animationType = animationType;
		if (TYPE_LEFTRIGHT.equals(animationType)) {
			leftIn = R.anim.left_in;
			leftOut = R.anim.left_out;
			rightIn = R.anim.right_in;
			rightOut = R.anim.right_out;
		} else if (TYPE_TOPDOWN.equals(animationType)) {
			// For top-down, only the bottom pair uses its own resources; topIn and topOut both use
			// R.anim.hold.
			bottomIn = R.anim.bottom_in;
			bottomOut = R.anim.bottom_out;
			topIn = R.anim.hold;
			topOut = R.anim.hold;
		}
	}

	public String getAnimationType() {
		return animationType;
	}


	public int getLeftIn() {
		return leftIn;
	}

	public PageAnimation setLeftIn(int leftIn) {
		this.leftIn = leftIn;
		return this;
	}

	public int getLeftOut() {
		return leftOut;
	}

	public PageAnimation setLeftOut(int leftOut) {
		this.leftOut = leftOut;
		return this;
	}

	public int getRightIn() {
		return rightIn;
	}

	public PageAnimation setRightIn(int rightIn) {
		this.rightIn = rightIn;
		return this;
	}

	public int getRightOut() {
		return rightOut;
	}

	public PageAnimation setRightOut(int rightOut) {
		this.rightOut = rightOut;
		return this;
	}

	public int getTopIn() {
		return topIn;
	}

	public PageAnimation setTopIn(int topIn) {
		this.topIn = topIn;
		return this;
	}

	public int getTopOut() {
		return topOut;
	}

	public PageAnimation setTopOut(int topOut) {
		this.topOut = topOut;
		return this;
	}

	public int getBottomIn() {
		return bottomIn;
	}

	public PageAnimation setBottomIn(int bottomIn) {
		this.bottomIn = bottomIn;
		return this;
	}

	public int getBottomOut() {
		return bottomOut;
	}

	public PageAnimation setBottomOut(int bottomOut) {
		this.bottomOut = bottomOut;
		return this;
	}
	
	
	/**
	 * Compared with equals on the stored string, so the result follows the type given to the
	 * constructor and not which ids were set later.
	 */
	public boolean isLeftRightAnimation() {
		return TYPE_LEFTRIGHT.equals(animationType);
	}

	public boolean isTopDownAnimation() {
		return TYPE_TOPDOWN.equals(animationType);
	}

}
