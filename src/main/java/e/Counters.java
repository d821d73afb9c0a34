/*
 * Holds thirteen public integer counters with no behaviour of their own; each starts at zero.
 */
package e;

public final class Counters {
	public int counterA;
	public int counterB;
	public int counterC;
	public int counterD;
	public int counterE;
	public int counterF;
	public int counterG;
	public int counterH;
	public int counterI;
	public int counterJ;
	public int counterK;
	public int counterL;
	public int counterM;
}
