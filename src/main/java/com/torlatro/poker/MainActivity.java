/*
 * Switches the lobby's tabs when the radio group changes. showTab looks up each tab's fragment by
 * its id as a string tag and hides the others. It then either adds the chosen tab into
 * fl_container or shows it again. setupTabs needs tabBar already bound; it installs the listener
 * and then shows whichever tab is checked at that moment.
 */
package com.torlatro.poker;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.torlatro.poker.event.count.CountRefresh;
import com.torlatro.poker.lobby.ClubFragment;
import com.torlatro.poker.lobby.GamesFragment;
import com.torlatro.poker.lobby.ProfileFragmentBinder;
import com.torlatro.poker.lobby.QuickGameFragment;
import com.torlatro.poker.lobby.StatisticsFragmentInjected;
import com.torlatro.poker.ui.BaseUserActionBarActivity;

import de.greenrobot.event.EventBus;

/**
 * The lobby: five tabs (games, clubs, quick game, statistics, profile). Each tab's fragment is
 * added once, when first chosen, and afterwards only shown or hidden, so it keeps its data.
 */
public class MainActivity extends BaseUserActionBarActivity {

    /**
     * These are the only tabs showTab manages; a fragment whose tag is not one of these ids is
     * never hidden.
     */
    private static final int[] TABS = {R.id.tab_games, R.id.tab_clubs, R.id.tab_quick,
            R.id.tab_statistics, R.id.tab_profile};

    RadioGroup tabBar;

    void setupTabs() {
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // When no button is checked this id is -1, which matches no tab, so every existing tab is
        // hidden and none is added.
        showTab(tabBar.getCheckedRadioButtonId());
    }

    private Fragment buildTab(int tabId) {
        if (tabId == R.id.tab_clubs) {
            return ClubFragment.builder().build();
        } else if (tabId == R.id.tab_quick) {
            return QuickGameFragment.builder().build();
        } else if (tabId == R.id.tab_statistics) {
            return StatisticsFragmentInjected.builder().build();
        } else if (tabId == R.id.tab_profile) {
            return ProfileFragmentBinder.builder().build();
        }
        // Reached only for tab_games, because showTab only adds ids taken from TABS.
        return GamesFragment.builder().build();
    }

    void showTab(int tabId) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        boolean shownAgain = false;
        for (int id : TABS) {
            // Tagged fragments stay in the FragmentManager, so fragments restored with the
            // activity are found here and reused rather than added twice.
            Fragment tab = fm.findFragmentByTag(String.valueOf(id));
            if (id != tabId) {
                if (tab != null) {
                    transaction.hide(tab);
                }
            } else if (tab == null) {
                transaction.add(R.id.fl_container, buildTab(id), String.valueOf(id));
            } else {
                transaction.show(tab);
                shownAgain = true;
            }
        }
        transaction.commit();
        // Runs the transaction at once, so the shown fragment is in place before the event below
        // is posted.
        fm.executePendingTransactions();
        // The profile page redraws (and refetches if needed) each time it comes back.
        if (shownAgain && tabId == R.id.tab_profile) {
            EventBus.getDefault().post(new CountRefresh());
        }
    }
}
