/*
 * All three curves start above 0 and end below 1. Blue has the highest floor, 0.15, and the lowest
 * ceiling, 0.75.
 */
package com.zenmelin.photo.filter;

/**
 * "Retro": a faded print: lifted blacks, dimmed whites, blue fading most.
 */
public class DericheTables extends LookupCurveFilter {

	public DericheTables() {
		setTable(1, 256, toneTable(0.9, 0.12, 0.95));
		setTable(2, 256, toneTable(1.0, 0.1, 0.9));
		setTable(3, 256, toneTable(1.1, 0.15, 0.75));
	}
}
