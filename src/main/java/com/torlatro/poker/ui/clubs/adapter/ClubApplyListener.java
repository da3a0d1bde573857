/*
 * Callbacks for accepting or rejecting the application at a list position.
 */
package com.torlatro.poker.ui.clubs.adapter;

public interface ClubApplyListener {
   void onAccept(int position);

   void onReject(int position);
}
