// Stand-in for the support library's FragmentStatePagerAdapter: each page is a platform fragment
// added to the pager under a tag per position, so a page that exists (or that the platform
// restored after recreation) is found again instead of being added twice.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter {

    private final FragmentManager fm;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** The fragment already added for a position, or null. */
    public android.app.Fragment findItem(int position) {
        return fm.platform.findFragmentByTag("page:" + position);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        android.app.Fragment fragment = findItem(position);
        if (fragment == null) {
            fragment = getItem(position);
            fm.platform.beginTransaction().add(container.getId(), fragment, "page:" + position).commitNow();
        }
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page without saving its state, unlike the support adapter, which saves it
        // and restores it when the page comes back.
        fm.platform.beginTransaction().remove((android.app.Fragment) object).commitNow();
    }
}
