/*
 * Runs the poker tournament clock: each update call turns the millisecond time into a tick delta,
 * adds it to the level timer and the current level, moves to the next level when it runs out, and
 * warns once just before a level ends. paint draws the running-time or break line, the level or
 * paused label, a framed countdown of digit sprites and the next-level line. Key 6 pauses and
 * resumes, and on a finished quick-start clock it opens the finish screen. The expert clock adds
 * level stepping through confirmation alerts and a start button whose press flash ends by pushing
 * the cached ManagePlayersScreen. The digit display and start sprite are created once and kept in
 * GameResources, so every ClockScreen shares them.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.ClockState;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.help.ClockExpertModeHelpPage;
import com.melvanix.mobile.pokerclock.help.ClockQuickstartHelpPage;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.support.FrameSequence;
import com.melvanix.mobile.pokerclock.support.MidiPlayer;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.MessageBox;
import com.melvanix.mobile.pokerclock.ui.TextLine;
import com.melvanix.mobile.pokerclock.ui.TimeDisplay;

/**
 * The clock screen. It shows the running time, the current level, the countdown in framed digit
 * sprites and the next level. When expert is true, it adds level stepping, player management
 * and the start sprite.
 */
public final class ClockScreen extends MenuScreen {
    /**
     * Shared with GameResources, so setTime here changes what every later clock screen draws until
     * it sets its own time.
     */
    private TimeDisplay timerDisplay;
    /**
     * Holds the run state, the tick bookkeeping and the total running time shown in
     * runningTimeText.
     */
    private ClockState levelTimer;
    Tournament tournament;
	private PropertyLoader strings;
	private MidiPlayer soundPlayer;
	private Sprite startSprite;
	private TextMetrics fontSet;
	private int centerX;
	private String runningTimeText;
	private String levelText;
	private String nextText;
	private String pausedText;
	private String breakText;
	/**
	 * True until the under-3-second warning fires for the current level, then false until a level
	 * change re-arms it.
	 */
	private boolean warnArmed = true;
	/**
	 * Created on first use by showManageScreen and reused afterwards, so rebuy and addon state
	 * seen there stays with this clock.
	 */
	private ManagePlayersScreen manageScreen;
	private boolean expert;
	private FrameSequence pulseBlinker;
	private FrameSequence flashBlinker;
	private FrameSequence flashTimer;
	private MessageBox alert;
	/**
	 * Read by paintContent to hide the start sprite; toggleMenu sets it, and reset and selectItem
	 * clear it.
	 */
	boolean menuOpen = false;
	/**
	 * True from a key 4 press until flashTimer reaches frame 1 in update.
	 */
	private boolean flashing = false;

    public ClockScreen(ClockCanvas app, Tournament tournament, ClockState levelTimer, boolean expert) {
		super(app);
		this.expert = expert;
		this.tournament = tournament;
		this.levelTimer = levelTimer;
        // The player button sprite and the time display are built lazily here and cached on the
        // shared resources, so only the first clock screen pays for them.
        GameResources parent = app.resources;
        this.strings = parent.labels;
        this.soundPlayer = parent.alertSound;
        this.fontSet = parent.getBodyTextFont();
        if (parent.playerButtonSprite == null) {
            Image im2 = parent.images[15];
            // The image is cut into two frames side by side, each half its width; frame 1 is the
            // pressed look set by key 4.
            parent.playerButtonSprite = new Sprite(im2, im2.getWidth() / 2, im2.getHeight());
        }
        this.startSprite = parent.playerButtonSprite;
        this.centerX = app.getWidth() / 2;
        if (parent.timeDisplay == null) {
            Image im3 = parent.images[8];
            // The frame image is cut into square tiles a third of its width, giving the nine
            // border tiles that paintContent indexes 0 to 8.
            int tileSize = im3.getWidth() / 3;
            Sprite frameSprite = new Sprite(im3, tileSize, tileSize);
            // The position of each character in this array is its frame index in the digit sprite,
            // so ':' is frame 10.
            parent.timeDisplay = new TimeDisplay(parent.images[7], new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':'}, frameSprite);
        }
        this.timerDisplay = parent.timeDisplay;
        // Seeds the countdown before the first update so the first paint already shows the level's
        // remaining time.
        this.timerDisplay.setTime(this.tournament.currentLevel.getRemainingMillis());
        this.setTitle(this.strings.getValue("softkey.options"));
        this.setSubtitle(this.strings.getValue("softkey.start"));
        this.runningTimeText = this.formatRunningTime(this.strings);
        this.levelText = formatLevelLine(this.strings, this.tournament);
        this.nextText = formatNextLevel(this.strings, this.tournament);
        this.pausedText = this.strings.getValue("clockscreen.item.paused");
        this.breakText = this.formatBreakIn(this.strings);
        // These are two-frame cycles timed on the millisecond clock passed to update. pulse swaps
        // running time and break time, flashBlinker blinks the paused label, and flashTimer is the
        // delay after pressing start.
        this.pulseBlinker = new FrameSequence(new int[]{0, 1}, 4000L);
        this.flashBlinker = new FrameSequence(new int[]{0, 1}, 1000L);
        this.flashTimer = new FrameSequence(new int[]{0, 1}, 300L);
        TextMetrics pof = parent.getPopupFont();
        // The ids 10-14 must match the cases in selectItem. Items 11, 12 and 14 exist only on the
        // expert clock.
        this.addItem(new TextLine(10, this.strings.getValue("mainmenu.title"), pof));
        this.addItem(new TextLine(13, this.strings.getValue("menu.help"), pof));
        if (expert) {
            this.addItem(new TextLine(11, this.strings.getValue("clockscreen.menuitem.next_level"), pof));
            this.addItem(new TextLine(12, this.strings.getValue("clockscreen.menuitem.previous_level"), pof));
            this.addItem(new TextLine(14, this.strings.getValue("clockscreen.menuitem.manage_players"), pof));
        }
        this.alert = new MessageBox(this.strings.getValue("softkey.yes"), this.strings.getValue("softkey.no"), "", parent.getAlertFont(), parent.images[14], parent.getButtonSeparatorWidth());
    }

	/**
	 * Uses the total running time of the clock, not the time within the level; update rebuilds it
	 * on every running tick.
	 */
	private String formatRunningTime(PropertyLoader a) {
        return new StringBuffer().append(a.getValue("clockscreen.item.runningtime")).append(" ")
                .append(TextLine.formatTime(this.levelTimer.elapsed, false)).toString();
    }

	/**
	 * Returns an empty string on the last level, so paintContent then draws nothing under the
	 * clock.
	 */
	private static String formatNextLevel(PropertyLoader a, Tournament b) {
        StringBuffer sb = new StringBuffer();
        if (!b.isOnLastLevel()) {
            sb.append(a.getValue("clockscreen.item.next"));
            sb.append(' ');
            sb.append(b.nextBlindText);
        }
        return sb.toString();
    }

	/**
	 * A break level shows only the break label; otherwise it reads the label, the level number, a
	 * comma and the current blind text.
	 */
	private static String formatLevelLine(PropertyLoader a, Tournament b) {
        StringBuffer sb = new StringBuffer();
        if (b.currentLevel.isBreak) {
            sb.append(a.getValue("tournament.break"));
        } else {
            sb.append(a.getValue("clockscreen.item.level"));
            sb.append(' ');
            sb.append(b.getLevelNumber());
            sb.append(',');
            sb.append(' ');
            sb.append(b.currentBlindText);
        }
        return sb.toString();
    }

	/**
	 * When getTimeUntilBreak is zero or less, only the label is returned, with no time after it.
	 */
	private String formatBreakIn(PropertyLoader a) {
        StringBuffer sb = new StringBuffer();
        sb.append(a.getValue("clockscreen.item.breakin"));
        long breakIn = this.tournament.getTimeUntilBreak();
        if (breakIn > 0L) {
            sb.append(' ');
            sb.append(TextLine.formatTime(breakIn, false));
        }
        return sb.toString();
    }

    /**
     * Order matters: the menu items are painted last so an open menu covers the clock content. The
     * content area is the canvas height less the header and footer.
     */
    public final void paint(Graphics g2) {
        g2.setColor(2631720);
        g2.fillRect(0, 0, this.app.getWidth(), this.app.getHeight());
        this.paintBackground(g2);
        this.paintSoftkeys(g2);
        this.paintContent(g2, this.headerHeight, this.app.getHeight() - this.headerHeight - this.footerHeight);
        this.paintMenuItems(g2);
    }

    public final void paintContent(Graphics g2, int y, int heightLeft) {
        g2.setFont(this.fontSet.font);
        g2.setColor(8421504);
        // alternate between running time and time until the next break
        if (this.tournament.hasBreakAhead()) {
            switch (this.pulseBlinker.currentFrame()) {
                case 0:
                    // Anchor 17 is Graphics.HCENTER | Graphics.TOP, so each line is centred on
                    // centerX with its top at the given y.
                    g2.drawString(this.runningTimeText, this.centerX, y, 17);
                    break;
                case 1:
                    g2.drawString(this.breakText, this.centerX, y, 17);
                    break;
                default:
                    break;
            }
        } else {
            g2.drawString(this.runningTimeText, this.centerX, y, 17);
        }
        // The clock is centred vertically in the content area. For example, 20-pixel digits and
        // 8-pixel tiles give clockHeight 36, so with middle 150 the level or paused label sits one
        // font height above y 132.
        int middle = y + heightLeft / 2;
        TimeDisplay display = this.timerDisplay;
        int clockHeight = display.digitSprite.getHeight() + 2 * display.frameSprite.getHeight();
        g2.setColor(16777215);
        if (this.levelTimer.isPaused()) {
            // The paused label shows only on frame 0 of the 1-second blinker, which makes it
            // blink; the level line is hidden while paused.
            if (this.flashBlinker.currentFrame() == 0) {
                g2.setColor(16711680);
                g2.drawString(this.pausedText, this.centerX, middle - clockHeight / 2 - this.fontSet.height, 17);
            }
        } else {
            g2.drawString(this.levelText, this.centerX, middle - clockHeight / 2 - this.fontSet.height, 17);
        }
        g2.setColor(16777215);
        int top = middle - display.digitSprite.getHeight() / 2;
        // The frame is sized for five characters. For example, digitWidth 10 gives textWidth 50,
        // and with centerX 120 the digits start at left 95 while the corner tiles sit one tile
        // width outside, at 95 - tileWidth and 145.
        int textWidth = display.digitWidth * 5;
        int digitHeight = display.digitSprite.getHeight();
        Sprite frame = display.frameSprite;
        int tileWidth = frame.getWidth();
        int tileHeight = frame.getHeight();
        int left = this.centerX - textWidth / 2;
        // frame tiles: 0-2 top row, 3-5 middle rows, 6-8 bottom row
        frame.setFrame(0);
        frame.setPosition(left - tileWidth, top - tileHeight);
        frame.paint(g2);
        frame.setFrame(1);
        for (int x = left; x < left + textWidth; x += tileWidth) {
            frame.setPosition(x, top - tileHeight);
            frame.paint(g2);
        }
        frame.setFrame(2);
        frame.setPosition(left + textWidth, top - tileHeight);
        frame.paint(g2);
        for (int row = top; row < top + digitHeight; row += tileHeight) {
            frame.setFrame(3);
            frame.setPosition(left - tileWidth, row);
            frame.paint(g2);
            frame.setFrame(4);
            for (int x = left; x < left + textWidth; x++) {
                frame.setPosition(x, row);
                frame.paint(g2);
            }
            frame.setFrame(5);
            frame.setPosition(left + textWidth, row);
            frame.paint(g2);
        }
        frame.setFrame(6);
        frame.setPosition(left - tileWidth, top + digitHeight);
        frame.paint(g2);
        frame.setFrame(7);
        for (int x = left; x < left + textWidth; x += tileWidth) {
            frame.setPosition(x, top + digitHeight);
            frame.paint(g2);
        }
        frame.setFrame(8);
        frame.setPosition(left + textWidth, top + digitHeight);
        frame.paint(g2);
        // Each character of timeText is looked up in the digits array to find its sprite frame; a
        // character not in the array falls back to frame 0.
        for (int i = 0; i < display.timeText.length(); i++) {
            char ch = display.timeText.charAt(i);
            int frameIndex = 0;
            for (int j = 0; j < display.digits.length; j++) {
                if (display.digits[j] == ch) {
                    frameIndex = j;
                    break;
                }
            }
            display.digitSprite.setFrame(frameIndex);
            display.digitSprite.setPosition(this.centerX - display.centerOffset + i * display.digitWidth, top);
            display.digitSprite.paint(g2);
        }
        // top + digitHeight + tileHeight equals middle + clockHeight / 2, so this line starts just
        // under the bottom frame row.
        g2.drawString(this.nextText, this.centerX, middle + clockHeight / 2, 17);
        // The start sprite is shown only on the expert clock, and only while the menu is closed.
        if (this.expert && !this.menuOpen) {
            // Centred horizontally, and centred vertically on the bottom edge of the content area.
            this.startSprite.setPosition(this.app.getWidth() / 2 - this.startSprite.getWidth() / 2,
                    y + heightLeft - this.startSprite.getHeight() / 2);
            this.startSprite.paint(g2);
        }
    }

    public final boolean update(long curTime) {
        ClockState timer = this.levelTimer;
        // The -1 value marks the first tick, so the first update adds a delta of 0 instead of the
        // whole clock value.
        if (timer.lastTickTime == -1L) {
            timer.lastTickTime = curTime;
        }
        // For example, lastTickTime 1000 and curTime 1250 give a delta of 250 ms, which is added
        // to the total only while RUNNING. lastTickTime still moves on while paused, so the paused
        // time is never counted.
        long elapsed = curTime - timer.lastTickTime;
        timer.lastTickTime = curTime;
        if (timer.state == ClockState.RUNNING) {
            // tickDelta holds this tick's delta while running; currentLevel.addElapsed consumes
            // it below.
            timer.tickDelta = elapsed;
            timer.elapsed += timer.tickDelta;
        }
        this.pulseBlinker.advance(curTime);
        // When flashTimer turns to frame 1, the sprite returns to its normal frame and the manage
        // screen is pushed.
        if (this.flashing) {
            this.flashTimer.advance(curTime);
            if (this.flashTimer.currentFrame() == 1) {
                this.flashing = false;
                this.startSprite.setFrame(0);
                this.showManageScreen();
            }
        }
        // The paused blinker advances only while paused, so it keeps its phase between pauses.
        if (this.levelTimer.isPaused()) {
            this.flashBlinker.advance(curTime);
        }
        // Nothing below runs while paused, so the level countdown and the warning stop with the
        // clock.
        if (this.levelTimer.isRunning()) {
            this.runningTimeText = this.formatRunningTime(this.strings);
            this.breakText = this.formatBreakIn(this.strings);
            if (!this.tournament.isFinished()) {
                // addElapsed returns true when the level has run out. The tournament then advances, the
                // texts are rebuilt and the warning is re-armed for the new level.
                boolean result = this.tournament.currentLevel.addElapsed(this.levelTimer.tickDelta);
                if (result) {
                    // The level advances before the texts are rebuilt, so the new lines describe
                    // the new level.
                    this.tournament.advanceLevel();
                }
                if (result) {
                    this.refreshTexts();
                    this.warnArmed = true;
                }
                // isFinished is checked again after a possible advance, so the last level ending
                // leaves the display at 0 and not at a leftover time.
                if (this.tournament.isFinished()) {
                    this.timerDisplay.setTime(0L);
                } else {
                    this.timerDisplay.setTime(this.tournament.currentLevel.getRemainingMillis());
                }
                // warn once when the level is about to end
                if (this.warnArmed && !this.tournament.isFinished() && this.tournament.currentLevel.getRemainingMillis() < 3000L) {
                    this.warnArmed = false;
                    MidiPlayer tover = this.soundPlayer;
                    try {
                        // After one failed start the failed flag is set, and later warnings only
                        // vibrate.
                        if (!tover.failed) {
                            tover.player.start();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        tover.failed = true;
                    }
                    // Vibrates for 500 ms, and this runs even when the sound failed.
                    this.app.display.vibrate(500);
                }
            } else if (!this.expert && !this.menuList.visible) {
                // A finished quick-start clock shows "finish", and key 6 then pushes
                // QuickStartFinishScreen.
                this.setSubtitle(this.strings.getValue("softkey.finish"));
            }
        }
        return true;
    }

	/**
	 * Called after each automatic level change, and from outside this class where the level is
	 * changed.
	 */
	final void refreshTexts() {
        this.levelText = formatLevelLine(this.strings, this.tournament);
        this.nextText = formatNextLevel(this.strings, this.tournament);
    }

    /**
     * Key 4 (expert only) starts the press flash, and update opens the manage screen once it ends.
     * Key 6 toggles pause, or finishes on a quick-start clock. The key is always reported as
     * unhandled.
     */
    public final boolean handleKey2(int key) {
        switch (key) {
            case 4:
                if (this.expert) {
                    this.flashing = true;
                    FrameSequence timer = this.flashTimer;
                    // Zeroing the sequence makes the 300 ms delay start over from frame 0 on each
                    // press.
                    timer.lastTime = 0L;
                    timer.elapsed = 0L;
                    timer.frameIndex = 0;
                    this.startSprite.setFrame(1);
                }
                break;
            case 6:
                // Finishing takes priority: on a finished quick-start clock, key 6 always goes to
                // the finish screen and never toggles pause.
                if (!this.expert && this.tournament.isFinished()) {
                    this.app.pushScreen(new QuickStartFinishScreen(this.app), true);
                    break;
                }
                if (this.levelTimer.isRunning()) {
                    // PAUSED is set when pausing and RUNNING when resuming. Zeroing tickDelta
                    // drops the last delta.
                    this.levelTimer.state = ClockState.PAUSED;
                    this.levelTimer.tickDelta = 0L;
                    this.setSubtitle(this.strings.getValue("softkey.resume"));
                    break;
                }
                // Reached when the clock is not running, so this covers the first start as well as
                // a resume.
                this.levelTimer.state = ClockState.RUNNING;
                this.setSubtitle(this.strings.getValue("softkey.pause"));
                break;
            default:
                break;
        }
        return false;
    }

	/**
	 * The screen is pushed with true, the same flag used by every pushScreen call here.
	 */
	private void showManageScreen() {
        if (this.manageScreen == null) {
            this.manageScreen = new ManagePlayersScreen(this.app, this.tournament);
        }
        this.app.pushScreen(this.manageScreen, true);
    }

	/**
	 * menuOpen becomes true only when the menu actually opened; the false case leaves it
	 * unchanged.
	 */
	protected final boolean toggleMenu() {
        if (super.toggleMenu()) {
            this.menuOpen = true;
            return true;
        }
        return false;
    }

	public final void reset() {
        super.reset();
        this.menuOpen = false;
    }

	public final void selectItem(int id) {
        // reset closes the menu first; cases 11 and 12 set menuOpen back to true so the start
        // sprite stays hidden while their alert is up.
        this.reset();
        this.menuOpen = false;
        switch (id) {
            case 10:
                // Leaving always asks first; LeaveClockAction gets this screen and handles the
                // answer.
                this.alert.setText(this.strings.getValue("clockscreen.alert.exit.text"));
                this.app.showMessage(this.alert, new LeaveClockAction(this));
                return;
            case 11:
                // On the last level no alert is shown, and the menu simply closes.
                if (!this.tournament.isOnLastLevel()) {
                    this.menuOpen = true;
                    this.alert.setText(this.strings.getValue("clockscreen.alert.next_level.text"));
                    this.app.showMessage(this.alert, new NextLevelAction(this));
                }
                return;
            case 12:
                // Only levelIndex 0 blocks stepping back.
                if (this.tournament.levelIndex != 0) {
                    this.menuOpen = true;
                    this.alert.setText(this.strings.getValue("clockscreen.alert.previous_level.text"));
                    this.app.showMessage(this.alert, new PreviousLevelAction(this));
                }
                return;
            case 13: {
                PropertyLoader ld = this.app.resources.labels;
                // The expert clock gets the expert-mode help page, and everyone else gets the quickstart
                // page.
                if (this.expert) {
                    this.app.pushScreen(new HelpScreen(this.app, new HelpHolder(new ClockExpertModeHelpPage(ld))), true);
                    return;
                }
                this.app.pushScreen(new HelpScreen(this.app, new HelpHolder(new ClockQuickstartHelpPage(ld))), true);
                break;
            }
            case 14:
                // Opens the same cached manage screen as the key 4 flash, but at once, with no
                // flash delay.
                this.showManageScreen();
                return;
            default:
                break;
        }
    }

}
