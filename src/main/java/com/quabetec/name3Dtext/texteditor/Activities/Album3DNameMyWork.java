/*
 * Lists the album items that AlbumLoader finds in the app's external Pictures folder as a
 * two-column grid, with an adaptive banner ad in a container view and an empty-state text when
 * nothing is found. onCreate sets the layout first, then loads the ad and the list, since both
 * look up views from that layout. The same item list is kept here and given to the adapter, so
 * removeItem edits it in place and then refreshes. Fragments opened through showFragment go on the
 * back stack of the frame container, and the back button pops them before the activity itself
 * closes.
 */
package com.quabetec.name3Dtext.texteditor.Activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.quabetec.name3Dtext.texteditor.R;

import album.AlbumAdapter;
import album.AlbumItem;
import album.AlbumLoader;

import java.util.ArrayList;
import java.util.List;

public class Album3DNameMyWork extends base.BaseActivity {

    RecyclerView albumList;
    /**
     * Shown in place of albumList whenever the list holds no items, both at start and after the
     * last item is removed.
     */
    public TextView emptyView;
    /**
     * Filled once in onCreate and passed to the adapter; removeItem removes from this same list
     * before telling the adapter to refresh.
     */
    private List<AlbumItem> albumItems;
    private AlbumAdapter albumAdapter;
    private AlbumLoader albumLoader;

    /**
     * Returns true as soon as one manager in the tree handles the pop. A null manager, or a tree
     * where nothing matched, gives false. Child managers are tried in list order, and only
     * fragments passing isVisible() are searched.
     */
    private boolean popBackStackRecursive(FragmentManager fm) {
        boolean found = false;
        if (fm != null) {
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                // popBackStack only queues the pop, so the fragment list read here is still the
                // one from before it; onResume is called on whichever fragment is last in that
                // list.
                fm.getFragments().get(fm.getFragments().size() - 1).onResume();
                return true;
            } else {
                List<Fragment> frags = fm.getFragments();
                if (frags != null && frags.size() > 0) {
                    for (Fragment frag : frags) {
                        if (frag != null && frag.isVisible()) {
                            if (popBackStackRecursive(frag.getChildFragmentManager())) {
                                found = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at density
     * 3.0 gives a 360 dp wide banner for the current orientation.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Swaps the frame container's content for the given fragment, with enter, exit and matching
     * pop animations, and records the change on the back stack so onBackPressed can undo it.
     */
    public void showFragment(Fragment fragment) {
        Log.i("Fragment", "fragments");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.exit_to_left);
        transaction.replace(R.id.frame, fragment, "fragment_screen");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Must run after setContentView, because the new AdView is added to a container found in the
     * layout; each call adds another AdView to that container.
     */
    public void loadBannerAd() {
        // Create a new ad view.
        BaseAdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.amBannerAlbumWithFb));

        LinearLayout adContainer = findViewById(R.id.ad_view_container);
        adContainer.addView(mAdView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.setAdSize(createAdSize());
        // The ad size is set before loadAd because the request is sized from it.
        mAdView.loadAd(adRequest);

    }

    /**
     * Takes a View so it can serve as a click handler; it does the same as the system back button.
     */
    public void backPress(View view) {
        onBackPressed();
    }

    /**
     * pos must be a valid index into albumItems, or List.remove throws. The empty-state check is
     * delayed 300 ms so the adapter's refresh runs first; e.g. removing the only item leaves size
     * 0, and the grid is then hidden and the empty text shown.
     */
    public void removeItem(final int pos) {
        albumItems.remove(pos);
        albumAdapter.refresh();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void run() {
                if (albumItems.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    albumList.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        // This branch runs only when the activity's own manager has entries, so the helper pops at
        // that top level straight away; with no entries the activity closes as usual.
        if (fm.getBackStackEntryCount() > 0) {
            popBackStackRecursive(fm);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_3d_name_mywork);
        // Load the banner ad.
        loadBannerAd();
        Button back_press = findViewById(R.id.back_press);
        back_press.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        albumList = findViewById(R.id.album_list);
        emptyView = findViewById(R.id.directory_empty);
        albumItems = new ArrayList<>();
        albumLoader = new AlbumLoader(this);
        // The empty list made on the line above is replaced by whatever the loader returns for the
        // Pictures folder.
        albumItems = albumLoader.load(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Log.d("VideoList", "Count:" + albumItems.size());
        albumList.setHasFixedSize(true);
        // Two columns, scrolling vertically, not reversed.
        albumList.setLayoutManager(new GridLayoutManager(albumList.getContext(), 2, GridLayoutManager.VERTICAL, false));
        albumAdapter = new AlbumAdapter(albumItems, this, true, false);
        albumList.setAdapter(albumAdapter);
        // Same empty-state switch as removeItem, for a folder that starts out empty.
        if (albumItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            albumList.setVisibility(View.GONE);
        }
    }
}
