/*
 * Turns the device's key events and timer ticks into calls on a stack of Scene screens, and
 * repaints the full-screen canvas only when something changed. keyPressed and keyReleased feed a
 * KeyInput. Each update call then drains that input into the current screen, or into a shown
 * MessageBox's listener, and paints the screen with any message on top. pushScreen, popScreens and
 * popToRoot keep screenStack and currentScreen in step, and wrap moves in a SlideTransition. The
 * display field must be set before update, resume or showDisplayable are called.
 */
package com.melvanix.mobile.pokerclock;

import com.melvanix.mobile.pokerclock.screens.Scene;
import com.melvanix.mobile.pokerclock.screens.SlideTransition;
import com.melvanix.mobile.pokerclock.support.DeviceProfile;
import com.melvanix.mobile.pokerclock.support.ResourceLoader;
import com.melvanix.mobile.pokerclock.ui.MessageBox;
import com.melvanix.mobile.pokerclock.ui.MessageListener;

import java.util.Stack;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * All shared state lives in the fields below. The constructor and the screen-stack, message and
 * resume methods write it, and update reads it on each tick.
 */
public final class ClockCanvas extends GameCanvas {
	public Stack screenStack;
	public Scene currentScreen;
	public GameResources resources;
	public DeviceProfile config;
	public Display display;
	public PokerClock clock;
	private MessageBox message;
	private MessageListener messageListener;
	private int width;
	private int height;
	private KeyInput state;
	/**
	 * Set by stack, message and resume changes so that the next update paints even when no key was
	 * handled and the screen reports no change.
	 */
	private boolean needsRepaint;

	protected ClockCanvas(DeviceProfile config) {
		// Passing false keeps key events flowing, so keyPressed and keyReleased below are still
		// called.
		super(false);
		this.config = config;
		this.setFullScreenMode(true);
		// A zero profile size is filled in from the canvas's real size and written back into the
		// shared profile, so other code reading the profile sees the measured size too.
		if (config.screenWidth == 0) {
			config.screenWidth = this.getWidth();
		}
		width = config.screenWidth;
		if (config.screenHeight == 0) {
			config.screenHeight = this.getHeight();
		}
		height = config.screenHeight;
		state = new KeyInput(config);
		resources = new GameResources(new ResourceLoader(config));
		screenStack = new Stack();
	}

	protected final Graphics getGraphics() {
		return super.getGraphics();
	}

	public final void update(long ticks) {

		// Nothing is processed or drawn while another Displayable is shown or before the first
		// pushScreen.
		if (display.getCurrent() != this || currentScreen == null) {
			
			return;
		}

		boolean requestPaint = needsRepaint;

		// Cleared before handling input, so a repaint request raised during this call carries to
		// the next one instead of being lost.
		needsRepaint = false;

		state.update(ticks);

		if (state.requestsProcessing()) {
			int action = state.processRequest();
			try {
				// While a message is shown, every key goes to the listener and other keys are
				// swallowed, but each still forces a repaint. A repeat tick takes precedence over
				// a fresh key and passes the held action (lastAction) to handleCommand.
				if (messageListener != null) {
					if (action == KeyInput.SOFT_LEFT) {
						messageListener.onLeftSoftKey();
					} else if (action == KeyInput.SOFT_RIGHT) {
						messageListener.onRightSoftKey();
					}
					requestPaint = true;
				} else if (state.hasRepeatingRequest()) {
					requestPaint = currentScreen.handleCommand(state.process()) || requestPaint;
				} else {
					int key = action;
					requestPaint = currentScreen.handleKey(key)
							|| requestPaint;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clears both the action and the pending flag, so the same press is never handled
			// twice.
			state.clearAction();
		}

		// The screen's own update runs every tick. Painting happens only if it reports a change or
		// input or a state change asked for one.
		boolean needsUpdate = currentScreen.update(ticks) || requestPaint;
		if (!needsUpdate) {
			return;
		}

		Graphics graphics = getGraphics();

		graphics.setClip(0, 0, width, height);

		if (currentScreen != null) {
			try {
				currentScreen.paint(graphics);

				if (message != null) {
					// message box centred on screen, soft key labels along its bottom edge
					int centerX = getWidth() / 2;
					int centerY = getHeight() / 2;
					graphics.drawImage(message.image, centerX, centerY,
							Graphics.HCENTER | Graphics.VCENTER);
					// The first line's top sits so that the text block is centred. For example,
					// with 3 lines and a font height of 12, the first line starts at centerY - 6 -
					// 18 = centerY - 24.
					int y = centerY - message.font.height / 2
							- message.lines.length * message.font.height / 2;
					graphics.setFont(message.font.font);
					graphics.setColor(0xffffff);
					for (int i = 0; i < message.lines.length; ++i) {
						graphics.drawString(message.lines[i], centerX, y,
								Graphics.HCENTER | Graphics.TOP);
						y += message.font.height;
					}
					// The labels sit one font height plus the padding above the image's bottom
					// edge. They are inset by twice the padding from the left and right edges.
					int labelY = centerY + message.image.getHeight() / 2
							- message.font.height - message.padding;
					if (message.leftLabel != null) {
						int labelX = centerX - message.image.getWidth() / 2
								+ 2 * message.padding;
						graphics.drawString(message.leftLabel, labelX, labelY,
								Graphics.TOP | Graphics.LEFT);
					}
					if (message.rightLabel != null) {
						int labelX = centerX + message.image.getWidth() / 2
								- 2 * message.padding;
						graphics.drawString(message.rightLabel, labelX, labelY,
								Graphics.TOP | Graphics.RIGHT);
					}
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		
		flushGraphics();
	}

	public final void pushScreen(Scene screen, boolean animate) {
		screenStack.push(screen);
		// onEnter runs before the screen is drawn. With no current screen, or animate false, the
		// screen becomes current at once, with no transition.
		screen.onEnter();
		if (currentScreen == null || !animate) {
			currentScreen = screen;
		} else {
			currentScreen = new SlideTransition(this, currentScreen, screen,
					true);
		}

		needsRepaint = true;
	}

	public final void showDisplayable(Displayable disp) {
		display.setCurrent(disp);
	}

	public final void resume() {
		needsRepaint = true;
		display.setCurrent(this);
		this.setFullScreenMode(true);
		state.resetPress();
	}

	/**
	 * Removes numScreens entries and re-enters the new top, which must exist, because peek on an
	 * empty Stack throws. A transition from the old current screen to it is always built.
	 */
	public final void popScreens(boolean animate, int numScreens) {

		for (int i = 0; i < numScreens; ++i) {
			screenStack.pop();
		}

		Scene next = (Scene) screenStack.peek();

		next.onEnter();
		currentScreen = new SlideTransition(this, currentScreen, next, false);
		needsRepaint = true;
	}

	public final void popToRoot() {
		// With only the root on the stack, this pops nothing and still re-enters the root with a
		// transition.
		int toPop = screenStack.size() - 1;
		popScreens(true, toPop);
	}

	public final void showMessage(MessageBox message, MessageListener listener) {
		// Only one message is shown at a time. A call while a message is shown is ignored, and so
		// is its listener. The pushed blank header is undone by hideMessage's popHeader, so the
		// two must pair.
		if (this.message == null) {
			this.message = message;
			this.messageListener = listener;
			currentScreen.pushHeader("", "");
			needsRepaint = true;
		}
	}

	public final void hideMessage() {
		if (message != null) {
			message = null;
			messageListener = null;
			currentScreen.popHeader();
			needsRepaint = true;
		}
	}

	/**
	 * Returns the size from the profile, which may differ from the canvas's own size. Until the
	 * constructor has read the profile (GameCanvas sizes its buffer from these), it is the canvas's
	 * own size.
	 */
	public final int getHeight() {
		return height == 0 ? super.getHeight() : height;
	}

	public final int getWidth() {
		return width == 0 ? super.getWidth() : width;
	}

	protected final void keyPressed(int code) {
		state.processKey(code, this.getKeyStates());
	}

	protected final void keyReleased(int code) {
		state.processKeyReleased(code, this.getKeyStates());
	}
}
