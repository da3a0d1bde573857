/*
 * Creates a ProfileFragmentBinder, gives it the arguments collected in the builder and returns it
 * typed as ProfileFragment, so the views and handlers get bound.
 */
package com.torlatro.poker.lobby;

import org.androidannotations.api.builder.FragmentBuilder;

public class ProfileFragmentBuilder extends FragmentBuilder<ProfileFragmentBuilder, ProfileFragment> {
  public ProfileFragmentBuilder() {
    super();
  }

  public ProfileFragment build() {
    ProfileFragmentBinder fragment_ = new ProfileFragmentBinder();
    fragment_.setArguments(args);
    return fragment_;
  }

}
