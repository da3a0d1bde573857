/*
 * Writes a row's check state back into its SeatEntry, so selection lives in the data and survives
 * view recycling.
 */
package com.torlatro.poker.ui.clubs.adapter;

import com.torlatro.poker.model.SeatEntry;
import com.torlatro.poker.ui.user.view.CheckChangeListener;

class MemberCheckListener implements CheckChangeListener {
   final PeopleCheckAdapter adapter;
   final SeatEntry member;

   MemberCheckListener(PeopleCheckAdapter adapter, SeatEntry member) {
      this.adapter = adapter;
      this.member = member;
   }

   @Override
   public void onCheckChanged(boolean checked) {
      this.member.setSelected(checked);
   }
}
