/*
 * Hosts a two-page intro in a ViewPager. bind attaches an adapter that gives the first intro
 * fragment at position 0 and the second at any other position. The back key steps back one page
 * and leaves only from the first page. next, called from the first page, steps forward and stops
 * at the last page.
 */
package sana.io.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

import sana.io.R;
import sana.io.injects.base.BaseActivity;

@EActivity(R.layout.act_show_case)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class ShowCaseActivity extends BaseActivity {
    private static final int NUM_PAGES = 2;

    @ViewById(R.id.vpgShowCase)
    protected ViewPager vpgShowCase;

    private PagerAdapter mPagerAdapter;

    @AfterViews
    protected void bind() {
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        vpgShowCase.setAdapter(mPagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // On page 0 the normal back handling runs; for example, on page 1 back shows page 0
        // instead.
        if (vpgShowCase.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            vpgShowCase.setCurrentItem(vpgShowCase.getCurrentItem() - 1);
        }
    }

    public void next() {
        // With two pages, next moves from 0 to 1 and does nothing on page 1.
        if (vpgShowCase.getCurrentItem() + 1 < NUM_PAGES) {
            vpgShowCase.setCurrentItem(vpgShowCase.getCurrentItem() + 1);
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return (position == 0) ? new ShowCaseFirstFragment_() : new ShowCaseSecondFragment_();
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
