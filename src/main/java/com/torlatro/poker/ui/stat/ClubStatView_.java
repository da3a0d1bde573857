package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;

/**
 * Binds the inflated child views into the fields of ClubStatView and wires the career button.
 */
public final class ClubStatView_ extends ClubStatView implements a_2, b_2 {
    private boolean inflated = false;
    private final c_2 notifier = new c_2();

    public ClubStatView_(Context context) {
        super(context);
        initCallbacks();
    }

    public ClubStatView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCallbacks();
    }

    /**
     * Code-created instances never receive the XML inflation callback. This call inflates the
     * layout and binds the views before the view is returned.
     */
    public static ClubStatView build(Context context) {
        ClubStatView_ instance = new ClubStatView_(context);
        instance.onFinishInflate();
        return instance;
    }

    // 在自己的通知器上注册视图绑定回调
    private void initCallbacks() {
        // The value returned before registration is handed back afterwards. Keep these three calls
        // together and in this order.
        c_2 previousNotifier = c_2.a(this.notifier);
        c_2.a((b_2) this);
        c_2.a(previousNotifier);
    }

    @Override
    public void a(a_2 finder) {
        this.freqProgress = ((ProgressBar) finder.findViewById(R.id.pb_freq));
        this.playedGames = ((TextView) finder.findViewById(R.id.tv_playedGames));
        this.freqWin = ((TextView) finder.findViewById(R.id.tv_freqWin));
        this.info = ((TextView) finder.findViewById(R.id.tv_info));
        this.name = ((TextView) finder.findViewById(R.id.tv_name));
        this.avatar = ((NetworkImageView) finder.findViewById(R.id.iv_Avatar));
        this.totalHands = ((TextView) finder.findViewById(R.id.tv_totalHands));
        this.freqPlay = ((TextView) finder.findViewById(R.id.tv_freqPlay));
        View view = finder.findViewById(R.id.fl_goCareer);
        // Layouts without fl_goCareer simply get no career click, instead of failing.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClubStatView_.this.openCareer();
                }
            });
        }
        // Runs after all view fields are assigned.
        initVolleyHelper();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice when both build() and the framework call onFinishInflate.
        if (!this.inflated) {
            this.inflated = true;
            // Attaches the layout's children directly under this FrameLayout. The binding on the
            // next line needs them to exist first.
            inflate(getContext(), R.layout.f_club_stat, this);
            this.notifier.a((a_2) this);
        }
        // The superclass is called on every invocation, including repeated ones.
        super.onFinishInflate();
    }
}
