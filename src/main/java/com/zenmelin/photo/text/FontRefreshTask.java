/*
 * Runs on the UI thread after a font install, setting the slot id at slot modulo the array length
 * to -1 and refreshing the grid.
 */
package com.zenmelin.photo.text;

class FontRefreshTask implements Runnable {
	
	final FontInstallThread installer;
	private final int slot;

	FontRefreshTask(FontInstallThread installer, int slot) {
		this.installer = installer;
		this.slot = slot;
	}
	
	@Override
	public void run() {
		int key = slot % installer.owner.slotIds.length;
		installer.owner.slotIds[key] = -1;
		installer.owner.fontAdapter.notifyDataSetChanged();
	}
}
