package com.torlatro.poker.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlatro.poker.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 公用 dialog
 */
public final class DialogView extends CommonDialogView implements OnViewChangedListener {

    /*
     * This field is used to maintain the state of the view.
     */
    private boolean inflated = false;

    /*
     * Notifier used for binding views and listeners.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Creates a new view.
     * 
     * @param context The context associated with this view.
     */
    public DialogView(Context context) {
        // Registration has to happen in the constructor so that the first notifyViewChanged in
        // onFinishInflate reaches this view.
        super(context);
        injectDependencies();
    }

    /**
     * Creates a view and explicitly calls {@link #onFinishInflate()} on it. This is useful when
     * instantiating views programmatically instead of inflating them as part of an XML document.
     * 
     * @param context The context associated with this view.
     * @return A new view which has had {@link #onFinishInflate()} called on it.
     */
    public static CommonDialogView create(Context context) {
        // A view built in code never gets onFinishInflate from the framework, so it is called here
        // to inflate and bind the content.
        DialogView view = new DialogView(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registers this view with its own notifier.
     */
    private void injectDependencies() {
        // Swaps in this view's own notifier only for the duration of the registration. The
        // previous one is restored so other views' registrations are unaffected.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Binds the view and listener fields for this view.
     * 
     * @param finder The root view to find submerged elements.
     */
    @Override
    public void onViewChanged(final HasViews finder) {
        // A view whose id is absent from the layout is left null.
        centerButton = (TextView) finder.findViewById(R.id.tv_center);
    	leftButton = (TextView) finder.findViewById(R.id.tv_left);
        titleView = (TextView) finder.findViewById(R.id.tv_title);
        rightButton = (TextView) finder.findViewById(R.id.tv_right);
        messageView = (TextView) finder.findViewById(R.id.tv_message);
        innerSpaceView = (View) finder.findViewById(R.id.innerSpace);
        // Buttons that are absent from the layout simply get no click listener.
        if (centerButton != null) {
            centerButton.setOnClickListener(new CenterClickListener(this));
        }
        if(leftButton != null){
        	leftButton.setOnClickListener(new LeftClickListener(this));
        }
        if (rightButton != null) {
        	rightButton.setOnClickListener(new RightClickListener(this));
        }
    }

    /**
     * This method is invoked after this view is inflated from XML. It inflates the content once
     * and binds the views and listeners.
     */
    @Override
    public void onFinishInflate() {
        // The inflated flag prevents multiple inflations of the content.
        if (!inflated) {
            // Set before inflating so that a repeated call never adds a second copy of the layout.
            inflated = true;
            inflate(getContext(), R.layout.v_dialog, this);
            // Must come after inflate, because binding looks the children up by id.
            injector.notifyViewChanged(this::findViewById);
        }

        // Regardless of whether or not the content had to be inflated, we call through to super.
        super.onFinishInflate();
    }
}
