/**
 * Stand-in for support-v13's FragmentPagerAdapter (support-v13 is not served), written for this
 * app's calls: a PagerAdapter over platform android.app.Fragment pages from a platform
 * FragmentManager. Each page is added once under the tag "android:switcher:<pager id>:<item id>",
 * detached when it leaves the pager's range and attached again when it comes back; the current
 * page gets the menu and the visible hint. Changes are committed in finishUpdate.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fm;
    private FragmentTransaction tx;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (tx == null) {
            tx = fm.beginTransaction();
        }
        String tag = "android:switcher:" + container.getId() + ":" + getItemId(position);
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null) {
            tx.attach(f);
        } else {
            f = getItem(position);
            tx.add(container.getId(), f, tag);
        }
        if (f != primary) {
            f.setMenuVisibility(false);
            f.setUserVisibleHint(false);
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (tx == null) {
            tx = fm.beginTransaction();
        }
        tx.detach((Fragment) object);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        if (f != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
                primary.setUserVisibleHint(false);
            }
            if (f != null) {
                f.setMenuVisibility(true);
                f.setUserVisibleHint(true);
            }
            primary = f;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (tx != null) {
            tx.commitNowAllowingStateLoss();
            tx = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
