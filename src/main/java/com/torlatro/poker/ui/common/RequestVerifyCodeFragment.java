package com.torlatro.poker.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torlatro.poker.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views of f_request_verify_code and reads the "type" argument.
 */
public final class RequestVerifyCodeFragment extends VerifyCodeFragment implements HasViews,
        OnViewChangedListener {

    /*
     * This field is used to maintain the reference to root content view.
     */
    private View contentView;

    /*
     * Notifier used for binding views and listeners.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Registers with whichever notifier onCreate swapped in, which is this fragment's own
     * injector.
     */
    private void setup(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Creates a new builder for this fragment.
     * 
     * @return A new builder for this fragment.
     */
    public static RequestVerifyCodeFragmentBuilder newInstance() {
        return new RequestVerifyCodeFragmentBuilder();
    }

    /**
     * Reads the arguments from the arguments that were set during initialization.
     */
    private void readArguments() {
        // type keeps its current value (0 by default) unless the arguments contain "type".
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("type"))
                type = args.getInt("type");
        }
    }

    /**
     * Binds the view and listener fields for this fragment.
     * 
     * @param finder The root view to find submerged elements.
     */
    @Override
    public void onViewChanged(final HasViews finder) {
        // Views absent from the layout stay null.
        phoneEdit = (EditText) finder.findViewById(R.id.et_mobile);
        verifyButton = (Button) finder.findViewById(R.id.getVerifyCode);
        codeEdit = (EditText) finder.findViewById(R.id.et_verify_code);
        if (verifyButton != null) {
            verifyButton.setOnClickListener(new RequestVerifyCodeClickListener(this));
        }
        // Runs once for every created view, so each new view gets a fresh text watcher.
        init();
    }

    /*
     * This overloaded {@code findViewById} ensures that we return a proper child of the content
     * view when binding views and listeners.
     */
    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no content view.
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    /**
     * On-create initialization of the fragment. Registers this fragment for view binding and
     * reads its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current only while setup registers the listener. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier current = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.setup(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(current);
    }

    /**
     * On-create view initialization of the fragment. This method will inflate the layout when it
     * was not already inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used as is. Otherwise the layout is inflated without
        // attaching, since the fragment manager attaches the returned view.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.f_request_verify_code, container, false);
        }
        return this.contentView;
    }

    /**
     * On-destroy view cleanup of the fragment. This method will set the reference to the content
     * view to {@code null}.
     */
    @Override
    public void onDestroyView() {
        // Dropping the reference makes findViewById return null once the view is gone.
        this.contentView = null;
        super.onDestroyView();
    }

    /**
     * On-view-created initialization of the fragment. This method binds the views and listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds views and listeners only after the content view exists, so findViewById can find
        // them.
        this.injector.notifyViewChanged(this);
    }
}
