/*
 * Keeps a stack of pages inside one flipper view, moving forward with showPage and back with
 * showPrevPage while playing each page's PageAnimation. A page's view must be added with addPage
 * before showPage, because showNext only moves to the child after the current one. Each page keeps
 * a link to the page before it, so going back walks that chain and removes each left-behind view
 * from the flipper. Pause, resume and destroy are passed on to the current page. When the activity
 * sits inside a tab host, the tab bar is hidden for full-screen pages.
 */
package com.evraren.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabWidget;

import com.evraren.android.util.AndroidUtils;

public abstract class NavigateActivity extends FragmentActivity {

	protected final static String FLIPPER_LAYOUT_ID = "flipperLayoutId";
	protected final static String FLIPPER_ID = "flipperId";

	protected AbstractTabActivity tabActivity = null;
	protected TabWidget tabWidget = null;
	protected MyViewFlipper flipper = null;
	protected AbstractNavigatePage currentPage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only a parent of the tab activity type gives access to the tab bar; otherwise tabWidget
		// stays null and the tab bar is never changed.
		Activity parent = getParent();
		if (parent != null && parent instanceof AbstractTabActivity) {
			tabActivity = (AbstractTabActivity) parent;
			tabWidget = tabActivity.getTabHost().getTabWidget();
		}

		//新しいFlipperを作成する必要があるか
		final Integer flipperLayoutId;
		final Integer flipperId;
		if (savedInstanceState != null) {
			flipperLayoutId = (Integer) savedInstanceState.get(FLIPPER_LAYOUT_ID);
			flipperId = (Integer) savedInstanceState.get(FLIPPER_ID);
		} else {
			flipperLayoutId = null;
			flipperId = null;
		}
		
		//新しいFlipperを生成
		if (flipperLayoutId != null && flipperId != null) {
			setContentView(flipperLayoutId);
			flipper = (MyViewFlipper) findViewById(flipperId);
		} else {
			flipper = new MyViewFlipper(this);
			setContentView(flipper);
		}
		
		// Keeps the flipper's drawing caches between animations and scrolls, so they are not
		// rebuilt on each page change.
		flipper.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE|ViewGroup.PERSISTENT_SCROLLING_CACHE);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (currentPage != null) {
			currentPage.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A page that is still loading asynchronously is not resumed here.
		if (currentPage != null && !currentPage.isAsyncLoading()) {
			currentPage.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		if (currentPage != null && !currentPage.isAsyncLoading()) {
			currentPage.onDestroy();
		}
		super.onDestroy();
	}

	public void showPage(AbstractNavigatePage page) {
		AndroidUtils.hideIME(this);
		// 表示するページに合わせてTabWidgetの表示を切り替える
		changeTabWigetDisplay(page);

		// アニメーションの設定する
		PageAnimation pageAnimation = page.pageAnimation;
		// In-animations are loaded as Animation objects and out-animations are set by resource id.
		// An id equal to INVALID_ANIMATION_RESID is skipped, so the flipper keeps whatever
		// animation it was last given for that side.
		if (pageAnimation.isLeftRightAnimation()) {
			if (pageAnimation.getLeftOut() != PageAnimation.INVALID_ANIMATION_RESID) {
				flipper.setOutAnimation(this, pageAnimation.getLeftOut());
			}
			if (pageAnimation.getRightIn() != PageAnimation.INVALID_ANIMATION_RESID) {
				Animation inAminaton = AnimationUtils.loadAnimation(this, pageAnimation.getRightIn());
				flipper.setInAnimation(inAminaton);
			}
		} else if (pageAnimation.isTopDownAnimation()) {
			if (pageAnimation.getBottomIn() != PageAnimation.INVALID_ANIMATION_RESID) {
				Animation inAminaton = AnimationUtils.loadAnimation(this, pageAnimation.getBottomIn());
				flipper.setInAnimation(inAminaton);
			}
			if (pageAnimation.getTopOut() != PageAnimation.INVALID_ANIMATION_RESID) {
				flipper.setOutAnimation(this, pageAnimation.getTopOut());
			}
		}

		// The current page changes only after the flip, so the tab bar and animations above are
		// set up for the page being entered.
		flipper.showNext();
		currentPage = page;
	}

	// TabWidgetの表示を管理する
	private void changeTabWigetDisplay(AbstractNavigatePage page) {
		// Visibility is changed only when it differs: full-screen pages set GONE, and other pages
		// set VISIBLE only when it was GONE, so a tab bar left INVISIBLE stays that way.
		if (page != null && tabWidget != null) {
			if (page.fullScreen) {
				if (tabWidget.getVisibility() != View.GONE) {
					tabWidget.setVisibility(View.GONE);
				}
			} else {
				if (tabWidget.getVisibility() == View.GONE) {
					tabWidget.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	public void showPrevPage(AbstractNavigatePage.PageParams pageParam) {
		if (currentPage != null && currentPage.prevPage != null) {
			AbstractNavigatePage page = currentPage.prevPage;

			// 前のページに戻す時に、TabWidgetの表示を切り替える
			changeTabWigetDisplay(page);

			// アニメーションの設定する
			PageAnimation pageAnimation = currentPage.pageAnimation;
			if (pageAnimation.isLeftRightAnimation()) {
				if (pageAnimation.getRightOut() != PageAnimation.INVALID_ANIMATION_RESID) {
					flipper.setOutAnimation(this, pageAnimation.getRightOut());
				}
				if (pageAnimation.getLeftIn() != PageAnimation.INVALID_ANIMATION_RESID) {
					Animation inAminaton = AnimationUtils.loadAnimation(this, pageAnimation.getLeftIn());
					flipper.setInAnimation(inAminaton);
				}
			} else if (pageAnimation.isTopDownAnimation()) {
				if (pageAnimation.getBottomOut() != PageAnimation.INVALID_ANIMATION_RESID) {
					flipper.setOutAnimation(this, pageAnimation.getBottomOut());
				}
				if (pageAnimation.getTopIn() != PageAnimation.INVALID_ANIMATION_RESID) {
					Animation inAminaton = AnimationUtils.loadAnimation(this, pageAnimation.getTopIn());
					flipper.setInAnimation(inAminaton);
				}
			}
			// The view is captured before showPrevious so that the removed view is the one being
			// left, which keeps the flipper's children matched to the page chain.
			View currView = flipper.getCurrentView();
			flipper.showPrevious();
			flipper.removeView(currView);
			// 前のページを更新する
			if (pageParam != null) {
				page.updateView(pageParam);
			} else {
				page.updatePage();
			}
			// The old page is notified and destroyed while currentPage still refers to it, and
			// only then is it replaced.
			currentPage.onShowPreviousPage();
			currentPage.onDestroy();
			currentPage = page;
			AndroidUtils.hideIME(this);
		}
	}

	public void addPage(AbstractNavigatePage page) {
		flipper.addView(page.view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean ret = false;
		
		// Back is handled only while the current page has a previous page; then showPrevPage is
		// called without parameters and the method returns true.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentPage != null && currentPage.hasPreviousPage()) {
				showPrevPage(null);
				ret = true;
			}
		}
		
		return ret ? ret : false;
	}
}
