/*
 * Draws a burst of copies of one image flying out from a single origin. The constructor gives each
 * piece a random velocity. Each update call moves every piece once until count calls have passed,
 * and paint draws each piece at its position. Positions and velocities are kept in tenths of a
 * pixel, so paint divides by 10.
 */
package app.effects;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Particle {

  public Image image;
  /**
   * One row per piece: [0] and [1] hold the position and [2] and [3] the velocity, all in tenths
   * of a pixel.
   */
  public short[][] states;
  public byte frame;
  public byte index;
  public short count;
  public boolean finished;
  private short x;
  private short y;

  public Particle(int originX, int originY, int stateCount, int count, Image image, Random random) {
    this.image = image;
    this.count = (short) count;
    this.states = new short[stateCount][5];
    this.x = (short) (originX * 10);
    this.y = (short) (originY * 10);
    this.frame = 0;
    // Retry any state whose random velocity is too small.
    for (this.index = 0; this.index < this.states.length; this.index++) {
      this.states[this.index][0] = this.x;
      this.states[this.index][1] = this.y;
      // nextInt() % 30 keeps the sign of nextInt, so each velocity component falls in -29..29
      // tenths per frame.
      this.states[this.index][2] = (byte) (random.nextInt() % 30);
      this.states[this.index][3] = (byte) (random.nextInt() % 30);
      if ((this.states[this.index][2] == 0 && this.states[this.index][3] == 0) || (Math.abs(this.states[this.index][2] + this.states[this.index][3]) < 10)) {
        // Stepping index back redoes this row. The test is on the signed sum, so (20, -15), which
        // sums to 5, is drawn again too.
        --this.index;
      }
    }
    this.finished = false;
  }

  /**
   * Moves every piece by its own velocity, one step a frame; after count steps the burst is over
   * and finished is set.
   */
  public void update(long now) {
    if (this.finished) {
      return;
    }
    for (this.index = 0; this.index < this.states.length; this.index++) {
      this.states[this.index][0] += this.states[this.index][2];
      this.states[this.index][1] += this.states[this.index][3];
    }
    this.frame++;
    if (this.frame >= this.count) {
      this.finished = true;
    }
  }

  public void paint(Graphics g) {
    for (int i = 0; i < this.states.length; i++) {
      g.drawImage(this.image, this.states[i][0] / 10, this.states[i][1] / 10, Graphics.HCENTER | Graphics.VCENTER);
    }
  }
}
