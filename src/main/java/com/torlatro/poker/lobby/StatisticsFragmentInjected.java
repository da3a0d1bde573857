package com.torlatro.poker.lobby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.torlatro.poker.R;
import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;

public final class StatisticsFragmentInjected extends StatisticsFragment implements a_2, b_2 {
    private final c_2 viewHelper = new c_2();

    private void initInjector(Bundle bundle) {
        c_2.a((b_2) this);
    }

    public static StatisticsFragmentBuilder builder() {
        return new StatisticsFragmentBuilder();
    }

    @Override
    public void a(a_2 viewFinder) {
        this.rg_top = (RadioGroup) viewFinder.findViewById(R.id.rg_top);
        this.fl_container = (FrameLayout) viewFinder.findViewById(R.id.fl_container);
        super.ensureInitialized();
    }

    private View rootView;

    @Override
    public View findViewById(int id) {
        if (rootView == null) return null;
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 lastCurrent = c_2.a(viewHelper);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(lastCurrent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.f_statistics, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewHelper.a((a_2) this);
    }

}
