/*
 * Shows the club list by placing a ClubFragment, built with setLeftTitle(false) and
 * setHideBack(false), into R.id.content when the activity is created.
 */
package com.torlatro.poker.ui.clubs;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.torlatro.poker.R;
import com.torlatro.poker.ui.BaseUserActionBarActivity;

public class ClubsActivity extends BaseUserActionBarActivity {
	private void readBackName() {
		FragmentTransaction ftt = getFragmentManager().beginTransaction();
		Fragment fragment = com.torlatro.poker.lobby.ClubFragment
				.builder().setLeftTitle(false).setHideBack(false).build();
		ftt.replace(R.id.content, fragment);
		// commit only schedules the replace; it runs after onCreate returns.
		ftt.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readBackName();
	}

}
