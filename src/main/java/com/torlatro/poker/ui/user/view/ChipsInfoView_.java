package com.torlatro.poker.ui.user.view;

import android.widget.TextView;

import com.torlatro.poker.R;

import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;

/**
 * Built in code, this view needs onFinishInflate called by hand, as the other cards' create
 * methods do.
 */
public final class ChipsInfoView_
        extends ChipsInfoView
    implements a_2, b_2
{

    private boolean inflated = false;
    private final c_2 notifier = new c_2();

    public ChipsInfoView_(android.content.Context context) {
        super(context);
        init();
    }

    public ChipsInfoView_(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChipsInfoView_(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Registers this view for binding once its layout has been inflated.
    private void init() {
        c_2 previousNotifier = c_2.a(notifier);
        c_2.a((b_2) this);
        c_2.a(previousNotifier);
    }

    @Override
    public void a(a_2 finder) {
        diamonds = (TextView)finder.findViewById(R.id.tv_diamonds);
        vip = (TextView)finder.findViewById(R.id.tv_vip);
        chips = (TextView)finder.findViewById(R.id.tv_chips);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout being inflated into this view twice if onFinishInflate runs
        // again; super is still called every time.
        if (!inflated) {
            inflated = true;
            android.widget.RelativeLayout.inflate(getContext(), R.layout.v_chips_info, this);
            // Field lookup runs only once the layout's children exist.
            notifier.a((a_2) this);
        }
        super.onFinishInflate();
    }

}
