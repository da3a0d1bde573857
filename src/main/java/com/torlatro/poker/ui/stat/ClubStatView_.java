/*
 * Subclass of ClubStatView that builds its own layout and fills the parent's view fields through
 * the AndroidAnnotations OnViewChangedNotifier. The constructors register this view as the
 * listener on its own notifier. onFinishInflate then inflates f_club_stat into the frame once and
 * notifies; that runs onViewChanged, which looks up each child, wires the career button and
 * fetches the VolleyHelper. build creates an instance from code and calls onFinishInflate itself.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubStatView_ extends ClubStatView implements OnViewChangedListener {
    /**
     * Stops a second onFinishInflate call, such as a framework call after build, from adding the
     * layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ClubStatView_(Context context) {
        super(context);
        initCallbacks();
    }

    public ClubStatView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCallbacks();
    }

    public static ClubStatView build(Context context) {
        ClubStatView_ instance = new ClubStatView_(context);
        instance.onFinishInflate();
        return instance;
    }

    // 在自己的通知器上注册视图绑定回调
    private void initCallbacks() {
        // Registration adds to whichever notifier is current, so this view's notifier is swapped
        // in only for that call and the previous one is put back, keeping the listener off any
        // outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.freqProgress = ((ProgressBar) finder.findViewById(R.id.pb_freq));
        this.playedGames = ((TextView) finder.findViewById(R.id.tv_playedGames));
        this.freqWin = ((TextView) finder.findViewById(R.id.tv_freqWin));
        this.info = ((TextView) finder.findViewById(R.id.tv_info));
        this.name = ((TextView) finder.findViewById(R.id.tv_name));
        this.avatar = ((NetworkImageView) finder.findViewById(R.id.iv_Avatar));
        this.totalHands = ((TextView) finder.findViewById(R.id.tv_totalHands));
        this.freqPlay = ((TextView) finder.findViewById(R.id.tv_freqPlay));
        // The career container may be absent from the layout; then no handler is set and
        // openCareer is never reached from here.
        View view = finder.findViewById(R.id.fl_goCareer);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClubStatView_.this.openCareer();
                }
            });
        }
        initVolleyHelper();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.f_club_stat, this);
            // Uses this view's findViewById as the finder, so lookups search the freshly inflated
            // children.
            this.notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
