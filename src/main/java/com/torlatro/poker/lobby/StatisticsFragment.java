/*
 * Shows either a statistics panel or a career panel in one container, switched by a top radio
 * group. A subclass assigns the views and then calls ensureInitialized, which binds the radio
 * listener once per view and shows statistics first. The flag is cleared when the view is
 * destroyed or the fragment detaches, so a recreated view gets bound again.
 */
package com.torlatro.poker.lobby;

import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.torlatro.poker.R;
import com.torlatro.poker.ui.BaseFragment;
import com.torlatro.poker.ui.stat.CareerView_;
import com.torlatro.poker.ui.stat.ClubsStatActivity_;
import com.torlatro.poker.ui.stat.StatisticsCallback;
import com.torlatro.poker.ui.stat.StatisticsView;
import com.torlatro.poker.ui.stat.StatisticsView_;

public class StatisticsFragment extends BaseFragment {
    RadioGroup rg_top;
    FrameLayout fl_container;

    private boolean alreadyInjected;

    private void bindListeners() {
        rg_top.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_statistics) {
                    showStatistics();
                } else {
                    showCareer();
                }
            }
        });

        // Statistics is shown here whichever button the group has checked.
        showStatistics();
    }

    final void showCareer() {
        fl_container.removeAllViews();
        fl_container.addView(CareerView_.build(getActivity()));
    }

    final void showStatistics() {
        // Each switch throws away the previous panel and builds a new one instead of reusing it.
        fl_container.removeAllViews();
        StatisticsView statisticsView = StatisticsView_.create(getActivity());
        statisticsView.setCallback(new StatisticsCallback() {

            @Override
            public void onClubDataClick() {
                ClubsStatActivity_.intentFor(getActivity()).start();
            }

            @Override
            public void onCareerClick() {
                // Checking the career button fires the group listener, which calls showCareer, so
                // every panel swap goes through one path.
                rg_top.check(R.id.rb_career);
            }
        });
        fl_container.addView(statisticsView);
    }

    void ensureInitialized() {
        if (!alreadyInjected) {
            alreadyInjected = true;
            bindListeners();
        }
    }

    @Override
    public void onDestroyView() {
        alreadyInjected = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        alreadyInjected = false;
        super.onDetach();
    }
}
