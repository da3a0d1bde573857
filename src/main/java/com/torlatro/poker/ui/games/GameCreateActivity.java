/*
 * Collects the settings for a new poker table, checks the user's balances and asks the server to
 * create it. readBackName runs once the views are bound: it fills the balance labels, loads the
 * chip-type options (cached first, then fetched) into the blind slider and sets slider defaults.
 * onConfirmCreate validates the name, the options and the balances, and offers the chip store when
 * the user is short. createGame then turns 1-based slider positions into entries of chipTypes and
 * of resource string arrays and sends the request. On success, onGameCreated opens either a new
 * chat or the game, posts a GameCreateEvent for listening lists and finishes. The creating flag
 * blocks further requests until the reply or an error arrives.
 */
package com.torlatro.poker.ui.games;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.PokerApi;
import com.torlatro.poker.api.TableConfigApi;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.FeeSchedule;
import com.torlatro.poker.data.FriendLists;
import com.torlatro.poker.event.GameCreateEvent;
import com.torlatro.poker.model.ScoreStats;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.services.WorkServices_;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.chat.ChatActivity_;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.RangeChangeListener;
import com.torlatro.poker.ui.common.RangeSeekBar;
import com.torlatro.poker.ui.store.ChipStoreActivity_;
import com.torlatro.poker.utils.DialogUtils;
import com.torlatro.poker.utils.GameUtils;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.view.ClearableEditText;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GameCreateActivity extends BaseUserActionBarActivity {

  View                 advanceLayout;
  TableRecord          chat;
  ActionBarView        actionBar;
  RangeSeekBar         buyInChipsMulti;

  RangeSeekBar         blindLevelView;

  TextView             bbValue;

  TextView             chipsValue;

  TextView             feeValue;
  RangeSeekBar         continueHourAdvance;
  RangeSeekBar         continueHour;

  TextView             diamondsNeed;

  TextView             diamondsBalance;

  CheckedTextView      advanceChk;

  TextView             balanceValue;

  ClearableEditText    gameName;
  View                 advancedValueLayout;

  /**
   * Options indexed from the blind slider, whose positions start at 1, so position n uses element
   * n-1.
   */
  List<ScoreStats>     chipTypes;
  /**
   * True while a create request is in flight. It is cleared on success or error.
   */
  boolean              creating = false;

  boolean              advanced = false;
  /**
   * Both colours are read in readBackName before any label is coloured. Until then they are 0.
   */
  private int          deepRedColor;
  private int          whiteColor;

  /**
   * Builds "text  count" with two spaces, for example "Fee  50". SpanBuilder then puts the
   * drawable, sized to a square of the small text size, in place of the "Fee " part.
   */
  private void setLabelWithIcon(TextView label, String text, int count, int res) {
    Drawable gold = getResources().getDrawable(res);
    int w = getResources().getDimensionPixelSize(R.dimen.text_size_small);
    gold.setBounds(0, 0, w, w);

    SpanBuilder temp = new SpanBuilder(text + "  " + String.valueOf(count));
    temp.replaceWithImage(text + " ", gold).applyTo(label);
  }

  /**
   * The fee label shows getTotal, and the blind text shows getWon and getLost as "won/lost", so 5
   * and 10 give "5/10". The chips text shows getDrawn. The colours are rechecked because the cost
   * has changed. A null entry leaves the labels untouched.
   */
  private void updateChipInfo(ScoreStats chipInfo) {
    if (chipInfo != null) {
      setLabelWithIcon(feeValue, getResources().getString(R.string.lbl_fee), chipInfo.getTotal(), R.drawable.ic_chips);

      bbValue.setText(chipInfo.getWon() + "/" + chipInfo.getLost());
      chipsValue.setText(String.valueOf(chipInfo.getDrawn()));

      updateChipColor();
    }
  }

  private void onGameCreated(TableSummary table) {

    // With no chat record, or an owner id of 0 or less, a quick chat is built for the table,
    // looked up again by table id and the current user's id, and opened instead of the game.
    if (chat == null || chat.getOwnerId() <= 0) {
      // create a new chat session
      ChatDao.createQuickChat(this, table);
      TableRecord tempChat = ChatDao.findTableChat(this, table.getTableId(), UserPrefs.getUserId());
      ChatActivity_.intentBuilder(this).setChat(tempChat).start();
    } else {

      // A chat whose getMinBet is 0 is stored before the table is added to it.
      if (chat.getMinBet() == 0) {
        ChatDao.saveChat(this, chat);
      }
      ChatDao.addMessageToChat(this, table, chat);
      GameUtils.openGame(this, table.getTableId(), table.getSeatedPlayers() > 0);
    }
    // Posted on every success, and the club list appends the table when the ids match. User info
    // is then reloaded so the spent chips and diamonds show up, and the screen closes.
    EventBus.getDefault().post(new GameCreateEvent(table, 1));
    WorkServices_.createBuilder(this).reloadUserInfo().startService();
    finish();

  }

  final void createGame(String tableName) {
    // Guards against a second tap sending a duplicate request.
    if (!creating) {
      creating = true;
      int blindIndex = (int) blindLevelView.getThumbValue(0);
      // For example, a slider value of 3 picks chipTypes.get(2).
      ScoreStats chipType = chipTypes.get(blindIndex - 1);
      float durationHours;
      // Advanced and plain modes read the same kind of 1-based position from different hour
      // arrays. For example, block 2 parses the second string of the chosen array.
      if (advanced) {
        int block = (int) continueHourAdvance.getThumbValue(0);
        String[] continueHourValue = getResources().getStringArray(R.array.contine_hour_advanced_value);
        durationHours = Float.parseFloat(continueHourValue[block - 1]);
      } else {
        int block = (int) continueHour.getThumbValue(0);
        String[] continueHourValue = getResources().getStringArray(R.array.contine_hour_value);
        durationHours = Float.parseFloat(continueHourValue[block - 1]);
      }
      int buyInMin = (int) buyInChipsMulti.getThumbValue(0);
      int buyInMax = (int) buyInChipsMulti.getThumbValue(1);
      String[] buyInChipsValue = getResources().getStringArray(R.array.buy_in_chips_times);
      float bb0 = 0;
      float bb1 = 0;
      // If parsing fails, the multiples keep 0. If only the second entry fails, just bb0 is set.
      try {
        bb0 = Float.parseFloat(buyInChipsValue[buyInMin - 1]);
        bb1 = Float.parseFloat(buyInChipsValue[buyInMax - 1]);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      int diamondFee;
      // Diamonds are charged only in advanced mode.
      if (advanced) {
        diamondFee = UserPrefs.getDiamondFee();
      } else {
        diamondFee = 0;
      }
      int clubId = 0;
      if (chat != null) {
        clubId = chat.getOwnerId();
      }
      // The table type is 1 for a club (owner id above 0) and 2 otherwise. Both fees are sent
      // negated, so a getTotal of 200 goes as -200.
      PokerApi.createTable(this, clubId > 0 ? 1 : 2, clubId, tableName, chipType.getWon(), chipType.getLost(), durationHours, chipType.getDrawn(), bb0, bb1, -chipType.getTotal(), -diamondFee, new Response.Listener<TableSummary>() {
        @Override
        public void onResponse(TableSummary response) {
          showToast(R.string.toast_create_game_success);
          onGameCreated(response);
          // Cleared only after onGameCreated, which has already called finish.
          creating = false;
        }
      }, new ErrorHandler(this) {

        @Override
        public void showError(int code, String msg) {
          super.showError(code, msg);
          // Clearing the flag on error lets the user tap create again.
          creating = false;
        }

      });
    }
  }

  /**
   * The chip balance comes from getRank and the diamond balance from getUnreadCount, with the
   * diamond cost from UserPrefs. Only the diamond colours are set here, since the chip cost needs
   * chipTypes, which loadChipTypes fills afterwards.
   */
  private void refreshBalances() {
    setLabelWithIcon(balanceValue, getResources().getString(R.string.lbl_total_chips),
        UserPrefs.getCurrentUser().getRank(), R.drawable.ic_chips);

    setLabelWithIcon(diamondsBalance, getResources().getString(R.string.lbl_wealth),
        UserPrefs.getCurrentUser().getUnreadCount(), R.drawable.ic_golden);

    setLabelWithIcon(diamondsNeed, getResources().getString(R.string.lbl_consume), UserPrefs.getDiamondFee(), R.drawable.ic_golden);

    updateDiamondColor();

  }

  /**
   * Puts the duration thumbs at position 2 and the buy-in range at 2 to 5, and drops their
   * listeners. These sliders are only read back in createGame.
   */
  private void resetSliders() {
    continueHour.setTumbsScale(2.0F);
    continueHour.setListener(null);

    continueHourAdvance.setTumbsScale(2.0F);
    continueHourAdvance.setListener(null);

    buyInChipsMulti.setTumbsScale(2.0F, 5.0F);
    buyInChipsMulti.setListener(null);

  }

  /**
   * A cached config fills the slider at once. The fetch then replaces chipTypes and reapplies the
   * range, which moves the blind thumb back to 1. With no cache, the slider waits for the fetch.
   */
  private void loadChipTypes() {
    FeeSchedule cached = UserPrefs.getTableConfigSession();
    List<ScoreStats> chipTypes = cached == null ? null : cached.getExtras();

    if (chipTypes != null) {
      this.chipTypes = chipTypes;
      applyChipRange();
    }

    TableConfigApi.fetchTableConfig(this, new Response.Listener<FeeSchedule>() {

      @Override
      public void onResponse(FeeSchedule response) {
        GameCreateActivity.this.chipTypes = response.getExtras();
        applyChipRange();
      }
    }, null);

  }

  /**
   * Needs at least one entry. For example, four options give a range of 1 to 4, with the thumb on
   * 1 and the first option shown.
   */
  final void applyChipRange() {
    if (chipTypes != null && chipTypes.size() >= 1) {
      blindLevelView.setScaleRangeMin(1.0F);
      blindLevelView.setScaleRangeMax(chipTypes.size());

      blindLevelView.setTumbsScale(1.0F);
      updateChipInfo(chipTypes.get(0));
    }
  }

  /**
   * Both the balance and the fee turn red when the chosen option costs more than the balance.
   */
  private void updateChipColor() {

    if (!hasEnoughChips()) {
      balanceValue.setTextColor(deepRedColor);
      feeValue.setTextColor(deepRedColor);
    } else {
      balanceValue.setTextColor(whiteColor);
      feeValue.setTextColor(whiteColor);
    }
  }

  private void updateDiamondColor() {

    if (!hasEnoughDiamonds()) {
      diamondsBalance.setTextColor(deepRedColor);
      diamondsNeed.setTextColor(deepRedColor);
    } else {
      diamondsBalance.setTextColor(whiteColor);
      diamondsNeed.setTextColor(whiteColor);
    }
  }

  /**
   * getDrawn plus getTotal of the selected option must fit within getRank. For example, 1000 plus
   * 50 against a balance of 1000 fails, since 1050 exceeds it. Having no options counts as not
   * enough.
   */
  private boolean hasEnoughChips() {
    if (chipTypes == null || chipTypes.isEmpty()) {
      return false;
    }
    int blindIndex = (int) blindLevelView.getThumbValue(0);
    ScoreStats chipType = chipTypes.get(blindIndex - 1);
    int totalCost = chipType.getTotal();
    int toBuyChip = chipType.getDrawn();
    return (toBuyChip + totalCost) <= UserPrefs.getCurrentUser().getRank();
  }

  /**
   * Used in both modes for colouring. createGame charges the fee only in advanced mode.
   */
  private boolean hasEnoughDiamonds() {
    return UserPrefs.getDiamondFee() <= UserPrefs.getCurrentUser().getUnreadCount();
  }

  /**
   * The duration position is copied across on each switch. The thumb keeps its place, but the
   * hours it stands for come from the other array.
   */
  private void updateAdvancedVisibility() {
    if (advanced) {
      continueHourAdvance.setTumbsScale(continueHour.getThumbValue(0));
      continueHour.setVisibility(View.GONE);
      advanceLayout.setVisibility(View.VISIBLE);
      advancedValueLayout.setVisibility(View.VISIBLE);
    } else {
      continueHour.setTumbsScale(continueHourAdvance.getThumbValue(0));
      advanceLayout.setVisibility(View.GONE);
      continueHour.setVisibility(View.VISIBLE);
      advancedValueLayout.setVisibility(View.GONE);
    }
  }

  void setAdvanced(boolean isChecked) {
    advanced = isChecked;
    updateAdvancedVisibility();
  }

  void readBackName() {
    super.setupActionBarView(actionBar);
    deepRedColor = getResources().getColor(R.color.font_color_deepRed);
    whiteColor = getResources().getColor(R.color.text_white_lv2);
    blindLevelView.setListener(new RangeChangeListener() {

      @Override
      public void onMinValueChanged(int block, float value) {
        LogUtils.debug("index:" + block + " value:" + value);
      }

      // onMaxValueChanged maps value n to chipTypes entry n-1, while onMinValueChanged only logs.
      // The null check skips updates before any options have loaded.
      @Override
      public void onMaxValueChanged(int block, float value) {

        if (chipTypes != null) {
          int index = (int) value;
          ScoreStats chipInfo = chipTypes.get(index - 1);
          updateChipInfo(chipInfo);
        }
      }
    });

    // The colours are already read, so these calls can colour labels. loadChipTypes may then
    // recolour the chip labels through updateChipInfo.
    refreshBalances();
    loadChipTypes();
    resetSliders();
    updateAdvancedVisibility();
    advanceChk.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        // CheckedTextView does not toggle itself on click, so the state is flipped here and then
        // read back.
        advanceChk.setChecked(!advanceChk.isChecked());
        boolean checked = advanceChk.isChecked();
        setAdvanced(checked);
      }
    });
  }

  void onConfirmCreate() {
    // The checks run in order. A name that is blank after trimming shows a toast, missing options
    // do nothing, and too few chips offers the chip store. In advanced mode, too few diamonds also
    // offers the store, and otherwise createGame runs only from the confirm button of a further
    // dialog. Plain mode creates at once.
    final String tableName = gameName.getText().toString().trim();
    if (TextUtils.isEmpty(tableName)) {
      showToast(R.string.toast_game_name_null);
    } else if (chipTypes == null || chipTypes.isEmpty()) {
      return;
    } else if (!hasEnoughChips()) {
      DialogUtils
          .showTwoButtonDialog(
              this,
              getString(R.string.chip_not_enough),
              null,
              R.string.btn_cancel,
              null,
              R.string.btn_buy,
              new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                  ChipStoreActivity_.fromContext(GameCreateActivity.this).withSession(new FriendLists()).start();
                }
              }).show();
    } else if (advanced) {
      if (!hasEnoughDiamonds()) {
        DialogUtils.showTwoButtonDialog(this, getString(R.string.gold_not_enough), null, R.string.btn_cancel, null, R.string.btn_buy, new View.OnClickListener() {

          @Override
          public void onClick(View v1) {
            ChipStoreActivity_.fromContext(GameCreateActivity.this).withSession(new FriendLists()).start();
          }
        }).show();
      } else {
        DialogUtils
            .showTwoButtonResDialog(
                this,
                R.string.confirm_to_use_adavance_setting,
                0,
                R.string.btn_cancel,
                null,
                R.string.btn_confrm,
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    createGame(tableName);
                  }
                });
      }
    } else {
      createGame(tableName);
    }
  }

 

  /**
   * Balances are reread on each return, such as from the chip store, and both colour checks rerun.
   * The diamond cost label is not redrawn.
   */
  @Override
  protected void onResume() {
    super.onResume();
    setLabelWithIcon(balanceValue, getResources().getString(R.string.lbl_total_chips),
        UserPrefs.getCurrentUser().getRank(), R.drawable.ic_chips);

    setLabelWithIcon(diamondsBalance, getResources().getString(R.string.lbl_wealth),
        UserPrefs.getCurrentUser().getUnreadCount(), R.drawable.ic_golden);

    updateDiamondColor();
    updateChipColor();
  }
}
