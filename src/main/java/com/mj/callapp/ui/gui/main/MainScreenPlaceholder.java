package com.mj.callapp.ui.gui.main;

/**
 * Final class with no members, so it carries no state or behavior.
 */
public final class MainScreenPlaceholder {
}
