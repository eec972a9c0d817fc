package app.camera.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages of a tabbed pager: the four stamp style tabs of an editor or the camera screen. The owner
 * fills fragments before the pager is attached.
 */
public class TemplatePagerAdapter extends FragmentStateAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public TemplatePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    /** The page at the position, the same instance the pager shows. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
