/*
 * Subclass of ProfileFragment that binds its views and click handlers through the
 * AndroidAnnotations notifier. onCreate makes this fragment's own notifier current, registers the
 * fragment on it, and then restores the previous notifier. onCreateView inflates f_account when
 * the superclass returns no view. onViewCreated fires the notifier, and onViewChanged then looks
 * up every view field, attaches the click handlers and finally calls onPageShown. onActivityResult
 * maps request codes 1 and 2 to the fragment's reload methods.
 */
package com.torlatro.poker.lobby;

import android.os.Bundle;
import android.view.View;

import com.torlatro.poker.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileFragmentBinder extends ProfileFragment implements HasViews,OnViewChangedListener {

  /**
   * Notifier private to this fragment: bindViews registers the fragment on it while it is current,
   * and onViewCreated fires it later.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  private View rootView;

  @Override
  public View findViewById(int id) {
    // Lookups go through the root view kept from onCreateView; before inflation or after
    // onDestroyView they return null, which leaves the matching field null.
    return rootView == null ? null : rootView.findViewById(id); 
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    // Every field is looked up again on each view change, and an id missing from the layout leaves
    // its field null.
    settingsLine = (com.lanmenex.devkit.view.LineView) viewFinder.findViewById(R.id.lv_settings);
    clubsLine = (com.lanmenex.devkit.view.LineView) viewFinder.findViewById(R.id.lv_clubs);
    nameText = (android.widget.TextView) viewFinder.findViewById(R.id.tv_name);
    avatar = (com.android.volley.toolbox.NetworkImageView) viewFinder.findViewById(R.id.iv_Avatar);
    favoriteLine = (com.lanmenex.devkit.view.LineView) viewFinder.findViewById(R.id.lv_favoriteHands);
    friendsLine = (com.lanmenex.devkit.view.LineView) viewFinder.findViewById(R.id.lv_friends);
    chipsLine = (com.lanmenex.devkit.view.LineView) viewFinder.findViewById(R.id.lv_chips);
    messageLine = (com.lanmenex.devkit.view.LineView) viewFinder.findViewById(R.id.lv_message);
    friendTip = (com.lanmenex.devkit.view.TipsNumberView) viewFinder.findViewById(R.id.tips_friend);
    clubTip = (com.lanmenex.devkit.view.TipsNumberView) viewFinder.findViewById(R.id.tips_club);
    signText = (android.widget.TextView) viewFinder.findViewById(R.id.tv_sign);
    actionBar = (com.torlatro.poker.ui.common.ActionBarView) viewFinder.findViewById(R.id.actionBar);
    messageTip = (com.lanmenex.devkit.view.TipsNumberView) viewFinder.findViewById(R.id.tips_message);
    chipsInfo = (com.torlatro.poker.ui.user.view.ChipsInfoView) viewFinder.findViewById(R.id.v_chipsinfo);
    // Handlers are attached only to views that were found; both the name text and the avatar open
    // the profile editor.
    if (settingsLine != null) {
      settingsLine.setOnClickListener(new View.OnClickListener() {
      	@Override
        public void onClick(android.view.View view) {
          openSettings();
        }
      });
    }
    if (clubsLine != null) {
      clubsLine.setOnClickListener(new View.OnClickListener() {
      	@Override
        public void onClick(android.view.View view) {
          openClubs();
        }
      });
    }
    if (nameText != null) {
      nameText.setOnClickListener(new View.OnClickListener() {
      	@Override
        public void onClick(android.view.View view) {
          openEditProfile();
        }
      });
    }
    if (avatar != null) {
      avatar.setOnClickListener(new View.OnClickListener() {
      	@Override
        public void onClick(android.view.View view) {
          openEditProfile();
        }
      });
    }
    if (favoriteLine != null) {
      favoriteLine.setOnClickListener(new View.OnClickListener() {
      	@Override
        public void onClick(android.view.View view) {
          openFavorites();
        }
      });
    }
    if (friendsLine != null) {
      friendsLine.setOnClickListener(new View.OnClickListener() {
      	@Override
        public void onClick(android.view.View view) {
          openFriends();
        }
      });
    }
    if (chipsLine != null) {
      chipsLine.setOnClickListener(new View.OnClickListener() {
      	@Override
        public void onClick(android.view.View view) {
          openChipStore();
        }
      });
    }
    if (messageLine != null) {
      messageLine.setOnClickListener(new View.OnClickListener() {
      	@Override
        public void onClick(android.view.View view) {
          openMessages();
        }
      });
    }
    // onPageShown runs last, after every field is assigned, because refreshView uses the views
    // directly.
    onPageShown();
  }

  private void bindViews(Bundle savedInstanceState) {
    // The static register call adds this fragment to whichever notifier is current, and onCreate
    // has just made that viewBinder.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
      // The superclass handles the result first; codes 1 and 2 then refetch the profile, and any
      // other code does nothing.
      super.onActivityResult(requestCode, resultCode, data);
      switch (requestCode) {
      case 1: {
              reloadFromResult();
              break;
      }
      case 2: {
              reloadFromSettings();
              break;
      }
      default: {
        
      }
      }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the previous notifier, which is kept so it can be restored after
    // super.onCreate; the fragment registers in between, so it lands on viewBinder.
    OnViewChangedNotifier provider = OnViewChangedNotifier.replaceNotifier(viewBinder);
    bindViews(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(provider);
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
    // The superclass's view is used when it returns one; otherwise f_account is inflated without
    // being attached to the container.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.f_account, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Clearing the root first makes findViewById return null once the view is gone.
    rootView = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged only after the view exists, so lookups through findViewById search the
    // inflated root.
    viewBinder.notifyViewChanged((HasViews)this);
  }

  /**
   * Returns a builder whose build creates this binder subclass, not a plain ProfileFragment.
   */
  public static ProfileFragmentBuilder builder() {
    return new ProfileFragmentBuilder();
  }
}
