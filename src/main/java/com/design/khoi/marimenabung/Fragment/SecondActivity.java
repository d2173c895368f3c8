/*
 * Builds the three pages once, each with its own argument bundle drawn from the "id" extra. It
 * keeps them in one final array that the pager adapter and the page-change listener share. Titles
 * come from each Updateable page's getTitle, with a single fallback title for the rest, and
 * choosing a page asks it to refresh from the database.
 */
package com.design.khoi.marimenabung.Fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;

/**
 * One tabung, picked by the intent extra "id": its totals (Tab1), its log (TabLog) and its
 * settings (TabungConfig) as titled pages. A selected page that is Updateable is updated.
 */
public class SecondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // Goes to the log and config pages as "_idDb", while Tab1's bundle carries only titles.
        String id = getIntent().getStringExtra("id");
        final String configTitle = AppLanguage.setValue(this, R.string.tabung_detail);

        Bundle tabOneBundle = new Bundle();
        String tabOneTitle = AppLanguage.setValue(this, R.string.explanation_desc_one);
        tabOneBundle.putString("title", tabOneTitle);
        // Tab1 gets the same text under both "title" and "title1".
        tabOneBundle.putString("title1", tabOneTitle);
        Bundle logBundle = new Bundle();
        logBundle.putString("_idDb", id);
        logBundle.putString("title1", AppLanguage.setValue(this, R.string.log));
        Bundle configBundle = new Bundle();
        configBundle.putString("_idDb", id);

        // Written back by instantiateItem, so the title and update calls below reach the instances
        // actually shown.
        final Fragment[] pages = {new Tab1(), new TabLog(), new TabungConfig()};
        pages[0].setArguments(tabOneBundle);
        pages[1].setArguments(logBundle);
        pages[2].setArguments(configBundle);

        ViewPager viewPager = findViewById(R.id.view_pager_id);
        // Keeps every page alive, so an update always reaches a page with its views
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Used only when the fragment manager has no page to restore for this position.
                return pages[position];
            }

            // After a restart the fragment manager hands back the restored pages: keep those
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                pages[position] = (Fragment) super.instantiateItem(container, position);
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Any page that isn't Updateable is titled with configTitle.
                if (pages[position] instanceof Updateable) {
                    return ((Updateable) pages[position]).getTitle();
                }
                return configTitle;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selection runs the page's update, which rereads its data each time it is chosen.
                if (pages[position] instanceof Updateable) {
                    ((Updateable) pages[position]).update();
                }
            }
        });
    }
}
