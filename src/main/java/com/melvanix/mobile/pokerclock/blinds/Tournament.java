package com.melvanix.mobile.pokerclock.blinds;

import com.melvanix.mobile.pokerclock.ui.TextLine;

import java.util.Stack;
import java.util.Vector;

/**
 * Mutable tournament state: schedule, current level, players, chip denominations and payouts.
 */
public final class Tournament {
    public Tournament(String n, String d) {
        this();
        this.name = n;
        this.description = d;
    }

    /** The name of the tournament. */
    public String name;

    /** The description of this tournament. */
    public String description;

    /** A vector of blind levels. Pertaining to this tournament. */
    public Vector levels;

    /** The current blind level index. */
    public int levelIndex;

    /** The current blind level. */
    public BlindLevel currentLevel;

    /** The amount of starting chips. */
    public int startingChips = 5000;

    /** Text description of the current blind level. */
    public String currentBlindText;

    /** Text description of the next blind level. */
    public String nextBlindText;

    /** The planned length of the whole schedule, levels and breaks added up. */
    public String durationText;

    /** A vector of players in the tournament. */
    public Vector players;

    /** Eliminated players stacked. */
    public Stack eliminated;

    /** The primary, secondary and tertiary denominations. */
    public ChipDenomination primaryChips;
    public ChipDenomination secondaryChips;
    public ChipDenomination tertiaryChips;

    public long startTime;

    /** The payout structure. */
    public PayoutStructure payouts;

    /** Whether or not to automatically advance to the next level. */
    public boolean autoAdvance = true;

    public int slot = -1;

    public Tournament() {
        players = new Vector();
        eliminated = new Stack();

        primaryChips = new ChipDenomination(1, 10, 1000, 0);
        secondaryChips = new ChipDenomination(0, 0, 0, 1);
        tertiaryChips = new ChipDenomination(0, 0, 0, 2);

        // The default 50/30/20 with preset type 2 matches createThreePlaces, so the two compare
        // equal.
        payouts = new PayoutStructure();
        payouts.setPayout(1, 50);
        payouts.setPayout(2, 30);
        payouts.setPayout(3, 20);
        payouts.presetType = 2;

        levels = new Vector();
    }

    /**
     * Sets the blind levels for this tournament and reinitializes the
     * current level.
     *
     * @param levels A vector of blind levels that will replace the existing blind levels.
     */
    public final void setLevels(Vector levels) {
        this.levels = levels;
        long duration = 0;
        for (int i = 0; i < levels.size(); i++) {
            duration += ((BlindLevel) levels.elementAt(i)).durationMillis;
        }
        this.durationText = TextLine.formatTime(duration, false).toString();
        resetToStart();
    }

    /**
     * Adds a player to this tournament.
     *
     * @param player The player instance to add.
     */
    public final void addPlayer(Player player) {
        players.addElement(player);
    }

    /**
     * Updates details for the current blind level.
     */
    public final void updateCurrentLevel() {
        // An out-of-range index leaves the current level and both texts unchanged.
        if (levelIndex < 0 || levelIndex >= levels.size()) {
            // Invalid blind level index.
            return;
        }

        // Update the current blind level and its descriptive text
        this.currentLevel = (BlindLevel) levels.elementAt(levelIndex);
        this.currentBlindText = "" + currentLevel.smallBlind + "/" + (2*currentLevel.smallBlind);
        // Entering a level restarts its timer, so revisiting a level starts it from zero.
        this.currentLevel.elapsedMillis = 0;

        // Update the next blind level details
        BlindLevel next = null;
        // countLevels(true) equals levels.size(), so the next entry is looked up only when one
        // exists; on the last entry nextBlindText stays empty.
        if (levelIndex < countLevels(true) - 1) {
            next = (BlindLevel) levels.elementAt(levelIndex + 1);
        }

        this.nextBlindText = "";
        if (next != null) {
            if (next.isBreak) {
                this.nextBlindText = "Break";
            } else {
                this.nextBlindText = "" + next.smallBlind + "/" + (2*next.smallBlind);
            }
        }
    }

    /**
     * Sets the tournament back to the start.
     */
    public final void resetToStart() {
        // With an empty schedule, currentLevel keeps its previous value, which is null on a new
        // tournament.
        this.levelIndex = 0;
        updateCurrentLevel();
    }

    /**
     * Advances the tournament to the next level.
     *
     * @return <code>true</code> if no more blind levels are available, so the tournament is over.
     */
    public final boolean advanceLevel() {
        BlindLevel oldLevel = currentLevel;

        // Once past the end, levelIndex stays there and currentLevel keeps the last level.
        this.levelIndex++;
        if (isFinished()) {
            return true;
        } else {
            // Must run before the carry-over below, because it resets elapsed time to zero.
            updateCurrentLevel();

            // Account for time exceeding the level's duration
            this.currentLevel.addElapsed(Math.max(0, oldLevel.elapsedMillis - oldLevel.durationMillis));

            return false;
        }
    }

    /**
     * Returns a descriptive string that describes the current level.
     *
     */
    public final String getLevelNumber() {
        String levelNo;
        // Clamped so a finished tournament reports the last level; during a break it shows the
        // number of the blind level before it; an empty schedule gives "0".
        int last = Math.min(levelIndex, countLevels(true) - 1);

        int actualLevel = 0;
        for (int i = 0; i <= last; i++) {
            BlindLevel l = (BlindLevel) levels.elementAt(i);
            if (!l.isBreak) {
                actualLevel++;
            }
        }

        levelNo = "" + actualLevel;
        return levelNo;
    }

    /**
     * Checks if the tournament is finished.
     *
     */
    public final boolean isFinished() {
        if (levelIndex > countLevels(true) - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns <code>true</code> there is a break ahead of the current level.
     *
     */
    public final boolean hasBreakAhead() {
        for (int i = levelIndex + 1; i < countLevels(true); i++) {
            BlindLevel otherLevel = (BlindLevel) levels.elementAt(i);
            if (otherLevel.isBreak) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns <code>true</code> if the last non-break blind level is runnning.
     *
     */
    public final boolean isOnLastLevel() {
        // Counts breaks too; BlindScheduleBuilder never ends a schedule on a break.
        if (levelIndex >= countLevels(true) - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the number of milliseconds until next break starts. If there is
     * no break ahead, -1 is returned.
     *
     */
    public final long getTimeUntilBreak() {
        // Check for breaks ahead.
        if (!hasBreakAhead()) {
            return -1;
        } else {
            // Add up the times
            long remaining = currentLevel.getRemainingMillis();
            for (int i = levelIndex + 1; i < countLevels(true); i++) {
                BlindLevel otherLevel = (BlindLevel) levels.elementAt(i);
                if (otherLevel.isBreak) {
                    break;
                }
                // Upcoming levels add duration minus any elapsed time they already hold.
                remaining += otherLevel.getRemainingMillis();
            }
            return remaining;
        }
    }

    /**
     * Counts the amount of blind levels.
     *
     * @param includeBreaks If <code>true</code>, numbers for breaks
     * are counted, if <code>false</code>, only regular blind levels.
     * @return The number of levels.
     */
    public final int countLevels(boolean includeBreaks) {
        int num = 0;
        for (int i = 0; i < levels.size(); i++) {
            BlindLevel level = (BlindLevel) levels.elementAt(i);
            num++;
            // Each break is counted and then taken back when breaks are excluded.
            if (level.isBreak && !includeBreaks) {
                num--;
            }
        }
        return num;
    }

    /**
     * Eliminates a player.
     *
     * @param player The player who left the game.
     * @return <code>true</code> if the tournament is finished, i.e. when only
     * one player remains.
     */
    public final boolean eliminatePlayer(Player player) {
        // Player does not override equals, so the first entry with this identity is removed.
        players.removeElement(player);
        // The top of the stack is the most recently eliminated player.
        eliminated.push(player);
        // True only when exactly one player is left.
        if (players.size() == 1) {
            // The tournament is over.
            return true;
        }

        return false;
    }

    public final boolean equals(Object o) {
        if (o == null) return false;

        if (!(o instanceof Tournament)) return false;

        Tournament other = (Tournament) o;
        if (this.startingChips != other.startingChips) return false;
        if (this.startTime != other.startTime) return false;
        if (!this.name.equals(other.name)) return false;
        if (!this.tertiaryChips.equals(other.tertiaryChips)) return false;
        if (!this.primaryChips.equals(other.primaryChips)) return false;
        if (!this.secondaryChips.equals(other.secondaryChips)) return false;
        if (!this.payouts.equals(other.payouts)) return false;

        if (this.players.size() != other.players.size()) return false;
        for (int i = 0; i < this.players.size(); i++) {
            Player player1 = (Player) this.players.elementAt(i);
            Player player2 = (Player) other.players.elementAt(i);
            // Players are compared by name and in order.
            if (!player1.name.equals(player2.name)) return false;
        }

        return true;
    }

    public final int hashCode() {
        // Hashes only what equals compares, so equal tournaments hash alike.
        int result = name.hashCode();
        result = 31 * result + startingChips;
        // Folds the 64-bit start time into an int using both halves.
        result = 31 * result + (int)(startTime ^ (startTime >>> 32));
        for (int i = 0; i < players.size(); i++) {
            result = 31 * result + ((Player) players.elementAt(i)).name.hashCode();
        }
        result = 31 * result + primaryChips.hashCode();
        result = 31 * result + secondaryChips.hashCode();
        result = 31 * result + tertiaryChips.hashCode();
        result = 31 * result + payouts.hashCode();
        return result;
    }
}
